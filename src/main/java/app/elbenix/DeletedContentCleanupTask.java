/*
 * Deletes stored data for a set of deleted entity ids. It handles DOCUMENT entities when
 * cleanupKind is 0 and SCENE entities for any other value. call runs cleanUp, which first deletes
 * rows by entity type through two helpers from ElementMetricStore and then removes featured items
 * through the lazily injected ItemsViewModel. Success is reported as a Boolean, and failures are
 * logged and turned into FALSE instead of being thrown.
 */
package app.elbenix;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.content3.ItemsViewModel;
import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import app.data.lesson.CmsFileDao;
import org.jw.jwlanguage.data.model.publication.EntityType;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

// Cleans up deleted documents (kind 0) or deleted scenes (any other kind).
public final class DeletedContentCleanupTask implements Callable {
   /**
    * 0 selects documents; every other value, including 1, selects scenes.
    */
   public final int cleanupKind;
   public final Set deletedIds;
   public final Object contentServiceHolder;
   public final Object deleteStoreHolder;

   /**
    * Both switch branches store the same set and inject the same two lazy holders, so cleanupKind
    * only changes the work that cleanUp does.
    */
   public DeletedContentCleanupTask(Set deletedIds, int cleanupKind) {
      this.cleanupKind = cleanupKind;
      switch (cleanupKind) {
         case 1:
            this.deletedIds = deletedIds;
            this.contentServiceHolder = org.koin.java.KoinJavaComponent.inject(ElementMetricStore.class);
            this.deleteStoreHolder = org.koin.java.KoinJavaComponent.inject(ItemsViewModel.class);
            return;
         default:
            this.deletedIds = deletedIds;
            this.contentServiceHolder = org.koin.java.KoinJavaComponent.inject(ElementMetricStore.class);
            this.deleteStoreHolder = org.koin.java.KoinJavaComponent.inject(ItemsViewModel.class);
            return;
      }
   }

   /**
    * Returns TRUE when the set is empty or when every delete step finishes. An exception at any
    * step is logged and gives FALSE, and deletes that ran before it stay in effect.
    */
   public final Boolean cleanUp() {
      switch (this.cleanupKind) {
         case 0: {
            Set results = this.deletedIds;
            try {
               // An empty set skips all work, including the injection lookups and the timing log.
               if (!results.isEmpty()) {
                  long startNanos = System.nanoTime();
                  // resolves the injected content service
                  ((Lazy)this.contentServiceHolder).getValue();
                  if (!results.isEmpty()) {
                     // The set is turned into a list so that both delete calls get the same id
                     // list.
                     List idList = CollectionsKt.toList(results);
                     CmsFileDao cmsFileDao = ElementMetricStore.newQueryHelper();
                     EntityType entityType = EntityType.DOCUMENT;
                     // Rows for these ids are removed through the query helper, then through the
                     // write helper, and the featured items are removed last.
                     cmsFileDao.deleteByEntityType(entityType, idList);
                     ElementMetricStore.newWriteHelper().deleteByEntityIds(entityType, idList);
                  }

                  ItemsViewModel deleteStore = (ItemsViewModel)((Lazy)this.deleteStoreHolder).getValue();
                  EntityType entityType = EntityType.DOCUMENT;
                  // Featured items are removed using the original set, not the list copy.
                  deleteStore.deleteFeaturedItems(entityType, results);
                  // Converts nanoseconds to milliseconds: 2,500,000 ns gives 2.5, which the log
                  // shows as 2 after the int cast.
                  double elapsedMs = (System.nanoTime() - startNanos) / 1E06;
                  timber.log.Timber.Forest.d("Took " + (int)elapsedMs + "[ms] to clean up " + results.size() + " deleted documents");
               }
            } catch (Exception exception) {
               // Any failure, including one from resolving the injected holders, ends the cleanup
               // with FALSE.
               timber.log.Timber.Forest.e(exception);
               return Boolean.FALSE;
            }

            return Boolean.TRUE;
         }
         // Same steps as case 0, but with EntityType.SCENE.
         default: {
            Set results = this.deletedIds;
            try {
               if (!results.isEmpty()) {
                  long startNanos = System.nanoTime();
                  // resolves the injected content service
                  ((Lazy)this.contentServiceHolder).getValue();
                  if (!results.isEmpty()) {
                     List idList = CollectionsKt.toList(results);
                     CmsFileDao cmsFileDao = ElementMetricStore.newQueryHelper();
                     EntityType entityType = EntityType.SCENE;
                     cmsFileDao.deleteByEntityType(entityType, idList);
                     ElementMetricStore.newWriteHelper().deleteByEntityIds(entityType, idList);
                  }

                  ItemsViewModel deleteStore = (ItemsViewModel)((Lazy)this.deleteStoreHolder).getValue();
                  EntityType entityType = EntityType.SCENE;
                  deleteStore.deleteFeaturedItems(entityType, results);
                  double elapsedMs = (System.nanoTime() - startNanos) / 1E06;
                  timber.log.Timber.Forest.d("Took " + (int)elapsedMs + "[ms] to clean up " + results.size() + " deleted scenes");
               }
            } catch (Exception exception) {
               timber.log.Timber.Forest.e(exception);
               return Boolean.FALSE;
            }

            return Boolean.TRUE;
         }
      }
   }

   @Override
   public final Object call() {
      // Both branches call cleanUp, which makes its own switch on cleanupKind.
      switch (this.cleanupKind) {
         case 0:
            return this.cleanUp();
         default:
            return this.cleanUp();
      }
   }
}
