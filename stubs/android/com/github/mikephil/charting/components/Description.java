// A small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this
// project: the library is served by no registry, and the app only draws a two-slice pie with it.
// Description: the chart's description text. The app only switches it off, and this stand-in has
// no description text to draw, so only the switch is kept.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
