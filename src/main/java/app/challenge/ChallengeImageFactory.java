/*
 * Builds the views for one challenge image inside a given RelativeLayout, using fixed size, scale
 * type and margins. createLayoutParams sizes and centres the container. createImageView loads a
 * file, found by id in the archive store, into a view through Glide. createSvgView sizes a parsed
 * SVG and shows it. Both creators log any failure and return null. Four services are resolved
 * lazily through the global Koin context, and the archive store is also read by
 * CacheClearCoroutine.
 */
package app.challenge;
import org.jw.jwlanguage.R;
import org.koin.core.Koin;
import timber.log.Timber;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.core.content.ContextCompat;

import app.content2.FileInfo;
import app.content2.LessonElement;
import app.content3.ArchiveFileStore;

import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import app.playback.DispatchLambda;

public final class ChallengeImageFactory implements KoinComponent {
    public final RelativeLayout container;
    public final LessonElement imageSource;
    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    public final int marginStart;
    public final int marginTop;
    public final int marginEnd;
    public final int marginBottom;
    /**
     * The four service fields each hold a Lazy whose initializer is a ServiceProviderFunction of a
     * different kind, 3 through 6.
     */
    public final Object mediaCache;
    public final Object imageLoader;
    public final Object fileCache;
    public final Object svgLoader;

    /**
     * The trailing DispatchLambda argument is accepted but not stored.
     */
    public ChallengeImageFactory(
            RelativeLayout relativeLayout,
            LessonElement lessonElement,
            int width,
            int height,
            ImageView.ScaleType scaleType,
            int marginStart,
            int marginTop,
            int marginEnd,
            int marginBottom,
            DispatchLambda ignored) {
        this.container = relativeLayout;
        this.imageSource = lessonElement;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.marginStart = marginStart;
        this.marginTop = marginTop;
        this.marginEnd = marginEnd;
        this.marginBottom = marginBottom;
        // With SYNCHRONIZED mode, only one thread runs each initializer, even if several threads
        // read the field first at the same time.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.mediaCache = LazyKt.lazy(mode, new ServiceProviderFunction(this, 3));
        this.imageLoader = LazyKt.lazy(mode, new ServiceProviderFunction(this, 4));
        this.fileCache = LazyKt.lazy(mode, new ServiceProviderFunction(this, 5));
        this.svgLoader = LazyKt.lazy(mode, new ServiceProviderFunction(this, 6));
    }

    public final RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout container = this.container;
        // The container's minimums are set to the raw width and height, including negative values.
        container.setMinimumWidth(this.width);
        container.setMinimumHeight(this.height);
        RelativeLayout.LayoutParams params;
        // Wrap content when neither size is given
        if (this.width < 0 && this.height < 0) {
            params = new RelativeLayout.LayoutParams(-2, -2);
        } else {
            params = new RelativeLayout.LayoutParams(this.width, this.height);
        }
        params.setMargins(this.marginStart, this.marginTop, this.marginEnd, this.marginBottom);
        // Center in parent
        params.addRule(13, -1);
        return params;
    }

    public final SVGImageView createImageView(FileInfo fileInfo) {
        SVGImageView fallback;
        File imageFile;
        RelativeLayout container = this.container;
        try {
            SVGImageView imageView = new SVGImageView(container.getContext());
            int dimension = (int) container.getResources().getDimension(2131165292);
            // Padding goes on the left, top and bottom only. The right edge is left at 0.
            imageView.setPadding(dimension, dimension, 0, dimension);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The store is searched with fileInfo.fileId. When the result's value is null, the
            // view is still returned, just without an image.
            imageFile = (File) ((ArchiveFileStore) ((Lazy) this.fileCache).getValue()).getFileByCmsId(fileInfo.fileId).value;
            if (imageFile != null) {
                // Glide decodes the file as a bitmap asynchronously and scales it to fit inside
                // the view.
                Glide.with(imageView).asBitmap().load(imageFile).fitCenter().into(imageView);
            }
            return imageView;
        } catch (Exception e) {
            Timber.Forest.e(e);
            fallback = null;
        }
        return fallback;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final SVGImageView createSvgView(SVG svgImage) {
        SVGImageView fallback;
        RelativeLayout container = this.container;
        try {
            SVGImageView view = new SVGImageView(container.getContext());
            // Software layer for SVG rendering
            view.setLayerType(1, null);
            view.setPadding(
                    (int) container.getResources().getDimension(2131166054),
                    (int) container.getResources().getDimension(2131166056),
                    (int) container.getResources().getDimension(2131166055),
                    (int) container.getResources().getDimension(2131166053));
            // Setting the document size changes the SVG object passed in, and any other holder of
            // that object sees the new size.
            float svgWidth = (float) this.width;
            // An empty document throws IllegalArgumentException here. This is caught below, so an
            // empty document also ends in a logged null.
            svgImage.setDocumentWidth(svgWidth);
            float svgHeight = (float) this.height;
            svgImage.setDocumentHeight(svgHeight);
            ImageView.ScaleType type = this.scaleType;
            view.setScaleType(type);
            view.setSVG(svgImage);
            view.setBackgroundColor(ContextCompat.getColor(container.getContext(), android.R.color.transparent));
            return view;
        } catch (Throwable e) {
            Timber.Forest.e(e);
            fallback = null;
        }
        return fallback;
    }
}
