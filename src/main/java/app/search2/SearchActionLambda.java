/*
 * Zero-argument callback whose behaviour and field types depend on which constructor built it. Id
 * 0 either calls one callback, or sets a flag state to true and then calls another. Id 1 builds a
 * new SheetState from a density, a callback and a flag. Id 2 acts on a DownloadedItemCard, either
 * toggling its selection or passing its contentKey on. The four fields are shared among the three
 * ids with different types, and invoke casts them according to the id.
 */
package app.search2;

import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SheetState;
import app.downloads2.DownloadedItemCard;
import org.jw.jwlanguage.data.model.ContentKey;

public final class SearchActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    // Fields
    private final int $r8$classId;
    /**
     * Holds a MutableState for id 0, an AnimationSpec for id 1 and a Function1 of ContentKey for
     * id 2.
     */
    final /* synthetic */ Object onAction;
    /**
     * Holds a Function0 for id 0, a Function1 for id 1 and a DownloadedItemCard for id 2.
     */
    final /* synthetic */ Object contentOrState;
    /**
     * Used as skipPartiallyExpanded for id 1. For ids 0 and 2 it chooses between the two branches.
     */
    final /* synthetic */ boolean flag;
    /**
     * Holds a Function0 for id 0, a Density for id 1 and a Function2 for id 2.
     */
    final /* synthetic */ Object callback;

    // Constructor
    public SearchActionLambda(androidx.compose.ui.unit.Density density, kotlin.jvm.functions.Function1 function1, androidx.compose.animation.core.AnimationSpec animationSpec, boolean skipPartiallyExpanded) {
        super(0);
        this.$r8$classId = 1;
        this.callback = density;
        this.contentOrState = function1;
        this.onAction = animationSpec;
        this.flag = skipPartiallyExpanded;
    }

    public SearchActionLambda(boolean flag, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, androidx.compose.runtime.MutableState mutableState) {
        super(0);
        this.$r8$classId = 0;
        this.flag = flag;
        this.callback = function0;
        this.contentOrState = function02;
        this.onAction = mutableState;
    }

    public SearchActionLambda(boolean inSelectionMode, kotlin.jvm.functions.Function2 function2, DownloadedItemCard downloadedItem, kotlin.jvm.functions.Function1 downloadedItemAction) {
        super(0);
        this.$r8$classId = 2;
        this.flag = inSelectionMode;
        this.callback = function2;
        this.contentOrState = downloadedItem;
        this.onAction = downloadedItemAction;
    }

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                // When flag is true only callback runs. Otherwise the state is set to TRUE first,
                // so contentOrState already sees the new value when it runs.
                if (flag) {
                    ((kotlin.jvm.functions.Function0) callback).invoke();
                } else {
                    ((androidx.compose.runtime.MutableState) onAction).setValue(Boolean.TRUE);
                    ((kotlin.jvm.functions.Function0) contentOrState).invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Every call builds a new SheetState starting from SheetValue.Hidden. Nothing is cached between
                // calls.
                SheetValue initialValue = SheetValue.Hidden;
                androidx.compose.animation.core.AnimationSpec animationSpec = (androidx.compose.animation.core.AnimationSpec) onAction;
                boolean skipPartiallyExpanded = flag;
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) callback;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) contentOrState;
                return new SheetState(skipPartiallyExpanded, density, initialValue, function1, false);
            default:
                // When flag is true, the item's key and its toggled selection go to callback.
                // Otherwise only the key goes to onAction.
                if (flag) {
                    DownloadedItemCard downloadedItem = (DownloadedItemCard) contentOrState;
                    ContentKey contentKey = downloadedItem.contentKey;
                    // An item that is currently selected passes false and an unselected one passes
                    // true, so each call flips the selection.
                    boolean selected = !(downloadedItem.isSelectedInSelectionMode);
                    ((kotlin.jvm.functions.Function2) callback).invoke(contentKey, selected);
                } else {
                    DownloadedItemCard downloadedItem = (DownloadedItemCard) contentOrState;
                    ContentKey contentKey = downloadedItem.contentKey;
                    ((kotlin.jvm.functions.Function1) onAction).invoke(contentKey);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
