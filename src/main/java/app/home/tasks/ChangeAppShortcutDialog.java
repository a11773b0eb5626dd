/*
 * Two-button dialog whose tag is the fixed string ChangeAppShortCutDialog.
 */
package app.home.tasks;

import shared.dialog.TwoButtonsDialog;

public class ChangeAppShortcutDialog extends TwoButtonsDialog {
    @Override
    public final String getDialogTag() {
        return "ChangeAppShortCutDialog";
    }
}
