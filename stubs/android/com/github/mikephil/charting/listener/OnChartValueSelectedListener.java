// A small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this
// project: the library is served by no registry, and the app only draws a two-slice pie with it.
// OnChartValueSelectedListener: told when a tap selects a slice, or selects none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /** A slice was tapped: its entry, and the highlight whose x is its index. */
    void onValueSelected(Entry e, Highlight h);

    /** A tap hit no slice, or tapped the selected slice again (which clears the selection). */
    void onNothingSelected();
}
