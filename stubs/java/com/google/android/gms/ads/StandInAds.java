/* Stand-in for Google Mobile Ads (the SDK's own loading and showing): not served by Maven Central.
   Every ad loads at once on the main thread; a full-screen ad shows a blank placeholder screen and
   reports shown, reward earned (rewarded kinds) and dismissed. At each impression the paid listener
   the code set hears the ad's value: 0, as a placeholder earns nothing. No network is called. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class StandInAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    /** Runs the SDK callback on the main thread, as the real SDK does, after the caller returns. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** Shows a blank screen over the activity, then reports shown, the reward (if any) and dismissed. */
    public static void showFullScreen(Activity activity, FullScreenContentCallbackHolder ad, Runnable reward) {
        post(() -> {
            Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            placeholder.setContentView(new View(activity));
            placeholder.show();
            FullScreenContentCallback shown = ad.getFullScreenContentCallback();
            if (shown != null) shown.onAdShowedFullScreenContent();
            if (shown != null) shown.onAdImpression();
            reportPaid(ad.getOnPaidEventListener());
            post(() -> {
                if (reward != null) reward.run();
                placeholder.dismiss();
                FullScreenContentCallback dismissed = ad.getFullScreenContentCallback();
                if (dismissed != null) dismissed.onAdDismissedFullScreenContent();
            });
        });
    }

    /** The paid event of an impression, worth nothing: 0 micros of US dollars, a precise value. */
    public static void reportPaid(OnPaidEventListener listener) {
        if (listener == null) return;
        listener.onPaidEvent(new AdValue() {
            @Override public int getPrecisionType() { return 3; }
            @Override public String getCurrencyCode() { return "USD"; }
            @Override public long getValueMicros() { return 0; }
        });
    }

    /** The full-screen ad kinds: their callbacks are read when shown, since callers may set them after show(). */
    public interface FullScreenContentCallbackHolder {
        FullScreenContentCallback getFullScreenContentCallback();

        default OnPaidEventListener getOnPaidEventListener() {
            return null;
        }
    }
}
