/*
 * Coroutine body that clears and re-records COLLECTION metrics for a group of decks. It gathers
 * each deck's created date, deletes the COLLECTION rows for those dates through a new query
 * helper, and then passes the same dates to a new write helper's updateMetrics. The statistics
 * repository is resolved from its Lazy before either helper runs.
 */
package app.content3;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


import app.audio2.ElementMetricStore;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.data.lesson.CmsFileDao;
import app.deck.Deck;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollectionSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FlashcardRepository repository;
   public final Set codes;

   public CollectionSyncJob(FlashcardRepository repository, Set codes, Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.codes = codes;
   }

   public final Continuation create(Object scope, Continuation continuation) {
      return new CollectionSyncJob(this.repository, this.codes, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      return ((CollectionSyncJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      ElementMetricStore store = (ElementMetricStore) ((Lazy)this.repository.statisticsRepository).getValue();
      Iterable decks = (Iterable)this.codes;
      // Each element of codes must be a Deck, or the cast in the loop throws ClassCastException.
      Collection createdDates = (Collection)(new ArrayList());
      Iterator iterator = decks.iterator();

      // Collect the non-null created dates of the decks.
      while(iterator.hasNext()) {
         Object next = iterator.next();
         String createdDate = ((Deck)next).createdDate;
         if (createdDate != null) {
            createdDates.add(createdDate);
         }
      }

      ((ElementMetricStore)store).getClass();
      CmsFileDao dao = ElementMetricStore.newQueryHelper();
      EntityType type = EntityType.COLLECTION;
      // Deletion runs before the update, and both get the same list; if no deck had a date, both
      // receive an empty list.
      dao.deleteByType(type, (List)createdDates);
      ElementMetricStore.newWriteHelper().updateMetrics(type, (List)createdDates);
      return Unit.INSTANCE;
   }
}
