package app.pictures;

import app.analytics2.ElementPlayedAnalytics;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import app.content2.EntityType;
import app.content2.LessonElement;
import app.content3.ElementRepository;
import app.content3.ElementRepositoryImpl;
import app.content3.LanguageRepository;

/**
 * Coroutine body that resolves one element pair for the current and target language codes. It
 * returns a pair of playback metadata and an optional analytics event.
 */
public final class ContentInfoLoader extends x7.i_2 implements E7.n_2 {

    public final ElementsViewModel viewModel;

    public final String elementId;

    public final boolean autoPlay;

    public ContentInfoLoader(ElementsViewModel elementsViewModel, String str, boolean z2, v7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = elementsViewModel;
        this.elementId = str;
        this.autoPlay = z2;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Builds a fresh instance through q for every invocation, then runs its body with Unit.
        return ((ContentInfoLoader) q((d9.z_2) obj, (v7.d_2) obj2)).t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        return new ContentInfoLoader(this.viewModel, this.elementId, this.autoPlay, continuation);
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        ElementsViewModel elementsViewModel = this.viewModel;
        ElementRepository elementRepository = (ElementRepository) ((r7.h_2) elementsViewModel.elementRepository).getValue();
        String languageCode = ((LanguageRepository) elementsViewModel.getLanguageRepository()).getLanguageCode();
        String targetLanguageCode = ((LanguageRepository) elementsViewModel.getLanguageRepository()).getTargetLanguageCode();
        LessonElement elementPair = ((ElementRepositoryImpl) elementRepository).getElementPair(this.elementId, languageCode, targetLanguageCode);
        // An unknown element id yields a pair of two nulls, so callers must accept null metadata.
        if (elementPair == null) {
            return new r7.k(null, null);
        }
        AudioFilePlaybackMetaData.Companion.getClass();
        AudioFilePlaybackMetaData audioFilePlaybackMetaDataCreateGlobalMetaData = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(elementPair, this.autoPlay);
        ElementPlayedAnalytics elementPlayedAnalytics = null;
        String str = elementPair.elementId;
        // Analytics is built only when the pair has an element id. It is recorded as a COLLECTION
        // with no document id, and metadata is returned either way.
        if (str != null) {
            elementPlayedAnalytics = new ElementPlayedAnalytics(str, EntityType.COLLECTION, null, elementPair.isPictureElement());
        }
        return elementPlayedAnalytics == null ? new r7.k(audioFilePlaybackMetaDataCreateGlobalMetaData, null) : new r7.k(audioFilePlaybackMetaDataCreateGlobalMetaData, elementPlayedAnalytics);
    }
}
