/*
 * Works on video cards in the ready state, and caseIndex chooses the role. Case 0 is a predicate
 * matching cards with the same content id as videoCard, and case 1 maps any card to videoCard.
 * Case 2 uses both to replace matching cards in the all tab. The default case hands videoCard to
 * AllTabState.copy through a different argument.
 */
package app.ui;

import app.content2.VideoCardItem;
import app.util2.AppHelpers;

public final class VideoCardReducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Cases 0 and 1 expect a VideoCardItem argument; case 2 and every higher value expect a
     * ReadyState.
     */
    public final int caseIndex;
    public final VideoCardItem videoCard;

    public VideoCardReducer(VideoCardItem videoCardItem, int i) {
        super(1);
        this.caseIndex = i;
        this.videoCard = videoCardItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                // matches cards that refer to the same content id
                VideoCardItem item = (VideoCardItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
                // Compares with areEqual, so two null ids also count as a match.
                return kotlin.jvm.internal.Intrinsics.areEqual(item.contentStatus.getContentKey().getContentId(), this.videoCard.contentStatus.getContentKey().getContentId());
            }
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((VideoCardItem) obj, "it");
                // The argument is only null-checked; the result is always the stored card.
                return this.videoCard;
            case 2: {
                ReadyState readyState = (ReadyState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyState, "currentReadyState");
                VideoCardItem videoCard = this.videoCard;
                AllTabState allTabState = readyState.allTab;
                allTabState.getClass();
                // Every card whose content id equals videoCard's is swapped for videoCard, so with
                // cards for ids a, b, a and videoCard for a, both a cards become videoCard and the
                // b card stays.
                VideoCardReducer sameCard = new VideoCardReducer(videoCard, 0);
                VideoCardReducer replacement = new VideoCardReducer(videoCard, 1);
                return ReadyState.copy(readyState, null, null, null, false,
                        AllTabState.copy(allTabState, null, null, null, null, null, null,
                                kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) AppHelpers.replaceIf(allTabState.videoCardItems, sameCard, replacement)), null, null, null, 959),
                        null, null, false, false, false, null, false, false, false, false, null, 131039);
            }
            default: {
                ReadyState readyState = (ReadyState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyState, "it");
                AllTabState allTabState = readyState.allTab;
                allTabState.getClass();
                // Unlike case 2, the card list is left unchanged, and videoCard goes in as the
                // eighth argument of AllTabState.copy.
                return ReadyState.copy(readyState, null, null, null, false,
                        AllTabState.copy(allTabState, null, null, null, null, null, null, null, this.videoCard, null, null, 895),
                        null, null, false, false, false, null, false, false, false, false, null, 131039);
            }
        }
    }
}
