/* Stand-in for Google Mobile Ads (the SDK's own loading and showing): not served by Maven Central.
   Every ad loads at once on the main thread; a full-screen ad shows a blank placeholder screen and
   reports shown, reward earned (rewarded kinds) and dismissed. No network is called. */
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
            post(() -> {
                if (reward != null) reward.run();
                placeholder.dismiss();
                FullScreenContentCallback dismissed = ad.getFullScreenContentCallback();
                if (dismissed != null) dismissed.onAdDismissedFullScreenContent();
            });
        });
    }

    /** The full-screen ad kinds: their callback is read when shown, since callers may set it after show(). */
    public interface FullScreenContentCallbackHolder {
        FullScreenContentCallback getFullScreenContentCallback();
    }
}
