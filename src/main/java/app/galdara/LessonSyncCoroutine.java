/*
 * Turns one AudioServiceEvent into a GaldaRaElementAudioState for the SessionAudioController's
 * current element and publishes it on sessionStateFlow. The event is dropped when either element
 * or its id is missing, or when the two ids differ. Otherwise each of the three audio slots takes
 * the event's state only if the event is flagged for that slot. Two readiness flags come from the
 * connection state and the file repository.
 */
package app.galdara;
import kotlin.ResultKt;

import app.audio.AudioServiceState;
import kotlinx.coroutines.CoroutineScope;
import app.content2.FileInfo;
import app.content2.LessonElement;
import app.content3.ContentRepository4;
import app.content3.ArchiveFileStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.util.OptionalValue;

public final class LessonSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionAudioController viewModel;

    /**
     * The event being turned into an element state. It is fixed per instance and passed on by
     * create.
     */
    public final AudioServiceEvent snapshot;

    public LessonSyncCoroutine(SessionAudioController sessionAudioController, AudioServiceEvent event, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sessionAudioController;
        this.snapshot = event;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LessonSyncCoroutine lessonSyncCoroutine = (LessonSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lessonSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LessonSyncCoroutine(viewModel, snapshot, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SessionAudioController sessionAudioController = viewModel;
        LessonElement audioFile = sessionAudioController.currentElement;
        Unit unit = Unit.INSTANCE;
        if (audioFile == null) {
            return unit;
        }
        String cur = audioFile.elementId;
        if (cur == null) {
            return unit;
        }
        LessonElement audioFile1 = snapshot.audioFile;
        if (audioFile1 == null) {
            return unit;
        }
        String audio = audioFile1.elementId;
        if (audio == null) {
            return unit;
        }
        // Events for another element than the current one are ignored
        if (!cur.equals(audio)) {
            return unit;
        }
        AudioServiceState serviceState = snapshot.audioServiceState;
        // For example, an event flagged only as target audio gives STOPPED for the primary and
        // silent slots and the event's own state for the target slot.
        AudioServiceState state = snapshot.isPrimaryAudio ? serviceState : AudioServiceState.STOPPED;
        AudioServiceState targetAudioState = snapshot.isTargetAudio ? serviceState : AudioServiceState.STOPPED;
        AudioServiceState silentAudioState = !snapshot.isSilentAudio ? AudioServiceState.STOPPED : serviceState;

        // When the monitor's current state reports connected, both files count as ready with no
        // lookup. Otherwise readiness comes from the repository below.
        boolean noDownload = ((CellularMonitor) (CatalogService) ((Lazy) sessionAudioController.lazyFileLocator).getValue()).getCurrentState().connected;
        Object remoteConfig = sessionAudioController.lazyRemoteConfig;
        boolean primaryReady;
        if (!noDownload) {
            ArchiveFileStore fileProvider1 = (ArchiveFileStore) ((Lazy) remoteConfig).getValue();
            // The primary file is looked up by the element's textOrder, and a missing file counts
            // as not ready.
            FileInfo primaryFile = ((ContentRepository4) fileProvider1).findItemById(Integer.valueOf(audioFile1.textOrder));
            if (primaryFile != null ? !primaryFile.isReady() : true) {
                primaryReady = false;
            } else {
                primaryReady = true;
            }
        } else {
            primaryReady = true;
        }
        boolean targetReady = false;
        if (!noDownload) {
            ArchiveFileStore fileProvider2 = (ArchiveFileStore) ((Lazy) remoteConfig).getValue();
            // The target file is looked up by targetTextOrder under the same rule.
            FileInfo targetFile = ((ContentRepository4) fileProvider2).findItemById(Integer.valueOf(audioFile1.targetTextOrder));
            if (targetFile != null ? targetFile.isReady() : false) {
                targetReady = true;
            }
        } else {
            targetReady = true;
        }

        GaldaRaElementAudioState elementState = new GaldaRaElementAudioState(audio, state, targetAudioState, silentAudioState, primaryReady, targetReady);
        OptionalValue optional = new OptionalValue(elementState);

        // Published wrapped in OptionalValue, the form that LessonMatchFilter and
        // ForwardingConsumer cast to.
        sessionAudioController.sessionStateFlow.onNext(optional);
        return unit;
    }
}
