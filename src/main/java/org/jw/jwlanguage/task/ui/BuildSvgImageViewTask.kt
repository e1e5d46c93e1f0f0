/*
 * Builds an image view for an element's picture, adds it to the given RelativeLayout and reports
 * the outcome through the onSuccess or onFailure callbacks. call sets the container's minimum
 * size, builds the layout params, then looks up the element's CMS file and picks the PNG path or
 * the SVG path by its file type. The SVG path loads the SVG from the repository, forces its
 * document size to the requested width and height, and shows it in an SVGImageView. The PNG path
 * returns no view for a file that is not installed, starting an install on the IO scheduler when
 * the network is connected. Because call adds a view to the container, it has to run on the
 * Android UI thread.
 */
package org.jw.jwlanguage.task.ui

import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.caverock.androidsvg.SVGImageView

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Callable

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.loadBitmapIntoImageView
import org.jw.jwlanguage.task.content.InstallFilesControllerTask
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig

import timber.log.Timber

/**
 * Negative values for both svgDocumentWidth and svgDocumentHeight make the view wrap its content;
 * any other pair becomes the view's fixed layout size.
 */
class BuildSvgImageViewTask(private val container: RelativeLayout,
                            private val element: ElementPairView,
                            private val svgDocumentWidth: Int,
                            private val svgDocumentHeight: Int,
                            private val centerAligned: Boolean,
                            private val scaleType: ScaleType = ScaleType.CENTER_INSIDE,
                            private val layoutMarginLeft: Int = 0,
                            private val layoutMarginTop: Int = 0,
                            private val layoutMarginRight: Int = 0,
                            private val layoutMarginBottom: Int = 0,
                            private val onSuccess: (ImageView) -> Unit = {},
                            private val onFailure: () -> Unit = {}) : Callable<Unit> {

    override fun call() {
        // The minimum size is set before any loading, so the container keeps this size even when
        // no picture is added.
        container.minimumWidth = svgDocumentWidth
        container.minimumHeight = svgDocumentHeight

        val params = buildLayoutParams()
        try {
            // The same CMS file is fetched again inside buildPngImageView.
            val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(element.pictureFileCmsFileId)
            if (cmsFile != null) {
                val imageView = if (cmsFile.fileType.isPng) buildPngImageView() else buildSvgImageView()
                // A null view fires neither callback; onFailure runs only for a missing CMS file
                // or a thrown exception.
                if (imageView != null) {
                    container.addView(imageView, params)
                    onSuccess(imageView)
                }
            } else {
                onFailure()
            }
        } catch(exception: Exception) {
            Timber.e(exception)
            onFailure()
        }
    }

    private fun buildSvgImageView(): ImageView? {
        try {
            // A null SVG from the repository skips the block and the method returns null.
            RepositoryFactory.svgRepository.getSVG(element)?.let { svg ->
                try {
                    val svgImageView = SVGImageView(container.getContext())
                    svgImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    svgImageView.setPadding(
                        container.getResources().getDimension(R.dimen.picture_padding_left).toInt(),
                        container.getResources().getDimension(R.dimen.picture_padding_top).toInt(),
                        container.getResources().getDimension(R.dimen.picture_padding_right).toInt(),
                        container.getResources().getDimension(R.dimen.picture_padding_bottom).toInt())
                    // These setters change the SVG object itself, so it is drawn at the requested
                    // size rather than its own.
                    svg.documentWidth = svgDocumentWidth.toFloat()
                    svg.documentHeight = svgDocumentHeight.toFloat()
                    svgImageView.scaleType = scaleType
                    svgImageView.setSVG(svg)
                    svgImageView.setBackgroundColor(ContextCompat.getColor(container.getContext(), android.R.color.transparent))

                    return svgImageView
                } catch (t: Throwable) {
                    Timber.e(t)
                }
            }
        } catch(illegalArgumentException: IllegalArgumentException) {
            // failed to load the svg
            throw illegalArgumentException
        }

        return null
    }

    private fun buildPngImageView(): ImageView? {
        val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(element.pictureFileCmsFileId) ?: return null

        // An uninstalled file never yields a view on this call; the picture can only appear when
        // the view is built again after the install.
        if (!cmsFile.isInstalled()) {
            if (App.networkInfo.isConnected) {
                try {
                    // The install runs fire-and-forget on an IO thread, and the catch below only
                    // covers scheduling it, not failures inside the task.
                    Schedulers.io().scheduleDirect {
                        InstallFilesControllerTask(InstallFilesControllerTaskConfig.create(cmsFile)).call()
                    }
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }

            return null
        }

        // Both the installed flag and a non-blank pictureFileId are required; otherwise no view is
        // made.
        if (element.isPictureInstalled && element.pictureFileId.isNotBlank()) {
            try {
                val svgImageView: SVGImageView = SVGImageView(container.context)
                val padding = container.getResources().getDimension(R.dimen.default_text_padding).toInt()
                svgImageView.setPadding(padding, padding, 0, padding)
                svgImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

                // When no file is found, the empty view is still returned, and call then passes it
                // to onSuccess.
                val file = RepositoryFactory.cmsFileRepository.getFileForCmsImageFile(element.pictureFileId).element
                if (file != null) {
                    svgImageView.loadBitmapIntoImageView(file, true)
                }

                return svgImageView
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }

        return null
    }

    private fun buildLayoutParams(): RelativeLayout.LayoutParams {
        // Only the case where both values are negative switches to WRAP_CONTENT. With width 300
        // and height -1, the params are (300, -1), and Android reads -1 as MATCH_PARENT.
        val params = if (svgDocumentWidth < 0 && svgDocumentHeight < 0) {
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        } else {
            RelativeLayout.LayoutParams(svgDocumentWidth, svgDocumentHeight)
        }

        params.setMargins(layoutMarginLeft, layoutMarginTop, layoutMarginRight, layoutMarginBottom)

        if (centerAligned) {
            // View.NO_ID is -1, the same value as RelativeLayout.TRUE, so this switches the rule
            // on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, View.NO_ID)
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, View.NO_ID)
            params.addRule(RelativeLayout.CENTER_VERTICAL, View.NO_ID)
        }

        return params
    }
}
