/*
 * Builds the picture view for one element and hands it, with RelativeLayout parameters, to the
 * picture-view listeners through the message mediator. call() looks up the picture's file record:
 * a PNG record goes through buildPngImageView, which may install the file first and then loads a
 * bitmap, while anything else, including a missing record, goes through buildSvgImageView, which
 * takes the SVG from the SVG repository. buildLayoutParams sizes and aligns the view from the
 * constructor values. Failures while building the view are logged or swallowed, so the listener
 * can receive a view with no picture in it.
 */
package org.jw.jwlanguage.task.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;

import java.io.File;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.ui.ElementWrapper;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.PictureViewListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.Optional;

public class BuildImageViewTask implements Callable<Boolean> {
    private final Context context;
    private final ElementPairView element;
    private final int pictureWidth;
    private final int pictureHeight;
    private final boolean centerAligned;
    private final ImageView.ScaleType scaleType;

    /**
     * The constructor is private, so this factory is the only way to build the task; only the
     * wrapper's element is kept, not the wrapper itself.
     */
    public static BuildImageViewTask create(Context context, ElementWrapper elementWrapper, int pictureWidth, int pictureHeight, boolean centerAligned, ImageView.ScaleType scaleType) {
        return new BuildImageViewTask(context, elementWrapper, pictureWidth, pictureHeight, centerAligned, scaleType);
    }

    private BuildImageViewTask(Context context, ElementWrapper elementWrapper, int pictureWidth, int pictureHeight, boolean centerAligned, ImageView.ScaleType scaleType) {
        this.context = context;
        this.element = elementWrapper.getElement();
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.centerAligned = centerAligned;
        // A null scale type falls back to CENTER_INSIDE, so the SVG path always has a scale type
        // to apply.
        this.scaleType = scaleType != null ? scaleType : ImageView.ScaleType.CENTER_INSIDE;
    }

    @Override
    public Boolean call() throws Exception {
        ImageView imageView;

        // The file record alone picks the loader: only a non-null record whose type reports PNG
        // takes the bitmap path.
        CmsFile cmsFile = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(element.getPictureFileCmsFileId());
        if (cmsFile != null && cmsFile.getFileType().isPng()) {
            imageView = buildPngImageView();
        }
        else {
            imageView = buildSvgImageView();
        }

        RelativeLayout.LayoutParams layoutParams = buildLayoutParams();

        // The mediator's forwarding object is used as a PictureViewListener, and the element id
        // goes along with the view and parameters so the receiver can match them to an element.
        PictureViewListener forwarder = (PictureViewListener) MessageMediatorFactory.forPictureViewListeners().forwardMessage();
        forwarder.onPictureViewBuilt(element.getElementId(), imageView, layoutParams);

        return true;
    }

    private ImageView buildSvgImageView() {
        SVGImageView imageView = new SVGImageView(context);

        try {
            SVG svg = RepositoryFactory.INSTANCE.getSvgRepository().getSVG(element);
            boolean isSVGLoaded = svg != null;
            if (isSVGLoaded) {
                try {
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    imageView.setPadding(
                            (int)context.getResources().getDimension(R.dimen.picture_padding_left),
                            (int)context.getResources().getDimension(R.dimen.picture_padding_top),
                            (int)context.getResources().getDimension(R.dimen.picture_padding_right),
                            (int)context.getResources().getDimension(R.dimen.picture_padding_bottom));
                    // The SVG document is sized to the requested picture width and height before
                    // it is attached to the view.
                    svg.setDocumentWidth(pictureWidth);
                    svg.setDocumentHeight(pictureHeight);
                    imageView.setScaleType(scaleType);
                    imageView.setSVG(svg);
                }
                catch (Throwable t) {
                    // Failures while applying the SVG are ignored
                }
            }
            // The background is made transparent whenever an SVG was returned, even if applying it
            // in the block above failed.
            if (isSVGLoaded) {
                imageView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
        } catch (IllegalArgumentException e) {
            // Falls back to the empty view
        }
        return imageView;
    }

    private ImageView buildPngImageView() {
        CmsFile cmsFile = element != null ? RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(element.getPictureFileCmsFileId()) : null;

        // The install runs synchronously on the calling thread, and only when the record exists,
        // is not yet installed and the network reports connected; install errors are only logged.
        if ((element != null) && (cmsFile != null) && !cmsFile.isInstalled() && App.networkInfo.isConnected()) {
            try {
                InstallFilesControllerTask installFileTask = new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(cmsFile));
                installFileTask.call();
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
            // The record is read again so the installed check below sees the result of the install
            // attempt rather than the stale record.
            cmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(element.getPictureFileCmsFileId());
        }
        int defaultPadding = (int)context.getResources().getDimension(R.dimen.default_text_padding);

        // The PNG path also returns an SVGImageView; it gets default padding on left, top and
        // bottom but none on the right.
        ImageView noBlobImageView = new SVGImageView(context);
        noBlobImageView.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
        noBlobImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The image is loaded only when the file record reports the picture as installed and the
        // element has a non-blank file id. Otherwise the padded empty view is returned.
        if ((cmsFile != null) && cmsFile.isInstalled() && StringUtils.isNotBlank(element.getPictureFileId())) {
            try {
                Optional<File> blobFile = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getCmsFileRepository().getFileForCmsImageFile(element.getPictureFileId());
                // A result other than Optional.Some passes null as the file to load.
                ExtensionsKt.loadBitmapIntoImageView(noBlobImageView, blobFile instanceof Optional.Some ? ((Optional.Some<File>) blobFile).getElement() : null, true);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }

        return noBlobImageView;
    }

    private RelativeLayout.LayoutParams buildLayoutParams() {
        RelativeLayout.LayoutParams layoutParams;
        // An explicit size is used when either dimension is non-negative; for example, width 300
        // and height -1 give 300 by MATCH_PARENT (-1), while -2 and -2 fall through to
        // WRAP_CONTENT on both axes.
        if (pictureWidth >= 0 || pictureHeight >= 0) {
            layoutParams = new RelativeLayout.LayoutParams(
                    pictureWidth,
                    pictureHeight
            );
        }
        else {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        }

        // Centered alignment centers both ways; otherwise the view sits on the parent's left edge,
        // centered vertically.
        if (centerAligned) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
        else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        return layoutParams;
    }
}
