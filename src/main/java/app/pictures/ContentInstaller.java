/*
 * Suspend lambda that reacts to one ContentKey on the pictures screen. If the key's scene is not
 * downloaded, it resets the selection and stops. Otherwise, when a picture record exists whose
 * target file status is not INSTALLED, it asks SceneInstaller to install the scene. In both of
 * those later cases it then posts a ChallengeEvent for the key to the LiveData held by
 * downloadStatusFlow. invoke returns Unit whatever the body returns.
 */
package app.pictures;

import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.ScenePairView;
import app.content3.PictureRepository;
import app.content3.SceneRepository;
import app.content3.SceneRepositoryImpl;
import app.download.SceneInstaller;
import app.challenge.ChallengeEvent;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

public final class ContentInstaller extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PicturesViewModel viewModel;

    public final ContentKey contentKey;

    public ContentInstaller(PicturesViewModel picturesViewModel, ContentKey contentKey, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = picturesViewModel;
        this.contentKey = contentKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for this run, runs it with Unit and discards its return
        // value.
        ContentInstaller contentInstaller = (ContentInstaller) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        contentInstaller.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ContentInstaller(this.viewModel, this.contentKey, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PicturesViewModel picturesViewModel = this.viewModel;
        SceneRepository sceneRepository = picturesViewModel.getSceneRepository();
        ContentKey anyContentKey = this.contentKey;
        String id = anyContentKey.id;
        // Download status is checked by the key's id alone through SceneRepositoryImpl.
        boolean downloaded = ((SceneRepositoryImpl) sceneRepository).isSceneDownloaded(id);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (!downloaded) {
            // An undownloaded scene ends the run here: nothing is installed and no ChallengeEvent
            // is posted.
            picturesViewModel.resetSelection();
            return unit;
        }
        ScenePairView record = ((PictureRepository) picturesViewModel.getPictureRepository()).getRecord(anyContentKey);
        // A null record skips the install check but still reaches the ChallengeEvent post below.
        if (record != null) {
            FileStatus installed = FileStatus.INSTALLED;
            if (record.targetFileStatus != installed) {
                // Runs only when the target file status differs from INSTALLED. The install goes
                // through installSceneIfMissing with InstallSceneWorker's companion.
                SceneInstaller.installSceneIfMissing(InstallSceneWorker.Companion, anyContentKey);
            }
        }
        ((androidx.lifecycle.MutableLiveData) picturesViewModel.downloadStatusFlow.getValue()).postValue(new ChallengeEvent(anyContentKey));
        return unit;
    }
}
