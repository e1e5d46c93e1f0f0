package app.content.uninstall;

/**
 * The type DownloadViewModel (which downloads all content) is bound under in Koin (KoinModules).
 */
public interface DownloadController {
}
