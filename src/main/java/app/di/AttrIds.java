package app.di;

/**
 * The fields are static but not final, so any code can reassign them. Readers always see the
 * current value, not a compile-time constant.
 */
public final class AttrIds {
  public static int attrTheme =  2130771981;
  public static int attrColor =  2130771982;
  public static int attrSize =  2130771985;
  public static int attrShape =  2130772010;
  public static int attrStyle =  2130772028;
}
