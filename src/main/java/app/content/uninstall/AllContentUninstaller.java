package app.content.uninstall;

/**
 * The type ContentUninstaller2 (which deletes all content of a language pair) is bound under in
 * Koin; callers cast it back to ContentUninstaller2.
 */
public interface AllContentUninstaller {
}
