package app.ui

import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow collectors that wrap a downstream [collector] for the intermediate flows of the app
 * (R8 merged them into one class; [variant] picks the step):
 * - 3: a list of WorkInfo (InstallOrUpgradeAppViewModel, DelegatingFlow kind 1) passes on its first
 *   element, or null when the list is empty (InstallStateCollector maps null to idle).
 * - 28: a bottom sheet's values (CollectingLambda, snapshotFlow of SheetState.currentValue) pass on
 *   only when the sheet has become hidden after it was shown, so the wrapped SettingsEventHandler
 *   runs its block once per dismissal and not for the first, still hidden value.
 * - any other variant passes the value on unchanged.
 */
class ContinuationWrapper(@JvmField val collector: FlowCollector<Any?>, @JvmField val variant: Int) : FlowCollector<Any?> {

    /** Variant 28: whether the sheet was seen in a shown state since the last dismissal. */
    private var shown = false

    override suspend fun emit(value: Any?) {
        b(value)
    }

    /** The step itself; app.network.ContinuationWrapper resumes it. */
    suspend fun b(value: Any?): Any? {
        when (variant) {
            3 -> collector.emit((value as List<*>).firstOrNull())
            28 -> {
                if (value != SheetValue.Hidden) {
                    shown = true
                } else if (shown) {
                    shown = false
                    collector.emit(value)
                }
            }
            else -> collector.emit(value)
        }
        return Unit
    }
}
