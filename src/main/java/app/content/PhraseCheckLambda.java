/*
 * Suspend lambda that uses the selector in $r8$classId to report whether content held in L$0 is
 * not yet available: a phrase document, a picture document or a scene. invoke wraps a new copy of
 * itself around the caller's continuation and runs invokeSuspend. invokeSuspend reads the stored
 * file status for the current region code and returns true unless that status is AVAILABLE.
 * Selectors 0 and 1 read the status through DocumentDao, and selector 2 queries SceneLanguage
 * directly with a cursor.
 */
package app.content;

import android.database.Cursor;

import app.category.SceneViewModel;
import app.content2.ElementTypeLookup;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.LanguageRepository;
import app.data.lesson.SceneDao;
import app.database.DocumentDao;
import app.pictures.PictureDocumentViewModel;
import app.support.work.AppSupportKt;
import timber.log.Timber;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PhraseCheckLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Chooses the branch in both invoke and invokeSuspend; it is the constructor's third argument,
     * 0 to 3.
     */
    public final int $r8$classId;
    /**
     * Receiver for the chosen branch; its runtime type must match that branch's cast, or a
     * ClassCastException is thrown.
     */
    public final Object L$0;

    public PhraseCheckLambda(Object obj, Continuation continuation, int i) {
        super(1, continuation);
        this.$r8$classId = i;
        this.L$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // Each call builds a fresh instance bound to the given continuation, so separate
                // runs never share an instance.
                return new PhraseCheckLambda((PhraseDocumentViewModel) this.L$0, (Continuation) obj, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new PhraseCheckLambda((PictureDocumentViewModel) this.L$0, (Continuation) obj, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new PhraseCheckLambda((SceneViewModel) this.L$0, (Continuation) obj, 2).invokeSuspend(Unit.INSTANCE);
            default:
                return new PhraseCheckLambda(this.L$0, (Continuation) obj, 3).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                // Rethrows if the value passed in carries a failure, so the status lookup runs
                // only on a normal start.
                ResultKt.throwOnFailure(obj);
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) this.L$0;
                // Unlike selector 1, which asks the view model, this branch takes the repository
                // from the Koin container.
                ContentRepository contentRepository = (ContentRepository) org.koin.java.KoinJavaComponent.get(ContentRepository.class);
                String documentId = phraseDocumentViewModel.getNavArgs().documentId;
                String regionCode = ((LanguageRepository) phraseDocumentViewModel.getLanguageRepository()).getRegionCode();
                ((ContentRepository3) contentRepository).getClass();
                // The boolean is boxed as the Object result; true means the document's status in
                // this region is anything but AVAILABLE.
                return new DocumentDao(null, true).getFileStatus(documentId, regionCode) != FileStatus.AVAILABLE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) this.L$0;
                ContentRepository contentRepository = pictureDocumentViewModel.getPictureRepository();
                String documentId = pictureDocumentViewModel.navArgs.documentId;
                String regionCode = ((LanguageRepository) pictureDocumentViewModel.getLanguageRepository()).getRegionCode();
                ((ContentRepository3) contentRepository).getClass();
                return new DocumentDao(null, true).getFileStatus(documentId, regionCode) != FileStatus.AVAILABLE;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                SceneViewModel sceneViewModel = (SceneViewModel) this.L$0;
                ContentRepository sceneRepository = (ContentRepository) ((Lazy) sceneViewModel.repository$delegate).getValue();
                // This region code is bound below to the languageCode column of the query.
                String languageCode = ((LanguageRepository) sceneViewModel.getLanguageRepository()).getRegionCode();
                ((ContentRepository3) sceneRepository).getClass();
                SceneDao sceneDao = new SceneDao(null, true, 1);
                String sceneId = sceneViewModel.sceneId;
                Object status = null;
                // A null or empty id or code skips the query and leaves status null.
                if (!org.apache.commons.lang3.StringUtils.isEmpty(sceneId) && !org.apache.commons.lang3.StringUtils.isEmpty(languageCode)) {
                    Cursor cursor = null;
                    try {
                        cursor = sceneDao.database.rawQuery("select fileStatus from SceneLanguage where sceneId = ? and languageCode = ?", new String[]{sceneId, languageCode});
                        // Only the first matching row is read; any further rows are ignored.
                        if (cursor.moveToNext()) {
                            String value = cursor.getString(0);
                            FileStatus.Companion.getClass();
                            status = ElementTypeLookup.fromValue(value);
                        }
                    } catch (Exception e) {
                        // A failed query is logged and status stays null, so the exception never
                        // reaches the caller.
                        Timber.e(e);
                    } finally {
                        // The null check is needed because rawQuery may throw before cursor is
                        // assigned.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // A null status, from empty input, no row or a logged error, also yields true, so
                // a scene counts as unavailable unless a row says AVAILABLE.
                return status != FileStatus.AVAILABLE;
            }
            default:
                ResultKt.throwOnFailure(obj);
                // No caller in the app builds selector 3, which released a holder the tree lacks.
                return Unit.INSTANCE;
        }
    }
}
