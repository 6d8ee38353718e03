/*
 * Gathers into one abstract type the member injectors of the detail, main and splash activities,
 * Hilt's ActivityComponent, and the entry points Hilt reads for default ViewModel factories and
 * for building fragment components, so one component object answers all of them.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailActivityInjector;
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivityInjector;
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements DetailActivityInjector, MainActivityInjector,
        SplashActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
