/*
 * Supplies shared zero-argument callbacks and factories. The static block builds each one once,
 * and they differ only in switchIndex. Most indexes do nothing and return unit, so they can fill
 * callback slots that need no action. Index 7 builds a complete SearchResultsCallbacks from
 * several sources: this class's no-op singletons, the null-checking ConstraintLambda instances,
 * IgnoreAnchorLambda.instance and the modal callbacks from LazyMessageAccessor.
 */
package app.parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.messages.LazyMessageAccessor;
import app.messages.ModalMessageCallbacks;

/**
 * Zero-argument lambdas kept as shared singletons; switchIndex picks the body in c(). Indexes 0 to
 * 6 and 8 do nothing and return unit, 7 builds a SearchResultsCallbacks, and 9 and above return a
 * new androidx.lifecycle.MutableLiveData.
 */
public final class CallbackFactory extends Lambda implements Function0 {
    public static final CallbackFactory UnitCallbackZero;
    public static final CallbackFactory UnitCallbackOne;
    public static final CallbackFactory UnitCallbackTwo;
    public static final CallbackFactory UnitCallbackThree;
    public static final CallbackFactory UnitCallbackFour;
    public static final CallbackFactory UnitCallbackFive;
    public static final CallbackFactory UnitCallbackSix;
    public static final CallbackFactory SearchResultsCallbacksFactory;
    public static final CallbackFactory UnitCallbackEight;
    public static final CallbackFactory ViewModelFactoryNine;
    public static final CallbackFactory ViewModelFactoryTen;
    public static final CallbackFactory ViewModelFactoryEleven;
    /**
     * Fixed at construction. The static instances use 0 to 11, and any value that matches no case,
     * such as 11 or a negative value, reaches the default branch and yields a new MutableLiveData.
     */
    public final int switchIndex;

    static {
            // Arity 0 is passed to Lambda to match Function0; each singleton differs from the
            // others only in its index.
            UnitCallbackZero = new CallbackFactory(0, 0);
            UnitCallbackOne = new CallbackFactory(0, 1);
            UnitCallbackTwo = new CallbackFactory(0, 2);
            UnitCallbackThree = new CallbackFactory(0, 3);
            UnitCallbackFour = new CallbackFactory(0, 4);
            UnitCallbackFive = new CallbackFactory(0, 5);
            UnitCallbackSix = new CallbackFactory(0, 6);
            SearchResultsCallbacksFactory = new CallbackFactory(0, 7);
            UnitCallbackEight = new CallbackFactory(0, 8);
            ViewModelFactoryNine = new CallbackFactory(0, 9);
            ViewModelFactoryTen = new CallbackFactory(0, 10);
            ViewModelFactoryEleven = new CallbackFactory(0, 11);
    }

    public CallbackFactory(int arity, int switchIndex) {
        super(arity);
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object invoke() {
        switch(this.switchIndex) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7: {
                Object companion = SearchResultsCallbacks.Companion;
                // This value must not be null, because the constructor passes it to Intrinsics.checkNotNullParameter.
                ModalMessageCallbacks modalMessageCallbacks = LazyMessageAccessor.get();
                // Arguments bind by position. UnitCallbackTwo becomes onNavigateToSettings,
                // ValidateSearchTerm becomes onSearchQueryChanged, ValidateBooleanFlag becomes
                // onMatchExactPhraseChanged, and IgnoreAnchorLambda.instance becomes
                // onAddElementToUserCollection. The first two must extend Lambda because the
                // constructor casts them. Each call builds a new object, but its callbacks are the
                // same singletons every time, so two results compare equal whenever their modal
                // callbacks do.
                return new SearchResultsCallbacks(
                                UnitCallbackTwo,
                                UnitCallbackThree,
                                UnitCallbackFour,
                                ConstraintLambda.ValidateSearchTerm,
                                UnitCallbackFive,
                                ConstraintLambda.ValidateSuggestion,
                                UnitCallbackSix,
                                ConstraintLambda.ValidateBooleanFlag,
                                ConstraintLambda.ValidateAudioSegment,
                                UnitCallbackZero,
                                UnitCallbackOne,
                                ConstraintLambda.ValidateSettingsItem,
                                ConstraintLambda.ValidateHelpItem,
                                ConstraintLambda.ValidateDocumentItem,
                                ConstraintLambda.ValidateAudioItem,
                                ConstraintLambda.ValidateSentenceTag,
                                ConstraintLambda.ValidateCategoryItem,
                                ConstraintLambda.ValidateStringQuery,
                                ConstraintLambda.ValidateCategoryItemAlt,
                                IgnoreAnchorLambda.instance,
                                modalMessageCallbacks
                        );
            }
            case 8:
                return Unit.INSTANCE;
            case 9:
                // Each call returns a fresh holder with no value set, so two calls on the same
                // singleton give two independent MutableLiveData objects.
                return new androidx.lifecycle.MutableLiveData();
            case 10:
                return new androidx.lifecycle.MutableLiveData();
            default:
                return new androidx.lifecycle.MutableLiveData();
        }
    }
}
