package org.jw.jwlanguage.util;

import android.os.Handler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.listener.progress.CmsFileMessage;
import org.jw.mobile.android.core.JwCoreFileExtensionsKt;

import timber.log.Timber;

public class ZipUtil {

    private static final int MEMORY_BUFFER = 1024;

    private final int cmsFileId;
    private final String zipFileName;
    private final List<Integer> progressReportIntervals;
    private final String targetDirectory;
    private int progressMaxValue;
    // Used to send progress updates to.
    private Handler callback;

    public static boolean unzip(String zipFileName) {
        return StringUtils.isNotEmpty(zipFileName) && new ZipUtil(zipFileName).unzip();
    }

    public static boolean unzip(CmsFile cmsFile, Handler callback) {
        return cmsFile != null && new ZipUtil(cmsFile, callback).unzip();
    }

    /**
     * Any failure opening the archive counts as zero entries.
     */
    private static int countFilesInsideZip(String zipFileName) {
        if (StringUtils.isEmpty(zipFileName)) return 0;
        try {
            final File zipFile = getZipFile(zipFileName);
            if (zipFile == null) {
                return 0;
            }
            try (ZipFile zip = new ZipFile(zipFile)) {
                return zip.size();
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
        }
        return 0;
    }

    /**
     * The extension check is case-sensitive, so ".ZIP" throws. A missing file returns null instead
     * of throwing.
     */
    private static File getZipFile(String zipFilePath) throws IllegalArgumentException {
        if (!zipFilePath.endsWith(".zip")) {
            throw new IllegalArgumentException("Zip file has the wrong file extension: " + zipFilePath);
        }
        final File file = new File(zipFilePath);
        if (!file.exists()) {
            Timber.w("No zip file exists at: " + file.getPath());
            return null;
        }

        return file;
    }

    private ZipUtil(String zipFileName) {
        progressReportIntervals = new ArrayList<>();
        progressMaxValue = 0;
        // -1 marks an archive opened by name rather than from a CmsFile. This path has no
        // callback, so no progress is sent.
        cmsFileId = -1;
        this.zipFileName = zipFileName;
        this.targetDirectory = FileSystemUtil.getStagingDirectory();
    }

    private ZipUtil(CmsFile cmsFile, Handler callback) {
        progressReportIntervals = new ArrayList<>();
        progressMaxValue = 0;
        cmsFileId = cmsFile.getCmsFileId();
        this.callback = callback;
        zipFileName = FileSystemUtil.getStagingDestination(cmsFile);
        final String contentTypeDirectory = DataManagerFactory.INSTANCE.getManifestManager()
                .getRemoteDirectory(cmsFile.getVersionNbr());
        this.targetDirectory = FileSystemUtil.getStagingDirectory() + contentTypeDirectory;
    }

    /**
     * intervalCount is the step size, not the number of steps. For 1234 files the step is 100,
     * giving 100, 200 ... 1200, and the remainder 34 then adds 1234. The last entry always equals
     * the file count, and zero files leave the list empty.
     */
    private void calculateProgressIntervals() {

        int totalFiles = countFilesInsideZip(zipFileName);
        progressMaxValue = totalFiles;
        BigDecimal intervalCount;
        if (totalFiles >= 1000) {
            intervalCount = new BigDecimal(100);
        } else if (totalFiles >= 500) {
            intervalCount = new BigDecimal(50);
        } else if (totalFiles >= 100) {
            intervalCount = new BigDecimal(10);
        } else if (totalFiles >= 50) {
            intervalCount = new BigDecimal(2);
        } else {
            intervalCount = new BigDecimal(1);
        }

        // Setup the set of files numbers to report progress back on.
        BigDecimal[] result = new BigDecimal(totalFiles).divideAndRemainder(intervalCount);
        int actualNumberOfIntervals = result[0].toBigInteger().intValue();
        int remainder = result[1].toBigInteger().intValue();
        int intervalPropogationFactor = intervalCount.toBigInteger().intValue();
        for (int i = 1; i <= actualNumberOfIntervals; ++i) {
            int interval = i * intervalPropogationFactor;
            progressReportIntervals.add(interval);
        }

        // If there is a remainder, there will be some other interval number that needs to be reported
        if (remainder > 0) {
            final int additionInterval = remainder + (progressReportIntervals.get(progressReportIntervals.size() - 1).intValue());
            progressReportIntervals.add(additionInterval);
        }
    }

    private boolean unzip() {
        final File zipFile;
        try {
            zipFile = getZipFile(zipFileName);
            if (zipFile == null) {
                Timber.e("Could not unzip missing zip file: " + zipFileName);
                return false;
            }
        }
        catch (Exception e) {
            Timber.e("Could not unzip " + zipFileName);
            Timber.e(e);
            return false;
        }

        calculateProgressIntervals();

        final long start = System.currentTimeMillis();

        // Creates the target directory itself before any entry is written.
        ensureDirectory("");
        ZipInputStream zis = null;
        FileInputStream fin = null;

        try {
            fin = new FileInputStream(zipFile);
            zis = new ZipInputStream(fin);

            ZipEntry entry;
            String fileName;
            String destinationFileName;
            // Computed once for the whole loop, and each destination is checked against it.
            final String canonicalTargetDirectory = new File(targetDirectory).getCanonicalPath();

            while ((entry = zis.getNextEntry()) != null) {
                fileName = entry.getName();
                destinationFileName = targetDirectory + File.separator + fileName;
                // Escaping entries are skipped, not treated as failure, and the rest of the
                // archive is still extracted.
                if (!isWithinDirectory(canonicalTargetDirectory, new File(destinationFileName))) {
                    Timber.w("Skipping zip entry outside of target directory: " + fileName);
                    continue;
                }
                JwCoreFileExtensionsKt.ensureParentDirectoryExists(new File(destinationFileName));

                if (entry.isDirectory()) {
                    ensureDirectory(entry.getName());
                } else {
                    FileOutputStream fos = null;
                    BufferedOutputStream out = null;
                    try {
                        fos = new FileOutputStream(destinationFileName);
                        out = new BufferedOutputStream(fos);

                        int bytes;
                        byte[] buffer = new byte[MEMORY_BUFFER];
                        // read returns -1 at the end of the current entry, not of the archive.
                        while ((bytes = zis.read(buffer)) > 0) {
                            out.write(buffer, 0, bytes);
                        }
                    } catch (Exception e) {
                        // A failed entry ends the extraction: the outer catch logs it and the method returns false.
                        throw e;
                    } finally {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    }

                    zis.closeEntry();
                }
            }

            // The finally block still closes the streams and logs the timing before this value is
            // returned.
            return true;
        } catch (Exception e) {
            Timber.e("Could not unzip " + ExtensionsKt.getPathAfterAppPackageName(zipFile));
            Timber.e(e);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            Timber.i("Took " + (System.currentTimeMillis() - start) + "[ms] to unzip "
                    + ExtensionsKt.getPathAfterAppPackageName(zipFile));
        }

        // Reached only after the outer catch has logged a failure.
        return false;
    }

    /**
     * Appending the separator keeps a sibling such as "/data/abc" from passing as inside
     * "/data/ab". Canonical paths resolve ".." and symbolic links, so an entry like "../x" is
     * skipped rather than written outside the target.
     */
    private static boolean isWithinDirectory(String canonicalDirectory, File file) throws IOException {
        final String canonicalFile = file.getCanonicalPath();
        return canonicalFile.equals(canonicalDirectory)
                || canonicalFile.startsWith(canonicalDirectory.endsWith(File.separator)
                ? canonicalDirectory : canonicalDirectory + File.separator);
    }

    private void ensureDirectory(String directory) {
        final File dir = new File(targetDirectory + directory);
        if (!dir.isDirectory() && dir.mkdirs()) {
            Timber.d("Created directory " + dir.getPath());
        }
    }

    /**
     * Sends installation progress updates back to original caller.
     *
     * @param numberOfFilesInstalled The current number of files installed.
     * @param maxValue               The total number of files.
     */
    private void notifyCallbackInstallProgress(int numberOfFilesInstalled, int maxValue) {
        // removeMessages drops any queued progress update so only the newest waits, and sending to
        // the front places it ahead of other pending messages. arg1 is the files installed and
        // arg2 the total.
        if (callback != null) {
            callback.removeMessages(CmsFileMessage.FILE_INSTALLATION_PROGRESS.ordinal());
            callback.sendMessageAtFrontOfQueue(callback.obtainMessage(
                    CmsFileMessage.FILE_INSTALLATION_PROGRESS.ordinal(), numberOfFilesInstalled, maxValue, null));
        }
    }
}
