/*
 * Coroutine body that passes a content key on once its scene is downloaded. It asks the view
 * model's archive store whether the scene is downloaded and stops there if not. Otherwise it
 * starts an install when the stored record shows the target file is not yet INSTALLED. It then
 * clears the search and posts a ChallengeEvent for the key to the view model's filter LiveData.
 */
package app.parcelable;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.ScenePairView;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.ContentRepository3;
import app.download.SceneInstaller;
import app.events.ChallengeEvent;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

public final class InstallCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public final ContentKey contentKey2;

    public InstallCheckSuspend(SearchViewModel viewModel, ContentKey contentKey, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.contentKey2 = contentKey;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        InstallCheckSuspend check = (InstallCheckSuspend) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation paramContinuation) {
        // The scope argument is not kept; each copy carries only the view model and the key.
        return new InstallCheckSuspend(this.viewModel, this.contentKey2, paramContinuation);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        SearchViewModel viewModel = this.viewModel;
        ArchiveFileStore archiveFileStore = viewModel.getArchiveFileStore();
        ContentKey key = this.contentKey2;
        boolean downloaded = ((ContentRepository4) archiveFileStore).isSceneDownloaded(key.sceneId);
        Unit unit = Unit.INSTANCE;
        // A scene that is not yet downloaded leaves the search and the LiveData untouched.
        if (!downloaded) {
            return unit;
        }
        ScenePairView scenePairView =
                ((ContentRepository3) ((Lazy) viewModel.contentRepository).getValue()).getRecord(key);
        // A null record skips the install check but still reaches the clear and the post below.
        if (scenePairView != null) {
            //скачана, но не установлена — запускаем установку
            if (scenePairView.targetFileStatus != FileStatus.INSTALLED) {
                SceneInstaller.installSceneIfMissing(InstallSceneWorker.Companion, key);
            }
        }
        // The search is cleared before the event is posted. postValue delivers the event on the
        // main thread, so this body may run on another one.
        viewModel.clearSearch();
        ((androidx.lifecycle.MutableLiveData) viewModel.filterLazy.getValue()).postValue(new ChallengeEvent(key));
        return unit;
    }
}
