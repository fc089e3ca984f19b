/*
 * Four int constants set in a static block, so callers read them at run time instead of inlining
 * them.
 */
package app.resources2;

public final class ItemViewIds {
  public static final int firstId;

  public static final int fourthId;

  public static final int secondId;

  public static final int thirdId;

  static {
    firstId = 2131558936;
    secondId = 2131558938;
    thirdId = 2131558940;
    fourthId = 2131558945;
  }
}
