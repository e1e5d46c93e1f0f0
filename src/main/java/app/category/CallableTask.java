/*
 * Runs one of three unrelated background jobs, chosen by kind, over three untyped slots whose
 * meaning depends on that kind. Kind 0 builds playback metadata for a scene element and pairs it
 * with how that element's audio can be reached right now. Kind 1 works on a WorkManager database
 * for a name and fills a caller's list. Any other kind submits a wrapped callable to a Firebase
 * delegating executor. The constructor only stores the values, so the caller must pass objects of
 * the types the chosen case casts to, or call() throws ClassCastException.
 */
package app.category;

import G4.O;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.audio.AudioFileAvailability;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import app.cms.install.CmsFilesInstalledCheck;
import app.cms.install.RemoteUrlCheck;
import app.content2.FileInfo;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;
import app.content3.ArchiveFileStore;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.result.Success;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.scene.SceneActivity;

public final class CallableTask implements Callable {
    /**
     * Selects the branch in call(): 0 and 1 have their own cases, and every other value falls to
     * the executor case.
     */
    public final int kind;
    /**
     * For kind 0 the slots hold the SceneElementPairView, the SceneActivity and the element key.
     * For kind 1 they hold the WorkManagerImpl, the ArrayList to fill and the name. Otherwise they
     * hold the executor, the Callable and the completer.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CallableTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object call() throws Exception {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                Object companion = SceneActivity.Companion;
                SceneActivity this$0 = (SceneActivity) second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AudioFilePlaybackMetaDataFactory factory = AudioFilePlaybackMetaData.Companion;
                LessonElement elementPair = ((SceneElementPairView) first).elementPair;
                factory.getClass();
                // Metadata comes from the element passed in first, while availability below is
                // judged from the pair view found under key third in the view model's current
                // content, so the two may refer to different pair views.
                AudioFilePlaybackMetaData metaData = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(elementPair, false);
                SceneViewModel sceneViewModel = this$0.viewModel;
                SceneElementPairView sceneElementPairView = null;
                // A viewModel that was never assigned raises the uninitialized-property exception
                // rather than a NullPointerException.
                if (sceneViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Object obj = sceneViewModel.contentLiveData.getValue();
                Success success;
                // Content that is still loading or has failed is not a Success, so content stays
                // null and the result stays MISSING.
                if (obj instanceof Success) {
                    success = (Success) obj;
                } else {
                    success = null;
                }
                SceneRenderData content;
                if (success != null) {
                    content = (SceneRenderData) success.value;
                } else {
                    content = null;
                }
                if (content != null) {
                    sceneElementPairView = (SceneElementPairView) content.sceneCmsData.sceneElementPairViewsByElementKey.get((String) third);
                }
                // Checks whether the audio is installed, streamable or unavailable
                AudioFileAvailability audioFileAvailability = AudioFileAvailability.MISSING;
                // MISSING also stays when the key is absent from the map or no file info is found
                // for the target text order.
                if (sceneElementPairView != null) {
                    LessonElement elementPair2 = sceneElementPairView.elementPair;
                    ArchiveFileStore fileStore = (ArchiveFileStore) ((kotlin.Lazy) elementPair2.chapterService).getValue();
                    Integer targetTextOrder = elementPair2.targetTextOrder;
                    FileInfo fileInfo = ((ArchiveFileStore) fileStore).findItemById(targetTextOrder);
                    if (fileInfo != null) {
                        CmsFilesInstalledCheck.Companion.getClass();
                        List files = kotlin.collections.CollectionsKt.listOf(fileInfo);
                        // A file already on the device gives INSTALLED without any network check.
                        if (new CmsFilesInstalledCheck(files).call()) {
                            audioFileAvailability = AudioFileAvailability.INSTALLED;
                        } else if (((CellularMonitor) (CatalogService) ((kotlin.Lazy) elementPair2.audioService).getValue()).getCurrentState().isConnected) {
                            RemoteUrlCheck.Companion.getClass();
                            List files2 = kotlin.collections.CollectionsKt.listOf(fileInfo);
                            // When the device is online but the remote check fails, the result
                            // stays MISSING, not DISCONNECTED_NOT_STREAMABLE.
                            if (new RemoteUrlCheck(files2).call()) {
                                audioFileAvailability = AudioFileAvailability.STREAMABLE;
                            }
                        } else {
                            // When the device is offline this is reported without trying the
                            // remote check.
                            audioFileAvailability = AudioFileAvailability.DISCONNECTED_NOT_STREAMABLE;
                        }
                    }
                }
                return new Pair(metaData, audioFileAvailability);
            }
            case 1: {
                WorkDatabase workDatabase = ((androidx.work.impl.WorkManagerImpl) first).e;
                androidx.work.impl.model.WorkSpecDao workSpecDao = workDatabase.w();
                String name = (String) third;
                // The list returned for the name is appended to the caller's ArrayList in second,
                // so the caller sees it after call() returns; the value returned is whatever v().k
                // gives for the same name.
                ArrayList ids = workSpecDao.r(name);
                ((ArrayList) second).addAll(ids);
                return workDatabase.v().k(name);
            }
            default: {
                com.google.firebase.concurrent.DelegatingScheduledExecutorService executor = (com.google.firebase.concurrent.DelegatingScheduledExecutorService) first;
                executor.getClass();
                Callable callable = (Callable) second;
                com.google.firebase.concurrent.DelegatingScheduledFuture.Completer holder = (com.google.firebase.concurrent.DelegatingScheduledFuture.Completer) third;
                // The callable and the completer are wrapped together, and the wrapper, not the
                // bare callable, is submitted to the executor's w; call() returns what submit
                // returns.
                O task = new O(callable, 26, holder);
                return executor.w.submit(task);
            }
        }
    }
}
