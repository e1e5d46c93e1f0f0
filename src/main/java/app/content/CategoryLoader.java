/*
 * Loads list data for WordsPhrasesViewModel through one suspend lambda whose kind picks the job,
 * and each job returns a Pair of a state key and a Success result. Kind 0 lists the sorted
 * categories from the owner's lazily resolved content repository under "sortedCategories". Any
 * other kind walks the language category tree, collects the documents that are not excluded and
 * groups them by category in sorted-category order. It turns each group into document cards and
 * publishes the groups under "phraseDocumentsByCategory". If any step of that walk throws an
 * exception, the result is an empty list instead of an error.
 */
package app.content;

import app.categories.CategoriesKt;
import app.downloads2.DocumentCard;
import app.downloads2.DocumentCardMapper;
import app.content2.CategoryTranslation;
import app.content2.CategoryNode;
import app.content2.CategoryTreeUtils;
import app.content3.ContentRepository4;
import app.content3.RepositoryCards;
import app.content3.MediaRepository;
import app.content3.ContentRepository2;
import app.content3.ContentCache;
import app.content3.CategorySource;
import app.content3.TranslationRepository;
import app.result.Success;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CategoryLoader extends SuspendLambda implements Function1<Object, Object> {
   /**
    * 0 loads the categories; every other value loads the documents grouped by category. invoke
    * carries this split over to the new instance it creates.
    */
   public final int kind;
   public final WordsPhrasesViewModel owner;

   public CategoryLoader(WordsPhrasesViewModel owner, Continuation completion, int kind) {
      super(1, completion);
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * This is the Function1 entry point, and its argument is the completion continuation. A new
    * instance with the same owner runs its body at once with Unit. Any kind other than 0 becomes 1
    * here, and invokeSuspend also treats 1 as the document branch.
    */
   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Continuation completion = (Continuation) value;
      switch (kind) {
         case 0:
            return new CategoryLoader(this.owner, completion, 0).invokeSuspend(Unit.INSTANCE);
         default:
            return new CategoryLoader(this.owner, completion, 1).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.kind) {
         case 0: {
            // Rethrows if the incoming result holds a failure, before any repository is touched.
            kotlin.ResultKt.throwOnFailure(result);
            // contentRepository is a kotlin.Lazy on the owner, so the first getValue resolves it
            // and later calls reuse that value.
            List categories = CategoriesKt.listCategories((TranslationRepository) (CategorySource) ((kotlin.Lazy) this.owner.contentRepository).getValue());
            Success success = new Success(categories);
            return new Pair("sortedCategories", success);
         }
         default: {
            kotlin.ResultKt.throwOnFailure(result);
            ContentRepository2 repository = (ContentRepository2) (MediaRepository) ((kotlin.Lazy) this.owner.documentRepository).getValue();
            // getClass only forces a NullPointerException here if the resolved repository is null.
            repository.getClass();
            kotlinx.collections.immutable.ImmutableList documentsByCategory;
            try {
               // Groups the documents by category, in the order of the sorted categories.
               LinkedHashMap documentMap = new LinkedHashMap<>();
               CategoryTreeUtils nodeCompanion = CategoryNode.Companion;
               Object historyProvider = repository.getCategoryRepository();
               CategoryNode root = ((TranslationRepository) historyProvider).getLanguageTree();
               Set filterSet = ((ContentCache) repository.getExcludedContentRepository()).getExcludedDocuments();
               nodeCompanion.getClass();
               // Fills documentMap starting at the root of the language tree and leaves out the
               // documents in the excluded set. The map's insertion order follows the walk.
               CategoryTreeUtils.collectFilteredDocuments(root, documentMap, null, -1, filterSet);
               // Takes a read-only Map copy of the filled map before the category lookups below.
               Map documents = kotlin.collections.MapsKt.toMap(documentMap);
               // withIndex pairs each sorted category with its position, so a group's index is its
               // place among all categories, not among groups. For example, with categories A, B
               // and C where only A and C have documents, the groups get indexes 0 and 2.
               Iterable indexedCategories = kotlin.collections.CollectionsKt.withIndex(CategoriesKt.listCategories((TranslationRepository) historyProvider));
               ArrayList groups = new ArrayList<>();
               Iterator iterator = indexedCategories.iterator();
               while (iterator.hasNext()) {
                  kotlin.collections.IndexedValue indexed = (kotlin.collections.IndexedValue) iterator.next();
                  CategoryTranslation category = (CategoryTranslation) indexed.getValue();
                  List categoryDocuments = (List) documents.get(category);
                  CategoryDocuments group;
                  // A category with no entry in the map produces no group and is skipped, so the
                  // result can be shorter than the category list.
                  if (categoryDocuments != null) {
                     DocumentCard.Companion.getClass();
                     // Cards are built from this category's documents together with the document
                     // files of the ContentRepository4 that Koin resolves on each pass of the
                     // loop.
                     kotlinx.collections.immutable.ImmutableList cards = DocumentCardMapper.buildDocumentCards(RepositoryCards.toDocument2List(categoryDocuments), ((ContentRepository4) org.koin.java.KoinJavaComponent.get(ContentRepository4.class)).getDocumentFiles());
                     int index = indexed.getIndex();
                     group = new CategoryDocuments(index, category, cards);
                  } else {
                     group = null;
                  }
                  if (group != null) {
                     groups.add(group);
                  }
               }
               documentsByCategory = kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) groups);
            } catch (Exception e) {
               timber.log.Timber.Forest.e(e);
               documentsByCategory = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
            }
            Success success = new Success(documentsByCategory);
            return new Pair("phraseDocumentsByCategory", success);
         }
      }
   }
}
