/*
 * Runs one full refresh of the stored featured items without ever suspending. It first runs the
 * display-count delete. It then turns NEW_CONTENT_ELEMENT items into NEW_CONTENT_DOCUMENT_UPDATED
 * items for their documents and deletes those element rows. Next it ranks the remaining rows,
 * picks up to five to show, renumbers sortOrder and writes counts and order back. Each database
 * phase opens its own transaction when the DAO's useTransaction is set, and logs rather than
 * throws on failure, so later phases still run.
 */
package app.content3;

import timber.log.Timber;


import kotlin.text.StringsKt;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.jw.jwlanguage.data.model.publication.Document;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import app.content2.FeaturedItem;
import app.content2.FeaturedItemFactory;
import app.db.sqlite.SqliteHelpers;
import app.onboarding.BooleanResultFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Lazy;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.koin.java.KoinJavaComponent;
import featureditem.db.FeaturedItemDao;
import featureditem.db.FeaturedItemDaoContract;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SentenceComparisonKeys extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Supplies the DAO lookup, the lazy collaborators and the cache used by every phase.
    */
   public final FeaturedItemRepository repository;

   public SentenceComparisonKeys(FeaturedItemRepository repository, Continuation completion) {
      super(2, completion);
      this.repository = repository;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; each invocation gets a fresh instance bound to the same
      // repository.
      return new SentenceComparisonKeys(this.repository, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SentenceComparisonKeys lambda = (SentenceComparisonKeys)this.create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so invoke runs it to completion and always returns Unit.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed Result is rethrown here before any database work; loadFeaturedItems passes Unit,
      // so it proceeds.
      ResultKt.throwOnFailure(result);
      FeaturedItemRepository repository = this.repository;
      FeaturedItemDao dao = (FeaturedItemDao)FeaturedItemRepository.getDao(repository);
      SQLiteDatabase database = dao.getDatabaseHelper().getElementDatabase(true);
      boolean useTransaction = dao.useTransaction;
      SQLiteStatement statement = null;

      try {
         if(useTransaction) {
            SqliteHelpers.beginTransaction(database);
         }

         statement = database.compileStatement(dao.deleteByDisplayCountQuery);
         // Binds 3 as the query's only parameter; this runs before any read, so the rows it
         // removes take no part in this pass.
         statement.bindLong(1, 3L);
         int deletedCount = statement.executeUpdateDelete();
         if(useTransaction) {
            database.setTransactionSuccessful();
         }

         if(deletedCount > 0) {
            Timber.i("Deleted " + deletedCount + " obsolete featured items");
         }
      } catch (Exception e) {
         // Logged only; the reconciliation below still runs against whatever rows remain.
         Timber.e(e);
      } finally {
         if(useTransaction) {
            // With a transaction the helper receives the statement too; without one the statement
            // is closed here directly.
            SqliteHelpers.endTransaction(database, statement);
         } else if(statement != null) {
            statement.close();
         }
      }

      // Read after the delete, so obsolete rows are already gone.
      List featuredItems = ((FeaturedItemDao)(FeaturedItemDaoContract)KoinJavaComponent.get(FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false))).getFeaturedItems(-1);
      Unit unit = Unit.INSTANCE;
      Object contentRepository = repository.contentRepository;
      Object featuredStore = repository.featuredStore;
      // With no stored rows the reconciliation is skipped; nothing is inserted in between, so the
      // re-read below is also empty and returns early.
      if(!featuredItems.isEmpty()) {
         Set excludedScenes = ((ExcludedContentRepository)((Lazy)featuredStore).getValue()).getExcludedScenes();
         // Maps an element id to its document id; checkNotNull throws if the computed value is
         // null.
         Object links = LargeCacheHolder.INSTANCE.compute(unit);
         Intrinsics.checkNotNull(links);
         Map documentIdsByElement = (Map)links;
         // documentIds holds documents that already have a document-level item, and
         // updatedDocumentIds holds documents reached through non-excluded element items; the
         // linked sets drop duplicates and keep first-seen order.
         Set documentIds = new LinkedHashSet<>();
         Set updatedDocumentIds = new LinkedHashSet<>();
         ArrayList elementItems = new ArrayList<>();
         Sequence itemSequence = CollectionsKt.asSequence((Iterable)featuredItems);
         // Only items for which FEATURED_ITEM_ID_BLANK yields false take part in the reconciliation below.
         Sequence activeItems = SequencesKt.filterNot(itemSequence, DeckFieldGetter.FEATURED_ITEM_ID_BLANK);
         Iterator iterator = activeItems.iterator();

         while(iterator.hasNext()) {
            FeaturedItem item = (FeaturedItem)iterator.next();
            FeatureType featureType = item.featureType;
            String entityId = item.entityId;
            if(featureType == FeatureType.NEW_CONTENT_ELEMENT && item.entityType == EntityType.ELEMENT) {
               // Element items in the excluded scenes are left alone: they are neither grouped nor
               // deleted.
               if(!CollectionsKt.contains((Iterable)excludedScenes, entityId)) {
                  String documentId = (String)documentIdsByElement.get(entityId);
                  if(documentId != null && !StringsKt.isBlank(documentId)) {
                     updatedDocumentIds.add(documentId);
                  }

                  // Every non-excluded element item is queued for deletion, even when no document
                  // id is found for it.
                  elementItems.add(item);
               }
            } else if(featureType == FeatureType.NEW_CONTENT_DOCUMENT || featureType == FeatureType.NEW_CONTENT_DOCUMENT_UPDATED) {
               // Throws if a document-type item has a null entity id.
               Intrinsics.checkNotNull(entityId);
               documentIds.add(entityId);
            }
         }

         if(!updatedDocumentIds.isEmpty()) {
            ArrayList newItems = new ArrayList<>();
            Iterator documentIterator = updatedDocumentIds.iterator();

            while(documentIterator.hasNext()) {
               String documentId = (String)documentIterator.next();
               // Example: elements e1 and e2 both map to document D, so D is added once, and it
               // gets a new item only when no NEW_CONTENT_DOCUMENT or NEW_CONTENT_DOCUMENT_UPDATED
               // item already names it.
               if(!documentIds.contains(documentId)) {
                  Document document = RepositoryFactory.INSTANCE.getDocumentRepository().getDocument(documentId);
                  // Unknown documents are skipped; the new item takes its id from the loaded
                  // document.
                  if(document != null) {
                     newItems.add(FeaturedItemFactory.createFeaturedItem(FeatureType.NEW_CONTENT_DOCUMENT_UPDATED, EntityType.DOCUMENT, document.getDocumentId()));
                  }
               }
            }

            if(!newItems.isEmpty()) {
               // Re-read to collect the feature types already stored, for the duplicate check
               // below.
               Iterable existingItems = (Iterable)((FeaturedItemDao)(FeaturedItemDaoContract)KoinJavaComponent.get(FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false))).getFeaturedItems(-1);
               ArrayList existingTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(existingItems, 10));

               for(FeaturedItem existingItem : (Iterable<FeaturedItem>)existingItems) {
                  existingTypes.add(existingItem.featureType);
               }

               ArrayList itemsToInsert = new ArrayList<>();
               Iterator newItemIterator = newItems.iterator();

               while(newItemIterator.hasNext()) {
                  FeaturedItem newItem = (FeaturedItem)newItemIterator.next();
                  if(newItem.entityType == null) {
                     String entityId = newItem.entityId;
                     // Only entity-less items with a blank id are dropped, and only when an item
                     // of that feature type is already stored; items with an entity type always
                     // pass.
                     if((entityId == null || StringsKt.isBlank(entityId)) && existingTypes.contains(newItem.featureType)) {
                        newItem = null;
                     }
                  }

                  if(newItem != null) {
                     itemsToInsert.add(newItem);
                  }
               }

               if(!itemsToInsert.isEmpty()) {
                  ((FeaturedItemDao)FeaturedItemRepository.getDao(repository)).replaceAll(itemsToInsert);
               }
            }
         }

         if(!elementItems.isEmpty()) {
            FeaturedItemDao deleteDao = (FeaturedItemDao)FeaturedItemRepository.getDao(repository);
            ArrayList storedElementItems = new ArrayList<>();

            for(Object element : elementItems) {
               // Only rows with a positive featuredItemId are deleted by id; the id is bound as a
               // string.
               if(((FeaturedItem)element).featuredItemId > 0) {
                  storedElementItems.add(element);
               }
            }

            if(!storedElementItems.isEmpty()) {
               SQLiteDatabase deleteDatabase = deleteDao.getDatabaseHelper().getElementDatabase(true);
               boolean deleteInTransaction = deleteDao.useTransaction;
               SQLiteStatement deleteStatement = null;

               try {
                  if(deleteInTransaction) {
                     SqliteHelpers.beginTransaction(deleteDatabase);
                  }

                  deleteStatement = deleteDatabase.compileStatement(deleteDao.deleteByIdQuery);
                  Iterator deleteIterator = storedElementItems.iterator();
                  int deletedItems = 0;

                  while(deleteIterator.hasNext()) {
                     FeaturedItem item = (FeaturedItem)deleteIterator.next();
                     // Cleared before each row so no binding carries over from the previous item.
                     deleteStatement.clearBindings();
                     deleteStatement.bindString(1, String.valueOf(item.featuredItemId));
                     deletedItems += deleteStatement.executeUpdateDelete();
                  }

                  // All element deletes commit together; a failure before this point rolls back
                  // every one of them.
                  if(deleteInTransaction) {
                     deleteDatabase.setTransactionSuccessful();
                  }

                  Timber.i("Deleted " + deletedItems + " featured items");
               } catch (Exception e) {
                  Timber.e(e);
               } finally {
                  if(deleteInTransaction) {
                     SqliteHelpers.endTransaction(deleteDatabase, deleteStatement);
                  } else if(deleteStatement != null) {
                     deleteStatement.close();
                  }
               }
            }
         }
      }

      // Re-read so the ranking sees the rows as left by the deletes and inserts above; with none
      // left, the method returns without touching the cache.
      List refreshedItems = ((FeaturedItemDao)(FeaturedItemDaoContract)KoinJavaComponent.get(FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false))).getFeaturedItems(-1);
      if(refreshedItems.isEmpty()) {
         return unit;
      }

      // COMPARATOR2 sets priority: earlier items claim the five shown slots, and each feature
      // type's slot, first.
      List sortedItems = CollectionsKt.sortedWith((Iterable)refreshedItems, FeaturedItem.COMPARATOR2);
      Object settings = repository.settings;
      // Language and region decide whether document and element items are available in the current
      // language.
      String languageCode = ((LanguageRepository)(ValueSource)((Lazy)settings).getValue()).getLanguageCode();
      String regionCode = ((LanguageRepository)(ValueSource)((Lazy)settings).getValue()).getRegionCode();
      Set excludedDocuments = ((ExcludedContentRepository)((Lazy)featuredStore).getValue()).getExcludedDocuments();
      Set excludedElementScenes = ((ExcludedContentRepository)((Lazy)featuredStore).getValue()).getExcludedScenes();
      ArrayList shownItems = new ArrayList<>();
      ArrayList overflowItems = new ArrayList<>();
      ArrayList hiddenItems = new ArrayList<>();
      Iterator sortedIterator = sortedItems.iterator();
      Set shownTypes = new LinkedHashSet<>();

      // Keep at most five items up front, one per feature type
      while(sortedIterator.hasNext()) {
         FeaturedItem item = (FeaturedItem)sortedIterator.next();
         FeatureType featureType = item.featureType;
         boolean isDocument = featureType == FeatureType.NEW_CONTENT_DOCUMENT || featureType == FeatureType.NEW_CONTENT_DOCUMENT_UPDATED;
         boolean isElement = featureType == FeatureType.NEW_CONTENT_ELEMENT;
         boolean show;
         boolean available;
         // Other feature types are always shown when a slot is free and skip the per-type check,
         // so the one-per-type rule binds only the NEW_CONTENT types; NEW_CONTENT_DOCUMENT and
         // NEW_CONTENT_DOCUMENT_UPDATED count as separate types.
         if(!isDocument && !isElement) {
            show = true;
            available = true;
         } else {
            String entityId = item.entityId;
            // Available when a document pair or element pair exists for this entity in the current
            // language and region.
            available = isDocument && ((ContentRepository2)((Lazy)contentRepository).getValue()).findDocumentPairById(entityId, languageCode, regionCode) != null
                    || isElement && ((ElementRepository2)((Lazy)repository.elementRepository).getValue()).getElementPair(entityId, languageCode, regionCode) != null;
            boolean typeAlreadyShown = shownTypes.contains(featureType);
            boolean excluded = isDocument && CollectionsKt.contains((Iterable)excludedDocuments, entityId)
                    || isElement && CollectionsKt.contains((Iterable)excludedElementScenes, entityId);
            show = !typeAlreadyShown && !excluded && available;
         }

         if(show) {
            // A sixth eligible item goes to overflow without a displayCount increase, and its type
            // is not added to shownTypes either.
            if(shownItems.size() < 5) {
               shownItems.add(item);
               item.displayCount++;
               shownTypes.add(featureType);
            } else {
               overflowItems.add(item);
            }
         } else {
            hiddenItems.add(item);
            // Hidden items gain a display count only when unavailable; items hidden for their type
            // or for exclusion keep their count.
            if(!available) {
               item.displayCount++;
            }
         }
      }

      // Move the first item not yet used as first item to the front
      FeaturedItem firstItem = null;
      Iterator shownIterator = shownItems.iterator();

      while(shownIterator.hasNext()) {
         FeaturedItem candidate = (FeaturedItem)shownIterator.next();
         // Example: shown A (used), B, C gives B the flag and moves it to the front as [B, A, C];
         // if all are already used, nothing moves.
         if(!candidate.usedAsFirstItem) {
            candidate.usedAsFirstItem = true;
            firstItem = candidate;
            break;
         }
      }

      // An item already at index 0 needs no move, so the remove and insert are skipped.
      if(firstItem != null && shownItems.indexOf(firstItem) > 0) {
         shownItems.remove(firstItem);
         shownItems.add(0, firstItem);
      }

      ArrayList orderedItems = new ArrayList<>();
      orderedItems.addAll(shownItems);
      orderedItems.addAll(overflowItems);
      orderedItems.addAll(hiddenItems);
      Iterator orderIterator = orderedItems.iterator();

      // sortOrder runs from 0 over shown, then overflow, then hidden items; 3 shown, 1 overflow
      // and 2 hidden get 0-2, 3 and 4-5.
      for(int sortOrder = 0; orderIterator.hasNext(); ++sortOrder) {
         ((FeaturedItem)orderIterator.next()).sortOrder = sortOrder;
      }

      FeaturedItemDao updateDao = (FeaturedItemDao)FeaturedItemRepository.getDao(repository);
      ArrayList storedItems = new ArrayList<>();

      // Counts and flags changed above stay in memory only for rows without a positive id, because
      // those rows are not written.
      for(Object element : orderedItems) {
         if(((FeaturedItem)element).featuredItemId > 0) {
            storedItems.add(element);
         }
      }

      if(!storedItems.isEmpty()) {
         long startTime = System.currentTimeMillis();
         SQLiteDatabase updateDatabase = updateDao.getDatabaseHelper().getElementDatabase(true);
         boolean updateInTransaction = updateDao.useTransaction;
         SQLiteStatement updateStatement = null;

         try {
            if(updateInTransaction) {
               SqliteHelpers.beginTransaction(updateDatabase);
            }

            updateStatement = updateDatabase.compileStatement(updateDao.updateQuery);
            Iterator updateIterator = storedItems.iterator();
            int updatedCount = 0;

            while(updateIterator.hasNext()) {
               FeaturedItem item = (FeaturedItem)updateIterator.next();
               updateStatement.clearBindings();
               // The binding order must match updateQuery's placeholders: displayCount,
               // usedAsFirstItem as 1 or 0, sortOrder, then the id.
               updateStatement.bindLong(1, item.displayCount);
               updateStatement.bindLong(2, item.usedAsFirstItem ? 1L : 0L);
               updateStatement.bindLong(3, item.sortOrder);
               updateStatement.bindLong(4, item.featuredItemId);
               updatedCount += updateStatement.executeUpdateDelete();
            }

            if(updateInTransaction) {
               updateDatabase.setTransactionSuccessful();
            }

            Timber.i("Took " + (System.currentTimeMillis() - startTime) + "[ms] to update " + updatedCount + " featured items");
         } catch (Exception e) {
            Timber.e(e);
         } finally {
            if(updateInTransaction) {
               SqliteHelpers.endTransaction(updateDatabase, updateStatement);
            } else if(updateStatement != null) {
               updateStatement.close();
            }
         }
      }

      // Evicting first makes the getOrCompute below rebuild the all-content list from the rows
      // just written.
      Lazy cache = repository.cache;
      ((FeaturedItemsFilter)cache.getValue()).evictAll();
      Timber.Tree logger = Timber.Forest;
      List cachedItems = (List)((FeaturedItemsFilter)cache.getValue()).getOrCompute(ContentFilter.ALL_CONTENT);
      // A null result is logged as zero items.
      logger.i("After refreshing, there are now " + (cachedItems == null ? new ArrayList<>() : cachedItems).size() + " featured items");
      return unit;
   }
}
