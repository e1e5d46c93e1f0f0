/*
 * Walks a CategoryNode tree depth first, visiting each node before its children. It gathers
 * document pairs from the shared repository for nodes that carry a category and have
 * includeDocuments set. One walk appends every pair to a flat list. The other groups pairs per
 * category in a map the caller owns, filtering by file status, blank ids or names and excluded
 * ids, and capping the count on each visit. Both fill the collection passed in rather than
 * returning one.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FileStatus;

import app.content3.ContentRepository2;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Helpers of {@link CategoryNode} that collect the documents of a category tree.
 */
public final class CategoryTreeUtils {
    public CategoryTreeUtils() {
    }

    public static void collectDocuments(CategoryNode node, ArrayList documents) {
        // A null node, including a null entry in a child list, quietly ends that branch.
        if (node == null) {
            return;
        }
        CategoryTranslation category = node.category;
        // Nodes without a category, such as the root, and nodes with includeDocuments false add
        // nothing but are still descended into.
        if (category != null && node.includeDocuments) {
            documents.addAll(((ContentRepository2) ((Lazy) CategoryNode.repository).getValue()).findDocumentPairs(category.categoryId, category.primaryLanguageCode, category.targetLanguageCode));
        }
        // Skips the loop when the child list is null or empty.
        if (node.children != null && CollectionsKt.any(node.children)) {
            Iterable children = node.children;
            Intrinsics.checkNotNull(children);
            Iterator it = children.iterator();
            while (it.hasNext()) {
                CategoryNode.Companion.getClass();
                collectDocuments((CategoryNode) it.next(), documents);
            }
        }
    }

    /**
     * The map receives one list per visited category. A null fileStatus means no status filter,
     * and a maxCount of zero or less means no cap.
     */
    public static void collectFilteredDocuments(CategoryNode node, LinkedHashMap map, FileStatus fileStatus, int maxCount, Set excludedDocumentIds) {
        Intrinsics.checkNotNullParameter(excludedDocumentIds, "excludedDocumentIds");
        if (node == null) {
            return;
        }
        CategoryTranslation category = node.category;
        if (category != null && node.includeDocuments) {
            String categoryId;
            List foundDocuments;
            // The list is created and stored before the search, so an included category appears in
            // the map even when it yields no documents. A key that is already present has the new
            // documents appended to its existing list.
            List categoryDocuments = (List) map.get(category);
            if (categoryDocuments == null) {
                categoryDocuments = new ArrayList();
                map.put(category, categoryDocuments);
            }
            ContentRepository2 value = (ContentRepository2) ((Lazy) CategoryNode.repository).getValue();
            value.getClass();
            categoryId = category.categoryId;
            // A null or blank id or language code skips the repository call and gives an empty
            // result.
            if (categoryId != null && !StringsKt.isBlank(categoryId) && category.primaryLanguageCode != null && !StringsKt.isBlank(category.primaryLanguageCode) && category.targetLanguageCode != null && !StringsKt.isBlank(category.targetLanguageCode)) {
                foundDocuments = value.findDocumentPairs(categoryId, category.primaryLanguageCode, category.targetLanguageCode);
                // Keeps only pairs whose target file status is the same reference as fileStatus.
                if (fileStatus != null) {
                    ArrayList arr = new ArrayList<DocumentPairView>();
                    for (DocumentPairView document : (List<DocumentPairView>) foundDocuments) {
                        if (document.getTargetFileStatus() == fileStatus) {
                            arr.add(document);
                        }
                    }
                    foundDocuments = CollectionsKt.toMutableList(arr);
                }
            } else {
                foundDocuments = new ArrayList();
            }
            Iterable<DocumentPairView> documents = foundDocuments;
            ArrayList collectedDocuments = new ArrayList();
            Iterator documentIterator = documents.iterator();

            while (documentIterator.hasNext()) {
                DocumentPairView document = (DocumentPairView) documentIterator.next();
                String documentId = document.getDocumentId();
                // Pairs with a blank document id or name, or with an id in excludedDocumentIds,
                // are dropped before the cap is applied.
                if (documentId == null || StringsKt.isBlank(documentId)) continue;
                String documentName = document.getDocumentName();
                if (documentName == null || StringsKt.isBlank(documentName) || excludedDocumentIds.contains(document.getDocumentId())) continue;
                collectedDocuments.add(document);
            }

            // The cap applies to the documents of this one visit. Example: maxCount 3 with 5
            // collected slices indexes 0 to 2 and adds three, while 2 collected are all added.
            if (maxCount > 0 && collectedDocuments.size() >= maxCount) {
                IntRange range = new IntRange(0, maxCount - 1);
                Iterable subRange = CollectionsKt.slice(collectedDocuments, range);

                categoryDocuments.addAll((Collection) subRange);
            } else {
                categoryDocuments.addAll(collectedDocuments);
            }


        }
        // An empty child list needs no separate check here because the loop simply does not run.
        if (node.children != null) {
            Iterator childIterator = node.children.iterator();

            while (childIterator.hasNext()) {
                CategoryNode.Companion.getClass();
                collectFilteredDocuments((CategoryNode) childIterator.next(), map, fileStatus, maxCount, excludedDocumentIds);
            }
        }


    }
}
