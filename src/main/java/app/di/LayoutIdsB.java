package app.di;

/**
 * The fields are public static and not final, so they can be overwritten. The values are not in
 * name order: layoutBLowerA is 2131558428, which is below layoutBA at 2131558504. Within the
 * upper-case series, the values skip numbers: layoutBE is 2131558509 after layoutBD at 2131558507.
 * Only the letters A to K have a 0 variant, which holds the higher value, as in layoutBLowerA0 at
 * 2131558637. Never derive one value from another by adding an offset.
 */
public final class LayoutIdsB {
  public static int layoutBA =  2131558504;
  public static int layoutBB =  2131558505;
  public static int layoutBC =  2131558506;
  public static int layoutBD =  2131558507;
  public static int layoutBE =  2131558509;
  public static int layoutBF =  2131558521;
  public static int layoutBG =  2131558522;
  public static int layoutBH =  2131558523;
  public static int layoutBI =  2131558524;
  public static int layoutBJ =  2131558525;
  public static int layoutBK =  2131558526;
  public static int layoutBL =  2131558527;
  public static int layoutBM =  2131558528;
  public static int layoutBN =  2131558529;
  public static int layoutBO =  2131558530;
  public static int layoutBP =  2131558531;
  public static int layoutBQ =  2131558532;
  public static int layoutBR =  2131558535;
  public static int layoutBS =  2131558536;
  public static int layoutBT =  2131558537;
  public static int layoutBU =  2131558538;
  public static int layoutBV =  2131558539;
  public static int layoutBW =  2131558540;
  public static int layoutBX =  2131558541;
  public static int layoutBY =  2131558542;
  public static int layoutBZ =  2131558543;
  public static int layoutBLowerA =  2131558428;
  public static int layoutBLowerA0 =  2131558637;
  public static int layoutBLowerB =  2131558435;
  public static int layoutBLowerB0 =  2131558638;
  public static int layoutBLowerC =  2131558437;
  public static int layoutBLowerC0 =  2131558671;
  public static int layoutBLowerD =  2131558438;
  public static int layoutBLowerD0 =  2131558672;
  public static int layoutBLowerE =  2131558457;
  public static int layoutBLowerE0 =  2131558673;
  public static int layoutBLowerF =  2131558458;
  public static int layoutBLowerF0 =  2131558674;
  public static int layoutBLowerG =  2131558459;
  public static int layoutBLowerG0 =  2131558675;
  public static int layoutBLowerH =  2131558482;
  public static int layoutBLowerH0 =  2131558677;
  public static int layoutBLowerI =  2131558483;
  public static int layoutBLowerI0 =  2131558678;
  public static int layoutBLowerJ =  2131558484;
  public static int layoutBLowerJ0 =  2131558683;
  public static int layoutBLowerK =  2131558486;
  public static int layoutBLowerK0 =  2131558700;
  public static int layoutBLowerL =  2131558488;
  public static int layoutBLowerM =  2131558489;
  public static int layoutBLowerN =  2131558490;
  public static int layoutBLowerO =  2131558491;
  public static int layoutBLowerP =  2131558492;
  public static int layoutBLowerQ =  2131558493;
  public static int layoutBLowerR =  2131558494;
  public static int layoutBLowerS =  2131558495;
  public static int layoutBLowerT =  2131558496;
  public static int layoutBLowerU =  2131558497;
  public static int layoutBLowerV =  2131558498;
  public static int layoutBLowerW =  2131558500;
  public static int layoutBLowerX =  2131558501;
  public static int layoutBLowerY =  2131558502;
  public static int layoutBLowerZ =  2131558503;
}
