// Stand-in: the Spotlight library (com.wooplr:Spotlight) is not served by any registry; a sequence
// that shows its spotlights one after the other through the stand-in SpotlightView.
package com.wooplr.spotlight.utils;

import android.app.Activity;
import android.view.View;

import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightView;

import java.util.ArrayDeque;
import java.util.Queue;

/** Spotlights shown in the order they were added. */
public class SpotlightSequence {
    private final Activity activity;
    private final SpotlightConfig config;
    private final Queue<SpotlightView.Builder> queue = new ArrayDeque<>();

    private SpotlightSequence(Activity activity, SpotlightConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public static SpotlightSequence getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequence(activity, config);
    }

    public SpotlightSequence addSpotlight(View target, String title, String subtitle, String usageId) {
        queue.add(new SpotlightView.Builder(activity).setConfiguration(config).target(target)
                .headingTvText(title).subHeadingTvText(subtitle).usageId(usageId));
        return this;
    }

    public void startSequence() {
        while (!queue.isEmpty()) {
            queue.poll().show();
        }
    }
}
