package app.cache;

/**
 * The install settings CmsFileIndex carries, as Koin hands them out (CmsFileIndex is the implementation).
 */
public interface InstallOptions {
}
