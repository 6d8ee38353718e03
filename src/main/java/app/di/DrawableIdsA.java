/*
 * Holds drawable and animator ids in mutable public static ints; the six literals stay as written,
 * while enterAnim and exitAnim follow the generated R class.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.R;

public final class DrawableIdsA {
  public static int drawableIconA =  2130837504;
  public static int drawableIconB =  2130837505;
  public static int drawableIconC =  2130837542;
  public static int drawableIconD =  2130837543;
  public static int drawableIconE =  2130837544;
  public static int drawableIconF =  2130837545;
  public static int enterAnim = R.animator.enter_anim;
  public static int exitAnim = R.animator.exit_anim;
}
