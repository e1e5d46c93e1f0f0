package app.video;

import actions.ActivityEvent;

import android.media.MediaPlayer;

import app.galdara.AudioPlayer;
import audio.PlaybackRunnable;
import app.galdara.PlaybackTimer;

import bus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.video.VideoActivity;

import threading.ThreadHolder;

/**
 * One class serves two targets. Type 0 expects a VideoActivity and any other type an AudioPlayer;
 * a mismatch fails on the cast.
 */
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
            // Video completion is published on the EventBus as an ActivityEvent of kind 6 carrying
            // the activity.
            EventBus.getInstance().post(new ActivityEvent(6, activity));
            break;
         }
         default: {
            AudioPlayer player = (AudioPlayer) target;
            Intrinsics.checkNotNullParameter(player, "this$0");
            PlaybackTimer ct = player.countDownTimer;
            long remaining;
            // A missing timer counts as zero remaining, so the runnable is posted in that case
            // too.
            if (ct != null) {
               remaining = ct.remainingMillis;
            } else {
               remaining = 0L;
            }
            // PlaybackRunnable is posted to the main thread only when no time is left. Otherwise
            // completion is ignored.
            if (remaining <= 0L) {
               ThreadHolder.main.post(new PlaybackRunnable(player, 0));
            }
            break;
         }
      }
   }
}
