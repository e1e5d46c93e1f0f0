// Stand-in: com.synnapps:carouselview is not served; only the view type that the layouts and
// bindings name.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view that pages through a row of views. */
public class CarouselView extends FrameLayout {
    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
