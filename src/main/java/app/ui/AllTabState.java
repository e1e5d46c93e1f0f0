/*
 * Holds the ten values shown on the all tab: a localized string dictionary, seven immutable lists
 * of cards, links and items, an optional video item awaiting a resolution choice, and a map of
 * content statuses keyed by content id. It is a plain immutable value: the constructor stores its
 * arguments, the static copy builds a new instance from a bit mask of fields to keep, and equals,
 * hashCode and toString cover all ten fields in constructor order. Two states with equal contents
 * therefore compare equal and hash alike, so an unchanged rebuild is indistinguishable from the
 * original.
 */
package app.ui;

import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.collections.immutable.ImmutableList;
import app.content2.VideoCardItem;

public final class AllTabState {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final ImmutableList carouselContentItems;
    public final ImmutableList userCollections;
    public final ImmutableList recentDocumentCardModels;
    public final ImmutableList suggestedPictureDocumentCardModels;
    public final ImmutableList suggestedPhraseDocumentCardModels;
    public final ImmutableList videoCardItems;
    /**
     * The only field that may be null; the constructor does not check it, equals compares it
     * null-safely and hashCode counts null as 0.
     */
    public final VideoCardItem chooseVideoResolutionToDownload;
    public final ImmutableList webLinks;
    /**
     * Status map keyed by content id; compared and hashed as a whole map, so any added, removed or
     * changed entry makes the state unequal.
     */
    public final ImmutableMap contentStatusesByContentId;

    /**
     * Nine of the ten parameters are checked in declaration order, so the first null among them
     * throws with that parameter's name; videoCardItem alone may be null.
     */
    public AllTabState(LocalizedStringDictionary primaryLanguageLocalizedStrings, ImmutableList carouselContentItems, ImmutableList userCollections, ImmutableList recentDocumentCardModels, ImmutableList suggestedPictureDocumentCardModels, ImmutableList suggestedPhraseDocumentCardModels, ImmutableList videoCardItems, VideoCardItem videoCardItem, ImmutableList webLinks, ImmutableMap contentStatusesByContentId) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(carouselContentItems, "carouselContentItems");
        Intrinsics.checkNotNullParameter(userCollections, "userCollections");
        Intrinsics.checkNotNullParameter(recentDocumentCardModels, "recentDocumentCardModels");
        Intrinsics.checkNotNullParameter(suggestedPictureDocumentCardModels, "suggestedPictureDocumentCardModels");
        Intrinsics.checkNotNullParameter(suggestedPhraseDocumentCardModels, "suggestedPhraseDocumentCardModels");
        Intrinsics.checkNotNullParameter(videoCardItems, "videoCardItems");
        Intrinsics.checkNotNullParameter(webLinks, "webLinks");
        Intrinsics.checkNotNullParameter(contentStatusesByContentId, "contentStatusesByContentId");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.carouselContentItems = carouselContentItems;
        this.userCollections = userCollections;
        this.recentDocumentCardModels = recentDocumentCardModels;
        this.suggestedPictureDocumentCardModels = suggestedPictureDocumentCardModels;
        this.suggestedPhraseDocumentCardModels = suggestedPhraseDocumentCardModels;
        this.videoCardItems = videoCardItems;
        // The constructor parameter videoCardItem is stored under the field name
        // chooseVideoResolutionToDownload.
        this.chooseVideoResolutionToDownload = videoCardItem;
        this.webLinks = webLinks;
        this.contentStatusesByContentId = contentStatusesByContentId;
    }

    /**
     * Copies the state; each set bit of {@code i} keeps the matching field of {@code allTabState}.
     */
    public static AllTabState copy(AllTabState allTabState, LocalizedStringDictionary localizedStringDictionary, ImmutableList dateRange, ImmutableList dateRange2, ImmutableList dateRange3, ImmutableList dateRange4, ImmutableList dateRange5, ImmutableList dateRange6, VideoCardItem videoCardItem, ImmutableList dateRange7, ImmutableMap contentStatusMap, int i) {
        // Mask bits follow constructor order from 1 to 512; for example i = 5 (1 | 4) keeps
        // primaryLanguageLocalizedStrings and userCollections from allTabState and takes the other
        // eight from the arguments, while i = 1023 returns a state equal to allTabState.
        LocalizedStringDictionary primaryLanguageLocalizedStrings = (i & 1) != 0 ? allTabState.primaryLanguageLocalizedStrings : localizedStringDictionary;
        ImmutableList carouselContentItems = (i & 2) != 0 ? allTabState.carouselContentItems : dateRange;
        ImmutableList userCollections = (i & 4) != 0 ? allTabState.userCollections : dateRange2;
        ImmutableList recentDocumentCardModels = (i & 8) != 0 ? allTabState.recentDocumentCardModels : dateRange3;
        ImmutableList suggestedPictureDocumentCardModels = (i & 16) != 0 ? allTabState.suggestedPictureDocumentCardModels : dateRange4;
        ImmutableList suggestedPhraseDocumentCardModels = (i & 32) != 0 ? allTabState.suggestedPhraseDocumentCardModels : dateRange5;
        ImmutableList videoCardItems = (i & 64) != 0 ? allTabState.videoCardItems : dateRange6;
        // Not null-checked below, so a cleared bit with a null argument yields a state with no
        // chosen video item.
        VideoCardItem chooseVideoResolutionToDownload = (i & 128) != 0 ? allTabState.chooseVideoResolutionToDownload : videoCardItem;
        ImmutableList webLinks = (i & 256) != 0 ? allTabState.webLinks : dateRange7;
        ImmutableMap contentStatusesByContentId = (i & 512) != 0 ? allTabState.contentStatusesByContentId : contentStatusMap;
        // Throws NullPointerException when allTabState is null even if i is 0 and no field was
        // read from it.
        allTabState.getClass();
        // The checks run on the merged values, so a null argument fails only when its bit is clear
        // and the argument is actually used.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(carouselContentItems, "carouselContentItems");
        Intrinsics.checkNotNullParameter(userCollections, "userCollections");
        Intrinsics.checkNotNullParameter(recentDocumentCardModels, "recentDocumentCardModels");
        Intrinsics.checkNotNullParameter(suggestedPictureDocumentCardModels, "suggestedPictureDocumentCardModels");
        Intrinsics.checkNotNullParameter(suggestedPhraseDocumentCardModels, "suggestedPhraseDocumentCardModels");
        Intrinsics.checkNotNullParameter(videoCardItems, "videoCardItems");
        Intrinsics.checkNotNullParameter(webLinks, "webLinks");
        Intrinsics.checkNotNullParameter(contentStatusesByContentId, "contentStatusesByContentId");
        return new AllTabState(primaryLanguageLocalizedStrings, carouselContentItems, userCollections, recentDocumentCardModels, suggestedPictureDocumentCardModels, suggestedPhraseDocumentCardModels, videoCardItems, chooseVideoResolutionToDownload, webLinks, contentStatusesByContentId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllTabState)) {
            return false;
        }
        AllTabState allTabState = (AllTabState) obj;
        // Intrinsics.areEqual is null-safe, which the nullable video item needs; the lists and the
        // map are compared with their own equals.
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, allTabState.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.carouselContentItems, allTabState.carouselContentItems) || !Intrinsics.areEqual(this.userCollections, allTabState.userCollections) || !Intrinsics.areEqual(this.recentDocumentCardModels, allTabState.recentDocumentCardModels) || !Intrinsics.areEqual(this.suggestedPictureDocumentCardModels, allTabState.suggestedPictureDocumentCardModels) || !Intrinsics.areEqual(this.suggestedPhraseDocumentCardModels, allTabState.suggestedPhraseDocumentCardModels) || !Intrinsics.areEqual(this.videoCardItems, allTabState.videoCardItems) || !Intrinsics.areEqual(this.chooseVideoResolutionToDownload, allTabState.chooseVideoResolutionToDownload) || !Intrinsics.areEqual(this.webLinks, allTabState.webLinks) || !Intrinsics.areEqual(this.contentStatusesByContentId, allTabState.contentStatusesByContentId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int eE = ((((((((((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + this.carouselContentItems.hashCode()) * 31) + this.userCollections.hashCode()) * 31) + this.recentDocumentCardModels.hashCode()) * 31) + this.suggestedPictureDocumentCardModels.hashCode()) * 31) + this.suggestedPhraseDocumentCardModels.hashCode()) * 31) + this.videoCardItems.hashCode()) * 31;
        VideoCardItem videoCardItem = this.chooseVideoResolutionToDownload;
        return this.contentStatusesByContentId.hashCode() + (((eE + (videoCardItem == null ? 0 : videoCardItem.hashCode())) * 31) + this.webLinks.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // The text begins with AllTab( rather than the class name and lists every field in
        // constructor order.
        return "AllTab(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", carouselContentItems=" + this.carouselContentItems + ", userCollections=" + this.userCollections + ", recentDocumentCardModels=" + this.recentDocumentCardModels + ", suggestedPictureDocumentCardModels=" + this.suggestedPictureDocumentCardModels + ", suggestedPhraseDocumentCardModels=" + this.suggestedPhraseDocumentCardModels + ", videoCardItems=" + this.videoCardItems + ", chooseVideoResolutionToDownload=" + this.chooseVideoResolutionToDownload + ", webLinks=" + this.webLinks + ", contentStatusesByContentId=" + this.contentStatusesByContentId + ")";
    }
}
