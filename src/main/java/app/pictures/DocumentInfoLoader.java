package app.pictures;

import app.analytics2.ElementPlayedAnalytics;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content3.ElementRepository;
import app.content3.LanguageRepository;

/**
 * Suspend lambda that looks up the element pair for elementId through the view model's lazily
 * created documentRepository, in the current and target language codes. It returns a Pair of
 * playback metadata and an ElementPlayedAnalytics record. Both items are null when no pair is
 * found. The analytics item is null unless the pair has both an elementId and a documentId. The
 * body never suspends, and each invoke runs a fresh copy made by create.
 */
public final class DocumentInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PictureDocumentViewModel viewModel;

    public final String elementId;

    public final boolean autoPlay;

    public DocumentInfoLoader(PictureDocumentViewModel pictureDocumentViewModel, String str, boolean z2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = pictureDocumentViewModel;
        this.elementId = str;
        this.autoPlay = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs it at once with Unit as
        // the resume value.
        return ((DocumentInfoLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DocumentInfoLoader(this.viewModel, this.elementId, this.autoPlay, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any repository is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        PictureDocumentViewModel pictureDocumentViewModel = this.viewModel;
        ElementRepository elementRepository = (ElementRepository) ((kotlin.Lazy) pictureDocumentViewModel.documentRepository).getValue();
        String languageCode = ((LanguageRepository) pictureDocumentViewModel.getLanguageRepository()).getLanguageCode();
        String targetLanguageCode = ((LanguageRepository) pictureDocumentViewModel.getLanguageRepository()).getTargetLanguageCode();
        LessonElement elementPair = ((ElementRepository) elementRepository).getElementPair(this.elementId, languageCode, targetLanguageCode);
        if (elementPair == null) {
            // A missing element yields Pair(null, null), so callers must handle both items being
            // null.
            return new kotlin.Pair(null, null);
        }
        AudioFilePlaybackMetaData.Companion.getClass();
        // autoPlay is passed straight into the metadata that is built for the found pair.
        AudioFilePlaybackMetaData audioFilePlaybackMetaDataCreateGlobalMetaData = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(elementPair, this.autoPlay);
        ElementPlayedAnalytics elementPlayedAnalytics = null;
        String str = elementPair.elementId;
        String str2 = elementPair.documentId;
        // Both ids are required, because a document element is reported with EntityType.DOCUMENT
        // together with its document id. If either id is null, no analytics record is sent.
        if (str != null && str2 != null) {
            elementPlayedAnalytics = new ElementPlayedAnalytics(str, EntityType.DOCUMENT, str2, elementPair.isPictureElement());
        }
        // Either way the first item is the metadata and the second is the analytics record or
        // null.
        return elementPlayedAnalytics == null ? new kotlin.Pair(audioFilePlaybackMetaDataCreateGlobalMetaData, null) : new kotlin.Pair(audioFilePlaybackMetaDataCreateGlobalMetaData, elementPlayedAnalytics);
    }
}
