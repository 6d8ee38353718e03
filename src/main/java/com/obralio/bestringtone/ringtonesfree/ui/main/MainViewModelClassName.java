package com.obralio.bestringtone.ringtonesfree.ui.main;

/**
 * Provides the fully qualified class name of the main view model.
 */
public final class MainViewModelClassName {
  /**
   * Returns the class name of the main view model.
   */
  public static String getName() {
    // The view model key is derived from this exact string.
    return "com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel";
  }
}
