/*
 * A zero-argument function whose kind picks one of seven storage directory paths for a
 * CmsFileStorage. Each call computes the path, passes it to CmsFileStorage.ensureDirectory with a
 * label, and returns the string. Kinds 3 and 6 and above build on storage.getAppDirectory(), and
 * kinds 4 and 5 on getDataDirectory(). Kind 2 instead throws when external storage gives no usable
 * path, and it never calls ensureDirectory.
 */
package app.core;

import timber.log.Timber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.File;

public final class DirectoryPathProvider extends Lambda implements Function0 {
    /**
     * Fixed at construction, so one instance always resolves the same directory; see invoke for
     * the branch each value takes.
     */
    public final int kind;
    public final CmsFileStorage storage;

    public DirectoryPathProvider(CmsFileStorage storage, int kind) {
        this.kind = kind;
        this.storage = storage;
        super(0);
    }

    // Resolves the directory path selected by kind
    @Override
    public final Object invoke() {
        // Any kind outside 0 to 5, negative ones included, takes the default branch.
        switch (kind) {
            case 0:
                {
                    CmsFileStorage local = this.storage;
                    // Built from the root directory value and the File.separator + "files" suffix,
                    // both passed to StringsKt.replace.
                    String s = kotlin.text.StringsKt.replace((String) local.rootDirLazy.getValue(), File.separator + "files", "", false);
                    // replace removes every occurrence of the suffix, not only a trailing one;
                    // example: with separator "/", "/data/app/files" becomes "/data/app".
                    CmsFileStorage.ensureDirectory(local, "appDirectory", s);
                    return s;
                }
            case 1:
                {
                    CmsFileStorage local = this.storage;
                    // Only the path of the database file is used, to take its parent folder; the
                    // file itself is not opened here.
                    File parentFile = ((Context) local.configLazy.getValue()).getDatabasePath("Sample.sqlite").getParentFile();
                    // Throws if the database path has no parent directory.
                    Intrinsics.checkNotNull(parentFile);
                    String absolutePath = parentFile.getAbsolutePath();
                    Intrinsics.checkNotNull(absolutePath);
                    CmsFileStorage.ensureDirectory(local, "databaseDirectory", absolutePath);
                    return absolutePath;
                }
            case 2:
                {
                    Context context = (Context) this.storage.configLazy.getValue();
                    String s = null;
                    // getExternalFilesDir may return null when shared storage is unavailable. That
                    // case, or a blank path, is passed to Timber.e and then
                    // thrown, and ensureDirectory is never called for this kind.
                    File externalFilesDir = context.getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        s = externalFilesDir.getAbsolutePath();
                    }
                    if (s == null || kotlin.text.StringsKt.isBlank(s)) {
                        RuntimeException e = new RuntimeException("The app directory could not be bootstrapped because 'getExternalFilesDir(null)?.absolutePath' returned: '"
                                + s + "'");
                        Timber.e(e);
                        throw e;
                    }
                    // A non-blank path is returned as is, without a directory check.
                    return s;
                }
            case 3:
                {
                    CmsFileStorage local = this.storage;
                    // Joins the app directory and a fixed folder name with File.separator; the
                    // default branch does the same with another name and label.
                    String s = local.getAppDirectory() + File.separator + "jwlprod";
                    CmsFileStorage.ensureDirectory(local, "prodDirectory", s);
                    return s;
                }
            case 4:
                {
                    CmsFileStorage local = this.storage;
                    // Kinds 4 and 5 both sit under the data directory and differ only in folder
                    // name and in the label passed to ensureDirectory.
                    String s = local.getDataDirectory() + File.separator + "shippedVideos";
                    CmsFileStorage.ensureDirectory(local, "shippedVideosDirectory", s);
                    return s;
                }
            case 5:
                {
                    CmsFileStorage local = this.storage;
                    String s = local.getDataDirectory() + File.separator + "shippedWebAssets";
                    CmsFileStorage.ensureDirectory(local, "shippedWebAssetsDirectory", s);
                    return s;
                }
            default:
                {
                    CmsFileStorage local = this.storage;
                    String s = local.getAppDirectory() + File.separator + "jwlstaging";
                    CmsFileStorage.ensureDirectory(local, "stagingDirectory", s);
                    return s;
                }
        }
    }
}
