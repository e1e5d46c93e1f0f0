/*
 * Collects the tracker's flow for one WorkSpec and hands each value to a ContentActionHandler
 * built around the listener and that spec, suspending until the flow ends.
 */
package app.search.flow

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import app.content.ContentActionHandler

suspend fun FilterAndCombineCoroutine(
    optionsList: WorkConstraintsTracker,
    filterOptions: WorkSpec,
    collector: OnConstraintsStateChangedListener
) {
    optionsList.track(filterOptions)
        .collect(ContentActionHandler(collector, 5, filterOptions))
}
