// A small stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this
// project: the library is served by no registry, and the app only draws a two-slice pie with it.
// Easing: the easing curves that PieChart.animateY can run.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /** Each option is the time curve of the animation. */
    public enum EasingOption implements TimeInterpolator {
        /** Speeds up over the first half and slows down over the second (quadratic). */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                if (t < 0.5f) {
                    return 2f * t * t;
                }
                float rest = 1f - t;
                return 1f - 2f * rest * rest;
            }
        }
    }
}
