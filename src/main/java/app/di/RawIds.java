/*
 * Holds one mutable static int, rawSound, set to a fixed literal.
 */
package app.di;

public final class RawIds {
  public static int rawSound =  2131886097;
}
