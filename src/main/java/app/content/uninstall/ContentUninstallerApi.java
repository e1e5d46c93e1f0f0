package app.content.uninstall;

/**
 * The type ContentUninstaller (which deletes a chosen set of content keys) is bound under in
 * Koin; callers cast it back to ContentUninstaller.
 */
public interface ContentUninstallerApi {
}
