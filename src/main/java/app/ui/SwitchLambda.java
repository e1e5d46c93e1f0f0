/*
 * Packs thirty single-argument function objects into one class, one shared static instance per
 * action, each marked by an actionId. invoke switches on that id, casts the untyped argument to
 * the type that action expects and runs one behaviour. Actions 0 to 13 take an item and return
 * Unit, while 14 and 18 to 23 return a value read from an item, such as a content-key string or
 * deckId. Actions 15 to 17 pin a ConstrainScope to its parent, 24 and 25 log, and the rest turn a
 * ReadyState into a new ReadyState. actionId is final and no other state is kept, so one instance
 * can be reused for any number of calls.
 */
package app.ui;

import android.os.Build;

import app.content2.SuggestedItem;
import app.content2.VideoCardItem;
import app.content2.WebLinkViewItem;
import app.deck.DeckPreview;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.DocumentCard;
import app.downloads2.DownloadedGroupsHelper;
import app.downloads2.DownloadedItemCard;
import app.downloads2.DownloadedItemsGroup;
import app.messages.AlertModalMessage;
import app.messages.ConfirmationModalMessage;
import app.search2.SearchBarUiState;
import app.search2.SearchState;
import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.ContentKey;
import kotlin.Unit;

/**
 * Extends Kotlin's Lambda and implements Function1, so each instance can be passed wherever a
 * one-argument Kotlin function is expected.
 */
public final class SwitchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Every constant passes arity 1 with its own id. These thirty instances are the only ones
     * created here, so callers choose a behaviour by choosing a constant.
     */
    public static final SwitchLambda ACTION_0 = new SwitchLambda(1, 0);
    public static final SwitchLambda ACTION_1 = new SwitchLambda(1, 1);
    public static final SwitchLambda ACTION_2 = new SwitchLambda(1, 2);
    public static final SwitchLambda ACTION_3 = new SwitchLambda(1, 3);
    public static final SwitchLambda ACTION_4 = new SwitchLambda(1, 4);
    public static final SwitchLambda ACTION_5 = new SwitchLambda(1, 5);
    public static final SwitchLambda ACTION_6 = new SwitchLambda(1, 6);
    public static final SwitchLambda ACTION_7 = new SwitchLambda(1, 7);
    public static final SwitchLambda ACTION_8 = new SwitchLambda(1, 8);
    public static final SwitchLambda ACTION_9 = new SwitchLambda(1, 9);
    public static final SwitchLambda ACTION_10 = new SwitchLambda(1, 10);
    public static final SwitchLambda ACTION_11 = new SwitchLambda(1, 11);
    public static final SwitchLambda ACTION_12 = new SwitchLambda(1, 12);
    public static final SwitchLambda ACTION_13 = new SwitchLambda(1, 13);
    public static final SwitchLambda ACTION_14 = new SwitchLambda(1, 14);
    public static final SwitchLambda ACTION_15 = new SwitchLambda(1, 15);
    public static final SwitchLambda ACTION_16 = new SwitchLambda(1, 16);
    public static final SwitchLambda ACTION_17 = new SwitchLambda(1, 17);
    public static final SwitchLambda ACTION_18 = new SwitchLambda(1, 18);
    public static final SwitchLambda ACTION_19 = new SwitchLambda(1, 19);
    public static final SwitchLambda ACTION_20 = new SwitchLambda(1, 20);
    public static final SwitchLambda ACTION_21 = new SwitchLambda(1, 21);
    public static final SwitchLambda ACTION_22 = new SwitchLambda(1, 22);
    public static final SwitchLambda ACTION_23 = new SwitchLambda(1, 23);
    public static final SwitchLambda ACTION_24 = new SwitchLambda(1, 24);
    public static final SwitchLambda ACTION_25 = new SwitchLambda(1, 25);
    public static final SwitchLambda ACTION_26 = new SwitchLambda(1, 26);
    public static final SwitchLambda ACTION_27 = new SwitchLambda(1, 27);
    public static final SwitchLambda ACTION_28 = new SwitchLambda(1, 28);
    public static final SwitchLambda ACTION_29 = new SwitchLambda(1, 29);
    /**
     * Selects the switch branch in invoke. Ids 0 to 28 have their own case, and 29 or any other
     * value falls to the default branch.
     */
    public final int actionId;

    /**
     * Each branch casts arg to its own type, so passing an object of another type throws
     * ClassCastException before any work is done.
     */
    @Override
    public final Object invoke(Object arg) {
        // The branches do not fall through, because each one ends in a return.
        switch (this.actionId) {
            case 0: {
                SuggestedItem it = (SuggestedItem) arg;
                // checkNotNullParameter throws if the value is null, and the string only names the
                // parameter in that error. Most cases start with this check.
                Intrinsics.checkNotNullParameter(it, "it");


                // Cases 0 to 13 do nothing with their argument beyond the cast and the l_2.e call.
                // They always return Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 1: {
                DeckPreview it = (DeckPreview) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 2: {
                ContentKey it = (ContentKey) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 3: {
                VideoCardItem it = (VideoCardItem) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 4: {
                WebLinkViewItem it = (WebLinkViewItem) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 5: {
                ContentKey it = (ContentKey) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 6: {
                // There is no null check in this case, so a null argument passes the cast and the
                // case still returns Unit.
                VideoCardItem item = (VideoCardItem) arg;


                return Unit.INSTANCE;
            }
            case 7: {
                ContentKey it = (ContentKey) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 8: {
                // Unboxing means a null argument throws NullPointerException here, and the flag is
                // never read afterwards.
                boolean isGranted = ((Boolean) arg).booleanValue();


                return Unit.INSTANCE;
            }
            case 9: {
                // This case works like case 8: a null argument fails while unboxing, and true or
                // false both lead to Unit.
                boolean isGranted = ((Boolean) arg).booleanValue();


                return Unit.INSTANCE;
            }
            case 10: {
                SortableItem it = (SortableItem) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 11: {
                String it = (String) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 12: {
                String it = (String) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 13: {
                DownloadStatus it = (DownloadStatus) arg;
                Intrinsics.checkNotNullParameter(it, "it");


                return Unit.INSTANCE;
            }
            case 14: {
                DocumentCard it = (DocumentCard) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the card's content key in string form, so callers get a String through
                // the Object return type. Cases 18 and 19 run the same code.
                return it.getContentKey().toString();
            }
            case 15: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                // "$this$constrainAs" names the receiver of a constrainAs block in the error
                // message.
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference parent = scope.getParent();
                // Each edge of the scope is paired with the matching edge of the parent: top with
                // top, bottom with bottom, start with start and end with end, each with a 0f
                // margin. The local names do not follow that pairing; parentStart holds the
                // parent's top, for example.
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentStart = parent.getTop();
                app.compose.ComposeInterop.linkTo(scope.getTop(), parentStart, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentEnd = parent.getBottom();
                app.compose.ComposeInterop.linkTo(scope.getBottom(), parentEnd, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentTop = parent.getStart();
                app.compose.ComposeInterop.linkTo(scope.getStart(), parentTop, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentBottom = parent.getEnd();
                app.compose.ComposeInterop.linkTo(scope.getEnd(), parentBottom, 0.0f);
                // Both dimensions are passed as "spread" once all four links are in place. Cases
                // 16 and 17 repeat these exact steps.
                app.compose.ComposeInterop.setSize(scope, "spread", "spread");
                return Unit.INSTANCE;
            }
            case 16: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference parent = scope.getParent();
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentStart = parent.getTop();
                app.compose.ComposeInterop.linkTo(scope.getTop(), parentStart, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentEnd = parent.getBottom();
                app.compose.ComposeInterop.linkTo(scope.getBottom(), parentEnd, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentTop = parent.getStart();
                app.compose.ComposeInterop.linkTo(scope.getStart(), parentTop, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentBottom = parent.getEnd();
                app.compose.ComposeInterop.linkTo(scope.getEnd(), parentBottom, 0.0f);
                app.compose.ComposeInterop.setSize(scope, "spread", "spread");
                return Unit.INSTANCE;
            }
            case 17: {
                androidx.constraintlayout.compose.ConstrainScope scope = (androidx.constraintlayout.compose.ConstrainScope) arg;
                Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
                androidx.constraintlayout.compose.ConstrainedLayoutReference parent = scope.getParent();
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentStart = parent.getTop();
                app.compose.ComposeInterop.linkTo(scope.getTop(), parentStart, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor parentEnd = parent.getBottom();
                app.compose.ComposeInterop.linkTo(scope.getBottom(), parentEnd, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentTop = parent.getStart();
                app.compose.ComposeInterop.linkTo(scope.getStart(), parentTop, 0.0f);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor parentBottom = parent.getEnd();
                app.compose.ComposeInterop.linkTo(scope.getEnd(), parentBottom, 0.0f);
                app.compose.ComposeInterop.setSize(scope, "spread", "spread");
                return Unit.INSTANCE;
            }
            case 18: {
                DocumentCard it = (DocumentCard) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getContentKey().toString();
            }
            case 19: {
                DocumentCard it = (DocumentCard) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getContentKey().toString();
            }
            case 20: {
                DeckPreview it = (DeckPreview) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the preview's deckId field unchanged instead of a converted string.
                return it.deckId;
            }
            case 21: {
                VideoCardItem it = (VideoCardItem) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Reaches the key through contentStatus, unlike the card cases, which read it
                // straight from the item.
                return it.contentStatus.getContentKey().toString();
            }
            case 22: {
                WebLinkViewItem it = (WebLinkViewItem) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // The key comes from the link type, so two items with the same webLinkType give
                // the same value.
                return it.webLinkType.getNaturalKey();
            }
            case 23: {
                DownloadedItemCard it = (DownloadedItemCard) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Reads the contentKey field directly instead of going through a getter.
                return it.contentKey.toString();
            }
            case 24: {
                ContentState contentStatus = (ContentState) arg;
                Intrinsics.checkNotNullParameter(contentStatus, "contentStatus");
                // Logs the state at info level through Timber and returns Unit, so nothing besides
                // the log line happens.
                timber.log.Timber.i("Undelivered message for All tab refresh channel: " + contentStatus);
                return Unit.INSTANCE;
            }
            case 25: {
                Unit it = (Unit) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // The Unit argument is null-checked but left out of the log text.
                timber.log.Timber.i("Undelivered message for Downloaded tab refresh channel");
                return Unit.INSTANCE;
            }
            case 26: {
                ReadyState screenState = (ReadyState) arg;
                Intrinsics.checkNotNullParameter(screenState, "it");
                SearchBarUiState searchBarUiState = screenState.searchBarUiState;
                // instanceof is false for null, so both a missing state and a state of another
                // type become null here.
                if (!(searchBarUiState instanceof SearchState)) {
                    searchBarUiState = null;
                }
                SearchState searchState = (SearchState) searchBarUiState;
                // Reuses the existing SearchState if one was found and creates a new one
                // otherwise. If searchBarUiState is already a SearchState, that same object is
                // passed on.
                if (searchState == null) {
                    searchState = new SearchState();
                }
                // Builds the result with ReadyState.copy from screenState, with searchState as the
                // third argument and the listed constants for the rest.
                return ReadyState.copy(screenState, null, null, searchState, false, null, null, null, false, false, false, null, false, false, false, false, null, 131063);
            }
            case 27: {
                ReadyState screenState = (ReadyState) arg;
                Intrinsics.checkNotNullParameter(screenState, "it");
                DownloadedItemsGroup.Companion.getClass();
                // Passes the groups through applySelectionToAll with the current
                // selectAllShouldSelectAll, and hands the negated flag to DownloadedTab.copy. A
                // true flag therefore gives groups built with true, passed together with false.
                return ReadyState.copy(screenState, null, null, null, false, null, DownloadedTab.copy(screenState.downloadedTab, null, DownloadedGroupsHelper.applySelectionToAll(screenState.downloadedTab.downloadedItemsGroups, screenState.downloadedTab.selectAllShouldSelectAll), false, !screenState.downloadedTab.selectAllShouldSelectAll, 5), null, false, false, false, null, false, false, false, false, null, 131007);
            }
            case 28: {
                ReadyState screenState = (ReadyState) arg;
                Intrinsics.checkNotNullParameter(screenState, "it");
                ConfirmationModalMessage.Companion.getClass();
                // All four strings are looked up in the primary-language dictionary held by the
                // screen state.
                LocalizedStringDictionary localizedStrings = screenState.primaryLanguageLocalizedStrings;
                String title = localizedStrings.getLocalizedString(AppStringKey.PERMISSION_NEEDED);
                String message = localizedStrings.getLocalizedString(AppStringKey.PERMISSION_NEEDED_NOTIFICATIONS);
                String yes = localizedStrings.getLocalizedString(AppStringKey.COMMON_YES);
                String no = localizedStrings.getLocalizedString(AppStringKey.COMMON_NO);
                // The constructor takes the message first, then the fixed tag
                // "ConfirmUserWantsToEnableNotifications", null, the title and the yes and no
                // labels. The state returned is whatever withModalMessage builds.
                return screenState.withModalMessage(new ConfirmationModalMessage(message, "ConfirmUserWantsToEnableNotifications", null, title, yes, no));
            }
            default: {
                // Because this is the default branch, it handles actionId 29 and any id outside 0
                // to 29 that is passed to the public constructor.
                ReadyState screenState = (ReadyState) arg;
                Intrinsics.checkNotNullParameter(screenState, "it");
                AlertModalMessage.Companion.getClass();
                // The "{0}" replacement is case-sensitive (ignoreCase is false) and changes every
                // occurrence. For a RELEASE value R, a title containing {0} reads "Android R".
                LocalizedStringDictionary localizedStrings = screenState.primaryLanguageLocalizedStrings;
                // The title's "{0}" placeholder is filled with the Android version
                String title = kotlin.text.StringsKt.replace(localizedStrings.getLocalizedString(AppStringKey.DEVICE_OS_OBSOLETE_TITLE), "{0}", "Android " + Build.VERSION.RELEASE, false);
                String message = localizedStrings.getLocalizedString(AppStringKey.DEVICE_OS_OBSOLETE_DESCRIPTION);
                String ok = localizedStrings.getLocalizedString(AppStringKey.COMMON_OK);
                // AlertModalMessage takes the message, the tag "AndroidVersionIsDeprecated", the
                // title and one OK label. Unlike case 28, it has no second button.
                return screenState.withModalMessage(new AlertModalMessage(message, "AndroidVersionIsDeprecated", title, ok));
            }
        }
    }

    /**
     * The arity goes to Lambda, and every constant above passes 1 to match Function1.
     */
    public SwitchLambda(int arity, int actionId) {
        super(arity);
        this.actionId = actionId;
    }
}
