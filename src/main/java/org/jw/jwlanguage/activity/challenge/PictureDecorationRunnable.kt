package org.jw.jwlanguage.activity.challenge

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.util.AppUtils

/**
 * Decorates the challenge picture.
 */
class PictureDecorationRunnable
/**
 * Default constructor.
 * @param imageView [ImageView] instance which is to be the final container for the challenge picture.
 * @param pictureContainer [RelativeLayout] instance that contains the `imageView` instance.
 * @param progressBar [ProgressBar] instance to be used during the image decoration process.
 * @param pictureItem [ChallengeElementItem] instance that defines the image to be decorated.
 * @param pictureHeight Height of the image.
 * @param scaleType Image scaletype.
 */
(
    /**
     * [ImageView] instance which is to be the final container for the challenge picture.
     */
    private val imageView: ImageView,
    /**
     * [RelativeLayout] instance that contains the picture.
     */
    private val pictureContainer: RelativeLayout,
    /**
     * [ProgressBar] instance to be used during the image decoration process.
     */
    private val progressBar: ProgressBar,
    /**
     * [ChallengeElementItem] instance that defines the image to be decorated.
     */
    private val pictureItem: ChallengeElementItem,
    /**
     * Height of the image.
     */
    private val pictureHeight: Int,
    /**
     * Image scaletype.
     */
    private val scaleType: ImageView.ScaleType
) : Runnable {

    // The same height is passed as both width and height, so the picture is sized as a square. A
    // pictureHeight of 300 gives 300 by 300. The imageView is used only to supply the context and
    // is not passed to the decorator.
    override fun run() {
        val context = this.imageView.context
        // The picture height is used for both the width and the height
        AppUtils.decoratePictureViewForChallenges(
                context,
                this.pictureContainer,
                this.progressBar,
                this.pictureItem,
                false,
                pictureHeight,
                pictureHeight,
                this.scaleType
        )
    }
}
