/*
 * Two-button dialog whose only addition is a fixed tag string.
 */
package app.weather;

import shared.dialog.TwoButtonsDialog;

public class InstallChronusDialog extends TwoButtonsDialog {
    @Override
    public final String getDialogTag() {
        return "InstallChronusDialog";
    }
}
