/*
 * Dagger injection point for SettingsFragment's fields.
 */
package screen;

import settings.SettingsFragment;

public interface ScreenInjector {
    void inject(SettingsFragment settingsFragment);
}
