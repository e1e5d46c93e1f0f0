package app.backup;

/**
 * Makes backup files, as Koin hands it out; org.jw.jwlanguage.feature.backup.BackupManager is the
 * implementation.
 */
public interface BackupComponent {
}
