/*
 * Looks up one element by key for the view model's current language and region, and turns it into
 * playback metadata plus an analytics entry, returned as a pair. A missing element yields a pair
 * of two nulls. An element without an id yields the metadata with null in place of the analytics
 * entry.
 */
package app.content;

import app.analytics2.ElementPlayedAnalytics;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content3.ElementRepository;
import app.content3.ElementRepository2;
import app.content3.LanguageRepository;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Loads the playback metadata and the analytics entry for a collection
public final class PublicationLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Pair<AudioFilePlaybackMetaData, ElementPlayedAnalytics>>, Object> {
    /**
     * Key passed to getElementPair; create copies it, so every copy looks up the same element.
     */
    public final String $collectionKey;
    public final SearchViewModel viewModel;

    public PublicationLoader(SearchViewModel searchViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
        this.$collectionKey = str;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Pair<AudioFilePlaybackMetaData, ElementPlayedAnalytics>> continuation) {
        return ((PublicationLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine scope argument is not needed, so only the view model and the key are
        // copied.
        return new PublicationLoader(this.viewModel, this.$collectionKey, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SearchViewModel searchViewModel = this.viewModel;
        ElementRepository elementRepository = (ElementRepository) searchViewModel.elementRepository$delegate.getValue();
        // The language and region codes are read from the language repository each time this runs,
        // so the lookup uses the values current at that moment.
        String languageCode = ((LanguageRepository) searchViewModel.getLanguageRepo()).getLanguageCode();
        String regionCode = ((LanguageRepository) searchViewModel.getLanguageRepo()).getRegionCode();
        ElementRepository2 configSource = (ElementRepository2) elementRepository;
        LessonElement elementPair = configSource.getElementPair(this.$collectionKey, languageCode, regionCode);
        // No element for this key and locale, so both parts of the pair are null.
        if (elementPair == null) {
            return new Pair(null, null);
        }
        AudioFilePlaybackMetaData.Companion.getClass();
        AudioFilePlaybackMetaData audioFilePlaybackMetaDataCreateGlobalMetaData = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(elementPair, false);
        String str = elementPair.elementId;
        if (str == null) {
            // Without an element id no analytics entry is built, so only the metadata is returned.
            return new Pair(audioFilePlaybackMetaDataCreateGlobalMetaData, null);
        }
        // The analytics entry is tagged as a collection and records whether the element is a
        // picture element.
        return new Pair(audioFilePlaybackMetaDataCreateGlobalMetaData, new ElementPlayedAnalytics(str, EntityType.COLLECTION, null, elementPair.isPictureElement()));
    }
}
