/* Stand-in for Google Mobile Ads' MediaContent (not served by Maven Central): a placeholder ad's
   media, without video. */
package com.google.android.gms.ads;

public final class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
