/*
 * Bridges the audio service's Message callbacks, run on the main looper, into coroutines. Each
 * message is decoded into an AudioServiceEvent, and a LessonSyncCoroutine is launched for it on a
 * scope reached through the listener. The listener is held weakly, so once it has been collected,
 * messages are still decoded but then dropped.
 */
package app.galdara;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.audio.AudioServiceState;
import app.content2.LessonElement;
import app.core.LazyHolder;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Turns audio service messages into events and forwards them to the listener on its coroutine scope.
public final class AudioServiceHandler extends Handler {
    public final WeakReference<AudioServiceListener> audioServiceListener;


    public AudioServiceHandler(final AudioServiceListener audioServiceListener) {
        super(Looper.getMainLooper());
        this.audioServiceListener = new WeakReference<>(audioServiceListener);
    }

    @Override
    public void handleMessage(final Message message) {
        final AudioServiceState audioServiceState = AudioServiceState.byCode.get(message.what);
        final int arg1 = message.arg1;
        final int arg2 = message.arg2;
        // arg2 selects the audio kind: 0 primary, 1 target, 2 silent. Any other value sets none of
        // the three flags.
        final boolean b = arg2 == 0;
        final boolean b2 = arg2 == 1;
        final boolean b3 = arg2 == 2;
        final Object obj = message.obj;
        LessonElement lessonElement;
        if (obj instanceof LessonElement) {
            lessonElement = (LessonElement)obj;
        }
        else {
            lessonElement = null;
        }
        final AudioServiceListener audioServiceListener = this.audioServiceListener.get();
        if (audioServiceListener != null) {
            final AudioServiceEvent audioServiceEvent = new AudioServiceEvent(lessonElement, audioServiceState, b, b2, b3, arg1);
            // Only a SessionAudioController listener is supported here, because of this cast.
            final SessionAudioController audioServiceManager = (SessionAudioController) audioServiceListener;
            // The coroutine scope comes from the controller's lazily built holder, so this line
            // may be what first initializes it.
            final CoroutineScope viewModel = ((LazyHolder) ((Lazy) audioServiceManager.lazyAudioPlayer).getValue()).getViewModel();
            BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LessonSyncCoroutine(audioServiceManager, audioServiceEvent, null));
        }
        return;
    }
}
