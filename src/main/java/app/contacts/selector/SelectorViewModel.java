/*
 * Holds the selector's state as three z_2 values: loading starts false, visible starts true and
 * query starts empty.
 */
package app.contacts.selector;

import androidx.lifecycle.z_2;

import settings.SettingsFragment;

public class SelectorViewModel extends SettingsFragment.SettingsViewModel {
    public final z_2 loading = new z_2(false);
    public final z_2 visible = new z_2(true);
    public final z_2 query = new z_2("");
}
