/*
 * Holds a fixed set of screen event handlers in final fields. The constructor sets each field
 * once, and nothing reassigns it afterwards. There are 27 Kotlin function objects, covering
 * navigation, search, tab changes, downloads, deletion, selection and the notification-permission
 * answer, plus one ModalMessageCallbacks group. The class adds no behaviour of its own. equals,
 * hashCode and toString each walk all 28 fields in declaration order, so two instances are equal
 * only when every pair of callbacks compares equal.
 */
package app.ui;

import app.messages.ModalMessageCallbacks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A grouping of callback functions for the Home screen.
 */
public final class HomeScreenCallbacks {
    /**
     * Thirteen callbacks are typed as kotlin Lambda, and the constructor casts them from their
     * FunctionN parameter. The other fourteen are kept as plain Object with no cast. A caller must
     * cast those back to the arity given in the constructor before invoking them.
     */
    public final Lambda onNavigateToSettings;
    public final Lambda onNavigateToHelp;
    public final Lambda onNavDrawerItemClicked;

    // search
    public final Object onSearchBarOpened;
    /**
     * onSearchQueryChanged arrives as a Function1, and onSearchBarClosed as a Function0. Both are
     * stored as Object, so their arity is visible only in the constructor signature.
     */
    public final Object onSearchQueryChanged;
    public final Object onSearchBarClosed;
    /**
     * onExecuteSearch takes one argument, because it is received as a Function1 and cast to
     * Lambda.
     */
    public final Lambda onExecuteSearch;
    /**
     * This is received as a Function0, so it takes no argument when invoked.
     */
    public final Object notifyUserSearchIndexIsRebuilding;

    /**
     * This is received as a Function1 and stored uncast.
     */
    public final Object onSelectedTabChanged;

    /**
     * This is received as a Function1, so one argument is passed when a carousel item is reported.
     */
    public final Lambda onCarouselContentItemClicked;

    // user collections
    public final Lambda onNavigateToUserCollectionsScreen;
    /**
     * Of the two collection callbacks, only this one takes an argument (Function1).
     * onNavigateToUserCollectionsScreen is a Function0.
     */
    public final Lambda onNavigateToUserCollection;

    // content navigation
    public final Lambda onNavigateToContent;
    /**
     * onNavigateToPictures and onNavigateToWordsAndPhrases are Function0. onNavigateToContent,
     * onNavigateToVideo and onNavigateToWebLink are Function1.
     */
    public final Lambda onNavigateToPictures;
    public final Lambda onNavigateToWordsAndPhrases;
    public final Lambda onNavigateToVideo;
    public final Lambda onNavigateToWebLink;

    // content item download
    public final Object onDownloadAll;
    /**
     * onDownloadRequested and toggleVideoResolutionPrompt are Function1. onDownloadVideoRequested
     * is the only download callback that takes two arguments (Function2). onDownloadAll takes
     * none.
     */
    public final Object onDownloadRequested;
    public final Object toggleVideoResolutionPrompt;
    public final Object onDownloadVideoRequested;

    public final Lambda onDeleteContent;

    // Selection-related
    public final Object toggleSelectionMode;
    /**
     * onSelectAll and onDeleteSelectedContent are Function0. toggleSelectionMode is Function1, and
     * onContentSelectionChanged is Function2.
     */
    public final Object onSelectAll;
    public final Object onContentSelectionChanged;
    public final Object onDeleteSelectedContent;

    // Permission-related
    public final Object onUserResponseToNotificationPermissionRequest;

    // Modal callbacks
    public final ModalMessageCallbacks modalMessageCallbacks;

    public static final Object Companion = new Object();

    /**
     * The constructor stores every argument as given, with no null check and no copy. equals and
     * hashCode later call methods on 27 of the 28 fields, so every callback should be non-null.
     */
    public HomeScreenCallbacks(
            Function0 onNavigateToSettings,
            Function0 onNavigateToHelp,
            Function1 onNavDrawerItemClicked,
            Function0 onSearchBarOpened,
            Function1 onSearchQueryChanged,
            Function0 onSearchBarClosed,
            Function1 onExecuteSearch,
            Function0 notifyUserSearchIndexIsRebuilding,
            Function1 onSelectedTabChanged,
            Function1 onCarouselContentItemClicked,
            Function0 onNavigateToUserCollectionsScreen,
            Function1 onNavigateToUserCollection,
            Function1 onNavigateToContent,
            Function0 onNavigateToPictures,
            Function0 onNavigateToWordsAndPhrases,
            Function1 onNavigateToVideo,
            Function1 onNavigateToWebLink,
            Function0 onDownloadAll,
            Function1 onDownloadRequested,
            Function1 toggleVideoResolutionPrompt,
            Function2 onDownloadVideoRequested,
            Function1 onDeleteContent,
            Function1 toggleSelectionMode,
            Function0 onSelectAll,
            Function2 onContentSelectionChanged,
            Function0 onDeleteSelectedContent,
            Function1 onUserResponseToNotificationPermissionRequest,
            ModalMessageCallbacks modalMessageCallbacks
    ) {
        // This cast is one of thirteen. A Function0 that does not extend kotlin Lambda, such as a
        // plain Java lambda, fails here with ClassCastException, so the object is never built.
        this.onNavigateToSettings = (Lambda) onNavigateToSettings;
        this.onNavigateToHelp = (Lambda) onNavigateToHelp;
        this.onNavDrawerItemClicked = (Lambda) onNavDrawerItemClicked;
        // There is no cast on this one, so any Function0 implementation is accepted and kept as
        // Object.
        this.onSearchBarOpened = onSearchBarOpened;
        this.onSearchQueryChanged = onSearchQueryChanged;
        this.onSearchBarClosed = onSearchBarClosed;
        this.onExecuteSearch = (Lambda) onExecuteSearch;
        this.notifyUserSearchIndexIsRebuilding = notifyUserSearchIndexIsRebuilding;
        this.onSelectedTabChanged = onSelectedTabChanged;
        this.onCarouselContentItemClicked = (Lambda) onCarouselContentItemClicked;
        this.onNavigateToUserCollectionsScreen = (Lambda) onNavigateToUserCollectionsScreen;
        this.onNavigateToUserCollection = (Lambda) onNavigateToUserCollection;
        this.onNavigateToContent = (Lambda) onNavigateToContent;
        this.onNavigateToPictures = (Lambda) onNavigateToPictures;
        this.onNavigateToWordsAndPhrases = (Lambda) onNavigateToWordsAndPhrases;
        this.onNavigateToVideo = (Lambda) onNavigateToVideo;
        this.onNavigateToWebLink = (Lambda) onNavigateToWebLink;
        this.onDownloadAll = onDownloadAll;
        this.onDownloadRequested = onDownloadRequested;
        this.toggleVideoResolutionPrompt = toggleVideoResolutionPrompt;
        this.onDownloadVideoRequested = onDownloadVideoRequested;
        this.onDeleteContent = (Lambda) onDeleteContent;
        this.toggleSelectionMode = toggleSelectionMode;
        this.onSelectAll = onSelectAll;
        this.onContentSelectionChanged = onContentSelectionChanged;
        this.onDeleteSelectedContent = onDeleteSelectedContent;
        this.onUserResponseToNotificationPermissionRequest = onUserResponseToNotificationPermissionRequest;
        // The ModalMessageCallbacks group is the one field compared through a null-tolerant check
        // in equals.
        this.modalMessageCallbacks = modalMessageCallbacks;
    }

    /**
     * After the identity and type checks, each field is compared using the receiver's own equals,
     * in declaration order, and the method stops at the first mismatch. The last field,
     * modalMessageCallbacks, goes through Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        // If both references are the same object, every field check is skipped and the final
        // return gives true.
        if (this != other) {
            // instanceof is false for null, so equals(null) returns false before any field is
            // read.
            if (!(other instanceof HomeScreenCallbacks)) {
                return false;
            }

            HomeScreenCallbacks that = (HomeScreenCallbacks) other;
            // Callbacks match only if each one's own equals says so. Two separately created but
            // identical handlers therefore make the holders unequal unless those handler classes
            // define equals.
            if (!this.onNavigateToSettings.equals(that.onNavigateToSettings)) {
                return false;
            } else if (!this.onNavigateToHelp.equals(that.onNavigateToHelp)) {
                return false;
            } else if (!this.onNavDrawerItemClicked.equals(that.onNavDrawerItemClicked)) {
                return false;
            } else if (!this.onSearchBarOpened.equals(that.onSearchBarOpened)) {
                return false;
            } else if (!this.onSearchQueryChanged.equals(that.onSearchQueryChanged)) {
                return false;
            } else if (!this.onSearchBarClosed.equals(that.onSearchBarClosed)) {
                return false;
            } else if (!this.onExecuteSearch.equals(that.onExecuteSearch)) {
                return false;
            } else if (!this.notifyUserSearchIndexIsRebuilding.equals(that.notifyUserSearchIndexIsRebuilding)) {
                return false;
            } else if (!this.onSelectedTabChanged.equals(that.onSelectedTabChanged)) {
                return false;
            } else if (!this.onCarouselContentItemClicked.equals(that.onCarouselContentItemClicked)) {
                return false;
            } else if (!this.onNavigateToUserCollectionsScreen.equals(that.onNavigateToUserCollectionsScreen)) {
                return false;
            } else if (!this.onNavigateToUserCollection.equals(that.onNavigateToUserCollection)) {
                return false;
            } else if (!this.onNavigateToContent.equals(that.onNavigateToContent)) {
                return false;
            } else if (!this.onNavigateToPictures.equals(that.onNavigateToPictures)) {
                return false;
            } else if (!this.onNavigateToWordsAndPhrases.equals(that.onNavigateToWordsAndPhrases)) {
                return false;
            } else if (!this.onNavigateToVideo.equals(that.onNavigateToVideo)) {
                return false;
            } else if (!this.onNavigateToWebLink.equals(that.onNavigateToWebLink)) {
                return false;
            } else if (!this.onDownloadAll.equals(that.onDownloadAll)) {
                return false;
            } else if (!this.onDownloadRequested.equals(that.onDownloadRequested)) {
                return false;
            } else if (!this.toggleVideoResolutionPrompt.equals(that.toggleVideoResolutionPrompt)) {
                return false;
            } else if (!this.onDownloadVideoRequested.equals(that.onDownloadVideoRequested)) {
                return false;
            } else if (!this.onDeleteContent.equals(that.onDeleteContent)) {
                return false;
            } else if (!this.toggleSelectionMode.equals(that.toggleSelectionMode)) {
                return false;
            } else if (!this.onSelectAll.equals(that.onSelectAll)) {
                return false;
            } else if (!this.onContentSelectionChanged.equals(that.onContentSelectionChanged)) {
                return false;
            } else if (!this.onDeleteSelectedContent.equals(that.onDeleteSelectedContent)) {
                return false;
            } else if (!this.onUserResponseToNotificationPermissionRequest.equals(that.onUserResponseToNotificationPermissionRequest)) {
                return false;
            } else return Intrinsics.areEqual(this.modalMessageCallbacks, that.modalMessageCallbacks);
        }
        return true;
    }

    @Override
    public String toString() {
        // The output has the form HomeScreenCallbacks(name=value, ...) and lists fields in
        // declaration order. String concatenation prints a null field as null rather than
        // throwing.
        return "HomeScreenCallbacks(onNavigateToSettings=" + this.onNavigateToSettings + ", onNavigateToHelp=" + this.onNavigateToHelp + ", onNavDrawerItemClicked=" + this.onNavDrawerItemClicked + ", onSearchBarOpened=" + this.onSearchBarOpened + ", onSearchQueryChanged=" + this.onSearchQueryChanged + ", onSearchBarClosed=" + this.onSearchBarClosed + ", onExecuteSearch=" + this.onExecuteSearch + ", notifyUserSearchIndexIsRebuilding=" + this.notifyUserSearchIndexIsRebuilding + ", onSelectedTabChanged=" + this.onSelectedTabChanged + ", onCarouselContentItemClicked=" + this.onCarouselContentItemClicked + ", onNavigateToUserCollectionsScreen=" + this.onNavigateToUserCollectionsScreen + ", onNavigateToUserCollection=" + this.onNavigateToUserCollection + ", onNavigateToContent=" + this.onNavigateToContent + ", onNavigateToPictures=" + this.onNavigateToPictures + ", onNavigateToWordsAndPhrases=" + this.onNavigateToWordsAndPhrases + ", onNavigateToVideo=" + this.onNavigateToVideo + ", onNavigateToWebLink=" + this.onNavigateToWebLink + ", onDownloadAll=" + this.onDownloadAll + ", onDownloadRequested=" + this.onDownloadRequested + ", toggleVideoResolutionPrompt=" + this.toggleVideoResolutionPrompt + ", onDownloadVideoRequested=" + this.onDownloadVideoRequested + ", onDeleteContent=" + this.onDeleteContent + ", toggleSelectionMode=" + this.toggleSelectionMode + ", onSelectAll=" + this.onSelectAll + ", onContentSelectionChanged=" + this.onContentSelectionChanged + ", onDeleteSelectedContent=" + this.onDeleteSelectedContent + ", onUserResponseToNotificationPermissionRequest=" + this.onUserResponseToNotificationPermissionRequest + ", modalMessageCallbacks=" + this.modalMessageCallbacks + ')';
    }

    /**
     * The hash is built as an accumulator in the same field order as equals, which keeps equal
     * objects hashing alike. For example, if onNavigateToSettings hashes to 2 and onNavigateToHelp
     * to 3, the value goes 2*31 = 62, then (62+3)*31 = 2015, and so on. int overflow simply wraps,
     * which is still deterministic.
     */
    public int hashCode() {
        Lambda result = this.onNavigateToSettings;
        // The first field is multiplied by 31 before the second is added, rather than starting
        // from a zero accumulator.
        int hash = result.hashCode() * 31;
        hash = ((hash) + this.onNavigateToHelp.hashCode()) * 31;
        hash = ((hash) + this.onNavDrawerItemClicked.hashCode()) * 31;
        hash = ((hash) + this.onSearchBarOpened.hashCode()) * 31;
        hash = ((hash) + this.onSearchQueryChanged.hashCode()) * 31;
        hash = ((hash) + this.onSearchBarClosed.hashCode()) * 31;
        hash = ((hash) + this.onExecuteSearch.hashCode()) * 31;
        hash = ((hash) + this.notifyUserSearchIndexIsRebuilding.hashCode()) * 31;
        hash = ((hash) + this.onSelectedTabChanged.hashCode()) * 31;
        hash = ((hash) + this.onCarouselContentItemClicked.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToUserCollectionsScreen.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToUserCollection.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToContent.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToPictures.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToWordsAndPhrases.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToVideo.hashCode()) * 31;
        hash = ((hash) + this.onNavigateToWebLink.hashCode()) * 31;
        hash = ((hash) + this.onDownloadAll.hashCode()) * 31;
        hash = ((hash) + this.onDownloadRequested.hashCode()) * 31;
        hash = ((hash) + this.toggleVideoResolutionPrompt.hashCode()) * 31;
        hash = ((hash) + this.onDownloadVideoRequested.hashCode()) * 31;
        hash = ((hash) + this.onDeleteContent.hashCode()) * 31;
        hash = ((hash) + this.toggleSelectionMode.hashCode()) * 31;
        hash = ((hash) + this.onSelectAll.hashCode()) * 31;
        hash = ((hash) + this.onContentSelectionChanged.hashCode()) * 31;
        hash = ((hash) + this.onDeleteSelectedContent.hashCode()) * 31;
        hash = ((hash) + this.onUserResponseToNotificationPermissionRequest.hashCode()) * 31;
        // modalMessageCallbacks is added last without a further multiply. Unlike equals, this
        // calls hashCode on it directly, so it must be non-null here.
        return this.modalMessageCallbacks.hashCode() + hash;
    }

    static {
        kotlin.LazyKt.lazy(HomeDestination.SLOT_11);
    }
}
