// Stand-in: the Spotlight library (com.wooplr:Spotlight) is not served by any registry; a plain
// view of that type whose builder takes the app's settings and shows nothing.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.wooplr.spotlight.utils.SpotlightListener;

/** A spotlight over one target view, with a heading and a sub-heading. */
public class SpotlightView extends FrameLayout {

    public SpotlightView(Context context) {
        super(context);
    }

    /** Collects a spotlight's settings; show() only logs the spotlight's usage id. */
    public static class Builder {
        private final Activity activity;
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfiguration(SpotlightConfig configuration) { return this; }
        public Builder target(View target) { return this; }
        public Builder headingTvText(String text) { return this; }
        public Builder subHeadingTvText(String text) { return this; }
        public Builder usageId(String usageId) { this.usageId = usageId; return this; }
        public Builder setListener(SpotlightListener listener) { return this; }

        public SpotlightView show() {
            Log.i("SpotlightView", "spotlight " + usageId + " (stand-in: not shown)");
            return new SpotlightView(activity);
        }
    }
}
