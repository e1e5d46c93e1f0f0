/*
 * Decodes a bitmap of the requested size from the bitmap repository on a background thread. Back
 * on the UI thread it fades the bitmap into a weakly held ImageView, or paints a placeholder color
 * when decoding produced nothing and placeholders are enabled.
 */
package org.jw.jwlanguage.task.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class DecodeBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private final String imageFileId;
    private final int width;
    private final int height;
    /**
     * The reference is weak so a pending task does not keep a discarded view alive, and
     * onPostExecute does nothing once the view has been collected.
     */
    private final WeakReference<ImageView> imageViewReference;
    private final boolean usePlaceholder;

    public DecodeBitmapAsyncTask(String imageFileId, int width, int height, ImageView imageView, boolean usePlaceholder) {
        this.imageFileId = imageFileId;
        this.width = width;
        this.height = height;
        this.imageViewReference = new WeakReference<>(imageView);
        this.usePlaceholder = usePlaceholder;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        try {
            bitmap = RepositoryFactory.INSTANCE.getBitmapRepository().getBitmap(imageFileId, width, height);
        } catch (Throwable e) {
            Timber.e(e);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = this.imageViewReference.get();
        if (imageView != null) {
            if (bitmap != null) {
                // Alpha starts at 0 so the 250 ms animation below fades the image from invisible
                // to fully opaque.
                imageView.setAlpha(0f);
                imageView.setImageBitmap(bitmap);
                // fade the image in using a hardware layer
                imageView.animate().withLayer().alpha(1f).setDuration(250);
            }
            else if (usePlaceholder) {
                imageView.setBackgroundColor(AppUtils.getColor(App.Companion.getCurrentContext(), R.color.logo_placeholder_color));
            }
        }
    }
}
