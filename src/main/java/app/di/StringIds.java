package app.di;

/**
 * These are mutable statics and are read at runtime, not inlined by the compiler.
 */
public final class StringIds {
  public static int stringLabelA =  2131099746;
  public static int stringLabelB =  2131099770;
  public static int stringLabelC =  2131100633;
}
