package util;

import shared.dialog.TwoButtonsDialog;

/** The dialog that asks whether bug reports may be sent. */
public class DialogSettings extends TwoButtonsDialog {
    @Override
    public String getDialogTag() {
        return "DialogSettings";
    }
}
