/*
 * Maps stored integer status values to task states and back again.
 */
package org.jw.jwlanguage.task.unrepeatable

enum class UnrepeatableTaskStatus(val statusValue: Int) {
    NEW(0),
    RUNNING(1),
    COMPLETED(2);

    companion object {
        /**
         * Returns null when no state has the given value.
         */
        internal fun from(statusValue: Int): UnrepeatableTaskStatus? {
            return values().find { it.statusValue == statusValue }
        }
    }
}
