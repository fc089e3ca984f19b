/*
 * Defines five menu colour choices, each pairing a background and an icon colour resource with a
 * string name and a position from 0 to 4. The static lookups return null when nothing matches. The
 * list builders walk values() in declaration order.
 */
package app.pjp;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public enum MenuColor {
  YELLOW("YELLOW", R.color.colorMenuBackgroundYellow, R.color.colorMenuIconYellow, 0),
  GREEN("GREEN", R.color.colorMenuBackgroundGreen, R.color.colorMenuIconGreen, 1),
  BLUE("BLUE", R.color.colorMenuBackgroundBlue, R.color.colorMenuIconBlue, 2),
  PINK("PINK", R.color.colorMenuBackgroundPink, R.color.colorMenuIconPink, 3),
  PURPLE("PURPLE", R.color.colorMenuBackgroundPurple, R.color.colorMenuIconPurple, 4);

  /**
   * Counts the constants above, whose positions run from 0 to TOTAL_COLORS - 1.
   */
  public static int TOTAL_COLORS = 5;
  private final String mName;
  private final int mBackgroundColorCode;
  private final int mIconColorCode;
  private final int mPosition;

  MenuColor(String name, int backgroundColorCode, int iconColorCode, int position) {
    this.mName = name;
    this.mBackgroundColorCode = backgroundColorCode;
    this.mIconColorCode = iconColorCode;
    this.mPosition = position;
  }

  public static MenuColor findByName(String name) {
    for (MenuColor e : MenuColor.values()) {
      // The match is case sensitive, so "green" gives null rather than GREEN. A null name also
      // gives null, because equals is called on the constant's name.
      if (e.getName().equals(name)) {
        return e;
      }
    }
    return null;
  }

  /**
   * Positions are unique, so position 2 finds BLUE and 5 or -1 gives null.
   */
  public static MenuColor findByPosition(int position) {
    for (MenuColor e : MenuColor.values()) {
      if (e.getPosition() == position) {
        return e;
      }
    }
    return null;
  }

  /**
   * Index i here and in getNameList refer to the same constant, because both follow values()
   * order.
   */
  public static List<Integer> getBackgroundColorCodeList() {
    List<Integer> result = new ArrayList<>();
    for (MenuColor e : MenuColor.values()) {
      result.add(e.getBackgroundColorCode());
    }
    return result;
  }

  public static List<String> getNameList() {
    List<String> result = new ArrayList<>();
    for (MenuColor e : MenuColor.values()) {
      result.add(e.getName());
    }
    return result;
  }

  public int getBackgroundColorCode() {
    return mBackgroundColorCode;
  }

  public int getIconColorCode() {
    return mIconColorCode;
  }

  public String getName() {
    return mName;
  }

  public int getPosition() {
    return mPosition;
  }
}
