/*
 * Maps menu colour keys to Android color resource ids and to a numeric position. Colours can be
 * looked up by key or by position, and the resource ids can be listed in declaration order.
 */
package app.permission;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public enum MenuColor {
    /**
     * Positions run from 0 to 11 in declaration order, so each position equals the constant's
     * ordinal and indexes getColorCodeList directly.
     */
    PURPLE("PURPLE", R.color.colorMenuPurple, 0),
    BLUE("BLUE", R.color.colorMenuBlue, 1),
    GREEN("GREEN", R.color.colorMenuGreen, 2),
    YELLOW("YELLOW", R.color.colorMenuYellow, 3),
    ORANGE("ORANGE", R.color.colorMenuOrange, 4),
    RED("RED", R.color.colorMenuRed, 5),
    RED_PURPLE("RED_PURPLE", R.color.colorRedViolet, 6),
    BLUE_PURPLE("BLUE_PURPLE", R.color.colorMenuBluePurple, 7),
    BLUE_GREEN("BLUE_GREEN", R.color.colorMenuBlueGreen, 8),
    YELLOW_GREEN("YELLOW_GREEN", R.color.colorMenuYellowGreen, 9),
    YELLOW_ORANGE("YELLOW_ORANGE", R.color.colorMenuYellowOrange, 10),
    RED_ORANGE("RED_ORANGE", R.color.colorMenuRedOrange, 11);

    /**
     * Holds 12, the number of constants declared above; it is a literal, so it does not change if
     * constants are added.
     */
    public static int TOTAL_COLORS = 12;

    private final String mName;
    /**
     * A generated resource id, not a colour value; it must be resolved through the Android
     * resources before drawing.
     */
    private final int mColorCode;
    private final int mPosition;

    MenuColor(String name, int colorCode, int position) {
        this.mName = name;
        this.mColorCode = colorCode;
        this.mPosition = position;
    }

    public static MenuColor findByName(String menuName) {
        for (MenuColor item : MenuColor.values()) {
            if (item.getName().equals(menuName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null for any position outside 0 to 11, for example findByPosition(12).
     */
    public static MenuColor findByPosition(int menuPosition) {
        for (MenuColor item : MenuColor.values()) {
            if (item.getPosition() == menuPosition) {
                return item;
            }
        }
        return null;
    }

    /**
     * Boxes each resource id; index i of the list holds the id of the colour at position i.
     */
    public static List<Integer> getColorCodeList() {
        List<Integer> list = new ArrayList<>();
        for (MenuColor item : MenuColor.values()) {
            list.add(item.getColorCode());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (MenuColor item : MenuColor.values()) {
            list.add(item.getName());
        }
        return list;
    }

    public int getColorCode() {
        return this.mColorCode;
    }

    public String getName() {
        return this.mName;
    }

    public int getPosition() {
        return this.mPosition;
    }
}
