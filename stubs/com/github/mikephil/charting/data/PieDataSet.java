// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, not served here): the slices
// and their colors.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {

    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Colors repeat when there are fewer colors than slices; with none, every slice is gray. */
    @Override
    public int getColor(int index) {
        if (colors == null || colors.isEmpty()) {
            return Color.GRAY;
        }
        Integer color = colors.get(index % colors.size());
        return color == null ? Color.GRAY : color;
    }
}
