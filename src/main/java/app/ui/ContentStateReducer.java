/*
 * Applies one new ContentState to one of several immutable screen states, and caseIndex chooses
 * which one. Case 0 rebuilds a VideoCardItem with the new status. Cases 1 to 3 and the default
 * case merge the status into a contentStatusesByContentId map keyed by content id. Case 4 places a
 * composable in a ConstraintLayout with a top margin that depends on the status. Case 1 builds
 * instances of this class with caseIndex 0 to refresh matching video cards, so those two cases
 * work together. Each case casts its argument to a different type, so a reducer must only be
 * invoked on the input type of its own index, or the cast throws ClassCastException.
 */
package app.ui;

import java.util.Map;

import app.category2.CategoryScreenState;
import app.downloads.AvailableContentState;
import app.downloads.ContentState;
import app.downloads.DownloadingContentState;
import app.downloads.LocalizedStringDictionary;
import app.downloads.QueuedContentState;
import app.content2.VideoCardItem;
import app.content2.VideoItem;
import app.content2.VideoLanguage;
import app.content.ReadyDownloadedScreenState;
import app.pictures.AllTab;

public final class ContentStateReducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction; values 0 to 4 pick a case, and every other value falls to the default
     * case, which expects an app.category2.ReadyState.
     */
    public final int caseIndex;
    /**
     * The constructor does not check this status. The null checks in cases 0 to 3 and the default
     * case throw when it is null, while case 4 treats null like a status that fails all three
     * instanceof tests and uses the 16 margin.
     */
    public final ContentState contentStatus;

    public ContentStateReducer(ContentState contentStatus, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.contentStatus = contentStatus;
    }

    // caseIndex selects which state type this reducer applies the new content status to
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Copies the card field by field, keeping everything except its status, which
                // becomes this.contentStatus; the required fields are null-checked first, while
                // logoFileUri and selectedFile are passed through without a check.
                VideoCardItem videoCard = (VideoCardItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoCard, "oldVideoCardItem");
                ContentState contentStatus = this.contentStatus;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentStatus, "contentStatus");
                VideoItem gridItem = videoCard.video;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gridItem, "video");
                VideoLanguage videoLanguage = videoCard.targetVideoLanguage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoLanguage, "targetVideoLanguage");
                String videoName = videoCard.videoName;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoName, "videoName");
                Map videoFiles = videoCard.videoFilesByLabel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFiles, "videoFilesByLabel");
                kotlinx.collections.immutable.ImmutableList resolutionItems = videoCard.videoResolutionItems;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolutionItems, "videoResolutionItems");
                return new VideoCardItem(contentStatus, videoCard.logoFileUri, gridItem, videoLanguage, videoName, videoCard.selectedFile, videoFiles, resolutionItems);
            case 1:
                ReadyState readyState = (ReadyState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyState, "currentReadyState");
                ContentState contentState = this.contentStatus;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentState, "newContentStatus");
                AllTabState allTabState = readyState.allTab;
                // Calling getClass() on the field throws NullPointerException if allTab is null,
                // before any work is done.
                allTabState.getClass();
                // The id of the content key is the map key, so a status for other content never
                // touches this entry.
                String contentId = contentState.getContentKey().id;
                Map statuses = allTabState.contentStatusesByContentId;
                // An update is needed when the id is absent or maps to a status that is not equal;
                // with {a: S1}, a new S1 for a leaves the map alone, S2 for a gives {a: S2}, and
                // S1 for b gives {a: S1, b: S1}.
                boolean containsKey = statuses.containsKey(contentId);
                boolean changed = statuses.containsKey(contentId) && !kotlin.jvm.internal.Intrinsics.areEqual(statuses.get(contentId), contentState);
                if (!containsKey || changed) {
                    // MapsKt.plus returns a new map in which the pair is added or overrides the
                    // old value, so the current map is not modified before it is made immutable
                    // for the state.
                    kotlinx.collections.immutable.ImmutableMap updatedStatuses = kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(kotlin.collections.MapsKt.plus(statuses, new kotlin.Pair(contentId, contentState)));
                    // The video cards are touched only when the key reports a video as available;
                    // otherwise only the status map changes.
                    if (contentState.getContentKey().isVideoAvailable()) {
                        // Cards selected by VideoCardMatcher for this id are replaced through case
                        // 0 of a new ContentStateReducer, which copies each card with the new
                        // status, and the result is turned back into an immutable list.
                        VideoCardMatcher videoCardMatcher = new VideoCardMatcher(contentId, 0);
                        ContentStateReducer contentStateReducer = new ContentStateReducer(contentState, 0);
                        allTabState = AllTabState.copy(allTabState, null, null, null, null, null, null, kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) VideoCardMatcher.replaceIf(allTabState.videoCardItems, videoCardMatcher, contentStateReducer)), null, null, updatedStatuses, 447);
                    } else {
                        allTabState = AllTabState.copy(allTabState, null, null, null, null, null, null, null, null, null, updatedStatuses, 511);
                    }
                }
                // This runs even when nothing changed, so the caller always gets a new ReadyState
                // copy, which then holds the same allTabState.
                return ReadyState.copy(readyState, null, null, null, false, allTabState, null, null, false, false, false, null, false, false, false, false, null, 131039);
            case 2:
                // Applies the same absent-or-different test as case 1 to the
                // app.content.AllTabState inside a ReadyDownloadedScreenState; this tab has no
                // card list to refresh.
                ReadyDownloadedScreenState readyState2 = (ReadyDownloadedScreenState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyState2, "currentReadyState");
                ContentState contentState2 = this.contentStatus;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentState2, "newContentStatus");
                app.content.AllTabState phrasesContent = readyState2.allTab;
                String contentId2 = contentState2.getContentKey().id;
                Map statuses2 = phrasesContent.contentStatusesByContentId;
                boolean containsKey2 = statuses2.containsKey(contentId2);
                boolean changed2 = statuses2.containsKey(contentId2) && !kotlin.jvm.internal.Intrinsics.areEqual(statuses2.get(contentId2), contentState2);
                if (!containsKey2 || changed2) {
                    kotlinx.collections.immutable.ImmutableMap updatedStatuses2 = kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(kotlin.collections.MapsKt.plus(statuses2, new kotlin.Pair(contentId2, contentState2)));
                    LocalizedStringDictionary localizedStringDictionary = phrasesContent.primaryLanguageLocalizedStrings;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
                    kotlinx.collections.immutable.ImmutableList sortedCategories = phrasesContent.sortedCategories;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortedCategories, "sortedCategories");
                    kotlinx.collections.immutable.ImmutableList phraseCategories = phrasesContent.phraseCategoriesWithDocumentCards;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phraseCategories, "phraseCategoriesWithDocumentCards");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updatedStatuses2, "contentStatusesByContentId");
                    // The tab is rebuilt through its constructor with the strings, sorted
                    // categories and phrase categories carried over, and only the status map
                    // replaced.
                    phrasesContent = new app.content.AllTabState(localizedStringDictionary, sortedCategories, phraseCategories, updatedStatuses2);
                }
                // Like case 1, this always returns a copy, holding either the rebuilt tab or the
                // original one.
                return ReadyDownloadedScreenState.copy$default(readyState2, null, phrasesContent, null, null, false, false, null, 125);
            case 3:
                // Mirrors case 2 for the pictures screen: the AllTab of app.pictures.ReadyState
                // gets the updated status map, and its scene card models and picture document
                // cards are kept.
                app.pictures.ReadyState readyState3 = (app.pictures.ReadyState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyState3, "currentReadyState");
                ContentState contentState3 = this.contentStatus;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentState3, "newContentStatus");
                AllTab sceneContent = readyState3.allTab;
                String contentId3 = contentState3.getContentKey().id;
                Map statuses3 = sceneContent.contentStatusesByContentId;
                boolean containsKey3 = statuses3.containsKey(contentId3);
                boolean changed3 = statuses3.containsKey(contentId3) && !kotlin.jvm.internal.Intrinsics.areEqual(statuses3.get(contentId3), contentState3);
                if (!containsKey3 || changed3) {
                    kotlinx.collections.immutable.ImmutableMap updatedStatuses3 = kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(kotlin.collections.MapsKt.plus(statuses3, new kotlin.Pair(contentId3, contentState3)));
                    LocalizedStringDictionary localizedStringDictionary2 = sceneContent.primaryLanguageLocalizedStrings;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localizedStringDictionary2, "primaryLanguageLocalizedStrings");
                    kotlinx.collections.immutable.ImmutableList sceneCardModels = sceneContent.allSceneCardModels;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneCardModels, "allSceneCardModels");
                    kotlinx.collections.immutable.ImmutableList pictureDocumentCards = sceneContent.allPictureDocumentCards;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pictureDocumentCards, "allPictureDocumentCards");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updatedStatuses3, "contentStatusesByContentId");
                    sceneContent = new AllTab(localizedStringDictionary2, sceneCardModels, pictureDocumentCards, updatedStatuses3);
                }
                // Returns a copy even when the status was already present and equal.
                return app.pictures.ReadyState.copy(readyState3, null, sceneContent, null, null, false, false, null, 125);
            case 4:
                // Here the argument is a ConstrainScope rather than a state, and the status only
                // sets spacing; for example, a DownloadingContentState gives a top margin of 4,
                // while any other status type, or null, gives 16.
                androidx.constraintlayout.compose.ConstrainScope constraintScope = (androidx.constraintlayout.compose.ConstrainScope) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintScope, "$this$constrainAs");
                ContentState contentState4 = this.contentStatus;
                boolean smallMargin = contentState4 instanceof AvailableContentState || contentState4 instanceof QueuedContentState;
                if (!smallMargin) {
                    smallMargin = contentState4 instanceof DownloadingContentState;
                }
                float start = smallMargin ? 4 : 16;
                androidx.constraintlayout.compose.ConstrainedLayoutReference storageText = constraintScope.getParent();
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor startAnchor = storageText.getTop();
                // The element's top is tied to the parent's top with that margin, and its start
                // and end are tied to the parent's start and end with 4 each, while its width and
                // height wrap the content.
                app.compose.ComposeInterop.linkTo(constraintScope.getTop(), startAnchor, start);
                float margin = 4;
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor topAnchor = storageText.getStart();
                app.compose.ComposeInterop.linkTo(constraintScope.getStart(), topAnchor, margin);
                androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor bottomAnchor = storageText.getEnd();
                app.compose.ComposeInterop.linkTo(constraintScope.getEnd(), bottomAnchor, margin);
                app.compose.ComposeInterop.setSize(constraintScope, "wrap", "wrap");
                return kotlin.Unit.INSTANCE;
            default:
                // Handles caseIndex 5 and any other unlisted value; here the status map lives
                // directly on app.category2.ReadyState instead of on a tab.
                app.category2.ReadyState readyState4 = (app.category2.ReadyState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyState4, "currentReadyState");
                ContentState contentState5 = this.contentStatus;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentState5, "newContentStatus");
                String contentId5 = contentState5.getContentKey().id;
                Map statuses5 = readyState4.contentStatusesByContentId;
                boolean containsKey5 = statuses5.containsKey(contentId5);
                boolean changed5 = statuses5.containsKey(contentId5) && !kotlin.jvm.internal.Intrinsics.areEqual(statuses5.get(contentId5), contentState5);
                if (containsKey5) {
                    // With the key present, the condition reduces to changed5: an equal status
                    // returns the very same readyState instance, and a different one returns a
                    // copy with the entry overwritten.
                    return (!containsKey5 || changed5) ? app.category2.ReadyState.copy$default(readyState4, null, null, null, kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(kotlin.collections.MapsKt.plus(statuses5, new kotlin.Pair(contentId5, contentState5))), null, false, 55) : readyState4;
                } else {
                    // An absent id is always added, so a status for new content is never dropped.
                    return app.category2.ReadyState.copy$default(readyState4, null, null, null, kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(kotlin.collections.MapsKt.plus(statuses5, new kotlin.Pair(contentId5, contentState5))), null, false, 55);
                }
        }
    }
}
