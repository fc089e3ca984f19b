// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served here); only named
// by the app's value formatters.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
}
