/*
 * Static setters, one per dependency, that store each passed value straight into a field of the
 * given MainActivity, with no null check; a later call overwrites the earlier value.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main;

import com.obralio.bestringtone.ringtonesfree.model.CommonInfo;

import ads.manager.AdManager;

import app.analytics.AnalyticsTracker;

import app.config.ConfigManager;

/**
 * Assigns injected dependencies to the fields of {@link MainActivity}.
 */
public final class MainActivityMembersInjector {
  public static void injectAdManager(MainActivity activity, AdManager adManager) {
    // The value goes into the field adManager2.
    activity.adManager2 = adManager;
  }

  public static void injectConfigManager(MainActivity activity, ConfigManager<CommonInfo> configManager) {
    activity.configManager = configManager;
  }

  public static void injectEventTrackingManager(MainActivity activity, AnalyticsTracker tracker) {
    activity.eventTrackingManager = tracker;
  }
}
