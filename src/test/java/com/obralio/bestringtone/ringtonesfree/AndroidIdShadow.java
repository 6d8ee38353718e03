package com.obralio.bestringtone.ringtonesfree;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * A phone always has an ANDROID_ID; Robolectric's settings hold none. This gives the host one (while
 * no test has put another), so that it is there before the application's onCreate, as on a phone.
 */
@Implements(Settings.Secure.class)
public class AndroidIdShadow extends ShadowSettings.ShadowSecure {
    static final String ANDROID_ID = "5f2b7c1d9e8a4b30";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        return orAndroidId(name, ShadowSettings.ShadowSecure.getString(resolver, name));
    }

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
        return orAndroidId(name, ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle));
    }

    private static String orAndroidId(String name, String value) {
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
