/*
 * One-button dialog identified by the fixed tag SetAppShortCutDialog.
 */
package app.home.tasks;

import shared.dialog.OneButtonDialog;

public class SetAppShortcutDialog extends OneButtonDialog {
    @Override
    public final String getDialogTag() {
        return "SetAppShortCutDialog";
    }
}
