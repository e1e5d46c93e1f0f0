/*
 * Click callback for a video card, with behaviour fixed by the constructor that built it. Mode 0
 * passes the card and the picked resolution to the owner's download callback. Mode 1 opens the
 * video when the selected file is on disk and otherwise toggles the resolution prompt for the
 * card.
 */
package app.ui;

import app.content2.VideoCardItem;
import app.content2.VideoResolutionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ResolutionHandler extends Lambda implements Function1 {
    // 0: a video resolution was picked, 1: the card's content key was clicked
    public final int mode;
    public final HomeScreenCallbacks owner;
    public final VideoCardItem item;

    /**
     * Owner-first argument order selects mode 0.
     */
    public ResolutionHandler(HomeScreenCallbacks owner, VideoCardItem item) {
        super(1);
        this.mode = 0;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0: {
                VideoResolutionItem videoResolutionItem = (VideoResolutionItem) argument;
                Intrinsics.checkNotNullParameter(videoResolutionItem, "videoResolutionItem");

                // Invoke the lambda param
                ((Function2) this.owner.onDownloadVideoRequested).invoke(this.item, videoResolutionItem);

                return Unit.INSTANCE;
            }
            default: {
                // The content key is only null-checked; whether the card's selected file is on
                // disk decides what happens.
                Intrinsics.checkNotNullParameter((ContentKey) argument, "<anonymous parameter 0>");
                VideoCardItem item = this.item;
                boolean downloaded = item.isSelectedFileOnDisk();
                HomeScreenCallbacks owner = this.owner;
                if (downloaded) {
                    ((Function1) owner.onNavigateToVideo).invoke(item);
                } else {
                    ((Function1) owner.toggleVideoResolutionPrompt).invoke(item);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Item-first argument order selects mode 1; the two constructors differ only in parameter
     * order.
     */
    public ResolutionHandler(VideoCardItem item, HomeScreenCallbacks owner) {
        super(1);
        this.mode = 1;
        this.item = item;
        this.owner = owner;
    }
}
