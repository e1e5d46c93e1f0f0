/*
 * Single-argument function whose classId selects one of eighteen behaviours. Most read one field
 * from a suggestion or term value, and this package's compareTo methods pass them to
 * compareValuesBy as sort keys. The static instances each bind a fixed classId from 0 to 17 and
 * are shared by all callers. CONSTRAIN_AS_SPREAD is instead a layout block that places a
 * constrained item against its parent.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SuggestionSelector extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke and is fixed at construction; a value above 16 or below 0 falls
     * to the default branch.
     */
    public final int classId;
    public static final SuggestionSelector RECENT_QUERY_TERM = new SuggestionSelector(1, 0);
    public static final SuggestionSelector RECENT_QUERY_LAST_USED = new SuggestionSelector(1, 1);
    public static final SuggestionSelector SUGGESTED_RECENT_TERM = new SuggestionSelector(1, 2);
    public static final SuggestionSelector SUGGESTED_RECENT_LAST_USED = new SuggestionSelector(1, 3);
    public static final SuggestionSelector SUGGESTED_TERM = new SuggestionSelector(1, 4);
    public static final SuggestionSelector SUGGESTED_SCORE = new SuggestionSelector(1, 5);
    public static final SuggestionSelector SUGGESTION_TEXT = new SuggestionSelector(1, 6);
    public static final SuggestionSelector CONSTRAIN_AS_SPREAD = new SuggestionSelector(1, 7);
    public static final SuggestionSelector SEARCH_TERM_RESULT_TYPE = new SuggestionSelector(1, 8);
    public static final SuggestionSelector SEARCH_TERM_LANGUAGE_CODE = new SuggestionSelector(1, 9);
    public static final SuggestionSelector SEARCH_TERM_LANGUAGE_NAME = new SuggestionSelector(1, 10);
    public static final SuggestionSelector SEARCH_TERM_ENTITY_TYPE = new SuggestionSelector(1, 11);
    public static final SuggestionSelector SEARCH_TERM_TERM = new SuggestionSelector(1, 12);
    public static final SuggestionSelector SEARCH_TERM_COLUMN_NBR = new SuggestionSelector(1, 13);
    public static final SuggestionSelector SEARCH_TERM_NBR_DOCUMENTS = new SuggestionSelector(1, 14);
    public static final SuggestionSelector SEARCH_TERM_NBR_OCCURRENCES = new SuggestionSelector(1, 15);
    public static final SuggestionSelector TERM_SCORE_TERM = new SuggestionSelector(1, 16);
    public static final SuggestionSelector TERM_SCORE_SCORE = new SuggestionSelector(1, 17);

    /**
     * arity goes to Lambda as the function's parameter count; every shared instance passes 1.
     */
    public SuggestionSelector(int arity, int classId) {
        super(arity);
        this.classId = classId;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type it reads, so a value of another type throws
        // ClassCastException, and null-checks it before reading.
        switch (this.classId) {
            case 0:
                // Cases 0 and 1 give the term and lastUsed keys of RecentSearchQuery, which its
                // compareTo uses in that order.
                RecentSearchQuery it = (RecentSearchQuery) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.term;
            case 1:
                RecentSearchQuery it2 = (RecentSearchQuery) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Long and int fields are boxed so compareValuesBy can compare them as Comparable
                // values.
                return Long.valueOf(it2.lastUsed);
            case 2:
                SuggestedRecentQuery it3 = (SuggestedRecentQuery) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return it3.searchTerm;
            case 3:
                SuggestedRecentQuery it4 = (SuggestedRecentQuery) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                return Long.valueOf(it4.lastUsed);
            case 4:
                SuggestedSearchTerm it5 = (SuggestedSearchTerm) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return it5.searchTerm;
            case 5:
                SuggestedSearchTerm it6 = (SuggestedSearchTerm) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return Long.valueOf(it6.score);
            case 6:
                Suggestion it7 = (Suggestion) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                // SUGGESTION_TEXT reads through the Suggestion interface, so it works for any
                // suggestion type: the key of recent and scored suggestions, the id of documents,
                // the title of headings.
                return it7.getText();
            case 7:
                androidx.constraintlayout.compose.ConstrainScope constrainScope = (androidx.constraintlayout.compose.ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference parent = constrainScope.getParent();
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentStart = parent.getStart();
                // The same margin of 16 is used for the start and end links; the top link uses no
                // margin.
                float margin = 16;
                app.compose.ComposeInterop.linkTo(constrainScope.getStart(), parentStart, margin);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentEnd = parent.getEnd();
                app.compose.ComposeInterop.linkTo(constrainScope.getEnd(), parentEnd, margin);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentTop = parent.getTop();
                app.compose.ComposeInterop.linkTo(constrainScope.getTop(), parentTop, 0.0f);
                // Width is requested as "spread" and height as "wrap"; the block returns Unit
                // because it only configures the scope.
                app.compose.ComposeInterop.setSize(constrainScope, "spread", "wrap");
                return Unit.INSTANCE;
            case 8:
                // Cases 8 to 15 read the eight SearchTerm fields in declaration order, matching
                // the order in SearchTerm.compareTo.
                SearchTerm it8 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                // Returns typeIndex rather than the result type itself, so SearchTerm ordering
                // follows that index.
                return it8.resultType.typeIndex;
            case 9:
                SearchTerm it9 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                return it9.languageCode;
            case 10:
                SearchTerm it10 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                return it10.languageName;
            case 11:
                SearchTerm it11 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                // entityType is returned as is, so the ordering relies on EntityType being
                // Comparable.
                return it11.entityType;
            case 12:
                SearchTerm it12 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                return it12.term;
            case 13:
                SearchTerm it13 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it13, "it");
                return it13.columnNbr;
            case 14:
                SearchTerm it14 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it14, "it");
                return Integer.valueOf(it14.nbrDocuments);
            case 15:
                SearchTerm it15 = (SearchTerm) obj;
                Intrinsics.checkNotNullParameter(it15, "it");
                return Integer.valueOf(it15.nbrOccurrences);
            case 16:
                SearchTermScore it16 = (SearchTermScore) obj;
                Intrinsics.checkNotNullParameter(it16, "it");
                return it16.term;
            // Reached for classId 17, TERM_SCORE_SCORE, and for any id that no earlier case
            // matches.
            default:
                SearchTermScore it17 = (SearchTermScore) obj;
                Intrinsics.checkNotNullParameter(it17, "it");
                return Long.valueOf(it17.score);
        }
    }
}
