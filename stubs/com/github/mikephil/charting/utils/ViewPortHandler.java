// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart, not served here); only
// named by the app's axis formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
