package com.obralio.bestringtone.ringtonesfree.ui.main;

/**
 * Performs member injection into {@link MainActivity}.
 *
 * @see MainActivity
 */
public interface MainActivityInjector {
    /**
     * inject() casts the object returned by d() to this type.
     */
    void inject(MainActivity activity);
}
