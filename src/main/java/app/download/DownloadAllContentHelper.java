/*
 * Runs DownloadAllContentCoroutine for a language pair on the IO dispatcher through withContext.
 */
package app.download;

import app.content.uninstall.ContentContinuation;
import app.coroutines.CoroutineBuilders;
import app.coroutines.CoroutineDispatchers;
import app.downloads.LanguagePair;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.jw.jwlanguage.global.task.DownloadAllContentWorker;

public final class DownloadAllContentHelper {
  public DownloadAllContentHelper() {
    
  }

  public static Object downloadAllContent(LanguagePair paramPair, long paramLong, ContentContinuation paramContinuation) {
    // Initializes the shared holder before switching context.
    ((Lazy) DownloadAllContentWorker.viewModel).getValue();
    // paramLong is handed to the coroutine unchanged.
    Object object = CoroutineBuilders.withContext(CoroutineDispatchers.io, new DownloadAllContentCoroutine(paramPair, paramLong, null), paramContinuation);
    // The suspended marker must be returned as is so the caller suspends. Any completed value is
    // replaced by Unit, so the coroutine's own result never reaches callers.
    if (object == CoroutineSingletons.COROUTINE_SUSPENDED)
      return object; 
    return Unit.INSTANCE;
  }
}
