package app.di;

import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailActivityInjector;
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivityInjector;
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivityInjector;

/**
 * Each activity injector must be listed here for the generated component to serve it.
 */
public abstract class ActivityComponentBase implements DetailActivityInjector, MainActivityInjector,
        SplashActivityInjector, li.a_2, pi.a_2.a_3, qi.f_2.a_2, ti.a_2 {
}
