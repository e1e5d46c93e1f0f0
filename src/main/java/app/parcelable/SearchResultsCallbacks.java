/*
 * Groups twenty search callbacks and the modal message callbacks into one immutable value with
 * data-class style equals, hashCode and toString. Callers build it through the positional
 * constructor, and CallbackFactory index 7 builds a default set from no-op singletons. Because
 * every field is final, changing a callback means building a new instance. Equality then decides
 * whether two sets count as the same, so equals, hashCode and toString must cover the same fields
 * in the same order.
 */
package app.parcelable;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.messages.ModalMessageCallbacks;

public final class SearchResultsCallbacks {
    public static final Object Companion = new Object();
    /**
     * Navigation fields are cast to Lambda in the constructor, so an E7 implementation that does
     * not extend Lambda throws ClassCastException there.
     */
    public final Lambda onNavigateToSettings;
    public final Lambda onNavigateToHelp;
    /**
     * Stored as Object without a cast, so any Function0 or Function1 is accepted here, whether or
     * not it extends Lambda; invoking it needs a cast back.
     */
    public final Object onSearchBarOpened;
    public final Object onSearchQueryChanged;
    public final Object onSearchBarClosed;
    public final Object onExecuteSearch;
    public final Object notifyUserSearchIndexIsRebuilding;
    public final Object onMatchExactPhraseChanged;
    public final Object onViewAllResults;
    public final Object onViewSummaryResults;
    public final Object onStopAudio;
    public final Lambda onNavigateToCategory;
    public final Lambda onNavigateToDocument;
    public final Lambda onNavigateToSentenceTag;
    public final Object onPlayAudioForElement;
    public final Lambda onNavigateToSentencePermutation;
    public final Lambda onNavigateToElement;
    public final Lambda onNavigateToSceneId;
    public final Object onCopyElementToClipboard;
    public final Object onAddElementToUserCollection;
    public final ModalMessageCallbacks modalMessageCallbacks;

    static {
        // lazy only wraps the factory; CallbackFactory index 7 runs only when the value of the
        // Lazy is read.
        LazyKt.lazy(CallbackFactory.SearchResultsCallbacksFactory);
    }

    /**
     * Parameters bind by position, and many share a type, so swapping two Function1 arguments
     * still compiles but wires the wrong action. For example, CallbackFactory passes
     * ValidateSearchTerm fourth, which makes it onSearchQueryChanged.
     */
    public SearchResultsCallbacks(Function0 onNavigateToSettings, Function0 onNavigateToHelp, Function0 onSearchBarOpened,
            Function1 onSearchQueryChanged, Function0 onSearchBarClosed, Function1 onExecuteSearch,
            Function0 notifyUserSearchIndexIsRebuilding, Function1 onMatchExactPhraseChanged, Function1 onViewAllResults,
            Function0 onViewSummaryResults, Function0 onStopAudio, Function1 onNavigateToCategory, Function1 onNavigateToDocument,
            Function1 onNavigateToSentenceTag, Function1 onPlayAudioForElement, Function1 onNavigateToSentencePermutation,
            Function1 onNavigateToElement, Function1 onNavigateToSceneId, Function1 onCopyElementToClipboard,
            Function3 onAddElementToUserCollection, ModalMessageCallbacks modalMessageCallbacks) {
        // Only modalMessageCallbacks is passed to Intrinsics.checkNotNullParameter. Every other field is dereferenced in
        // equals and hashCode, so a null callback makes those throw NullPointerException.
        Intrinsics.checkNotNullParameter(modalMessageCallbacks, "modalMessageCallbacks");
        this.onNavigateToSettings = (Lambda) onNavigateToSettings;
        this.onNavigateToHelp = (Lambda) onNavigateToHelp;
        this.onSearchBarOpened = onSearchBarOpened;
        this.onSearchQueryChanged = onSearchQueryChanged;
        this.onSearchBarClosed = onSearchBarClosed;
        this.onExecuteSearch = onExecuteSearch;
        this.notifyUserSearchIndexIsRebuilding = notifyUserSearchIndexIsRebuilding;
        this.onMatchExactPhraseChanged = onMatchExactPhraseChanged;
        this.onViewAllResults = onViewAllResults;
        this.onViewSummaryResults = onViewSummaryResults;
        this.onStopAudio = onStopAudio;
        this.onNavigateToCategory = (Lambda) onNavigateToCategory;
        this.onNavigateToDocument = (Lambda) onNavigateToDocument;
        this.onNavigateToSentenceTag = (Lambda) onNavigateToSentenceTag;
        this.onPlayAudioForElement = onPlayAudioForElement;
        this.onNavigateToSentencePermutation = (Lambda) onNavigateToSentencePermutation;
        this.onNavigateToElement = (Lambda) onNavigateToElement;
        this.onNavigateToSceneId = (Lambda) onNavigateToSceneId;
        this.onCopyElementToClipboard = onCopyElementToClipboard;
        this.onAddElementToUserCollection = onAddElementToUserCollection;
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference skips all twenty-one field comparisons.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(other instanceof SearchResultsCallbacks)) {
            return false;
        }
        SearchResultsCallbacks callbacks = (SearchResultsCallbacks) other;
        // Fields are compared in declaration order. Only modalMessageCallbacks goes through
        // Intrinsics.areEqual; the others use their own equals.
        if (!onNavigateToSettings.equals(callbacks.onNavigateToSettings)) {
            return false;
        }
        if (!onNavigateToHelp.equals(callbacks.onNavigateToHelp)) {
            return false;
        }
        if (!onSearchBarOpened.equals(callbacks.onSearchBarOpened)) {
            return false;
        }
        if (!onSearchQueryChanged.equals(callbacks.onSearchQueryChanged)) {
            return false;
        }
        if (!onSearchBarClosed.equals(callbacks.onSearchBarClosed)) {
            return false;
        }
        if (!onExecuteSearch.equals(callbacks.onExecuteSearch)) {
            return false;
        }
        if (!notifyUserSearchIndexIsRebuilding.equals(callbacks.notifyUserSearchIndexIsRebuilding)) {
            return false;
        }
        if (!onMatchExactPhraseChanged.equals(callbacks.onMatchExactPhraseChanged)) {
            return false;
        }
        if (!onViewAllResults.equals(callbacks.onViewAllResults)) {
            return false;
        }
        if (!onViewSummaryResults.equals(callbacks.onViewSummaryResults)) {
            return false;
        }
        if (!onStopAudio.equals(callbacks.onStopAudio)) {
            return false;
        }
        if (!onNavigateToCategory.equals(callbacks.onNavigateToCategory)) {
            return false;
        }
        if (!onNavigateToDocument.equals(callbacks.onNavigateToDocument)) {
            return false;
        }
        if (!onNavigateToSentenceTag.equals(callbacks.onNavigateToSentenceTag)) {
            return false;
        }
        if (!onPlayAudioForElement.equals(callbacks.onPlayAudioForElement)) {
            return false;
        }
        if (!onNavigateToSentencePermutation.equals(callbacks.onNavigateToSentencePermutation)) {
            return false;
        }
        if (!onNavigateToElement.equals(callbacks.onNavigateToElement)) {
            return false;
        }
        if (!onNavigateToSceneId.equals(callbacks.onNavigateToSceneId)) {
            return false;
        }
        if (!onCopyElementToClipboard.equals(callbacks.onCopyElementToClipboard)) {
            return false;
        }
        if (!onAddElementToUserCollection.equals(callbacks.onAddElementToUserCollection)) {
            return false;
        }
        // areEqual also accepts null, though the constructor check keeps this side non-null.
        if (!Intrinsics.areEqual(modalMessageCallbacks, callbacks.modalMessageCallbacks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with factor 31. hashStep is used for Lambda
        // fields and for Object fields. Any field added to equals must also be added
        // here.
        int result = onNavigateToSettings.hashCode() * 31;
        // Worked example with every hashCode equal to 1: settings gives 31, then help gives (31 +
        // 1) * 31 = 992, then onSearchBarOpened gives (992 + 1) * 31 = 30783, and so on. int
        // overflow wraps silently, so large totals turn negative without error.
        result = hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(
                hashStep(onNavigateToHelp, result, 31), onSearchBarOpened, 31), onSearchQueryChanged, 31),
                onSearchBarClosed, 31), onExecuteSearch, 31), notifyUserSearchIndexIsRebuilding, 31),
                onMatchExactPhraseChanged, 31), onViewAllResults, 31), onViewSummaryResults, 31), onStopAudio, 31);
        // These single steps and the nested calls compute the same thing. Splitting them changes
        // only the layout, not the order, which still follows the field declarations.
        result = hashStep(onNavigateToCategory, result, 31);
        result = hashStep(onNavigateToDocument, result, 31);
        result = hashStep(hashStep(onNavigateToSentenceTag, result, 31), onPlayAudioForElement, 31);
        result = hashStep(onNavigateToSentencePermutation, result, 31);
        result = hashStep(onNavigateToElement, result, 31);
        result = hashStep(hashStep(hashStep(onNavigateToSceneId, result, 31), onCopyElementToClipboard, 31),
                onAddElementToUserCollection, 31);
        // modalMessageCallbacks is added last without a factor of 31, so it shifts the hash by
        // exactly its own hashCode.
        return modalMessageCallbacks.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Lists all twenty-one fields in declaration order, each printed through its own toString.
        return "SearchResultsCallbacks(onNavigateToSettings=" + onNavigateToSettings + ", onNavigateToHelp="
                + onNavigateToHelp + ", onSearchBarOpened=" + onSearchBarOpened + ", onSearchQueryChanged="
                + onSearchQueryChanged + ", onSearchBarClosed=" + onSearchBarClosed + ", onExecuteSearch="
                + onExecuteSearch + ", notifyUserSearchIndexIsRebuilding=" + notifyUserSearchIndexIsRebuilding
                + ", onMatchExactPhraseChanged=" + onMatchExactPhraseChanged + ", onViewAllResults="
                + onViewAllResults + ", onViewSummaryResults=" + onViewSummaryResults + ", onStopAudio="
                + onStopAudio + ", onNavigateToCategory=" + onNavigateToCategory + ", onNavigateToDocument="
                + onNavigateToDocument + ", onNavigateToSentenceTag=" + onNavigateToSentenceTag
                + ", onPlayAudioForElement=" + onPlayAudioForElement + ", onNavigateToSentencePermutation="
                + onNavigateToSentencePermutation + ", onNavigateToElement=" + onNavigateToElement
                + ", onNavigateToSceneId=" + onNavigateToSceneId + ", onCopyElementToClipboard="
                + onCopyElementToClipboard + ", onAddElementToUserCollection=" + onAddElementToUserCollection
                + ", modalMessageCallbacks=" + modalMessageCallbacks + ")";
    }

    /** One step of the field-by-field hash: (result + value.hashCode()) * factor. */
    private static int hashStep(Object value, int result, int factor) {
        // value must be non-null, or hashCode throws NullPointerException.
        return (result + value.hashCode()) * factor;
    }

    /** The same step with the running result first. */
    private static int hashStep(int result, Object value, int factor) {
        // Used when nesting, where the inner step's int comes first.
        return (result + value.hashCode()) * factor;
    }
}
