// Stand-in for com.github.mikephil.charting.data.ChartData (MPAndroidChart, not served here): the data sets a
// chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    protected final List<T> mDataSets = new ArrayList<>();
    private boolean drawValues = true;

    protected ChartData(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}
