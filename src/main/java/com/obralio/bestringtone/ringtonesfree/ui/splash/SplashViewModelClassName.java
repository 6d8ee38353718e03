package com.obralio.bestringtone.ringtonesfree.ui.splash;

/**
 * Provides the fully qualified class name of the splash view model.
 */
public final class SplashViewModelClassName {
  /**
   * Returns the class name of the splash view model.
   */
  public static String getName() {
    // The view model key is derived from this exact string.
    return "com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel";
  }
}
