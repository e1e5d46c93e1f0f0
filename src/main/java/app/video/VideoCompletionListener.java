/*
 * Completion listener whose type selects the target. Type 0 closes the video screen. Any other
 * type resumes audio work on the player, but only when its countdown has no time left. Any work it
 * starts is posted to the main looper and does not run inside the callback.
 */
package app.video;


import android.media.MediaPlayer;

import app.galdara.AudioPlayer;
import app.playback.PlaybackRunnable;
import app.galdara.PlaybackTimer;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.video.VideoActivity;

import android.os.Looper;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
   public final int type;
   public final Object target;

   public VideoCompletionListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onCompletion(MediaPlayer mp) {
      // The type selects which kind of target this listener was created for
      switch (type) {
         case 0: {
            VideoActivity.Companion companion = VideoActivity.Companion;
            VideoActivity activity = (VideoActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // On completion the activity finishes, as a separate main-thread task posted after this
            // callback returns.
            new Handler(Looper.getMainLooper()).post(activity::finish);
            break;
         }
         default: {
            AudioPlayer player = (AudioPlayer) target;
            Intrinsics.checkNotNullParameter(player, "this$0");
            // A missing timer counts as zero time remaining.
            PlaybackTimer ct = player.countDownTimer;
            long remaining;
            if (ct != null) {
               remaining = ct.remainingMillis;
            } else {
               remaining = 0L;
            }
            // A PlaybackRunnable is posted only when no time remains. For example, with 1500 ms
            // left nothing is posted, while with 0 ms or no timer it is.
            if (remaining <= 0L) {
               new Handler(Looper.getMainLooper()).post(new PlaybackRunnable(0, player));
            }
            break;
         }
      }
   }
}
