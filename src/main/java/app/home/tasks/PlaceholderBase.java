/*
 * Empty subclass of SettingsFragment.SettingsViewModel that adds no members and inherits all of
 * its behavior.
 */
package app.home.tasks;

import settings.SettingsFragment;

public class PlaceholderBase extends SettingsFragment.SettingsViewModel {
}
