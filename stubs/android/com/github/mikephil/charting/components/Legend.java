// A small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this
// project: the library is served by no registry, and the app only draws a two-slice pie with it.
// Legend: the legend settings of a chart. The app sets them and then switches the legend off;
// this stand-in keeps the settings and draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    /** Where the legend goes. */
    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    private boolean enabled = true;
    private boolean wordWrapEnabled;
    private float xEntrySpace = 6f;
    private float yEntrySpace;
    private float yOffset = 5f;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    /** Space between entries side by side, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Space between entries one above the other, in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** Space between the legend and the chart, in dp. */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }
}
