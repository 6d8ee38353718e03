package settings

import androidx.fragment.app.Fragment
import app.preferences.RingtonePreferences
import javax.inject.Inject

/**
 * The settings screen as the DI glue names it (ScreenInjector, DaggerAppComponent writes its
 * preferences). No screen of the app opens it; it shows nothing of its own.
 */
class SettingsFragment : Fragment() {
    @Inject
    lateinit var preferences: RingtonePreferences
}
