package app.content.uninstall

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [ContentUninstaller.uninstall] for its owner.
 */
class UninstallContinuation(
    @JvmField val owner: ContentUninstaller,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; uninstall runs in the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ContentUninstaller.uninstall(owner)
    }
}
