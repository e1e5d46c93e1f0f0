package app.content.uninstall;

/**
 * The type ContentInstaller (which installs one content key) is bound under in Koin (KoinModules).
 */
public interface InstallController {
}
