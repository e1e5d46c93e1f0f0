package app.search

import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker

suspend fun LanguageRebuildStep(worker: RebuildSearchDatabasesWorker, language: String): Any {
    return try {
        worker.dispatchers
        val rebuilt = withContext(
            Dispatchers.Default,
            RebuildSearchDatabasesRoutine(worker, language, null) as suspend CoroutineScope.() -> Any?
        )
        // A false result becomes a Failure naming the language. Exceptions from the rebuild, other
        // than cancellation, are also returned as Failure, not rethrown.
        if (rebuilt as Boolean) {
            Success(true)
        } else {
            Failure(Exception("Failed to rebuild search database for language: $language"))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
