/*
 * Suspend lambda that looks up the element pair for elementId in the view model's current and
 * target language codes. It returns a Pair of playback metadata and an ElementPlayedAnalytics
 * record. Both items are null when no pair is found. The analytics item is null when the found
 * pair has no elementId. The body never suspends, and each invoke runs a fresh copy made by
 * create.
 */
package app.pictures;

import app.analytics2.ElementPlayedAnalytics;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content3.ElementRepository;
import app.content3.LanguageRepository;

public final class ContentInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final ElementsViewModel viewModel;

    public final String elementId;

    public final boolean autoPlay;

    public ContentInfoLoader(ElementsViewModel elementsViewModel, String str, boolean z2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = elementsViewModel;
        this.elementId = str;
        this.autoPlay = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs it at once with Unit as
        // the resume value.
        return ((ContentInfoLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ContentInfoLoader(this.viewModel, this.elementId, this.autoPlay, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any repository is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ElementsViewModel elementsViewModel = this.viewModel;
        // elementRepository is a Lazy, so the first call here creates the repository and later
        // calls reuse it.
        ElementRepository elementRepository = (ElementRepository) ((kotlin.Lazy) elementsViewModel.elementRepository).getValue();
        String languageCode = ((LanguageRepository) elementsViewModel.getLanguageRepository()).getLanguageCode();
        String targetLanguageCode = ((LanguageRepository) elementsViewModel.getLanguageRepository()).getTargetLanguageCode();
        LessonElement elementPair = ((ElementRepository) elementRepository).getElementPair(this.elementId, languageCode, targetLanguageCode);
        if (elementPair == null) {
            // A missing element yields Pair(null, null), not an exception, so callers must check
            // both items.
            return new kotlin.Pair(null, null);
        }
        AudioFilePlaybackMetaData.Companion.getClass();
        // autoPlay is passed straight into the metadata that is built for the found pair.
        AudioFilePlaybackMetaData audioFilePlaybackMetaDataCreateGlobalMetaData = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(elementPair, this.autoPlay);
        ElementPlayedAnalytics elementPlayedAnalytics = null;
        String str = elementPair.elementId;
        if (str != null) {
            // Collection elements are reported with EntityType.COLLECTION and no document id,
            // unlike the document loader, which also needs a documentId.
            elementPlayedAnalytics = new ElementPlayedAnalytics(str, EntityType.COLLECTION, null, elementPair.isPictureElement());
        }
        // Either way the first item is the metadata and the second is the analytics record or
        // null.
        return elementPlayedAnalytics == null ? new kotlin.Pair(audioFilePlaybackMetaDataCreateGlobalMetaData, null) : new kotlin.Pair(audioFilePlaybackMetaDataCreateGlobalMetaData, elementPlayedAnalytics);
    }
}
