package app.backup

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Restores the backup file at [file] with [restorer]: a schema 1 file restores decks only
 * (restoreVersion1), any later schema decks and metrics (restore). The restorer's failures are
 * reported as the errors the settings screen shows.
 */
class RestoreBackupTask(
    private val file: Uri,
    private val restorer: BackupRestorer
) : suspend (CoroutineScope) -> RestoreResult {

    override suspend fun invoke(scope: CoroutineScope): RestoreResult {
        val contents = try {
            val context = KoinJavaComponent.get<Context>(Context::class.java)
            context.contentResolver.openInputStream(file)?.use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            Timber.e(e, "Could not read backup file")
            null
        } ?: return RestoreErrorInaccessibleFile

        // A schemaVersion left out (the model's default) is told by the schema's own fields:
        // transactions belong to schema 1, collections and the metric lists to schema 2.
        val schemaVersion = try {
            val json = JSONObject(contents)
            val implied = when {
                json.has("transactions") -> 1
                json.has("collections") || json.has("elementMetrics") || json.has("common") -> 2
                else -> 0
            }
            json.optInt("schemaVersion", implied)
        } catch (e: Exception) {
            0
        }
        if (schemaVersion < 1) {
            return RestoreErrorWrongFile
        }

        val result = try {
            if (schemaVersion == 1) restorer.restoreVersion1(contents) else restorer.restore(contents)
        } catch (e: Exception) {
            Timber.e(e, "Could not restore backup file")
            return RestoreFailed
        }
        return when (result) {
            RestoreResult.RestoreFailure -> RestoreErrorCorruptFile
            RestoreResult.UnsupportedSchemaVersion, RestoreResult.UpdateRequired -> RestoreErrorNewerFile
            else -> result
        }
    }
}
