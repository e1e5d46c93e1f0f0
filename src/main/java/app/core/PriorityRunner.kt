/*
 * Runs one settings loader on the owner's IO dispatcher, picked by the scope of the given setting
 * type.
 */
package app.core

import org.jw.jwlanguage.data.model.user.AppSettingType
import kotlinx.coroutines.withContext

class PriorityRunner(private val mode: AppSettingType, private val owner: ViewModelState) {

    suspend operator fun invoke() {
        // Ordinal 0 picks the global loader, 1 the QA loader and 2 the learning loader; any other
        // ordinal does nothing.
        when (mode.appSettingScope.ordinal) {
            0 -> {
                withContext(owner.dispatchers.io) {
                    GlobalSettingsLoader(this@PriorityRunner.owner, null)(this, null)
                }
            }
            1 -> {
                withContext(owner.dispatchers.io) {
                    QaSettingsLoader(this@PriorityRunner.owner, null)(this, null)
                }
            }
            2 -> {
                withContext(owner.dispatchers.io) {
                    LearningSettingsLoader(this@PriorityRunner.owner, null)(this, null)
                }
            }
        }
    }
}
