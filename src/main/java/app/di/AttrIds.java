package app.di;

import com.obralio.bestringtone.ringtonesfree.R;

/**
 * The fields are static but not final, so any code can reassign them. Readers always see the
 * current value, not a compile-time constant.
 */
public final class AttrIds {
  public static int attrTheme =  2130771981;
  public static int attrColor =  2130771982;
  public static int attrSize =  2130771985;
  /**
   * A layout animation (loadLayoutAnimation). The first commit held 0x7f01002a, an anim number,
   * but aapt 1 gives type 0x01 to attr, so this one takes the anim's current id.
   */
  public static int attrShape = R.anim.attr_shape;
  public static int attrStyle =  2130772028;
  public static int attention = R.anim.attention;
}
