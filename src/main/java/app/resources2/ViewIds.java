/*
 * Four int constants set in a static block, so callers read them at run time instead of inlining
 * them.
 */
package app.resources2;

public final class ViewIds {
  public static final int firstId;

  public static final int fourthId;

  public static final int secondId;

  public static final int thirdId;

  static {
    firstId = 2131361857;
    secondId = 2131362080;
    thirdId = 2131362422;
    fourthId = 2131363141;
  }
}
