// Stand-in: com.synnapps:carouselview is not served; the callback that builds each page.
package com.synnapps.carouselview;

import android.view.View;

/** Builds the view shown on one page of a carousel. */
public interface ViewListener {
    View setViewForPosition(int position);
}
