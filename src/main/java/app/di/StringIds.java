/*
 * Exposes string ids as mutable static ints: three literals fixed here, the rest copied from
 * R.string so they track the ids the build generates.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.R;

public final class StringIds {
  public static int stringLabelA =  2131099746;
  public static int stringLabelB =  2131099770;
  public static int stringLabelC =  2131100633;
  /**
   * The hex-suffixed names repeat their R.string names exactly; reading one yields only the id,
   * and its text still needs a Resources lookup such as getString.
   */
  public static int bannerDetailHex = R.string.bannerDetailHex;
  public static int bannerHex = R.string.bannerHex;
  public static int bannerMyListHex = R.string.bannerMyListHex;
  public static int collectionNewRingtone = R.string.collectionNewRingtone;
  public static int collectionPremiumRingtones = R.string.collectionPremiumRingtones;
  public static int collectionTopDown = R.string.collectionTopDown;
  public static int collectionTrends = R.string.collectionTrends;
  /**
   * Each default*Id field mirrors the R.string entry of the same name; nothing here chooses
   * between them, so callers pick the one they need.
   */
  public static int defaultBannerCollapId = R.string.defaultBannerCollapId;
  public static int defaultBannerId = R.string.defaultBannerId;
  public static int defaultInterId = R.string.defaultInterId;
  public static int defaultInterSplashId = R.string.defaultInterSplashId;
  public static int defaultNativeId = R.string.defaultNativeId;
  public static int defaultOpenAdsId = R.string.defaultOpenAdsId;
  public static int defaultRewardId = R.string.defaultRewardId;
  public static int defaultRewardInterId = R.string.defaultRewardInterId;
  public static int introDescription1 = R.string.introDescription1;
  public static int introDescription2 = R.string.introDescription2;
  public static int introTitle1 = R.string.introTitle1;
  public static int introTitle2 = R.string.introTitle2;
  public static int nativeDownloadSuccessHex = R.string.nativeDownloadSuccessHex;
  public static int nativeSplashHex = R.string.nativeSplashHex;
  public static int nativeWelcomeHex = R.string.nativeWelcomeHex;
}
