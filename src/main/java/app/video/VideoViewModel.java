/*
 * Holds one video's uri, id and playback state. The prepared listener reads wantsPlayback, and the
 * one-time analytics coroutine checks and sets openedTracked.
 */
package app.video;

import android.net.Uri;

import app.content.uninstall.InjectedViewModel;

public final class VideoViewModel extends InjectedViewModel {
   public boolean openedTracked;
   public boolean wantsPlayback;
   public int savedPosition;
   public final Uri videoUri;
   public final String videoId;

   public VideoViewModel(Uri uri, String videoId) {
      this.videoUri = uri;
      this.videoId = videoId;
   }
}
