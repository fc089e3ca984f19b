/*
 * One int constant set in a static block, so callers do not inline it.
 */
package app.resources2;

public final class SingleViewId {
  public static final int singleId;

  static {
    singleId = 2131427332;
  }
}
