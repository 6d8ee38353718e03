package com.obralio.bestringtone.ringtonesfree.ui.splash;

/**
 * Performs member injection into {@link SplashActivity}.
 *
 * @see SplashActivity
 */
public interface SplashActivityInjector {
    /**
     * inject() casts the object returned by d() to this type.
     */
    void inject(SplashActivity activity);
}
