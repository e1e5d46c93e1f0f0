/*
 * Renders one picture card per lazy grid position on the All tab. Both branches read the item at
 * the given index from the list and look up its content status in the tab's map, keyed by content
 * id. They draw a card wired to the card-click and status-click callbacks only when a status
 * exists. Index 0 handles document cards and logs a warning when no status is found; any other
 * index handles scene card models and skips without logging. Change flags let Compose skip an item
 * whose scope and index are unchanged.
 */
package app.pictures;

import app.downloads.ContentState;
import app.downloads2.DocumentCard;
import app.util2.CommonHelpers;
import org.jw.jwlanguage.data.model.ContentKey;

public final class PictureCardItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {

    /**
     * Chooses document-card rendering at 0 and scene-card rendering for every other value.
     */
    public final int index;
    public final kotlinx.collections.immutable.ImmutableList dateRange;
    public final AllTab allTab;
    public final PicturesScreenCallbacks callbacks;

    public PictureCardItem(kotlinx.collections.immutable.ImmutableList dateRange, AllTab allTab, PicturesScreenCallbacks picturesScreenCallbacks, int i) {
        super(4);
        this.index = i;
        this.dateRange = dateRange;
        this.allTab = allTab;
        this.callbacks = picturesScreenCallbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return r(obj, obj2, obj3, obj4);
    }

    /**
     * Arguments arrive boxed as objects, in this order: grid item scope, item index, composer and
     * caller change flags.
     */
    public final Object r(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.runtime.Composer mComposer;
        switch (this.index) {
            case 0:
                androidx.compose.foundation.lazy.grid.LazyGridItemScope kVar2 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer mComposer2 = (androidx.compose.runtime.Composer) obj3;
                int i = ((Number) obj4).intValue();
                // Compose change flags: skip when neither the scope nor the index changed
                if ((i & 6) == 0) {
                    // Worked case: an unchanged scope adds 2 and an unchanged index adds 16. The
                    // item is skipped only when the masked flags equal 146 and the composer is
                    // skipping.
                    i |= mComposer2.changed(kVar2) ? 4 : 2;
                }
                if ((i & 48) == 0) {
                    i |= mComposer2.changed(index) ? 32 : 16;
                }
                if ((i & 147) == 146 && mComposer2.getSkipping()) {
                    mComposer2.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                // Every element at this index must be a DocumentCard, or the cast throws.
                DocumentCard pictureCardModel = (DocumentCard) this.dateRange.get(index);
                mComposer2.startReplaceableGroup(-269982917);
                AllTab allTab = this.allTab;
                // A content id missing from the map yields null, which sends control to the
                // warning branch.
                ContentState contentStatus = (ContentState) allTab.contentStatusesByContentId.get(pictureCardModel.getContentKey().contentId);
                mComposer2.startReplaceableGroup(-1671273299);
                if (contentStatus != null) {
                    androidx.compose.ui.Modifier pVar = androidx.compose.foundation.lazy.grid.LazyGridItemScope.a(kVar2);
                    PicturesScreenCallbacks picturesScreenCallbacks = this.callbacks;
                    // mComposer is set in both branches, so the two group ends below always run on
                    // the same composer.
                    mComposer = mComposer2;
                    CommonHelpers.PictureCard(pVar, pictureCardModel, contentStatus, (kotlin.jvm.functions.Function1) picturesScreenCallbacks.onCardClick, (kotlin.jvm.functions.Function1) picturesScreenCallbacks.onStatusClick, mComposer, 0, 0);
                } else {
                    timber.log.Timber.Forest.w("No ContentStatus exists for picture card: " + pictureCardModel.documentPair.title);
                    mComposer = mComposer2;
                }
                // Both groups opened above close here on every path, which keeps the composer's
                // group nesting balanced.
                mComposer.endReplaceableGroup();
                mComposer.endReplaceableGroup();
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.foundation.lazy.grid.LazyGridItemScope kVar3 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer mComposer3 = (androidx.compose.runtime.Composer) obj3;
                int i2 = ((Number) obj4).intValue();
                if ((i2 & 6) == 0) {
                    i2 |= mComposer3.changed(kVar3) ? 4 : 2;
                }
                if ((i2 & 48) == 0) {
                    i2 |= mComposer3.changed(index2) ? 32 : 16;
                }
                if ((i2 & 147) == 146 && mComposer3.getSkipping()) {
                    mComposer3.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                SceneCardModel pictureCardModel2 = (SceneCardModel) this.dateRange.get(index2);
                mComposer3.startReplaceableGroup(-271258164);
                // The content key comes from the model's lazy pair, computed on first access and
                // reused afterwards.
                ContentState contentStatus2 = (ContentState) this.allTab.contentStatusesByContentId.get(((ContentKey) pictureCardModel2.pairLazy.getValue()).contentId);
                mComposer3.startReplaceableGroup(-1671314529);
                if (contentStatus2 != null) {
                    androidx.compose.ui.Modifier pVar2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope.a(kVar3);
                    PicturesScreenCallbacks picturesScreenCallbacks2 = this.callbacks;
                    // Receives the same modifier, model, status and callbacks as the document-card
                    // branch, with a single trailing flag argument.
                    android.support.v4.media.session.b_2.i(pVar2, pictureCardModel2, contentStatus2, (kotlin.jvm.functions.Function1) picturesScreenCallbacks2.onCardClick, (kotlin.jvm.functions.Function1) picturesScreenCallbacks2.onStatusClick, mComposer3, 0);
                }
                mComposer3.endReplaceableGroup();
                mComposer3.endReplaceableGroup();
                return kotlin.Unit.INSTANCE;
        }
    }
}
