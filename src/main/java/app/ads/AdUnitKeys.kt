/*
 * Holds the app's ad unit ids. Each id is worked out once, when the object is first used, by
 * resolveAdKey. It tries to decrypt a hex string, taken either inline or from a string resource,
 * through AdKeyDecryptor. If that yields nothing, getAdKeyForType supplies an id based on the ad
 * type. Property initializers run top to bottom, so MainApplication.instance and its appSession
 * must already be set up before anything touches this object.
 */
package app.ads

import android.content.Context
import app.di.StringIds
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.MainApplication

object AdUnitKeys {

    /**
     * This must stay above every key property; initializers run in declaration order, and a key
     * declared earlier would see this field still null.
     */
    private val decryptor = AdKeyDecryptor()

    /**
     * The ad type only decides which fallback getAdKeyForType uses; it plays no part in
     * decryption.
     */
    enum class AdType {
        NATIVE,
        BANNER,
        REWARD,
        REWARD_INTER,
        INTER,
        INTER_SPLASH,
        OPEN_ADS,
        BANNER_COLLAP,
        BANNER_MY_LIST,
        BANNER_DETAIL
    }


    // Native
    val nativeCommonKey = resolveAdKey(
        MainApplication.instance,
        AdType.NATIVE,
        "17ae7b56b2b650d64a5fcfb0a3436dff6b17f75580dd42590a3f3d17dad27c944df9513de6e36a3fccc061e1cd288218",
        "NATIVE_AD_KEY_COMMON"
    )
    /**
     * Like every hex-based key here, this resolves once and keeps its value for the life of the
     * process.
     */
    val nativeSetRingSuccessKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            "17ae7b56b2b650d64a5fcfb0a3436dff1261fe9fe27284c6977dce49cbdbeba148c1b226dc1d26855b8a545d793a95f6",
            "NATIVE_SET_RING_SUCCESS_AD_KEY"
        )
    /**
     * The hex comes from a string resource instead of being inline, but it follows the same
     * decrypt-or-fallback path.
     */
    private val nativeDownloadSuccessKey = resolveAdKey(
        MainApplication.instance,
        AdType.NATIVE,
        MainApplication.instance.getString(StringIds.nativeDownloadSuccessHex),
        "NATIVE_DOWNLOAD_SUCCESS_AD_KEY"
    )
    private val nativeSplashKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            MainApplication.instance.getString(StringIds.nativeSplashHex),
            "NATIVE_SPLASH_AD_KEY"
        )
    val nativeAge1Key =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            "17ae7b56b2b650d64a5fcfb0a3436dff4d7f128f5b5f9421ba63d4dc205e5f9b22cce73714c8c8a2aa02f342a8e6adaa",
            "NATIVE_AGE1_AD_KEY"
        )
    val nativeAge2Key =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            "17ae7b56b2b650d64a5fcfb0a3436dffa82dcd1db3e1aac39b838d49cf7f57ea38d3412e6c0d9f134c08382c7a6d2864",
            "NATIVE_AGE2_AD_KEY"
        )
    val nativeIntro2Key =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            "17ae7b56b2b650d64a5fcfb0a3436dff2b8f1f8368dfb86ee3d3661e4709c35fc3444658c56cb3d3f4d1f495617789fe",
            "NATIVE_INTRO2_AD_KEY"
        )
    val nativeWelcomeKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            MainApplication.instance.getString(StringIds.nativeWelcomeHex),
            "NATIVE_WELCOME_AD_KEY"
        )

    // Banner
    private val bannerKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.BANNER,
            MainApplication.instance.getString(StringIds.bannerHex),
            "BANNER_AD_KEY"
        )
    /**
     * The JVM getter is renamed because the default name, getNativeSwipeDetailKey, would clash
     * with the function of that name declared further down.
     */
    @get:JvmName("nativeSwipeDetailKeyValue")
    val nativeSwipeDetailKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            "17ae7b56b2b650d64a5fcfb0a3436dff70ffead58018d57ffaa1d9dc434811bb2cb2ace801d24af7054af18c500ed308",
            "NATIVE_SWIPE_DETAIL_AD_KEY"
        )
    val nativeDetailKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.NATIVE,
            "17ae7b56b2b650d64a5fcfb0a3436dffcbbb83a77020f991932e818861f30815968def5c54b7815933e8fbd6312126c4",
            "NATIVE_DETAIL_AD_KEY"
        )
    /**
     * A splash banner uses the BANNER type, so its fallback is the same pageTitle field used by
     * bannerKey and bannerHomeKey.
     */
    val bannerSplashKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.BANNER,
            "17ae7b56b2b650d64a5fcfb0a3436dff7175f19a4e623228fa96eb8962644dc1defb01c688e778673599a15e40736bfd",
            "BANNER_SPLASH_AD_KEY"
        )

    // Banner option
    private val bannerDetailKey = resolveAdKey(
        MainApplication.instance,
        AdType.BANNER_DETAIL,
        MainApplication.instance.getString(StringIds.bannerDetailHex),
        "BANNER_DETAIL_AD_KEY"
    )
    /**
     * BANNER_MY_LIST falls back to the bannerUrl field, but its default resource is the same one
     * plain banners use.
     */
    val bannerMyListKey = resolveAdKey(
        MainApplication.instance,
        AdType.BANNER_MY_LIST,
        MainApplication.instance.getString(StringIds.bannerMyListHex),
        "BANNER_MY_LIST_AD_KEY"
    )

    // Reward
    val rewardedKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.REWARD,
            "17ae7b56b2b650d64a5fcfb0a3436dff44833f2aea5eb26fa0b298965d08ef6f08966d024e6fae755731f4504b7c9ad6",
            "REWARDED_ADS_KEY"
        )
    /**
     * Code outside the object can read this but not assign it; only this object can change it
     * after initialization.
     */
    var rewardedInterKey: String =
        resolveAdKey(
            MainApplication.instance,
            AdType.REWARD_INTER,
            "17ae7b56b2b650d64a5fcfb0a3436dff170a5872476d9767bed1c4636432bb5c74bda274fcb8ad854e8b864189d37bff",
            "REWARDED_INTER_ADS_KEY"
        )
        private set

    // Interstitial
    var interstitialKey: String =
        resolveAdKey(
            MainApplication.instance,
            AdType.INTER,
            "17ae7b56b2b650d64a5fcfb0a3436dff9e6d4405d29b4a364aee899bcabcde39c6ccb9e853f70954d84950c70cdb66f9",
            "INTERSTITIAL_ADS_KEY"
        )
        private set
    /**
     * INTER_SPLASH has its own fallback field and default resource, separate from INTER.
     */
    val interSplashKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.INTER_SPLASH,
            "17ae7b56b2b650d64a5fcfb0a3436dff7d8a3e40bb81bed7792b0af002a0e62f22f754f568ae1f7f1b79fd7ca1ed4d28",
            "INTERSTITIAL_SPLASH_ADS_KEY"
        )

    // OPEN_ADS
    val openAdKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.OPEN_ADS,
            "17ae7b56b2b650d64a5fcfb0a3436dffaf3e968781ec54ec81dab8561cbb8bea5fc7c0c64fa87084e5709a8072f377ef",
            "OPEN_AD_KEY"
        )
    /**
     * These fixed ids are used exactly as written; they never go through decryption or the
     * fallback.
     */
    val fixedBannerUnitId: String = "ca-app-pub-0000000000000000/0000000001"
    val fixedAdUnitIdB: String = "ca-app-pub-0000000000000000/0000000002"
    val bannerHomeKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.BANNER,
            "17ae7b56b2b650d64a5fcfb0a3436dff01b6e7a2695667e0a62c70658721a9f1a9f2cb6530f2e182853299b3c2b61578",
            "BANNER_HOME_AD_KEY"
        )
    /**
     * This logs under the same name as bannerDetailKey, so both appear in the log as
     * BANNER_DETAIL_AD_KEY.
     */
    private val bannerDetailHexKey =
        resolveAdKey(
            MainApplication.instance,
            AdType.BANNER_DETAIL,
            "17ae7b56b2b650d64a5fcfb0a3436dff542a6cb7037802a98e2926a7a035c12dd4a38acbdf9392e4c99a7803efb21900",
            "BANNER_DETAIL_AD_KEY"
        )
    private val fixedAdUnitIdC: String = "ca-app-pub-0000000000000000/0000000003"
    private val fixedAdUnitIdD: String = "ca-app-pub-0000000000000000/0000000004"

    /** The forms the callers read these keys in. */
    fun nativeCommonKey() = nativeCommonKey
    fun rewardedKey() = rewardedKey
    fun rewardedInterKey() = rewardedInterKey
    fun getNativeSwipeDetailKey() = nativeSwipeDetailKey

    // Uses the configured id for the ad type when decryption yields nothing
    private fun resolveAdKey(
        context: Context,
        typeAds: AdType,
        hexString: String,
        name: String
    ): String {
        // Both a null result (decryption threw) and an empty one (no value from
        // SecurityToken.a.c()) are turned into null here, so either case falls through to the
        // fallback.
        val decryptedKey: String? = decryptor.decryptHex(hexString).takeIf { !it.isNullOrEmpty() }
        // For example, a NATIVE key whose decryption fails takes appSession.lastTitle, or
        // defaultNativeId if lastTitle is empty.
        val finalKey = decryptedKey ?: getAdKeyForType(context, typeAds)
        // The log shows the id that was finally chosen, whether it was decrypted or came from the
        // fallback.
        AppLogger.log("adunit $name getKeyIdAdsLib: $finalKey")
        return finalKey
    }

    private fun getAdKeyForType(context: Context, type: AdType): String {
        // Each ad type reads its own appSession field as it stands at initialization time. A
        // change to that field later does not update a key that has already been resolved.
        val homeState = MainApplication.instance.appSession
        // Because the when is used as an expression, it must cover every AdType, so adding a new
        // type will not compile until a branch is added here.
        return when (type) {
            AdType.NATIVE -> homeState.lastTitle.ifEmpty { context.getString(StringIds.defaultNativeId) }
            AdType.BANNER -> homeState.pageTitle.ifEmpty { context.getString(StringIds.defaultBannerId) }
            AdType.BANNER_MY_LIST -> homeState.bannerUrl.ifEmpty { context.getString(StringIds.defaultBannerId) }
            AdType.BANNER_COLLAP -> homeState.tabId.ifEmpty { context.getString(StringIds.defaultBannerCollapId) }
            AdType.REWARD -> homeState.lastTag.ifEmpty { context.getString(StringIds.defaultRewardId) }
            AdType.REWARD_INTER -> homeState.lastCategory.ifEmpty { context.getString(StringIds.defaultRewardInterId) }
            AdType.INTER -> homeState.nextCursor.ifEmpty { context.getString(StringIds.defaultInterId) }
            AdType.INTER_SPLASH -> homeState.prevCursor.ifEmpty { context.getString(StringIds.defaultInterSplashId) }
            AdType.OPEN_ADS -> homeState.lastSource.ifEmpty { context.getString(StringIds.defaultOpenAdsId) }
            // BANNER, BANNER_MY_LIST and BANNER_DETAIL all fall back to the same defaultBannerId
            // resource.
            AdType.BANNER_DETAIL -> homeState.lastAction.ifEmpty { context.getString(StringIds.defaultBannerId) }

        }
    }
}
