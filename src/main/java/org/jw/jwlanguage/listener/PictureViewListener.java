package org.jw.jwlanguage.listener;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Interface that listens for a picture to load
 */
public interface PictureViewListener {
    /**
     * Called with the built view and the layout params to place it with.
     */
    void onPictureViewBuilt(String elementId,
                            ImageView imageView,
                            RelativeLayout.LayoutParams layoutParams);
}
