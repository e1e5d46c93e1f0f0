/*
 * Coroutine body that loads the deck for one language id from the database and returns the
 * repository's summary of that deck as the coroutine result.
 */
package app.content3;

import kotlin.ResultKt;

import app.deck.Deck;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LanguageLookupJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Integer languageId;
   public final FlashcardRepository repository;

   public LanguageLookupJob(Integer languageId, FlashcardRepository repository, Continuation continuation) {
      super(2, continuation);
      this.languageId = languageId;
      this.repository = repository;
   }

   public final Continuation create(Object scope, Continuation continuation) {
      return new LanguageLookupJob(this.languageId, this.repository, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      return ((LanguageLookupJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Integer languageId = this.languageId;
      // languageId is passed as is, including null; the database comes from the static
      // openDatabase on each run.
      Deck deck = FlashcardRepository.openDatabase().findDeck(languageId);
      // The deck returned by findDeck goes to getDeckSummary without a check.
      return this.repository.getDeckSummary(deck);
   }
}
