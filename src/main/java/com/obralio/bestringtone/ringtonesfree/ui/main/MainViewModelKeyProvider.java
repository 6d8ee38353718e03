package com.obralio.bestringtone.ringtonesfree.ui.main;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides the key that identifies the main view model.
 */
public final class MainViewModelKeyProvider implements Provider {
  /**
   * Returns the key derived from the view model's class name.
   */
  public static String getViewModelKey() {
    // The key is derived on every call from the constant class name.
    return Preconditions.checkNotNullFromProvides(MainViewModelClassName.getName());
  }

  @Override
  public String get() {
    // Delegates so the instance and static paths give the same key.
    return getViewModelKey();
  }
}
