/*
 * Holds a language's sentence languages together with the sentence controls and permutations to
 * insert. At construction it derives three lists from them: every control value, the distinct
 * sentence IDs of the controls, and the distinct sentence IDs of the permutations. Equality,
 * hashing and text form use only the four constructor inputs, never the derived lists.
 */
package cms.language.transform;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import org.jw.jwlanguage.data.model.publication.SentenceControl;
import app.content2.SentencePermutation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CmsLanguageSentenceTransformation {
    public final String languageCode;
    public final Set sentenceLanguages;
    public final Set<SentenceControl> sentenceControlsToInsert;
    public final Set<SentencePermutation> sentencePermutationsToInsert;
    /**
     * Flattened values of all controls, with duplicates kept, in the order the control set
     * iterates.
     */
    public final ArrayList controlValues;
    /**
     * Distinct sentence IDs of the controls. For controls with IDs 7, 7 and 9, this is [7, 9],
     * keeping first occurrences.
     */
    public final List controlNames;
    public final List permutationNames;

    public CmsLanguageSentenceTransformation(String languageCode, Set sentenceLanguages, Set<SentenceControl> sentenceControlsToInsert, Set<SentencePermutation> sentencePermutationsToInsert) {
        this.languageCode = languageCode;
        this.sentenceLanguages = sentenceLanguages;
        this.sentenceControlsToInsert = sentenceControlsToInsert;
        this.sentencePermutationsToInsert = sentencePermutationsToInsert;
        Iterable controls = sentenceControlsToInsert;
        ArrayList values = new ArrayList();
        Iterator controlIterator = controls.iterator();

        while(controlIterator.hasNext()) {
            SentenceControl control = (SentenceControl)controlIterator.next();
            // A control whose getControlValues() is null contributes nothing. Two controls that
            // each hold values a and b give a, b, a, b.
            kotlin.collections.CollectionsKt.addAll(values, (Iterable)(control.getControlValues() != null ? kotlin.collections.CollectionsKt.toList(control.getControlValues()) : EmptyList.INSTANCE));
        }

        this.controlValues = values;
        Iterable controlsToMap = (Iterable)this.sentenceControlsToInsert;
        ArrayList names = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(controlsToMap, 10));
        Iterator nameIterator = controlsToMap.iterator();

        while(nameIterator.hasNext()) {
            SentenceControl it = (SentenceControl)nameIterator.next();
            names.add(it.getSentenceId());
        }

        // distinct keeps each ID at its first position, so the list's order follows the set's
        // iteration order.
        this.controlNames = kotlin.collections.CollectionsKt.distinct(names);
        Iterable permutations = (Iterable)this.sentencePermutationsToInsert;
        ArrayList permutationIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(permutations, 10));
        Iterator permutationIterator = permutations.iterator();

        while(permutationIterator.hasNext()) {
            SentencePermutation permutation = (SentencePermutation)permutationIterator.next();
            permutationIds.add(permutation.sentenceId);
        }

        this.permutationNames = kotlin.collections.CollectionsKt.distinct(permutationIds);
    }

    /**
     * Builds an all-empty instance with a blank language code and Kotlin's EmptySet for all three
     * sets, so the three derived lists are empty too.
     */
    public CmsLanguageSentenceTransformation() {
        this("", (Set) EmptySet.INSTANCE, (Set)EmptySet.INSTANCE, (Set)EmptySet.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageSentenceTransformation)) {
            return false;
        } else {
            CmsLanguageSentenceTransformation that = (CmsLanguageSentenceTransformation)other;
            if (!Intrinsics.areEqual(this.languageCode, that.languageCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentenceLanguages, that.sentenceLanguages)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentenceControlsToInsert, that.sentenceControlsToInsert)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentencePermutationsToInsert, that.sentencePermutationsToInsert)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, in the same order. Equal objects
        // therefore hash alike, as long as their sets keep the Set contract.
        int result = this.languageCode.hashCode();
        result = result * 31 + this.sentenceLanguages.hashCode();
        result = result * 31 + this.sentenceControlsToInsert.hashCode();
        return result * 31 + this.sentencePermutationsToInsert.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageSentenceTransformation(languageCode=" + this.languageCode + ", sentenceLanguages=" + this.sentenceLanguages + ", sentenceControlsToInsert=" + this.sentenceControlsToInsert + ", sentencePermutationsToInsert=" + this.sentencePermutationsToInsert + ")";
    }
}
