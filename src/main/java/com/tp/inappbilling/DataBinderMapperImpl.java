/*
 * Resolves data-binding objects for twelve layouts. getDataBinder turns a resource layout id into
 * a private index from 1 to 12 through layoutIdsByViewId, checks the root view's tag against the
 * tag string expected for that layout, and builds the matching binding class. getLayoutId runs the
 * other way, from tag string to resource layout id, through InnerLayoutIdLookup. Both static
 * tables have to list the same twelve layouts and tag strings, or the two directions disagree.
 * collectDependencies gives the framework one more mapper to consult for layouts not listed here.
 */
package com.tp.inappbilling;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonPanelBinding;
import app.binding2.CountdownPanelBinding;
import app.binding2.CountdownTimerBinding;
import app.binding2.GradientHeaderBinding;
import app.binding2.ItemDetailBindingImpl;
import app.binding2.LottieHeaderBinding;
import app.binding2.PremiumLayoutBindingImpl;
import app.binding2.ProfileLayoutBindingImpl;
import app.binding2.SettingsBindingImpl;
import app.binding2.SettingsSwitchBindingImpl;
import app.binding2.TextCardBinding;
import app.binding2.TextRowBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can only mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYIAP = 1;

  private static final int LAYOUT_ACTIVITYIAPCONTENTVIP = 2;

  private static final int LAYOUT_ACTIVITYIAPHOMETRYFREE = 3;

  private static final int LAYOUT_ACTIVITYIAPINFO = 4;

  private static final int LAYOUT_ACTIVITYIAPLIFETIME = 5;

  private static final int LAYOUT_ACTIVITYIAPTRYPREMIUMFREE = 6;

  private static final int LAYOUT_ACTIVITYSALEOFFIAP = 7;

  private static final int LAYOUT_ALERTSALEOFF = 8;

  private static final int LAYOUT_DIALOGCONFIRMCANCELIAP = 9;

  private static final int LAYOUT_DIALOGCONFIRMIAP = 10;

  private static final int LAYOUT_LAYOUTSALEBLACKFRIDAY = 11;

  private static final int LAYOUT_VIEWCOUNTDOWNTIMER = 12;

  /**
   * Keys are resource layout ids from LayoutIds; values are the private LAYOUT_ indices that the
   * switch in getDataBinder branches on.
   */
  private static final SparseIntArray layoutIdsByViewId;

  static {
    // The capacity of 12 matches the twelve put calls. Adding a layout needs a new constant, an
    // entry here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
    layoutIdsByViewId = new SparseIntArray(12);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_IAP, LAYOUT_ACTIVITYIAP);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_IAP_CONTENT_VIP, LAYOUT_ACTIVITYIAPCONTENTVIP);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_IAP_HOME_TRY_FREE, LAYOUT_ACTIVITYIAPHOMETRYFREE);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_IAP_INFO, LAYOUT_ACTIVITYIAPINFO);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_IAP_LIFETIME, LAYOUT_ACTIVITYIAPLIFETIME);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_IAP_TRY_PREMIUM_FREE, LAYOUT_ACTIVITYIAPTRYPREMIUMFREE);
    layoutIdsByViewId.put(LayoutIds.ACTIVITY_SALE_OFF_IAP, LAYOUT_ACTIVITYSALEOFFIAP);
    layoutIdsByViewId.put(LayoutIds.ALERT_SALEOFF, LAYOUT_ALERTSALEOFF);
    layoutIdsByViewId.put(LayoutIds.DIALOG_CONFIRM_CANCEL_IAP, LAYOUT_DIALOGCONFIRMCANCELIAP);
    layoutIdsByViewId.put(LayoutIds.DIALOG_CONFIRM_IAP, LAYOUT_DIALOGCONFIRMIAP);
    layoutIdsByViewId.put(LayoutIds.LAYOUT_SALE_BLACK_FRIDAY, LAYOUT_LAYOUTSALEBLACKFRIDAY);
    layoutIdsByViewId.put(LayoutIds.VIEW_COUNTDOWN_TIMER, LAYOUT_VIEWCOUNTDOWNTIMER);
  }

  /**
   * Returns a one-element list holding the base adapters mapper, so the framework also asks that
   * library's mapper about layout ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for any layout id missing from layoutIdsByViewId, which lets the caller fall back
   * to another mapper. For a known id, the view's tag must equal the expected string, or an
   * exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: LayoutIds.ALERT_SALEOFF maps to 8 and reaches the LAYOUT_ALERTSALEOFF case. An
    // unknown id maps to 0, skips the block and ends at return null.
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag counts as an error here; it is not treated like an
      // unknown layout that returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case compares with equals, so a tag that is not a String, or that has a different
        // name or suffix, reaches the IllegalArgumentException that shows the received tag.
        case  LAYOUT_ACTIVITYIAP: {
          if ("layout/activity_iap_0".equals(tag)) {
            // The binding class built for each layout is chosen only in these case bodies, because
            // the lookup tables hold layout ids and tag strings, not classes.
            return new PremiumLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPCONTENTVIP: {
          if ("layout/activity_iap_content_vip_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_content_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPHOMETRYFREE: {
          if ("layout/activity_iap_home_try_free_0".equals(tag)) {
            return new SettingsSwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_home_try_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPINFO: {
          if ("layout/activity_iap_info_0".equals(tag)) {
            return new ItemDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPLIFETIME: {
          if ("layout/activity_iap_lifetime_0".equals(tag)) {
            return new ProfileLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_lifetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPTRYPREMIUMFREE: {
          if ("layout/activity_iap_try_premium_free_0".equals(tag)) {
            return new LottieHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_try_premium_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALEOFFIAP: {
          if ("layout/activity_sale_off_iap_0".equals(tag)) {
            return new GradientHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_off_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTSALEOFF: {
          if ("layout/alert_saleoff_0".equals(tag)) {
            return new ButtonPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_saleoff is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMCANCELIAP: {
          if ("layout/dialog_confirm_cancel_iap_0".equals(tag)) {
            return new TextRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_cancel_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMIAP: {
          if ("layout/dialog_confirm_iap_0".equals(tag)) {
            return new TextCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSALEBLACKFRIDAY: {
          if ("layout/layout_sale_black_friday_0".equals(tag)) {
            return new CountdownPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sale_black_friday is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOUNTDOWNTIMER: {
          if ("layout/view_countdown_timer_0".equals(tag)) {
            return new CountdownTimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array and for every layout id; its
   * only other effect is to throw when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of the first view in the array is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the switch in getDataBinder. It maps a tag such as layout/alert_saleoff_0 to
   * LayoutIds.ALERT_SALEOFF and returns 0 for a null or unregistered tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check matters because unboxing a missing Integer would throw a NullPointerException
    // instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, and it maps to _all; SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder classes like this one defer building each table until that lookup is first used,
   * because a nested class is initialised only on first access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must equal the tag strings compared in getDataBinder, or getLayoutId and
     * getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_iap_0", LayoutIds.ACTIVITY_IAP);
      sKeys.put("layout/activity_iap_content_vip_0", LayoutIds.ACTIVITY_IAP_CONTENT_VIP);
      sKeys.put("layout/activity_iap_home_try_free_0", LayoutIds.ACTIVITY_IAP_HOME_TRY_FREE);
      sKeys.put("layout/activity_iap_info_0", LayoutIds.ACTIVITY_IAP_INFO);
      sKeys.put("layout/activity_iap_lifetime_0", LayoutIds.ACTIVITY_IAP_LIFETIME);
      sKeys.put("layout/activity_iap_try_premium_free_0", LayoutIds.ACTIVITY_IAP_TRY_PREMIUM_FREE);
      sKeys.put("layout/activity_sale_off_iap_0", LayoutIds.ACTIVITY_SALE_OFF_IAP);
      sKeys.put("layout/alert_saleoff_0", LayoutIds.ALERT_SALEOFF);
      sKeys.put("layout/dialog_confirm_cancel_iap_0", LayoutIds.DIALOG_CONFIRM_CANCEL_IAP);
      sKeys.put("layout/dialog_confirm_iap_0", LayoutIds.DIALOG_CONFIRM_IAP);
      sKeys.put("layout/layout_sale_black_friday_0", LayoutIds.LAYOUT_SALE_BLACK_FRIDAY);
      sKeys.put("layout/view_countdown_timer_0", LayoutIds.VIEW_COUNTDOWN_TIMER);
    }
  }
}
