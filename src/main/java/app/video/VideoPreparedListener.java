/*
 * Starts playback once the media player is ready, unless the view model's flag says otherwise.
 * When it starts, it also launches a coroutine that later records the opened event. Both viewModel
 * and videoView must be set on the activity before this callback, or it throws.
 */
package app.video;

import android.media.MediaPlayer;




import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jw.jwlanguage.feature.video.JWLVideoView;
import org.jw.jwlanguage.feature.video.VideoActivity;


public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   public final VideoActivity activity;

   public VideoPreparedListener(VideoActivity activity) {
         this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      VideoActivity.Companion companion = VideoActivity.Companion;
      VideoActivity owner = this.activity;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(mp, "mp");
      VideoViewModel model = owner.viewModel;
      // An unset viewModel throws UninitializedPropertyAccessException; throw null only ends the
      // branch.
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
      // When the flag is set, the view is paused and no tracking coroutine starts.
      if (model.wantsPlayback) {
            JWLVideoView view = owner.videoView;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("videoView");
               throw null;
            }
            view.pause();
      } else {
            // launch returns at once, so onPrepared does not wait. The coroutine runs on the IO
            // dispatcher in a newly created scope.
            mp.start();
            // After ten seconds of playback the view model records that the video was opened.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  (Function2) (scope, continuation) -> VideoStateCoroutineKt.VideoStateCoroutine(owner, (Continuation) continuation));
      }
   }
}
