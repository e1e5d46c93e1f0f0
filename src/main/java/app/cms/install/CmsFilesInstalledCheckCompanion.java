package app.cms.install;

/**
 * The (empty) companion object of CmsFilesInstalledCheck.
 */
public final class CmsFilesInstalledCheckCompanion {
}
