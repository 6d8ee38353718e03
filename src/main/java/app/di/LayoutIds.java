/*
 * Exposes layout ids; layoutMain is a fixed literal, the rest follow R.layout entries.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.R;

public final class LayoutIds {
  public static int layoutMain =  2131166135;
  public static int itemApp = R.layout.more_app_row_exit;
  public static int itemMoreApp = R.layout.more_app_row_menu;
  public static int spinner_row = R.layout.item_ringtone;
}
