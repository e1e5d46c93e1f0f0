/*
 * Passes a non-null processor to openUriAndNotify; null does nothing.
 */
package app.content

import app.support.work.openUriAndNotify
import app.viewmodel.DownloadProcessor

internal suspend fun warmCache(viewModel: DownloadProcessor?) {
    if (viewModel != null) {
        openUriAndNotify(viewModel)
    }
}
