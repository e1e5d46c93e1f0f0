/*
 * One Function1 class serves as several sort-key extractors, picking the field by an int selector
 * fixed at construction. Cases 0 to 3 read SentencePermutationPairViewKey fields, 4 and 5 read
 * SentenceTagAssociation, and 6 and 7 read SentenceTagPair. SentencePermutationPairViewKey passes
 * the first four constants to compareValuesBy, which calls invoke on both objects and compares the
 * returned values.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SortKeySelector extends Lambda implements Function1 {
    public static final SortKeySelector SORT_BY_SENTENCE_ID = new SortKeySelector(1, 0);
    public static final SortKeySelector SORT_BY_COORDINATES = new SortKeySelector(1, 1);
    public static final SortKeySelector SORT_BY_PRIMARY_LANGUAGE = new SortKeySelector(1, 2);
    public static final SortKeySelector SORT_BY_TARGET_LANGUAGE = new SortKeySelector(1, 3);
    public static final SortKeySelector SORT_BY_FIELD_4 = new SortKeySelector(1, 4);
    public static final SortKeySelector SORT_BY_FIELD_5 = new SortKeySelector(1, 5);
    public static final SortKeySelector SORT_BY_FIELD_6 = new SortKeySelector(1, 6);
    public static final SortKeySelector SORT_BY_FIELD_7 = new SortKeySelector(1, 7);
    /**
     * Chooses the branch in invoke; each constant fixes it to one value from 0 to 7.
     */
    public final int selector;

    public SortKeySelector(int arity, int selector) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(arity);
        this.selector = selector;
    }

    // Returns the comparison key chosen by selector from the given object.
    @Override
    public final Object invoke(Object obj) {
        // The cast in each case must match the selector: passing an object of another type throws
        // ClassCastException, and a null argument fails the not-null check.
        switch (this.selector) {
            case 0:
                SentencePermutationPairViewKey sentenceIdKey = (SentencePermutationPairViewKey) obj;
                Intrinsics.checkNotNullParameter(sentenceIdKey, "it");
                return sentenceIdKey.sentenceId;
            case 1:
                SentencePermutationPairViewKey coordinatesKey = (SentencePermutationPairViewKey) obj;
                Intrinsics.checkNotNullParameter(coordinatesKey, "it");
                return coordinatesKey.coordinates;
            case 2:
                SentencePermutationPairViewKey primaryLanguageKey = (SentencePermutationPairViewKey) obj;
                Intrinsics.checkNotNullParameter(primaryLanguageKey, "it");
                return primaryLanguageKey.primaryLanguageCode;
            case 3:
                SentencePermutationPairViewKey targetLanguageKey = (SentencePermutationPairViewKey) obj;
                Intrinsics.checkNotNullParameter(targetLanguageKey, "it");
                return targetLanguageKey.targetLanguageCode;
            case 4:
                SentenceTagAssociation sentenceAssociation = (SentenceTagAssociation) obj;
                Intrinsics.checkNotNullParameter(sentenceAssociation, "it");
                return sentenceAssociation.sentenceId;
            case 5:
                SentenceTagAssociation tagAssociation = (SentenceTagAssociation) obj;
                Intrinsics.checkNotNullParameter(tagAssociation, "it");
                return tagAssociation.tagId;
            case 6:
                SentenceTagPair tagOrderPair = (SentenceTagPair) obj;
                Intrinsics.checkNotNullParameter(tagOrderPair, "it");
                return tagOrderPair.tagOrder;
            // default serves selector 7 but also catches any value above 7 or below 0, reading
            // primaryTagName from a SentenceTagPair.
            default:
                SentenceTagPair tagNamePair = (SentenceTagPair) obj;
                Intrinsics.checkNotNullParameter(tagNamePair, "it");
                return tagNamePair.primaryTagName;
        }
    }
}
