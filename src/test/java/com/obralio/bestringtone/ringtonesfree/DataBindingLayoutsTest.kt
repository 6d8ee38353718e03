/*
 * Inflates each listed layout through DataBindingUtil under the app theme and collects every
 * problem instead of failing on the first. A layout is reported when its binding is missing, of
 * another class, not tagged on its root, left with a null view or included-binding field, or when
 * inflation throws. One assertion against an empty list then shows all problems at once. Because
 * the table names the expected binding class for each layout, a mapper that routes a layout to the
 * wrong class fails here.
 */
package com.obralio.bestringtone.ringtonesfree

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/** Every layout of the two DataBinderMapperImpl, inflated the way the screens do it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingLayoutsTest {
    /**
     * Each pair is a layout id and the exact class its binding must be, taken from the two
     * packages app.binding and app.binding2, one per DataBinderMapperImpl. A layout added to
     * either mapper needs its pair here, since only listed layouts are checked.
     */
    private val layouts = listOf(
        R.layout.activity_detail to app.binding.FragmentHostBindingImpl::class.java,
        R.layout.activity_main to app.binding.HomeScreenBinding::class.java,
        R.layout.activity_splash to app.binding.OnboardingBinding::class.java,
        R.layout.ad_row_item to app.binding.CardFrameBinding::class.java,
        R.layout.category_row to app.binding.TransformItemBindingImpl::class.java,
        R.layout.collection_detail_fragment to app.binding.ListScreenBindingImpl::class.java,
        R.layout.collection_fragment to app.binding.ListBindingImpl::class.java,
        R.layout.dialog_answer_age to app.binding.ScrollContentBinding::class.java,
        R.layout.dialog_base_confirm to app.binding.TextListBinding::class.java,
        R.layout.dialog_bottom_setting_ringtone to app.binding.InfoPanelBindingImpl::class.java,
        R.layout.dialog_confirm_delete_account to app.binding.DialogConfirmDeleteAccountBinding::class.java,
        R.layout.dialog_confirm_reward_interstitial to app.binding.DialogConfirmRewardInterstitialBinding::class.java,
        R.layout.dialog_delete_ringtone to app.binding.DialogDeleteRingtoneBinding::class.java,
        R.layout.dialog_exit_app to app.binding.RecyclerPanelBindingImpl::class.java,
        R.layout.dialog_explain_permission_notify to app.binding.TextCardBindingImpl::class.java,
        R.layout.dialog_feedback_v2 to app.binding.InputFormBinding::class.java,
        R.layout.dialog_filter_content to app.binding.ConstraintRowBinding::class.java,
        R.layout.dialog_iap_content_vip to app.binding.ImageTextRowBinding::class.java,
        R.layout.dialog_iap_content_vip_explain to app.binding.ItemBindingImpl::class.java,
        R.layout.dialog_invite_rate_app to app.binding.ScreenBindingImpl::class.java,
        R.layout.dialog_invite_rewarded to app.binding.ItemBindingImpl2::class.java,
        R.layout.dialog_invite_watch_ads to app.binding.GradientCardBinding::class.java,
        R.layout.dialog_loading_ad to app.binding.AnimationTextBindingImpl::class.java,
        R.layout.dialog_permission_notify to app.binding.DialogPermissionNotifyBinding::class.java,
        R.layout.dialog_rating_on_store to app.binding.DialogRatingOnStoreBinding::class.java,
        R.layout.dialog_require_update to app.binding.DialogRequireUpdateBinding::class.java,
        R.layout.dialog_set_ringtone_success to app.binding.FrameItemBindingImpl::class.java,
        R.layout.dialog_switch_app to app.binding.TextPairBindingImpl::class.java,
        R.layout.dialog_thank_you_for_feedback to app.binding.SummaryCardBinding::class.java,
        R.layout.dialog_waiting_setting to app.binding.ProgressLabelBinding::class.java,
        R.layout.dropdown_item_line to app.binding.ItemImageTextBindingImpl::class.java,
        R.layout.fragment_detail to app.binding.DetailFragmentBindingImpl::class.java,
        R.layout.fragment_home to app.binding.HomeBindingImpl::class.java,
        R.layout.fragment_info_account to app.binding.ItemCardBinding::class.java,
        R.layout.fragment_intro to app.binding.LottieCardBinding::class.java,
        R.layout.fragment_my_list to app.binding.DetailPageBindingImpl::class.java,
        R.layout.fragment_native_full_screen to app.binding.FragmentNativeFullScreenBinding::class.java,
        R.layout.fragment_policy to app.binding.FragmentPolicyBinding::class.java,
        R.layout.fragment_request to app.binding.FragmentRequestBinding::class.java,
        R.layout.fragment_search to app.binding.SearchListBindingImpl::class.java,
        R.layout.fragment_search_result to app.binding.ProgressListBinding::class.java,
        R.layout.fragment_welcome to app.binding.ActionCardBinding::class.java,
        R.layout.hashtag_detail_fragment to app.binding.RecyclerFabBinding::class.java,
        R.layout.item_collection to app.binding.CardItemBindingImpl::class.java,
        R.layout.item_collection_local to app.binding.CardItemBindingImpl2::class.java,
        R.layout.item_collection_textview to app.binding.TextBindingImpl::class.java,
        R.layout.item_loading to app.binding.LoadingOverlayBinding::class.java,
        R.layout.item_ringtone to app.binding.SpinnerRowBinding::class.java,
        R.layout.item_ringtone_test to app.binding.ProgressListBindingImpl::class.java,
        R.layout.item_viewpaper_detail to app.binding.ItemViewpaperDetailBinding::class.java,
        R.layout.keywords_row to app.binding.KeywordsRowBinding::class.java,
        R.layout.layout_ads to app.binding.LayoutAdsBinding::class.java,
        R.layout.more_app_row_exit to app.binding.IconRowBindingImpl::class.java,
        R.layout.more_app_row_menu to app.binding.ProfileCardBinding::class.java,
        R.layout.profile_fragment to app.binding.DetailScrollBinding::class.java,
        R.layout.activity_iap to app.binding2.PremiumLayoutBindingImpl::class.java,
        R.layout.activity_iap_content_vip to app.binding2.SettingsBindingImpl::class.java,
        R.layout.activity_iap_home_try_free to app.binding2.SettingsSwitchBindingImpl::class.java,
        R.layout.activity_iap_info to app.binding2.ItemDetailBindingImpl::class.java,
        R.layout.activity_iap_lifetime to app.binding2.ProfileLayoutBindingImpl::class.java,
        R.layout.activity_iap_try_premium_free to app.binding2.LottieHeaderBinding::class.java,
        R.layout.activity_sale_off_iap to app.binding2.GradientHeaderBinding::class.java,
        R.layout.alert_saleoff to app.binding2.ButtonPanelBinding::class.java,
        R.layout.dialog_confirm_cancel_iap to app.binding2.TextRowBinding::class.java,
        R.layout.dialog_confirm_iap to app.binding2.TextCardBinding::class.java,
        R.layout.layout_sale_black_friday to app.binding2.CountdownPanelBinding::class.java,
        R.layout.view_countdown_timer to app.binding2.CountdownTimerBinding::class.java,
    )

    @Test
    fun everyMappedLayoutInflatesToItsBindingWithAllItsViews() {
        // Wrapping the application in AppTheme lets ?attr references in the layouts resolve as
        // they would under an activity's theme; without it those references would have no theme to
        // resolve against.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The parent only supplies layout params for each root; attachToParent false keeps it
        // empty, so every layout inflates on its own.
        val parent = FrameLayout(context)
        // mapNotNull keeps one message per failing layout and drops the nulls of passing ones, so
        // a single run lists them all.
        val problems = layouts.mapNotNull { (layout, type) ->
            val name = context.resources.getResourceEntryName(layout)
            try {
                // DataBindingUtil goes through the registered mappers to pick the binding class
                // for this layout id.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)
                when {
                    binding == null -> "$name: no binding"
                    // Equality, not assignability: a different class, such as ItemBindingImpl2
                    // where ItemBindingImpl is listed, is reported by its simple name.
                    binding.javaClass != type -> "$name: ${binding.javaClass.simpleName}"
                    // The root must carry this binding in its tag, since getBinding is how code
                    // finds a binding from a view; identity, not equality, is checked.
                    DataBindingUtil.getBinding<ViewDataBinding>(binding.root) !== binding -> "$name: root not tagged"
                    else -> missingViews(binding).takeIf { it.isNotEmpty() }?.let { "$name: no $it" }
                }
            } catch (e: Exception) {
                "$name: $e"
            }
        }
        // Comparing with an empty list makes the failure message print every collected problem.
        assertEquals(emptyList<String>(), problems)
    }

    /** The views and included bindings that the binding holds but the layout didn't give it. */
    private fun missingViews(binding: ViewDataBinding): List<String> {
        val missing = mutableListOf<String>()
        // Starts at the binding's class and climbs its superclasses, so fields declared on any
        // superclass below ViewDataBinding are checked too, while ViewDataBinding's own fields are
        // left out.
        var c: Class<*> = binding.javaClass
        // The loop ends because every class here descends from ViewDataBinding, as
        // DataBindingUtil.inflate returned one.
        while (c != ViewDataBinding::class.java) {
            for (f in c.declaredFields) {
                // Static fields belong to the class, not to this inflation, so they say nothing
                // about the layout.
                if (Modifier.isStatic(f.modifiers)) continue
                // View fields stand for views with ids in the layout, and ViewDataBinding fields
                // for included layouts.
                if (View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type)) {
                    // Binding fields may be non-public, so access is opened before reading.
                    f.isAccessible = true
                    // A null here means the binding expected a view or include that the inflated
                    // layout did not have; the field name, not the id, is reported.
                    if (f.get(binding) == null) missing += f.name
                }
            }
            c = c.superclass
        }
        return missing
    }
}
