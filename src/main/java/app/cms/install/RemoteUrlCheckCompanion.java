package app.cms.install;

/**
 * The (empty) companion object of RemoteUrlCheck.
 */
public final class RemoteUrlCheckCompanion {
}
