/*
 * Looks up the element for one document id in the owner's current language and region, and returns
 * a Pair of playback metadata and an optional analytics record. The element repository is reached
 * through the ContentRepository2 that Koin resolves, and the language and region codes come from
 * the owner's translation repository. If no element is found, the result is (null, null). If the
 * element lacks an element id or a document id, the result holds the metadata and a null analytics
 * value.
 */
package app.content;

import app.audio.AudioFilePlaybackMetaData;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content3.ContentRepository2;
import app.content3.LanguageRepository;
import app.analytics2.ElementPlayedAnalytics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DocumentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PhraseDocumentViewModel owner;
   public final String documentId;

   public DocumentLoader(PhraseDocumentViewModel owner, String documentId, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.documentId = documentId;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a new instance bound to the given continuation and runs its body at once with Unit.
      // The scope is cast only to satisfy create.
      return ((DocumentLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only the continuation changes; the owner and the document id carry over unchanged.
      return new DocumentLoader(this.owner, this.documentId, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      PhraseDocumentViewModel viewModel = this.owner;
      ContentRepository2 repository = (ContentRepository2) org.koin.java.KoinJavaComponent.get(ContentRepository2.class);
      String languageCode = viewModel.translationRepository().getLanguageCode();
      String regionCode = viewModel.translationRepository().getRegionCode();
      LessonElement element = repository.getElementRepository().getElementPair(this.documentId, languageCode, regionCode);
      // No element exists for this id, language and region, so both halves of the Pair are null
      // and no metadata is built.
      if (element == null) {
         return new Pair(null, null);
      }
      AudioFilePlaybackMetaData.Companion.getClass();
      // Every element that is found gets global playback metadata, created with false as the
      // second argument.
      AudioFilePlaybackMetaData metaData = app.audio.AudioFilePlaybackMetaDataFactory.createGlobalMetaData(element, false);
      String elementId = element.elementId;
      ElementPlayedAnalytics analytics;
      String elementDocumentId;
      // Analytics needs both ids to be non-null. For example, an element with elementId set but
      // documentId null still yields metadata but no analytics.
      if (elementId != null && (elementDocumentId = element.documentId) != null) {
         analytics = new ElementPlayedAnalytics(elementId, EntityType.DOCUMENT, elementDocumentId, element.isPictureElement());
      } else {
         analytics = null;
      }
      if (analytics == null) {
         return new Pair(metaData, null);
      }
      return new Pair(metaData, analytics);
   }
}
