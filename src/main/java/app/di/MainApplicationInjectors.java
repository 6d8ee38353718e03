/*
 * Static setters that each write one injected dependency into a field of MainApplication, one
 * method per field. They assign without checks, so a null argument leaves that field null and a
 * repeat call overwrites the earlier value.
 */
package app.di;

import ads.manager.AdManager;
import app.analytics.AnalyticsTracker;
import com.obralio.bestringtone.ringtonesfree.MainApplication;
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo;
import app.config.ConfigManager;
import dao.RingtoneDao;
import app.preferences.RingtonePreferences;
import hg.RemoteConfig;
import app.util.HomeState;

import javax.inject.Named;

public final class MainApplicationInjectors {
    /**
     * Each field written here must be public, because MainApplication lives in another package and
     * these methods assign it directly.
     */
    public static void injectAdManagerLib(MainApplication instance, AdManager adManagerLib) {
        instance.adManagerLib = adManagerLib;
    }

    public static void injectAppPreferencesHelper(MainApplication instance, RingtonePreferences appPreferencesHelper) {
        instance.appPreferencesHelper = appPreferencesHelper;
    }

    public static void injectAppSession(MainApplication instance, HomeState appSession) {
        instance.appSession = appSession;
    }

    public static void injectConfigManager(MainApplication instance, ConfigManager<CommonInfo> configManager) {
        instance.configManager = configManager;
    }

    public static void injectEventTrackingManager(MainApplication instance, AnalyticsTracker eventTrackingManager) {
        instance.eventTrackingManager = eventTrackingManager;
    }

    @Named("HeaderUserAgent")
    public static void injectHeaderUserAgent(MainApplication instance, String userAgent) {
        instance.HEADER_USER_AGENT = userAgent;
    }

    public static void injectMetricLogger(MainApplication instance, RemoteConfig metricLogger) {
        instance.metricLogger = metricLogger;
    }

    /**
     * Call order among these setters doesn't matter: each touches a different field and none reads
     * another.
     */
    public static void injectRingDao(MainApplication instance, RingtoneDao ringDao) {
        instance.ringDao = ringDao;
    }
}
