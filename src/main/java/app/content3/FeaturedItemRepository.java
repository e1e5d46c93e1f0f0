/*
 * Keeps the FeaturedItem table in step with content and language changes, and refreshes it. The
 * constructor resolves its collaborators as synchronized Koin lazies and launches ReloadCoroutine
 * once in the view-model scope. It also runs ResetCoroutine whenever the language stream emits or
 * the update state returns to IDLE. loadFeaturedItems runs the SentenceComparisonKeys refresh on
 * the calling thread. deleteFeaturedItems and ensureSentencesItem edit rows directly, through a
 * DAO that is looked up in Koin again on each call.
 */
package app.content3;

import timber.log.Timber;

import kotlin.LazyKt;
import kotlin.text.StringsKt;

import android.database.sqlite.SQLiteDatabase;


import app.elbenix.ContentUpdateManager;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FeatureType;
import app.content2.FeaturedItem;
import app.content2.FeaturedItemFactory;
import app.core.LazyHolder;
import app.db.sqlite.SqliteHelpers;
import app.onboarding.BooleanResultFunction;
import kotlinx.coroutines.BuildersKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import org.koin.core.Koin;
import org.koin.java.KoinJavaComponent;
import featureditem.db.FeaturedItemDao;
import featureditem.db.FeaturedItemDaoContract;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FeaturedItemRepository implements ItemsViewModel, KoinComponent {
   /**
    * Lazy FeaturedItemsFilter cache; the refresh evicts it and then recomputes the all-content
    * list after writing rows.
    */
   public final Lazy cache;
   /**
    * These Object fields hold kotlin Lazy values, so each use casts to Lazy and calls getValue;
    * SYNCHRONIZED makes concurrent first uses resolve a single instance.
    */
   public final Object contentRepository;
   public Object pendingRefresh;
   public final Object scope;
   public final Object settings;
   public final Object elementRepository;
   public final Object featuredStore;

   public FeaturedItemRepository() {
      // The LazyHolder's getViewModel() supplies the scope for both coroutines this constructor
      // starts, so their lifetime follows it.
      this.scope = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(app.core.LazyHolder.class));
      Lazy installerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(app.elbenix.ContentUpdateManager.class));
      this.settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(ValueSource.class));
      this.contentRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(ContentRepository2.class));
      this.elementRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(ElementRepository2.class));
      this.featuredStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(ExcludedContentRepository.class));
      this.cache = LazyKt.lazy(ProviderFactory.FEATURED_FILTER);
      BuildersKt.launch(((LazyHolder)((Lazy)this.scope).getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadCoroutine(this, null));
      // Any change to the language, or the update state coming back to IDLE (a check or an update
      // ended), runs ResetCoroutine: each refresh counts its shown items, so one per state of an
      // update would retire the update's new items before home shows them. flowOn moves that work
      // onto Dispatchers.IO.
      Flow languageAndUpdates = FlowKt.merge(((LanguageRepository)(ValueSource)((Lazy)this.settings).getValue()).getLanguageStream(), FlowKt.filter(((ContentUpdateManager)installerLazy.getValue()).getUpdateStateFlow(), (state, continuation) -> state == ContentUpdateState.IDLE));
      ResetCoroutine resetCoroutine = new ResetCoroutine(this, null);
      Flow resetOnChange = FlowKt.onEach(languageAndUpdates, resetCoroutine);
      // Collection begins here and stops with the view-model scope; because the streams are
      // merged, an emission from either one runs the reset.
      FlowKt.launchIn(FlowKt.flowOn(resetOnChange, Dispatchers.getIO()), ((LazyHolder)((Lazy)this.scope).getValue()).getViewModel());
   }

   public static FeaturedItemDaoContract getDao(FeaturedItemRepository repository) {
      // The repository argument is ignored; each call looks the DAO up in Koin again rather than
      // caching it.
      return (FeaturedItemDaoContract)KoinJavaComponent.get(FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, true));
   }

   public final void deleteFeaturedItems(EntityType entityType, Set entityIds) {
      FeaturedItemDao dao = (FeaturedItemDao)getDao(this);
      // An empty set opens no database and logs nothing.
      if(!entityIds.isEmpty()) {
         SQLiteDatabase database = dao.getDatabaseHelper().getElementDatabase(true);
         boolean useTransaction = dao.useTransaction;

         try {
            if(useTransaction) {
               SqliteHelpers.beginTransaction(database);
            }

            // Chunks of 998 ids plus the entityType argument give 999 bound parameters per DELETE,
            // SQLite's long-standing default host-parameter limit; 2500 ids run as three deletes
            // of 998, 998 and 504 ids.
            Iterator chunks = CollectionsKt.chunked((Iterable)CollectionsKt.toList((Iterable)entityIds), 998).iterator();
            int deletedCount = 0;

            while(chunks.hasNext()) {
               List chunk = (List)chunks.next();
               String selection = "entityType = ? and " + SqliteHelpers.buildStringInClause("entityId", chunk);
               ArrayList selectionArgs = new ArrayList<>();
               // Arguments go entityType first, then the chunk's ids in order, matching the
               // placeholder ahead of the in-clause.
               selectionArgs.add(entityType.getNaturalKey());
               selectionArgs.addAll((Collection)chunk);
               deletedCount += database.delete("FeaturedItem", selection, (String[])selectionArgs.toArray(new String[0]));
            }

            if(useTransaction) {
               // Reached only when every chunk deleted without throwing; otherwise endTransaction
               // in finally rolls back all chunks together.
               database.setTransactionSuccessful();
            }

            Timber.i("Deleted " + deletedCount + " featured items");
         } catch (Exception e) {
            // Failures are logged and swallowed, so callers cannot tell that nothing was deleted.
            Timber.e(e);
         } finally {
            if(useTransaction) {
               database.endTransaction();
            }
         }
      }
   }

   // Refreshes the featured items: SentenceComparisonKeys runs to its end without suspending
   public final void loadFeaturedItems() {
      // A null completion means no result is delivered anywhere; all the database work runs on the
      // caller's thread.
      new SentenceComparisonKeys(this, null).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Koin getKoin() {
      return GlobalContext.INSTANCE.get();
   }

   // Adds a sentences item unless one without an entity is already stored
   public final synchronized void ensureSentencesItem() {
      Iterable items = (Iterable)((FeaturedItemDao)(FeaturedItemDaoContract)KoinJavaComponent.get(FeaturedItemDaoContract.class, null, new BooleanResultFunction(3, false))).getFeaturedItems(-1);
      // An empty collection skips the scan and goes straight to the insert.
      if(!(items instanceof Collection) || !((Collection)items).isEmpty()) {
         for(FeaturedItem item : (Iterable<FeaturedItem>)items) {
            if(item.featureType == FeatureType.SENTENCES && item.entityType == null) {
               String entityId = item.entityId;
               // A SENTENCES item with a non-blank entityId does not count, so the scan goes on;
               // only a blank or null id ends it without inserting.
               if(entityId != null && !StringsKt.isBlank(entityId)) {
                  continue;
               }

               return;
            }
         }
      }

      FeaturedItemDaoContract dao = getDao(this);
      // The new item has SENTENCES type, no entity type and no entity id, which is the shape the
      // scan above looks for.
      List newItems = CollectionsKt.listOf(FeaturedItemFactory.createFeaturedItem(FeatureType.SENTENCES, null, null));
      ((FeaturedItemDao)dao).replaceAll(newItems);
   }
}
