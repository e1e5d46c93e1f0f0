/*
 * Merges two lists of SearchTerm into one sorted list with at most one entry per term text,
 * dropping entries whose term is blank or null.
 */
package app.search2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;


import app.ui.ComparatorLambda;



import kotlin.Pair;

public final class SuggestionMerger {

    // Terms are keyed by their text; entries of the first list replace those of the second with the same term
    public static List mergeSuggestions$sortSuggestions(ArrayList arrayList, ArrayList arrayList2) {
        // LinkedHashMap keeps the order in which each term was first inserted; a later put with
        // the same key replaces only the value.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList nonBlanks = new ArrayList();
        Iterator iterator = arrayList2.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // StringUtils.isBlank is true for null, empty and whitespace-only text, so such terms
            // never enter the map.
            if (!org.apache.commons.lang3.StringUtils.isBlank(((SearchTerm) next).term)) {
                nonBlanks.add(next);
            }
        }
        ArrayList pairs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonBlanks, 10));
        for (SearchTerm searchTerm : (ArrayList<SearchTerm>) nonBlanks) {
            pairs.add(new Pair(searchTerm.term, searchTerm));
        }
        // Within one list a repeated term is also settled by its last occurrence. Example: second
        // list [cat→A, dog→B] and first list [cat→C] leave cat→C and dog→B.
        kotlin.collections.MapsKt.putAll(linkedHashMap, pairs);
        ArrayList nonBlanks2 = new ArrayList();
        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            Object next2 = iterator2.next();
            if (!org.apache.commons.lang3.StringUtils.isBlank(((SearchTerm) next2).term)) {
                nonBlanks2.add(next2);
            }
        }
        ArrayList pairs2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonBlanks2, 10));
        for (SearchTerm searchTerm2 : (ArrayList<SearchTerm>) nonBlanks2) {
            pairs2.add(new Pair(searchTerm2.term, searchTerm2));
        }
        kotlin.collections.MapsKt.putAll(linkedHashMap, pairs2);
        // The returned order comes only from ComparatorLambda(23), not from insertion order.
        return kotlin.collections.CollectionsKt.sortedWith((Iterable) linkedHashMap.values(), new ComparatorLambda(23));
    }
}
