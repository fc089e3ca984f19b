/*
 * Holds fixed integer arrays named for several widget kinds, together with index constants that
 * give positions inside three of them: cardAttrs, buttonAttrs and chipAttrs. Each group of
 * constants must stay in step with the order of its array, because reordering an array shifts what
 * every constant selects.
 */
package app.styles;

public final class AttrIds {

    // Indices within cardAttrs
    public static final int   themeOffset  = 0;
    /**
     * The six card constants run from 0 to 5 and cover every entry of the six-element cardAttrs;
     * fontIndex 4, for example, selects its fifth value.
     */
    public static final int   themeIndex   = 1;
    public static final int    colorIndex   = 2;
    public static final int     sizeIndex    = 3;
    public static final int      fontIndex    = 4;
    public static final int       shapeIndex   = 5;

    // Indices within buttonAttrs
    public static final int modeOff = 0;
    /**
     * modeOff and modeOn cover both entries of the two-element buttonAttrs.
     */
    public static final int modeOn  = 1;

    // Indices within chipAttrs
    public static final int gravityStart  = 0;
    /**
     * The four gravity constants, 0 to 3, cover all four entries of chipAttrs.
     */
    public static final int gravityEnd    = 1;
    public static final int gravityCenter = 2;
    public static final int gravityFill   = 3;

    /**
     * cardViewAttrs holds the same six values in the same order, so the card constants give
     * matching positions in both arrays.
     */
    public static final int[] cardAttrs = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Its second value is also the first entry of chipAttrs and the only entry of badgeAttrs.
     */
    public static final int[] buttonAttrs = new int[]{
            16842960,
            16843161
    };

    public static final int[] chipAttrs = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };

    /**
     * Its first value is also the first entry of switchAttrs.
     */
    public static final int[] inputAttrs = new int[]{
            16843173,
            16843551,
            16844359,
            2130968623,
            2130969129
    };

    /**
     * No index constants are declared for this array or any array after it.
     */
    public static final int[] toolbarAttrs = new int[]{
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036
    };

    public static final int[] drawerAttrs = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969028,
            2130969037,
            2130969038,
            2130969039,
            2130969689
    };

    /**
     * With twelve entries, tabAttrs is the longest array here.
     */
    public static final int[] tabAttrs = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };


    public static final int[] switchAttrs = new int[]{
            16843173,
            16844052
    };

    public static final int[] cardViewAttrs = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    public static final int[] badgeAttrs = new int[]{
            16843161
    };
}
