// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart, not served here): which
// entry of which data set a touch picked.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int dataSetIndex;
    private final int entryIndex;

    public Highlight(int dataSetIndex, int entryIndex) {
        this.dataSetIndex = dataSetIndex;
        this.entryIndex = entryIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getEntryIndex() {
        return entryIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Highlight)) {
            return false;
        }
        Highlight h = (Highlight) other;
        return h.dataSetIndex == dataSetIndex && h.entryIndex == entryIndex;
    }

    @Override
    public int hashCode() {
        return dataSetIndex * 31 + entryIndex;
    }
}
