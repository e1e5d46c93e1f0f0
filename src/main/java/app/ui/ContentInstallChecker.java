/*
 * Runs as a coroutine body for one content key of HomeViewModel. If the archive store says the
 * scene is not downloaded, it only marks the update seen and stops. Otherwise it reads the key's
 * record from the download repository, asks for an install when that record's target file status
 * is not INSTALLED, and posts a ChallengeEvent for the key to recentTab. invoke and create each
 * build a fresh instance carrying the same view model and key.
 */
package app.ui;

import app.challenge.ChallengeEvent;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.ScenePairView;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.ContentRepository4;
import app.download.SceneInstaller;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

public final class ContentInstallChecker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ContentKey contentKey;
    public final HomeViewModel viewModel;

    public ContentInstallChecker(HomeViewModel viewModel, ContentKey contentKey, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.contentKey = contentKey;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ContentInstallChecker) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ContentInstallChecker(this.viewModel, this.contentKey, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before any repository is touched.
        ResultKt.throwOnFailure(obj);
        if (!((ContentRepository4) this.viewModel.getArchiveFileStore()).isSceneDownloaded(this.contentKey.value)) {
            this.viewModel.markUpdateSeen();
            return Unit.INSTANCE;
        }
        ScenePairView scenePairView = ((ContentRepository3) ((ContentRepository) this.viewModel.downloadRepository.getValue())).getRecord(this.contentKey);
        // A null record skips the install request but still falls through to posting the event.
        if (scenePairView != null && scenePairView.targetFileStatus != FileStatus.INSTALLED) {
            SceneInstaller.installSceneIfMissing(InstallSceneWorker.Companion, this.contentKey);
        }
        ((androidx.lifecycle.MutableLiveData) this.viewModel.recentTab.getValue()).postValue(new ChallengeEvent(this.contentKey));
        return Unit.INSTANCE;
    }
}
