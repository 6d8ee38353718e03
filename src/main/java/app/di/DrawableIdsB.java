/*
 * Collects drawable ids in public static ints that are not final, so each read happens at run time
 * and any code may reassign a field. The letter-named fields hold literal numbers fixed in this
 * file, while the later fields copy R.drawable entries and so take whatever ids the build
 * generates.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.R;

public final class DrawableIdsB {
  /**
   * Upper-letter literals rise with their letters but not by one each: drawableC is four above
   * drawableB, and drawableX sits far above drawableW.
   */
  public static int drawableA =  2131231491;
  public static int drawableB =  2131231492;
  public static int drawableC =  2131231496;
  public static int drawableD =  2131231497;
  public static int drawableE =  2131231515;
  public static int drawableF =  2131231545;
  public static int drawableG =  2131231552;
  public static int drawableH =  2131231554;
  public static int drawableI =  2131231557;
  public static int drawableJ =  2131231558;
  public static int drawableK =  2131231559;
  public static int drawableL =  2131231560;
  public static int drawableM =  2131231561;
  public static int drawableN =  2131231562;
  public static int drawableO =  2131231563;
  public static int drawableP =  2131231564;
  public static int drawableQ =  2131231565;
  public static int drawableR =  2131231572;
  public static int drawableS =  2131231573;
  public static int drawableT =  2131231578;
  public static int drawableU =  2131231579;
  public static int drawableV =  2131231580;
  public static int drawableW =  2131231581;
  public static int drawableX =  2131231763;
  /**
   * All lower-letter literals lie below drawableA's value, so the two letter runs don't overlap;
   * each run is in ascending order.
   */
  public static int drawableLowerA =  2131231159;
  public static int drawableLowerB =  2131231164;
  public static int drawableLowerC =  2131231165;
  public static int drawableLowerD =  2131231178;
  public static int drawableLowerE =  2131231181;
  public static int drawableLowerF =  2131231184;
  public static int drawableLowerG =  2131231192;
  public static int drawableLowerH =  2131231195;
  public static int drawableLowerI =  2131231197;
  public static int drawableLowerJ =  2131231206;
  public static int drawableLowerK =  2131231231;
  public static int drawableLowerL =  2131231232;
  public static int drawableLowerM =  2131231240;
  public static int drawableLowerN =  2131231241;
  public static int drawableLowerO =  2131231259;
  public static int drawableLowerP =  2131231342;
  public static int drawableLowerQ =  2131231444;
  public static int drawableLowerR =  2131231446;
  public static int drawableLowerS =  2131231459;
  public static int drawableLowerT =  2131231460;
  public static int drawableLowerU =  2131231461;
  public static int drawableLowerV =  2131231462;
  public static int drawableLowerW =  2131231463;
  public static int drawableLowerX =  2131231465;
  public static int drawableLowerY =  2131231466;
  public static int drawableLowerZ =  2131231490;
  /**
   * From here every field reads an R.drawable entry, so renaming or deleting that resource stops
   * this class from compiling rather than failing at run time.
   */
  public static int WELCOME_IMAGE_1 = R.drawable.welcome_image_1;
  public static int WELCOME_IMAGE_2 = R.drawable.welcome_image_2;
  public static int bgIntro1 = R.drawable.bg_intro1;
  public static int bgIntro2 = R.drawable.bg_intro2;
  /**
   * These snake_case field names repeat their resource names exactly, unlike the camelCase fields
   * around them, so callers must use those spellings.
   */
  public static int bg_btn_age = R.drawable.bg_btn_age;
  public static int bg_btn_age_choose = R.drawable.bg_btn_age_choose;
  public static int bg_btn_yes = R.drawable.bg_btn_yes;
  public static int bg_btn_yes_vip = R.drawable.bg_btn_yes_vip;
  public static int buttonDisabled = R.drawable.button_disabled;
  public static int buttonEnabled = R.drawable.button_enabled;
  public static int checkboxChecked = R.drawable.checkbox_checked;
  public static int checkboxUnchecked = R.drawable.checkbox_unchecked;
  public static int defaultAvatar = R.drawable.default_avatar;
  /**
   * The eight numbered default icons map one to one onto default_icon_1 through default_icon_8; no
   * array holds them, so picking by index needs a mapping in the caller.
   */
  public static int defaultIcon1 = R.drawable.default_icon_1;
  public static int defaultIcon2 = R.drawable.default_icon_2;
  public static int defaultIcon3 = R.drawable.default_icon_3;
  public static int defaultIcon4 = R.drawable.default_icon_4;
  public static int defaultIcon5 = R.drawable.default_icon_5;
  public static int defaultIcon6 = R.drawable.default_icon_6;
  public static int defaultIcon7 = R.drawable.default_icon_7;
  public static int defaultIcon8 = R.drawable.default_icon_8;
  public static int defaultRingtoneImage = R.drawable.default_ringtone_image;
  public static int icPause = R.drawable.ic_pause;
  public static int icPlay = R.drawable.ic_play;
  public static int ic_history_item = R.drawable.ic_history_item;
  public static int ic_suggestion_item = R.drawable.ic_suggestion_item;
  public static int imgIntro1 = R.drawable.img_intro1;
  public static int imgIntro2 = R.drawable.img_intro2;
  /**
   * placeholderIcon is the one field here whose name departs from its resource,
   * R.drawable.placeholder.
   */
  public static int placeholderIcon = R.drawable.placeholder;
}
