// Stand-in: com.github.lzyzsd:circleprogress (a JitPack library) is not served; only the view type
// that the layouts and bindings name.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A ring that shows a progress value. */
public class DonutProgress extends View {
    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
