/*
 * Provides shared one-argument callbacks for search, each static instance fixed to one switchIndex
 * that invoke dispatches on. The null-checking no-ops fill the one-argument slots of the default
 * SearchResultsCallbacks that CallbackFactory index 7 builds. The ConstrainScope cases are
 * placement blocks that forward to ToggleConstraintsKt helpers. The SearchSection cases read a
 * key, an element id or an audio state from a result, and the default resets the search bar state
 * of a SearchReadyState. An argument of the wrong type fails with ClassCastException at the cast
 * in its case.
 */
package app.parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.audio.AudioServiceState;
import app.search.ElementResult;
import app.search.SearchSection;
import app.search2.SearchBarUiState;
import app.search2.SearchState;

/**
 * One-argument lambdas keyed by switchIndex. Cases 0 to 9 and 11 only pass the argument to
 * Intrinsics.checkNotNullParameter and return unit, 10 only unboxes a Boolean, and 12 to 16 and 18 place a ConstrainScope scope.
 * 17, 19 and 20 read from a SearchSection, and the default rewrites a SearchReadyState.
 */
public final class ConstraintLambda extends Lambda implements Function1 {

    /**
     * Any value above 20, such as 21 or a negative value, falls through to the default branch,
     * which casts its argument to SearchReadyState.
     */
    public final int switchIndex;

    public static final ConstraintLambda ValidateSettingsItem;
    public static final ConstraintLambda ValidateHelpItem;
    public static final ConstraintLambda ValidateDocumentItem;
    public static final ConstraintLambda ValidateAudioItem;
    public static final ConstraintLambda ValidateSentenceTag;
    public static final ConstraintLambda ValidateCategoryItem;
    public static final ConstraintLambda ValidateStringQuery;
    public static final ConstraintLambda ValidateCategoryItemAlt;
    public static final ConstraintLambda ValidateSearchTerm;
    public static final ConstraintLambda ValidateSuggestion;
    public static final ConstraintLambda ValidateBooleanFlag;
    public static final ConstraintLambda ValidateAudioSegment;
    public static final ConstraintLambda ConstrainWrapTop;
    public static final ConstraintLambda ConstrainWrapBottom;
    public static final ConstraintLambda ConstrainWrapEnd;
    public static final ConstraintLambda ConstrainWrapStart;
    public static final ConstraintLambda ConstrainSpreadHorizontal;
    public static final ConstraintLambda ExtractTitleText;
    public static final ConstraintLambda ConstrainSpreadBoth;
    public static final ConstraintLambda ExtractElementField;
    public static final ConstraintLambda ExtractItemStatus;
    public static final ConstraintLambda ResetDefaultState;

    static {
        // Arity 1 is passed to Lambda to match Function1; each instance differs from the others
        // only in its index.
        ValidateSettingsItem = new ConstraintLambda(1, 0);
        ValidateHelpItem = new ConstraintLambda(1, 1);
        ValidateDocumentItem = new ConstraintLambda(1, 2);
        ValidateAudioItem = new ConstraintLambda(1, 3);
        ValidateSentenceTag = new ConstraintLambda(1, 4);
        ValidateCategoryItem = new ConstraintLambda(1, 5);
        ValidateStringQuery = new ConstraintLambda(1, 6);
        ValidateCategoryItemAlt = new ConstraintLambda(1, 7);
        ValidateSearchTerm = new ConstraintLambda(1, 8);
        ValidateSuggestion = new ConstraintLambda(1, 9);
        ValidateBooleanFlag = new ConstraintLambda(1, 10);
        ValidateAudioSegment = new ConstraintLambda(1, 11);
        ConstrainWrapTop = new ConstraintLambda(1, 12);
        ConstrainWrapBottom = new ConstraintLambda(1, 13);
        ConstrainWrapEnd = new ConstraintLambda(1, 14);
        ConstrainWrapStart = new ConstraintLambda(1, 15);
        ConstrainSpreadHorizontal = new ConstraintLambda(1, 16);
        ExtractTitleText = new ConstraintLambda(1, 17);
        ConstrainSpreadBoth = new ConstraintLambda(1, 18);
        ExtractElementField = new ConstraintLambda(1, 19);
        ExtractItemStatus = new ConstraintLambda(1, 20);
        ResetDefaultState = new ConstraintLambda(1, 21);
    }

    public ConstraintLambda(int arity, int switchIndex) {
        super(arity);
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object invoke(final Object arg) {
        switch(this.switchIndex) {
            case 0:
                // checkNotNullParameter throws for a null argument, so these no-ops still reject
                // null while accepting a non-null value of any type.
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            case 8: {
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            }
            case 10: {
                ((Boolean) arg).booleanValue();
                return Unit.INSTANCE;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(arg, "it");
                return Unit.INSTANCE;
            }
            case 12: {
                // The string "$this$constrainAs" is only the name reported when scope is null.
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                // Index 12 is the only case that uses constrainStartTopBottom.
                ToggleConstraintsKt.constrainStartTopBottom(scope);
                return Unit.INSTANCE;
            }
            case 13: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                // Indexes 13, 14 and 15 run this same helper, so those three instances place a
                // scope identically.
                ToggleConstraintsKt.constrainTopEnd(scope);
                return Unit.INSTANCE;
            }
            case 14: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                ToggleConstraintsKt.constrainTopEnd(scope);
                return Unit.INSTANCE;
            }
            case 15: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                ToggleConstraintsKt.constrainTopEnd(scope);
                return Unit.INSTANCE;
            }
            case 16: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                // Indexes 16 and 18 differ only in this flag: 16 passes false and 18 passes true.
                ToggleConstraintsKt.constrainSpread(scope, false);
                return Unit.INSTANCE;
            }
            case 17: {
                SearchSection section = (SearchSection) arg;
                Intrinsics.checkNotNullParameter(section, "it");
                // Unlike the placement cases, this returns a value, whatever section.key() gives,
                // rather than unit.
                return section.key();
            }
            case 18: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                ToggleConstraintsKt.constrainSpread(scope, true);
                return Unit.INSTANCE;
            }
            case 19: {
                SearchSection section = (SearchSection) arg;
                Intrinsics.checkNotNullParameter(section, "item");
                ElementResult elResult;
                // instanceof is false for other SearchSection types, so they produce null; an
                // ElementResult produces the elementId of its element item.
                if (section instanceof ElementResult) {
                    elResult = (ElementResult) section;
                } else {
                    elResult = null;
                }
                Object returnableElement = null;
                if (elResult != null) {
                    returnableElement = elResult.getElementItem().elementId;
                }
                return returnableElement;
            }
            case 20: {
                SearchSection section = (SearchSection) arg;
                Intrinsics.checkNotNullParameter(section, "item");
                ElementResult elResult;
                if (section instanceof ElementResult) {
                    elResult = (ElementResult) section;
                } else {
                    elResult = null;
                }
                // Sections that are not ElementResult report STOPPED; an ElementResult reports its
                // element item's audioServiceState instead.
                Object returnableStatus = AudioServiceState.STOPPED;
                if (elResult != null) {
                    returnableStatus = elResult.getElementItem().audioServiceState;
                }
                return returnableStatus;
            }
            default: {
                SearchReadyState state = (SearchReadyState) arg;
                Intrinsics.checkNotNullParameter(state, "it");
                SearchBarUiState uiState = state.searchBarUiState;
                SearchState searchState;
                // A searchBarUiState of another type, or a null one, fails instanceof, so a new
                // SearchState replaces it; an existing SearchState is passed on as it is.
                if (uiState instanceof SearchState) {
                    searchState = (SearchState) uiState;
                } else {
                    searchState = null;
                }
                // A new SearchReadyState is returned and state itself is not modified; the other
                // arguments are constants passed straight to copyWith.
                return SearchReadyState.copyWith(state, null, null, null, false, false,
                        searchState == null ? new SearchState() : searchState,
                        false, null, null, null, null, null, null, null, 32703);
            }
        }
    }
}
