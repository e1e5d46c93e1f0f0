/*
 * Resolves the app's storage directories and maps content files between absolute paths, relative
 * local URLs and remote URLs. Each directory comes from a lazily evaluated DirectoryPathProvider,
 * but the constructor forces all of them, so a failure surfaces when the object is built and later
 * getters return cached strings. buildDataPath and buildCachePath turn the relative URLs from
 * toLocalUrl back into full paths. Server and manifest lookups go through Koin-injected
 * repositories.
 */
package app.core;

import android.os.Environment;

import java.io.File;
import java.util.Map;

import app.audio2.DatabaseHelperA;
import app.audio2.ManifestRepository;
import app.content2.FileInfo;
import org.koin.java.KoinJavaComponent;
import app.util.TextAndSizeUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import timber.log.Timber;
import org.jw.jwlanguage.data.model.user.CmsManifest;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public final class CmsFileStorage implements ServiceConnectionOwner, SettingsKeysHost {
    public static final Object Companion = new Object();
    /**
     * Resolves the Koin Context on first use through the APP_CONTEXT factory.
     */
    public final Lazy configLazy = LazyKt.lazy(PreferenceKeyFactory.APP_CONTEXT);
    public final Object manifestRepository = KoinJavaComponent.inject(DatabaseHelperA.class);
    public final Object contentRepository = KoinJavaComponent.inject(ContentRepository.class);
    public final Lazy rootDirLazy = LazyKt.lazy(new DirectoryPathProvider(this, 2));
    public final Lazy appDirLazy = LazyKt.lazy(new DirectoryPathProvider(this, 0));
    public final Lazy cacheDirLazy = LazyKt.lazy(new DirectoryPathProvider(this, 1));
    public final Lazy tempDirLazy = LazyKt.lazy(new DirectoryPathProvider(this, 6));
    public final Lazy dataDirLazy = LazyKt.lazy(new DirectoryPathProvider(this, 3));
    public final Lazy versionLazy;

    public CmsFileStorage() {
        Lazy contentLazy = LazyKt.lazy(new DirectoryPathProvider(this, 4));
        this.versionLazy = LazyKt.lazy(new DirectoryPathProvider(this, 5));
        long nanoTime = System.nanoTime();
        // Resolve every directory eagerly so that problems show up while bootstrapping
        String rootDir = (String) this.rootDirLazy.getValue();
        String cacheDir = getCacheDirectory();
        String appDir = getAppDirectory();
        String tempDir = getTempDirectory();
        String dataDir = getDataDirectory();
        String content = (String) contentLazy.getValue();
        String version = (String) this.versionLazy.getValue();
        long availableSpaceMb = getAvailableSpaceMb();
        // Elapsed nanoseconds divided by 1E06 give milliseconds, and the log truncates them to an
        // int, so 2,700,000 ns shows as 2.
        double a = (System.nanoTime() - nanoTime) / 1E06;
        String msg = "Took " + (int) a + "[ms] to bootstrap on thread " + Thread.currentThread().getName();
        Timber.i(msg);
    }

    /**
     * Creates dir and any missing parents, and throws a RuntimeException naming description only
     * if the path is still not a directory afterwards. A false result from mkdirs alone is not an
     * error, because mkdirs also returns false when the directory already exists.
     */
    public static final void ensureDirectory(CmsFileStorage storage, String description, String dir) {
        String dirSeparator;
        String parentDir;
        File newDirectory = new File(dir);
        if (!newDirectory.mkdirs()) {
            if (!newDirectory.isDirectory()) {
                dirSeparator = File.separator;
                // The parent is the text before the last separator, or the whole path if it has
                // none, so "/a/b/c" gives "/a/b".
                parentDir = StringsKt.substringBeforeLast(dir, dirSeparator, dir);
                boolean exists = new File(parentDir).isDirectory();
                String newPath = newDirectory.getPath();
                String existString = "does";
                if (!exists) {
                    existString = "does not";
                }
                Timber.w(new StringBuilder("Parent directory '").append(parentDir).append("' for '").append(newPath).append("' ").append(existString).append(" exist").toString());
                String storageState = Environment.getExternalStorageState(newDirectory);
                Timber.w("Storage state for '" + newDirectory.getPath() + "' is " + storageState);
                RuntimeException exception = new RuntimeException("Directory '" + description + "' could not be created: " + newDirectory.getPath());
                Timber.e(exception);
                throw exception;
            }
        }
    }

    public final String getAppDirectory() {
        return (String) this.appDirLazy.getValue();
    }

    /**
     * Returns -1 when the app directory is blank or is not an existing directory; otherwise
     * returns that volume's usable space as converted by TextAndSizeUtils.formatKilobytes.
     */
    public final long getAvailableSpaceMb() {
        long longValue;
        if (StringsKt.isBlank(getAppDirectory())) {
            return -1L;
        }
        File file = new File(getAppDirectory());
        if (file.isDirectory()) {
            longValue = TextAndSizeUtils.formatKilobytes(file.getUsableSpace()).longValue();
        } else {
            longValue = -1L;
        }
        // The -1 results are also below 300, so they log a warning too.
        if (longValue < 300L) {
            String appDirectory = getAppDirectory();
            Timber.w("Available space in app directory '" + appDirectory + "' is " + longValue + " MB");
        }
        return longValue;
    }

    public final String getCacheDirectory() {
        return (String) this.cacheDirLazy.getValue();
    }

    public final String getDataDirectory() {
        return (String) this.dataDirLazy.getValue();
    }

    public final String getTempDirectory() {
        return (String) this.tempDirLazy.getValue();
    }

    /**
     * Returns whatever follows the first occurrence of the temp directory in the absolute path, or
     * failing that the data directory. A null or nonexistent file gives null, and a path under
     * neither directory logs an error and gives null. With temp directory "/s/tmp",
     * "/s/tmp/a/b.mp3" yields "/a/b.mp3".
     */
    public final String toLocalUrl(File file) {
        String filePath;
        if (file != null) {
            if (file.exists()) {
                filePath = file.getAbsolutePath();
                // Temp is tested first, so a path containing both directories is made relative to
                // temp.
                if (StringsKt.contains(filePath, getTempDirectory(), false)) {
                    String tempDir = getTempDirectory();
                    filePath = file.getAbsolutePath();
                    return StringsKt.substringAfter(filePath, tempDir, filePath);
                } else {
                    filePath = file.getAbsolutePath();
                    if (StringsKt.contains(filePath, getDataDirectory(), false)) {
                        String contentDir = getDataDirectory();
                        filePath = file.getAbsolutePath();
                        return StringsKt.substringAfter(filePath, contentDir, filePath);
                    }
                    Exception exception = new RuntimeException("Could not determine localUrl for file: " + file.getAbsolutePath());
                    Timber.e(exception);
                }
            }
        }
        return null;
    }

    /**
     * localUrl is appended with no separator added, so "/a/b.mp3" gives the data directory
     * followed by "/a/b.mp3".
     */
    public final String buildDataPath(FileInfo cmsFile) {
        return new StringBuilder(getDataDirectory()).append(cmsFile.localUrl).toString();
    }

    /**
     * Returns null for a null or blank display name and returns a name starting with "http"
     * (case-sensitive) unchanged. Any other name gets a leading separator if needed and is
     * prefixed with the server URL, so "media/x.jpg" becomes the server URL plus "/media/x.jpg".
     */
    public final String resolveRemoteUrl(FileInfo cmsFile) {
        String displayName = cmsFile.displayName;
        if (displayName != null && !StringsKt.isBlank(displayName)) {
            if (!StringsKt.startsWith(displayName, "http", false)) {
                if (!StringsKt.startsWith(displayName, File.separator, false)) {
                    displayName = "/" + displayName;
                }

                displayName = ((LanguageSettingsMigrator) (ContentRepository) ((Lazy) contentRepository).getValue()).getServerUrl() + displayName;
            }
            return displayName;
        }
        return null;
    }

    /**
     * Same concatenation as buildDataPath, but rooted at the temp directory.
     */
    public final String buildCachePath(FileInfo cmsFile) {
        return new StringBuilder(getTempDirectory()).append(cmsFile.localUrl).toString();
    }

    /**
     * Accepts only complete or update archives with a non-blank versionNbr; either violation
     * throws IllegalArgumentException. The result is the temp directory followed by the remote
     * directory that the stored manifest lists for that version number.
     */
    public final String resolveVersionPath(FileInfo cmsFile) {
        if (!(Boolean) cmsFile.isCompleteOrUpdateArchive.getValue()) {
            throw new IllegalArgumentException(("CmsFile must be an archive like complete.zip or update.zip: " + cmsFile.filePurpose).toString());
        }
        String versionNumber = cmsFile.versionNbr;
        if (versionNumber != null) {
            if (!StringsKt.isBlank(versionNumber)) {
                String tempDir = getTempDirectory();
                ManifestRepository repository = (ManifestRepository) (DatabaseHelperA) ((Lazy) manifestRepository).getValue();
                CmsManifest manifest = repository.loadManifest();
                Map versions;
                CmsManifestVersion version;
                String versionPath;
                if (manifest != null && (versions = manifest.getManifestVersionsByVersionNumber()) != null && (version = (CmsManifestVersion) versions.get(versionNumber)) != null) {
                    versionPath = version.getRemoteDirectory();
                } else {
                    versionPath = null;
                }
                return tempDir + versionPath;
            }
        }
        throw new IllegalArgumentException(("CmsFile.versionNbr has an invalid value: '" + versionNumber + "'").toString());
    }
}
