package app.weather;

import dialogs.BaseDialog;

/**
 * The tag stays fixed so a shown dialog can be found again by this name.
 */
public class InstallChronusDialog extends BaseDialog {
    @Override
    public final String getDialogTag() {
        return "InstallChronusDialog";
    }
}
