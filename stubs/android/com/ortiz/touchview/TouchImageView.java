// A small stand-in for the TouchImageView library (com.ortiz.touchview), written for this project:
// the library is served by no registry. The app only shows images in it and sets its visibility,
// so it is a plain ImageView.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
