/*
 * Finds one lesson element for the query in the session's current language and region, then turns
 * it into global audio playback metadata. The result is null when nothing matches. invoke builds a
 * fresh job through create and runs invokeSuspend directly.
 */
package app.parcelable;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import app.content2.LessonElement;
import app.content3.ElementRepository2;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content3.LanguageRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadSearchItemJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public final String query;

    public LoadSearchItemJob(SearchViewModel viewModel, String query, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((LoadSearchItemJob) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new LoadSearchItemJob(viewModel, query, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the resumed result holds an exception; on a first run the
        // result is Unit and passes.
        ResultKt.throwOnFailure(result);
        // The repository is taken from the view model's preferences Lazy and cast to
        // ElementRepository2.
        ElementRepository2 value = (ElementRepository2) ((Lazy) viewModel.preferences).getValue();
        String languageCode = ((LanguageRepository) viewModel.getSession()).getLanguageCode();
        String regionCode = ((LanguageRepository) viewModel.getSession()).getRegionCode();
        LessonElement element = ((ElementRepository2) value).getElementPair(query, languageCode, regionCode);
        // When there is no match, null is returned instead of metadata, so callers must handle a
        // null result.
        if (element == null) {
            return null;
        }
        AudioFilePlaybackMetaData.Companion companion = AudioFilePlaybackMetaData.Companion;
        companion.getClass();
        return AudioFilePlaybackMetaDataFactory.createGlobalMetaData(element, false);
    }
}
