package app.download

import androidx.compose.material3.SheetState
import app.compose.UserCollectionsBottomSheetUiModel
import kotlinx.collections.immutable.toImmutableList

/**
 * The value factories (R8 merged them into one Function0; [variant] picks the body) of the
 * bottom sheets:
 * - 13: the sheet's current value (CollectingLambda follows it in a snapshotFlow);
 * - 16: the model's collection items as an immutable list (UserCollectionsBottomSheetUiModel's
 *   lazyItems, which Compose can treat as stable).
 */
class LazyValueFactory(@JvmField val variant: Int, @JvmField val captured: Any?) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        13 -> (captured as SheetState).currentValue
        16 -> (captured as UserCollectionsBottomSheetUiModel).userCollectionItems.toImmutableList()
        else -> throw IllegalArgumentException("LazyValueFactory variant $variant")
    }
}
