/*
 * Static setters, one per dependency, that store each passed value straight into a field of the
 * given SplashActivity, with no null check; a later call overwrites the earlier value.
 */
package com.obralio.bestringtone.ringtonesfree.ui.splash;

import com.obralio.bestringtone.ringtonesfree.model.CommonInfo;

import app.analytics.AnalyticsTracker;

import app.config.ConfigManager;

import app.notification.scheduler.AppForegroundObserver;

import app.preferences.RingtonePreferences;

/**
 * Assigns injected dependencies to the fields of {@link SplashActivity}.
 */
public final class SplashActivityMembersInjector {
  public static void injectAppPreferences(SplashActivity activity, RingtonePreferences preferences) {
    activity.appPreferences = preferences;
  }

  public static void injectCommonInfoProvider(SplashActivity activity, ConfigManager<CommonInfo> provider) {
    activity.commonInfoProvider = provider;
  }

  public static void injectEventTrackingManager(SplashActivity activity, AnalyticsTracker tracker) {
    activity.eventTrackingManager = tracker;
  }

  /**
   * The AppForegroundObserver is stored in the field notificationLifecycle.
   */
  public static void injectNotificationLifecycle(SplashActivity activity, AppForegroundObserver observer) {
    activity.notificationLifecycle = observer;
  }
}
