package app.video;
import kotlinx.coroutines.CoroutineDispatcher;

import android.media.MediaPlayer;


import app.collections.n_2;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.video.JWLVideoView;
import org.jw.jwlanguage.feature.video.VideoActivity;

import service.VideoService;

/**
 * Runs once the player is ready, and either pauses the view or starts playback.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   public final VideoActivity activity;

   public VideoPreparedListener(VideoActivity activity) {
         this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      VideoOpenLauncher companion = VideoActivity.Companion;
      VideoActivity owner = this.activity;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(mp, "mp");
      VideoViewModel model = owner.viewModel;
      // viewModel and videoView are lateinit. Reading them before assignment throws
      // UninitializedPropertyAccessException.
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
      // When wantsPlayback is true the view is paused. Otherwise playback starts and a
      // VideoStateCoroutine is launched for the activity.
      if (model.wantsPlayback) {
            JWLVideoView view = owner.videoView;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("videoView");
               throw null;
            }
            view.pause();
      } else {
            mp.start();
            ((VideoService) ((Lazy) owner.videoService).getValue()).getClass();
            e_2 dispatcher = I_2.a;
            B_2.v(B_2.a(n_2.a), null, null, new VideoStateCoroutine(owner, null), 3);
      }
   }
}
