/*
 * Decodes an image by file ID off the main thread and sets it on an ImageView; the view is held
 * only weakly, and nothing is set if the view has been collected or decoding produced no bitmap.
 */
package org.jw.jwlanguage.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.util.BitmapUtil;

public class DecodeBitmapAsyncTask extends AsyncTask<Void, Void, Void> {

    private final String imageFileID;
    private final WeakReference<ImageView> imageViewReference;
    private final boolean decodeIcon;
    private Bitmap bitmap = null;

    public DecodeBitmapAsyncTask( String imageFileID, ImageView imageView, boolean decodeIcon ) {
        this.imageFileID = imageFileID;
        imageViewReference = new WeakReference<>( imageView );
        this.decodeIcon = decodeIcon;
    }

    @Override
    protected Void doInBackground( Void... params ) {
        if( StringUtils.isNotEmpty( imageFileID ) ) {
            // An empty ID leaves bitmap null, and onPostExecute then does nothing.
            bitmap = BitmapUtil.decode( imageFileID, decodeIcon );
        }
        return null;
    }

    @Override
    protected void onPostExecute( Void nothing ) {
        if( bitmap != null && imageViewReference.get() != null ) {
            // The reference is read again because it can be cleared between the check above and
            // this line.
            ImageView imageView = imageViewReference.get();
            if( imageView != null ) {
                imageView.setImageBitmap( bitmap );
            }
        }
    }

}
