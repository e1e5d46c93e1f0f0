/*
 * Error listener that always returns false, so under MediaPlayer rules the error counts as
 * unhandled and the completion listener is called.
 */
package app.video;

import android.media.MediaPlayer;

import org.jw.jwlanguage.feature.video.VideoActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      VideoActivity.Companion companion = VideoActivity.Companion;
      return false;
   }
}
