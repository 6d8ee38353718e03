/*
 * Holds R.layout ids of the billing screens and dialogs as static fields. Several names share one
 * layout. For example, DIALOG_CONFIRM_IAP and dialog_message hold the same id, and so do
 * ALERT_SALEOFF and dialog_sale_off.
 */
package res;

import com.obralio.bestringtone.ringtonesfree.R;

/**
 * Layouts of the in-app-billing screens and dialogs.
 */
public final class LayoutIds {
  /**
   * None of these fields is final, so an assignment at runtime changes which layout later readers
   * get.
   */
  public static int ACTIVITY_IAP = R.layout.activity_iap;
  public static int ACTIVITY_IAP_CONTENT_VIP = R.layout.activity_iap_content_vip;
  public static int ACTIVITY_IAP_HOME_TRY_FREE = R.layout.activity_iap_home_try_free;
  public static int ACTIVITY_IAP_INFO = R.layout.activity_iap_info;
  public static int ACTIVITY_IAP_LIFETIME = R.layout.activity_iap_lifetime;
  public static int ACTIVITY_IAP_TRY_PREMIUM_FREE = R.layout.activity_iap_try_premium_free;
  public static int ACTIVITY_SALE_OFF_IAP = R.layout.activity_sale_off_iap;
  public static int ALERT_SALEOFF = R.layout.alert_saleoff;
  public static int DIALOG_CONFIRM_CANCEL_IAP = R.layout.dialog_confirm_cancel_iap;
  public static int DIALOG_CONFIRM_IAP = R.layout.dialog_confirm_iap;
  public static int LAYOUT_SALE_BLACK_FRIDAY = R.layout.layout_sale_black_friday;
  public static int VIEW_COUNTDOWN_TIMER = R.layout.view_countdown_timer;
  /**
   * From here down, every name repeats an id above, except dialog_activity_exit.
   */
  public static int activityIapContentVip = R.layout.activity_iap_content_vip;
  public static int activityIapHomeFreeTrial = R.layout.activity_iap_home_try_free;
  public static int activity_iap_sale_off = R.layout.activity_sale_off_iap;
  public static int dialog_activity_exit = R.layout.dialog_activity_exit;
  public static int dialog_message = R.layout.dialog_confirm_iap;
  public static int dialog_sale_off = R.layout.alert_saleoff;
  public static int iapTryPremiumFree = R.layout.activity_iap_try_premium_free;
  public static int view_countdown_timer = R.layout.view_countdown_timer;
}
