package app.di;

/**
 * This holds a single mutable static value that can be reassigned.
 */
public final class LayoutIds {
  public static int layoutMain =  2131166135;
}
