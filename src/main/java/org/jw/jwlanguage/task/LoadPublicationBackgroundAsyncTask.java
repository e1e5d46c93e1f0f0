/*
 * Decodes a publication element's image and sizes it against the given point, for a row's logo
 * image view and its faint background image view. The point and the view holder are held weakly.
 * onPreExecute captures the logo view's layout params on the UI thread. doInBackground decodes and
 * scales the image, stores the bitmaps on the holder and edits those captured params.
 * onPostExecute then applies the bitmaps and params to the views, and a holder that already has
 * both bitmaps skips decoding.
 */
package org.jw.jwlanguage.task;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.adapter.PublicationElementViewAdapter;
import org.jw.jwlanguage.util.BitmapUtil;

public class LoadPublicationBackgroundAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Captured in onPreExecute, changed in the background and applied in onPostExecute; it stays
     * null if the holder was gone before execution.
     */
    private ViewGroup.LayoutParams logoLayoutParams;
    private final String publicationElementID;
    private final WeakReference<Point> pointReference;
    private final WeakReference<PublicationElementViewAdapter.ElementViewHolder> viewHolderReference;

    public LoadPublicationBackgroundAsyncTask( String publicationElementID, Point point, PublicationElementViewAdapter.ElementViewHolder viewHolder ) {
        this.publicationElementID = publicationElementID;
        pointReference = new WeakReference<>( point );
        viewHolderReference = new WeakReference<>( viewHolder );
    }

    @Override
    protected void onPreExecute() {
        PublicationElementViewAdapter.ElementViewHolder viewHolder = viewHolderReference.get();
        if( viewHolder != null ) {
            logoLayoutParams = viewHolder.getPubElementImageView().getLayoutParams();
        }
    }

    @Override
    protected Void doInBackground( Void... params ) {
        // Work is done only if the holder is still alive and is missing either bitmap.
        if( viewHolderReference.get() != null && (viewHolderReference.get().getLogoBitmap() == null || viewHolderReference.get().getBackgroundBitmap() == null) ) {
            Bitmap logoBitmap = BitmapUtil.decode( publicationElementID, false );
            if( logoBitmap != null ) {
                if( viewHolderReference.get() != null ) {
                    // The unscaled logo is stored first; the portrait branch below replaces it
                    // with a scaled copy.
                    viewHolderReference.get().setLogoBitmap( logoBitmap );
                }
                // A collected point leaves width and height at 0.
                int width = 0;
                if( pointReference.get() != null ) {
                    width = pointReference.get().x;
                }
                int height = 0;
                if( pointReference.get() != null ) {
                    height = pointReference.get().y;
                }
                // Width must be strictly greater than height, so a square counts as portrait.
                boolean wideScreen = width > height;
                Bitmap scaledLogoBitmap = null;

                if( wideScreen ) {
                    // Wide case: only the height changes, to 60% of the point's y; for example,
                    // 1920x1080 gives 648.
                    logoLayoutParams.height = (int) (height * 0.6);
                } else {
                    // Portrait case: the logo fills the full width and keeps its aspect ratio; for
                    // example, width 1080 and a 540x300 bitmap give a scale of 2.0 and a 1080x600
                    // result.
                    float scale = (float) width / (float) logoBitmap.getWidth();
                    float scaledHeight = logoBitmap.getHeight() * scale;
                    scaledLogoBitmap = BitmapUtil.createScaledBitmap( logoBitmap, width, (int) scaledHeight, false );
                    if( viewHolderReference.get() != null ) {
                        viewHolderReference.get().setLogoBitmap( scaledLogoBitmap );
                    }
                    logoLayoutParams.width = width;
                    logoLayoutParams.height = (int) scaledHeight;
                }

                if( wideScreen ) {
                    // The background is the logo stretched to the full width and 60% of the
                    // height, for example 1920x648 on 1920x1080; an existing background bitmap is
                    // reused.
                    int scaledHeight = (int) (height * 0.6);
                    Bitmap scaledBackgroundBitmap = null;
                    if( viewHolderReference.get() != null ) {
                        scaledBackgroundBitmap = viewHolderReference.get().getBackgroundBitmap();
                        // In the wide case this is the unscaled bitmap stored above.
                        logoBitmap = viewHolderReference.get().getLogoBitmap();
                        if( scaledBackgroundBitmap == null && logoBitmap != null ) {
                            scaledBackgroundBitmap = Bitmap.createScaledBitmap( logoBitmap, width, scaledHeight, false );
                        }
                    }
                    if( viewHolderReference.get() != null ) {
                        if(scaledBackgroundBitmap != null) {
                            viewHolderReference.get().setBackgroundBitmap( scaledBackgroundBitmap );
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute( Void nothing ) {

        // Runs on the UI thread, so the views can be changed here.
        if( viewHolderReference.get() != null ) {
            ImageView logoImageView = viewHolderReference.get().getPubElementImageView();
            if( logoImageView != null && viewHolderReference.get().getLogoBitmap() != null ) {
                logoImageView.setImageBitmap( viewHolderReference.get().getLogoBitmap() );
                // Applies the params that were changed in the background.
                logoImageView.setLayoutParams( logoLayoutParams );
            }
            ImageView backgroundImageView = viewHolderReference.get().getPubElementImageViewBackground();
            if( backgroundImageView != null && viewHolderReference.get().getBackgroundBitmap() != null ) {
                backgroundImageView.setImageBitmap( viewHolderReference.get().getBackgroundBitmap() );
                ViewGroup.LayoutParams bp = backgroundImageView.getLayoutParams();
                Point point = pointReference.get();
                // 60% of the point's y, matching the background bitmap's height; a collected point
                // gives 0.
                bp.height = point != null ? (int) (point.y * 0.6) : 0;
                bp.width = point != null ? point.x : 0;
                backgroundImageView.setLayoutParams( bp );
                // An alpha of 30 out of 255 leaves the background faint behind the logo.
                backgroundImageView.setImageAlpha( 30 );
            }
        }

    }
}
