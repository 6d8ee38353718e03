/*
 * init does the whole job in one call: a remote fetch with two fallbacks, a country lookup, then
 * the callbacks in a fixed order with optional tracking between them. Before init, the getters
 * return the blank instance built in the constructor, empty strings and the locale country. City
 * and region wait in fields until loadCityAndRegionUser passes them on. Network and parse failures
 * become null or false rather than exceptions.
 */
package app.config;

import android.content.Context;
import app.analytics.AnalyticsTracker;
import app.util.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tp.config.model.BaseCommonInfo;
import com.tp.config.model.IpInformation;
import com.tp.tracking.event.COUNTRY_TYPE;
import com.tp.tracking.event.ConfigFrom;
import com.tp.tracking.event.StatusType;
import config.ConfigState;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the app config (CommonInfo) from the config endpoint of the server setting
 * (AppConfig.server + "config/NAME.json"), falling back to the default config the app ships,
 * then looks up the user's country, city and region (AppConfig.server + "country").
 * The keys it is handed stay opaque: the token goes on as the request's token, nothing is decoded.
 * init blocks; the splash calls it off the main thread.
 */
public class ConfigManager<T extends BaseCommonInfo> {
    private final Context context;
    private final AnalyticsTracker tracker;
    private final Class<T> type;
    /**
     * callTimeout bounds each whole request, including reading the body, at 15 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();
    /**
     * Never null: it starts as the no-argument instance and is replaced only by a config that
     * parsed.
     */
    private T config;
    private String appId = "";
    private String securityKey = "";
    /**
     * "OT" is used when the default locale has no country; a successful lookUpCountry overwrites
     * it.
     */
    private String countryCode = Locale.getDefault().getCountry().isEmpty() ? "OT" : Locale.getDefault().getCountry();
    private String city = "";
    private String region = "";
    private boolean callTracking;
    private boolean callTrackingSession;
    private Function1<String, Unit> onCity;
    private Function1<String, Unit> onRegion;

    public ConfigManager(Context context, AnalyticsTracker tracker, Class<T> type) {
        this.context = context;
        this.tracker = tracker;
        this.type = type;
        try {
            // A type without an accessible no-argument constructor fails here, at construction,
            // rather than later in init.
            config = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("config class needs a no-argument constructor", e);
        }
    }

    public T getConfig() {
        return config;
    }

    public T getCommonInfo() {
        return config;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public void setCallTracking(boolean enabled) {
        callTracking = enabled;
    }

    public void setCallTrackingSession(boolean enabled) {
        callTrackingSession = enabled;
    }

    public void init(String name, String key1, String key2, String salt, Function0<Unit> onLoaded,
                     String defaultJson, Map<String, String> defaults, Function0<Unit> onCountry,
                     Function1<String, Unit> onCity, Function1<String, Unit> onRegion, Function0<Unit> onServer) {
        // salt becomes the app id and key1 the security key; key2 only fills the token query
        // value.
        appId = salt;
        securityKey = key1;
        this.onCity = onCity;
        this.onRegion = onRegion;
        long start = System.currentTimeMillis();
        T loaded = parse(get(AppConfig.INSTANCE.getServer() + "config/" + name + ".json?token=" + encode(key2)
                + "&appid=" + encode(salt)));
        ConfigFrom from = ConfigFrom.REMOTE;
        // Fallback order is remote body, defaultJson, then defaults.get(name). The source is
        // reported as DEFAULT even if both fallbacks fail and config keeps its old value.
        if (loaded == null) {
            from = ConfigFrom.DEFAULT;
            loaded = parse(defaultJson);
            if (loaded == null && defaults != null) loaded = parse(defaults.get(name));
        }
        if (loaded != null) config = loaded;
        long configTime = System.currentTimeMillis() - start;

        long countryStart = System.currentTimeMillis();
        boolean countryFound = lookUpCountry();
        // Set before onLoaded, so that callback already sees the looked-up or fallback country
        // code.
        ConfigState.INSTANCE.setCountryCode(countryCode);
        onLoaded.invoke();
        if (callTracking) tracker.sendLoadConfigEvent(from, from == ConfigFrom.REMOTE, configTime);
        onCountry.invoke();
        if (callTrackingSession) {
            tracker.sendLoadCountryEvent(COUNTRY_TYPE.TPSERVER, countryFound ? StatusType.OK : StatusType.NOK,
                    System.currentTimeMillis() - countryStart);
        }
        // The callbacks run as onLoaded, onCountry, onServer, all on the thread that called init.
        onServer.invoke();
    }

    /** Hands the city and region of the country lookup to the callbacks init was given. */
    public void loadCityAndRegionUser() {
        // Before a successful lookup, both values are empty strings; a null callback is skipped.
        if (onCity != null) onCity.invoke(city);
        if (onRegion != null) onRegion.invoke(region);
    }

    private boolean lookUpCountry() {
        try {
            IpInformation info = gson.fromJson(get(AppConfig.INSTANCE.getServer() + "country"), IpInformation.class);
            // A missing or blank country counts as failure and leaves countryCode, city and region
            // unchanged.
            if (info == null || info.getCountry() == null || info.getCountry().isEmpty()) return false;
            // Locale.ROOT keeps the upper-casing independent of the device language, so "us"
            // becomes "US".
            countryCode = info.getCountry().toUpperCase(Locale.ROOT);
            city = info.getCity() == null ? "" : info.getCity();
            region = info.getRegion() == null ? "" : info.getRegion();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A config file: either {"commonInfo": {...}} or the object itself; null when it cannot be read. */
    private T parse(String json) {
        // Blank input returns null without parsing, so init moves on to the next source.
        if (json == null || json.trim().isEmpty()) return null;
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) return null;
            JsonObject object = root.getAsJsonObject();
            // {"commonInfo": {"a": 1}} maps the inner object, while {"a": 1} maps as it is.
            return gson.fromJson(object.has("commonInfo") ? object.get("commonInfo") : object, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String get(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status or a missing body gives null, and try-with-resources closes the
            // response in each case.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String encode(String value) {
        // null is encoded as an empty value, so the query keeps its key.
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
