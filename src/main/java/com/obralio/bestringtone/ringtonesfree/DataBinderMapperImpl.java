/*
 * Builds Android data binding objects for this module's layouts: a layout resource id is first
 * turned into a private id from 1 to 56 by a static table, the root view's tag is checked against
 * the exact tag string for that id, and the matching binding class is built from the component and
 * the view. getDataBinder chooses between two switch methods by private id, one for ids 1 to 50
 * and one for ids 51 to 56. getLayoutId works the other way, from a tag string back to a layout
 * resource id, and convertBrIdToString gives the names of the four binding variable ids. All
 * lookup tables are static and filled once in class initializers, so instances keep no state of
 * their own. The table entries, the case labels and the tag strings must be kept in step with one
 * another.
 */
package com.obralio.bestringtone.ringtonesfree;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutIdsB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the lookups of the library's DataBinderMapper for the layouts listed here;
 * collectDependencies returns two further mappers alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a private id from 1 to 56, and those ids must match the case
   * labels below. Capacity 56 equals the number of entries, so the table does not grow.
   * SparseIntArray.get returns 0 for a missing key, so no layout may be given id 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(56);

  static {
    // Private ids follow the alphabetical order of the layout names, except the entry added last
    // at 56. Adding a layout needs an unused id here, a case with that same label in the right
    // group method, and the same tag string in InnerLayoutIdLookup. If two constants shared a
    // value, the later put would overwrite the earlier one.
    layoutIds.put(LayoutIdsB.ACTIVITY_DETAIL, 1);
    layoutIds.put(LayoutIdsB.ACTIVITY_MAIN, 2);
    layoutIds.put(LayoutIdsB.ACTIVITY_SPLASH, 3);
    layoutIds.put(LayoutIdsB.AD_ROW_ITEM, 4);
    layoutIds.put(LayoutIdsB.CATEGORY_ROW, 5);
    layoutIds.put(LayoutIdsB.COLLECTION_DETAIL_FRAGMENT, 6);
    layoutIds.put(LayoutIdsB.COLLECTION_FRAGMENT, 7);
    layoutIds.put(LayoutIdsB.DIALOG_ANSWER_AGE, 8);
    layoutIds.put(LayoutIdsB.DIALOG_BASE_CONFIRM, 9);
    layoutIds.put(LayoutIdsB.DIALOG_BOTTOM_SETTING_RINGTONE, 10);
    layoutIds.put(LayoutIdsB.DIALOG_CONFIRM_DELETE_ACCOUNT, 11);
    layoutIds.put(LayoutIdsB.DIALOG_CONFIRM_REWARD_INTERSTITIAL, 12);
    layoutIds.put(LayoutIdsB.DIALOG_DELETE_RINGTONE, 13);
    layoutIds.put(LayoutIdsB.DIALOG_EXIT_APP, 14);
    layoutIds.put(LayoutIdsB.DIALOG_EXPLAIN_PERMISSION_NOTIFY, 15);
    layoutIds.put(LayoutIdsB.DIALOG_FEEDBACK_V2, 16);
    layoutIds.put(LayoutIdsB.DIALOG_FILTER_CONTENT, 17);
    layoutIds.put(LayoutIdsB.DIALOG_IAP_CONTENT_VIP, 18);
    layoutIds.put(LayoutIdsB.DIALOG_IAP_CONTENT_VIP_EXPLAIN, 19);
    layoutIds.put(LayoutIdsB.DIALOG_INVITE_RATE_APP, 20);
    layoutIds.put(LayoutIdsB.DIALOG_INVITE_REWARDED, 21);
    layoutIds.put(LayoutIdsB.DIALOG_INVITE_WATCH_ADS, 22);
    layoutIds.put(LayoutIdsB.DIALOG_LOADING_AD, 23);
    layoutIds.put(LayoutIdsB.DIALOG_PERMISSION_NOTIFY, 24);
    layoutIds.put(LayoutIdsB.DIALOG_RATING_ON_STORE, 25);
    layoutIds.put(LayoutIdsB.DIALOG_REQUIRE_UPDATE, 26);
    layoutIds.put(LayoutIdsB.DIALOG_SET_RINGTONE_SUCCESS, 27);
    layoutIds.put(LayoutIdsB.DIALOG_SWITCH_APP, 28);
    layoutIds.put(LayoutIdsB.DIALOG_THANK_YOU_FOR_FEEDBACK, 29);
    // Ids 1 to 50 go to findAndCallMethod and ids 51 to 56 go to findAndCallMethod2, so the id
    // given here decides which switch must hold its case.
    layoutIds.put(LayoutIdsB.DIALOG_WAITING_SETTING, 30);
    layoutIds.put(LayoutIdsB.DROPDOWN_ITEM_LINE, 31);
    layoutIds.put(LayoutIdsB.FRAGMENT_DETAIL, 32);
    layoutIds.put(LayoutIdsB.FRAGMENT_HOME, 33);
    layoutIds.put(LayoutIdsB.FRAGMENT_INFO_ACCOUNT, 34);
    layoutIds.put(LayoutIdsB.FRAGMENT_INTRO, 35);
    layoutIds.put(LayoutIdsB.FRAGMENT_MY_LIST, 36);
    layoutIds.put(LayoutIdsB.FRAGMENT_NATIVE_FULL_SCREEN, 37);
    layoutIds.put(LayoutIdsB.FRAGMENT_POLICY, 38);
    layoutIds.put(LayoutIdsB.FRAGMENT_REQUEST, 39);
    layoutIds.put(LayoutIdsB.FRAGMENT_SEARCH, 40);
    layoutIds.put(LayoutIdsB.FRAGMENT_SEARCH_RESULT, 41);
    layoutIds.put(LayoutIdsB.FRAGMENT_WELCOME, 42);
    layoutIds.put(LayoutIdsB.HASHTAG_DETAIL_FRAGMENT, 43);
    layoutIds.put(LayoutIdsB.ITEM_COLLECTION, 44);
    layoutIds.put(LayoutIdsB.ITEM_COLLECTION_LOCAL, 45);
    layoutIds.put(LayoutIdsB.ITEM_COLLECTION_TEXTVIEW, 46);
    layoutIds.put(LayoutIdsB.ITEM_LOADING, 47);
    layoutIds.put(LayoutIdsB.ITEM_RINGTONE, 48);
    layoutIds.put(LayoutIdsB.ITEM_RINGTONE_TEST, 49);
    // Id 50 is the last id handled by findAndCallMethod.
    layoutIds.put(LayoutIdsB.ITEM_VIEWPAPER_DETAIL, 50);
    // Id 51 starts the second group of 50, so this and the entries after it must have their cases
    // in findAndCallMethod2.
    layoutIds.put(LayoutIdsB.KEYWORDS_ROW, 51);
    layoutIds.put(LayoutIdsB.LAYOUT_ADS, 52);
    layoutIds.put(LayoutIdsB.MORE_APP_ROW_EXIT, 53);
    layoutIds.put(LayoutIdsB.MORE_APP_ROW_MENU, 54);
    layoutIds.put(LayoutIdsB.PROFILE_FRAGMENT, 55);
    // No id above 56 is put into the table, so private ids 57 to 100 never occur, even though
    // getDataBinder would send them to the second group.
    layoutIds.put(LayoutIdsB.resetSettings, 56);
  }

  /**
   * Builds the binding for private ids 1 to 50, after getDataBinder has turned the layout id into
   * a private id and rejected a null tag. Each case accepts only one exact tag string. Any other
   * tag, including a tag that is not a String, throws IllegalArgumentException, and the message
   * names the expected layout and the tag received. An id with no case falls through to the final
   * return.
   */
  private final ViewDataBinding findAndCallMethod(DataBindingComponent comp, View view, int internalId,
      Object tag) {
    // Case labels must equal the values put into layoutIds; a label missing here makes its layout
    // return null, not throw.
    switch(internalId) {
      case  1: {
        // Calling equals on the literal compares the values and returns false for a tag of any
        // other type, so only the exact String matches.
        if ("layout/activity_detail_0".equals(tag)) {
          // Example: a layout id mapped to 1 whose root view is tagged layout/activity_detail_0
          // gets a FragmentHostBindingImpl built over that view.
          return new app.binding.FragmentHostBindingImpl(comp, view);
        }
        // Reached when the id is known but the tag belongs to something else, such as a view
        // tagged layout/activity_main_0 passed with the layout id mapped to 1.
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_main_0".equals(tag)) {
          return new app.binding.HomeScreenBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new app.binding.OnboardingBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/ad_row_item_0".equals(tag)) {
          return new app.binding.CardFrameBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for ad_row_item is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/category_row_0".equals(tag)) {
          return new app.binding.TransformItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for category_row is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/collection_detail_fragment_0".equals(tag)) {
          return new app.binding.ListScreenBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for collection_detail_fragment is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/collection_fragment_0".equals(tag)) {
          return new app.binding.ListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for collection_fragment is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dialog_answer_age_0".equals(tag)) {
          return new app.binding.ScrollContentBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_answer_age is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_base_confirm_0".equals(tag)) {
          return new app.binding.TextListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_confirm is invalid. Received: " + tag);
      }
      // Every case from here on follows the same pattern: the tag must equal the string for the
      // layout paired with the id in layoutIds.
      case  10: {
        if ("layout/dialog_bottom_setting_ringtone_0".equals(tag)) {
          return new app.binding.InfoPanelBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_setting_ringtone is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dialog_confirm_delete_account_0".equals(tag)) {
          return new app.binding.DialogConfirmDeleteAccountBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_delete_account is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_confirm_reward_interstitial_0".equals(tag)) {
          return new app.binding.DialogConfirmRewardInterstitialBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_reward_interstitial is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_delete_ringtone_0".equals(tag)) {
          return new app.binding.DialogDeleteRingtoneBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_ringtone is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/dialog_exit_app_0".equals(tag)) {
          return new app.binding.RecyclerPanelBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_explain_permission_notify_0".equals(tag)) {
          return new app.binding.TextCardBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explain_permission_notify is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/dialog_feedback_v2_0".equals(tag)) {
          return new app.binding.InputFormBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_v2 is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/dialog_filter_content_0".equals(tag)) {
          return new app.binding.ConstraintRowBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter_content is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/dialog_iap_content_vip_0".equals(tag)) {
          return new app.binding.ImageTextRowBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_iap_content_vip is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/dialog_iap_content_vip_explain_0".equals(tag)) {
          return new app.binding.ItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_iap_content_vip_explain is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dialog_invite_rate_app_0".equals(tag)) {
          return new app.binding.ScreenBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_rate_app is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/dialog_invite_rewarded_0".equals(tag)) {
          return new app.binding.ItemBindingImpl2(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_rewarded is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/dialog_invite_watch_ads_0".equals(tag)) {
          return new app.binding.GradientCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_watch_ads is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dialog_loading_ad_0".equals(tag)) {
          return new app.binding.AnimationTextBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_ad is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/dialog_permission_notify_0".equals(tag)) {
          return new app.binding.DialogPermissionNotifyBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_notify is invalid. Received: " + tag);
      }
      // The tag strings here must match InnerLayoutIdLookup character for character, or a tag that
      // getLayoutId resolves would then throw here.
      case  25: {
        if ("layout/dialog_rating_on_store_0".equals(tag)) {
          return new app.binding.DialogRatingOnStoreBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rating_on_store is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dialog_require_update_0".equals(tag)) {
          return new app.binding.DialogRequireUpdateBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_update is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/dialog_set_ringtone_success_0".equals(tag)) {
          return new app.binding.FrameItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_ringtone_success is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/dialog_switch_app_0".equals(tag)) {
          return new app.binding.TextPairBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_switch_app is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/dialog_thank_you_for_feedback_0".equals(tag)) {
          return new app.binding.SummaryCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_thank_you_for_feedback is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/dialog_waiting_setting_0".equals(tag)) {
          return new app.binding.ProgressLabelBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waiting_setting is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/dropdown_item_line_0".equals(tag)) {
          return new app.binding.ItemImageTextBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_item_line is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new app.binding.DetailFragmentBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new app.binding.HomeBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_info_account_0".equals(tag)) {
          return new app.binding.ItemCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_account is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_intro_0".equals(tag)) {
          return new app.binding.LottieCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_my_list_0".equals(tag)) {
          return new app.binding.DetailPageBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_native_full_screen_0".equals(tag)) {
          return new app.binding.FragmentNativeFullScreenBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_native_full_screen is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_policy_0".equals(tag)) {
          return new app.binding.FragmentPolicyBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_request_0".equals(tag)) {
          return new app.binding.FragmentRequestBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new app.binding.SearchListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new app.binding.ProgressListBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new app.binding.ActionCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/hashtag_detail_fragment_0".equals(tag)) {
          return new app.binding.RecyclerFabBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for hashtag_detail_fragment is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_collection_0".equals(tag)) {
          return new app.binding.CardItemBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_collection_local_0".equals(tag)) {
          return new app.binding.CardItemBindingImpl2(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_local is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_collection_textview_0".equals(tag)) {
          return new app.binding.TextBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_textview is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_loading_0".equals(tag)) {
          return new app.binding.LoadingOverlayBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_ringtone_0".equals(tag)) {
          return new app.binding.SpinnerRowBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_ringtone is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_ringtone_test_0".equals(tag)) {
          return new app.binding.ProgressListBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_ringtone_test is invalid. Received: " + tag);
      }
      // Last case of this group. A case labelled above 50 placed in this switch would never be
      // reached, because getDataBinder sends those ids to findAndCallMethod2.
      case  50: {
        if ("layout/item_viewpaper_detail_0".equals(tag)) {
          return new app.binding.ItemViewpaperDetailBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for item_viewpaper_detail is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, so this return is reached only for an id in that
    // range that has no case.
    return null;
  }

  /**
   * Handles internal ids 51 to 56, the second group of 50. The rules are the same as the first
   * method: an exact tag match returns a binding, a wrong tag throws, and an unknown id returns
   * null.
   */
  private final ViewDataBinding findAndCallMethod2(DataBindingComponent comp, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Same pattern as the first group; id 51 reaches here because (51 - 1) / 50 = 1.
      case  51: {
        if ("layout/keywords_row_0".equals(tag)) {
          return new app.binding.KeywordsRowBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for keywords_row is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/layout_ads_0".equals(tag)) {
          return new app.binding.LayoutAdsBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for layout_ads is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/more_app_row_exit_0".equals(tag)) {
          return new app.binding.IconRowBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for more_app_row_exit is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/more_app_row_menu_0".equals(tag)) {
          return new app.binding.ProfileCardBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for more_app_row_menu is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new app.binding.DetailScrollBinding(comp, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      // Id 56 is the entry keyed by LayoutIdsB.resetSettings, and its tag must be
      // layout/dialog_reset_settings_0, the same string InnerLayoutIdLookup maps back to that
      // constant.
      case  56: {
        if ("layout/dialog_reset_settings_0".equals(tag)) {
          return new app.binding.FilterBindingImpl(comp, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reset_settings is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends ids 51 to 100 here, but only 51 to 56 are in the table, so this return
    // is reached only by an id in that range that has no case.
    return null;
  }

  /**
   * Returns the other mappers the data binding framework is to use together with this one. A new
   * list and new mapper instances are built on each call; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.tp.inappbilling package.
    result.add(new com.tp.inappbilling.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns the layout id into a private id, requires the root view to carry a tag, then picks the
   * group method by private id. The result is either a binding, null for an unregistered layout,
   * or an exception for a missing or mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent comp, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, and every real entry is at
    // least 1, so the check below separates known from unknown layouts.
    int internalId = layoutIds.get(layoutId);
    // Unregistered layout ids skip the tag check, so an untagged view with such an id returns null
    // instead of throwing.
    if(internalId > 0) {
      Object tag = view.getTag();
      // A registered layout whose root view has no tag throws RuntimeException here, before either
      // group method runs, so those methods never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50, one lookup method per group.
      switch((internalId - 1) / 50) {
        // Example: private id 33 gives (33 - 1) / 50 = 0, and id 50 gives 49 / 50 = 0, so both go
        // to the first method.
        case 0: {
          return findAndCallMethod(comp, view, internalId, tag);
        }
        // Example: private id 56 gives (56 - 1) / 50 = 1, and id 51 gives 50 / 50 = 1, so both go
        // to the second method.
        case 1: {
          return findAndCallMethod2(comp, view, internalId, tag);
        }
      }
    }
    // Layout ids with no entry in layoutIds end here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent comp, View[] view, int layoutId) {
    // A null or empty array returns null before any table lookup, so the view[0] access below
    // always has an element.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload: 0 means an unregistered layout.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
	  // Only the first view's tag is checked; for a registered layout, a first view with no tag
	  // throws.
	  if(view[0].getTag() == null) {
	    throw new RuntimeException("view must have a tag");
	  }
    }
    return null;
  }

  /**
   * Maps a root view tag string back to its layout resource id, the opposite direction of the
   * layoutIds lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_home_0 returns LayoutIdsB.FRAGMENT_HOME, which layoutIds maps to
    // private id 33, so getDataBinder with that id and a view carrying the same tag reaches case
    // 33. A string not in the map gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id; SparseArray.get returns null for any id other than 0
   * to 3.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names of the binding variable ids. As a nested static class, its table is filled when
   * convertBrIdToString first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 3 with no gaps, so the capacity of 4 holds every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the _all entry; ids 1 to 3 name the variables clickListener, item and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Tag string to layout resource id, filled when getLayoutId first reads it. Each key equals the
   * tag checked in the case for the same layout, so a tag resolved here and passed back through
   * getDataBinder reaches that case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout in layoutIds, 56 in all, with the keys placed in the same order.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // The tag strings share the form layout/ followed by the layout name and _0, the same form
      // as the strings compared in the switch cases.
      sKeys.put("layout/activity_detail_0", LayoutIdsB.ACTIVITY_DETAIL);
      sKeys.put("layout/activity_main_0", LayoutIdsB.ACTIVITY_MAIN);
      sKeys.put("layout/activity_splash_0", LayoutIdsB.ACTIVITY_SPLASH);
      sKeys.put("layout/ad_row_item_0", LayoutIdsB.AD_ROW_ITEM);
      sKeys.put("layout/category_row_0", LayoutIdsB.CATEGORY_ROW);
      sKeys.put("layout/collection_detail_fragment_0", LayoutIdsB.COLLECTION_DETAIL_FRAGMENT);
      sKeys.put("layout/collection_fragment_0", LayoutIdsB.COLLECTION_FRAGMENT);
      sKeys.put("layout/dialog_answer_age_0", LayoutIdsB.DIALOG_ANSWER_AGE);
      sKeys.put("layout/dialog_base_confirm_0", LayoutIdsB.DIALOG_BASE_CONFIRM);
      sKeys.put("layout/dialog_bottom_setting_ringtone_0", LayoutIdsB.DIALOG_BOTTOM_SETTING_RINGTONE);
      sKeys.put("layout/dialog_confirm_delete_account_0", LayoutIdsB.DIALOG_CONFIRM_DELETE_ACCOUNT);
      sKeys.put("layout/dialog_confirm_reward_interstitial_0", LayoutIdsB.DIALOG_CONFIRM_REWARD_INTERSTITIAL);
      sKeys.put("layout/dialog_delete_ringtone_0", LayoutIdsB.DIALOG_DELETE_RINGTONE);
      sKeys.put("layout/dialog_exit_app_0", LayoutIdsB.DIALOG_EXIT_APP);
      sKeys.put("layout/dialog_explain_permission_notify_0", LayoutIdsB.DIALOG_EXPLAIN_PERMISSION_NOTIFY);
      sKeys.put("layout/dialog_feedback_v2_0", LayoutIdsB.DIALOG_FEEDBACK_V2);
      sKeys.put("layout/dialog_filter_content_0", LayoutIdsB.DIALOG_FILTER_CONTENT);
      sKeys.put("layout/dialog_iap_content_vip_0", LayoutIdsB.DIALOG_IAP_CONTENT_VIP);
      sKeys.put("layout/dialog_iap_content_vip_explain_0", LayoutIdsB.DIALOG_IAP_CONTENT_VIP_EXPLAIN);
      sKeys.put("layout/dialog_invite_rate_app_0", LayoutIdsB.DIALOG_INVITE_RATE_APP);
      sKeys.put("layout/dialog_invite_rewarded_0", LayoutIdsB.DIALOG_INVITE_REWARDED);
      sKeys.put("layout/dialog_invite_watch_ads_0", LayoutIdsB.DIALOG_INVITE_WATCH_ADS);
      sKeys.put("layout/dialog_loading_ad_0", LayoutIdsB.DIALOG_LOADING_AD);
      sKeys.put("layout/dialog_permission_notify_0", LayoutIdsB.DIALOG_PERMISSION_NOTIFY);
      sKeys.put("layout/dialog_rating_on_store_0", LayoutIdsB.DIALOG_RATING_ON_STORE);
      sKeys.put("layout/dialog_require_update_0", LayoutIdsB.DIALOG_REQUIRE_UPDATE);
      sKeys.put("layout/dialog_set_ringtone_success_0", LayoutIdsB.DIALOG_SET_RINGTONE_SUCCESS);
      sKeys.put("layout/dialog_switch_app_0", LayoutIdsB.DIALOG_SWITCH_APP);
      sKeys.put("layout/dialog_thank_you_for_feedback_0", LayoutIdsB.DIALOG_THANK_YOU_FOR_FEEDBACK);
      sKeys.put("layout/dialog_waiting_setting_0", LayoutIdsB.DIALOG_WAITING_SETTING);
      sKeys.put("layout/dropdown_item_line_0", LayoutIdsB.DROPDOWN_ITEM_LINE);
      sKeys.put("layout/fragment_detail_0", LayoutIdsB.FRAGMENT_DETAIL);
      sKeys.put("layout/fragment_home_0", LayoutIdsB.FRAGMENT_HOME);
      sKeys.put("layout/fragment_info_account_0", LayoutIdsB.FRAGMENT_INFO_ACCOUNT);
      sKeys.put("layout/fragment_intro_0", LayoutIdsB.FRAGMENT_INTRO);
      sKeys.put("layout/fragment_my_list_0", LayoutIdsB.FRAGMENT_MY_LIST);
      sKeys.put("layout/fragment_native_full_screen_0", LayoutIdsB.FRAGMENT_NATIVE_FULL_SCREEN);
      sKeys.put("layout/fragment_policy_0", LayoutIdsB.FRAGMENT_POLICY);
      sKeys.put("layout/fragment_request_0", LayoutIdsB.FRAGMENT_REQUEST);
      sKeys.put("layout/fragment_search_0", LayoutIdsB.FRAGMENT_SEARCH);
      sKeys.put("layout/fragment_search_result_0", LayoutIdsB.FRAGMENT_SEARCH_RESULT);
      sKeys.put("layout/fragment_welcome_0", LayoutIdsB.FRAGMENT_WELCOME);
      sKeys.put("layout/hashtag_detail_fragment_0", LayoutIdsB.HASHTAG_DETAIL_FRAGMENT);
      sKeys.put("layout/item_collection_0", LayoutIdsB.ITEM_COLLECTION);
      sKeys.put("layout/item_collection_local_0", LayoutIdsB.ITEM_COLLECTION_LOCAL);
      sKeys.put("layout/item_collection_textview_0", LayoutIdsB.ITEM_COLLECTION_TEXTVIEW);
      sKeys.put("layout/item_loading_0", LayoutIdsB.ITEM_LOADING);
      sKeys.put("layout/item_ringtone_0", LayoutIdsB.ITEM_RINGTONE);
      sKeys.put("layout/item_ringtone_test_0", LayoutIdsB.ITEM_RINGTONE_TEST);
      sKeys.put("layout/item_viewpaper_detail_0", LayoutIdsB.ITEM_VIEWPAPER_DETAIL);
      sKeys.put("layout/keywords_row_0", LayoutIdsB.KEYWORDS_ROW);
      sKeys.put("layout/layout_ads_0", LayoutIdsB.LAYOUT_ADS);
      sKeys.put("layout/more_app_row_exit_0", LayoutIdsB.MORE_APP_ROW_EXIT);
      sKeys.put("layout/more_app_row_menu_0", LayoutIdsB.MORE_APP_ROW_MENU);
      sKeys.put("layout/profile_fragment_0", LayoutIdsB.PROFILE_FRAGMENT);
      // Links the tag checked for private id 56 to the same constant that layoutIds maps to 56.
      sKeys.put("layout/dialog_reset_settings_0", LayoutIdsB.resetSettings);
    }
  }
}
