/*
 * Loads a document's logo bitmap off the UI thread, sizes it to the screen, and hands the results
 * to a recycler view holder for display. onPreExecute reads the logo view's layout params on the
 * UI thread. doInBackground decodes and scales bitmaps, stores them on the holder and records the
 * target logo size in fields. onPostExecute applies those sizes and bitmaps to the holder's image
 * views. The holder and the screen-size Point are held weakly, so each step re-reads them and
 * skips its view work when the holder is gone.
 */
package org.jw.jwlanguage.task.ui;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.recyclerview.ElementViewAdapter;

public class DecodeDocumentBitmapAsyncTask extends AsyncTask<Void, Void, Void> {

    private final String documentId;
    private final int width;
    /**
     * Screen dimensions in pixels as x and y; when the Point is gone the size logic below treats
     * both as 0.
     */
    private final WeakReference<Point> pointReference;
    private final WeakReference<ElementViewAdapter.ElementViewHolder> viewHolderReference;
    /**
     * Captured in onPreExecute and then changed in onPostExecute using logoWidth and logoHeight.
     */
    private ViewGroup.LayoutParams logoLayoutParams;
    /**
     * Null means doInBackground chose no size, so onPostExecute leaves that layout dimension as it
     * was; in landscape only logoHeight is set and this stays null.
     */
    private Integer logoWidth;
    private Integer logoHeight;

    public DecodeDocumentBitmapAsyncTask(String documentId, int width, Point point, ElementViewAdapter.ElementViewHolder viewHolder) {
        this.documentId = documentId;
        this.width = width;
        this.pointReference = new WeakReference<>(point);
        this.viewHolderReference = new WeakReference<>(viewHolder);
    }

    @Override
    protected void onPreExecute() {
        // get the view holder from the weak reference
        ElementViewAdapter.ElementViewHolder viewHolder = viewHolderReference.get();
        if (viewHolder != null) {
            // Layout params are read here on the UI thread. The sizes computed in the background
            // are applied to them in onPostExecute.
            logoLayoutParams = viewHolder.getDocElementImageView().getLayoutParams();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A width below 1 skips decoding entirely, so both size fields stay null and the holder
        // gets no new bitmap.
        if (width < 1) {
            return null;
        }
        String logoFileId = DataManagerFactory.INSTANCE.getPublicationManager().
                getLogoFileIdForDocument(documentId);
        // Decodes at width by half the width, e.g. 800 by 400.
        Bitmap bitmap = AppUtils.getBitmap(logoFileId, width, width / 2);

        if (bitmap != null) {
            // The decoded bitmap is stored on the holder at once, so the landscape branch below
            // can read it back as the source for the background image.
            if (viewHolderReference.get() != null) {
                viewHolderReference.get().setLogoBitmap(bitmap);
            }

            final int x = pointReference.get() != null ? pointReference.get().x : 0;
            final int y = pointReference.get() != null ? pointReference.get().y : 0;

            // Orientation comes from the Point: a 1920x1080 screen gives x > y and counts as
            // landscape, while a square screen or a missing Point (0,0) counts as portrait.
            boolean isLandscape = x > y;

            if (isLandscape) {
                // In landscape the logo view gets 60% of the screen height, e.g. 1080 * 0.6 = 648,
                // and the bitmap itself is not rescaled.
                logoHeight = (int) (y * 0.6);
            } else {
                // Calculate the scaling factor.
                float scalingFactor = (float) x / (float) bitmap.getWidth();
                // Scale the bitmap to fit the screen size.
                float yFloat = (float) bitmap.getHeight() * scalingFactor;
                int yInt = (int) yFloat; //Convert the floats into ints

                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, x, yInt, true);
                } catch (OutOfMemoryError e) {
                    JWLLogger.logException(new RuntimeException("OutOfMemoryError when scaling bitmap: " + e));
                    // On failure the holder's logo becomes null, so onPostExecute does not set the
                    // logo image or its layout params.
                    bitmap = null;
                    AppUtils.freeMemory();
                } catch (Exception e) {
                    JWLLogger.logException(new RuntimeException("Exception when scaling bitmap: " + e));
                    bitmap = null;
                }

                if (viewHolderReference.get() != null) {
                    viewHolderReference.get().setLogoBitmap(bitmap);
                }

                logoWidth = x;
                logoHeight = yInt;
            }

            // The background is built at most once per holder: an existing background bitmap is
            // reused, otherwise the holder's logo is stretched to the full screen width and 60% of
            // the screen height.
            if (isLandscape) {
                int height = (int) (y * 0.6);
                Bitmap backgroundBitmap = null;
                if (viewHolderReference.get() != null) {
                    backgroundBitmap = viewHolderReference.get().getBackgroundBitmap();
                    bitmap = viewHolderReference.get().getLogoBitmap();
                    if (backgroundBitmap == null && bitmap != null) {
                        try {
                            backgroundBitmap = Bitmap.createScaledBitmap(bitmap, x, height, true);
                        } catch (OutOfMemoryError e) {
                            JWLLogger.logException(new RuntimeException("Exception when scaling bitmap: " + e));
                            backgroundBitmap = null;
                            AppUtils.freeMemory();
                        }
                    }
                }
                if (viewHolderReference.get() != null && backgroundBitmap != null) {
                    viewHolderReference.get().setBackgroundBitmap(backgroundBitmap);
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // get the view holder from the weak reference
        ElementViewAdapter.ElementViewHolder viewHolder = viewHolderReference.get();
        if (viewHolder != null) {
            ImageView imageView = viewHolder.getDocElementImageView();
            if (logoWidth != null) {
                logoLayoutParams.width = logoWidth;
            }
            if (logoHeight != null) {
                logoLayoutParams.height = logoHeight;
            }

            if (imageView != null && viewHolder.getLogoBitmap() != null) {
                imageView.setImageBitmap(viewHolder.getLogoBitmap());
                imageView.setLayoutParams(logoLayoutParams);
            }

            ImageView bgImageView = viewHolder.getDocElementImageViewBackground();
            if (bgImageView != null && viewHolder.getBackgroundBitmap() != null) {
                bgImageView.setImageBitmap(viewHolder.getBackgroundBitmap());
                Point point = pointReference.get();
                if (point != null) {
                    ViewGroup.LayoutParams backgroundLayout = bgImageView.getLayoutParams();
                    // Matches the background view to the screen width and to the same 60% of
                    // screen height used in doInBackground.
                    backgroundLayout.height = (int) (point.y * 0.6);
                    backgroundLayout.width = point.x;
                    bgImageView.setLayoutParams(backgroundLayout);
                }
                // Alpha 30 out of 255 draws the background faintly behind the logo.
                bgImageView.setImageAlpha(30);

            }
        }
    }
}
