/*
 * Loads the SVG picture of one element pair from its installed production file, and can install
 * that file first when downloads are allowed. call runs loadSvgFile, which looks up the CMS file
 * record and returns null if there is none or it is not an SVG. It then runs downloadPictureFile
 * and checks the install and production flags on the record that may have been refreshed, and only
 * then parses the file. The field cmsImageFile is shared by these two methods: loadSvgFile sets
 * it, and downloadPictureFile reads it and replaces it, so the download step must run after that
 * assignment. The two asset loaders read bundled SVGs and fall back to loadSvgFile when the asset
 * file is absent.
 */
package org.jw.jwlanguage.task.content;

import com.caverock.androidsvg.SVG;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.FileSystemUtil;

import timber.log.Timber;

public class LoadSvgFileTask implements ContentTask<SVG> {
    public static LoadSvgFileTask create(ElementPairView elementPairView, boolean downloadIfAble) {
        return new LoadSvgFileTask(elementPairView, downloadIfAble);
    }

    private final ElementPairView elementPairView;
    private final boolean downloadIfAble;
    /**
     * Read once from the element pair at construction, so both the first lookup and the lookup
     * after a download use the same record id.
     */
    private final int cmsFileId;
    /**
     * Starts null and is set only inside loadSvgFile; downloadPictureFile dereferences it, so it
     * is valid only after that assignment.
     */
    private CmsFile cmsImageFile;

    @Override
    public boolean requiresInternet() {
        // The task needs a network only when it may download the picture file.
        return downloadIfAble;
    }

    @Override
    public int getTimeoutInSeconds() {
        // Allows 300 seconds when a download may happen and 60 seconds for a local read.
        return downloadIfAble ? 300 : 60;
    }

    private LoadSvgFileTask(ElementPairView elementPairView, boolean downloadIfAble) {
        this.elementPairView = elementPairView;
        this.downloadIfAble = downloadIfAble;
        cmsFileId = elementPairView.getPictureFileCmsFileId();
    }

    @Override
    public SVG call() throws Exception {
        return loadSvgFile();
    }

    private SVG loadSvgFile() {
        CmsFile cmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(cmsFileId);
        cmsImageFile = cmsFile;
        // A missing record or a file type other than SVG ends the load before any download is
        // tried.
        if (cmsFile == null || !cmsFile.getFileType().isSvg()) return null;

        downloadPictureFile(); // if requested
        // Checks again after the optional download, because the download step may have replaced
        // cmsImageFile with a fresh record; a file that is still not installed, or not in
        // production, gives null rather than an attempt to open it.
        if (!cmsImageFile.isInstalled() || !cmsImageFile.isFileInProd()) return null;

        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(new File(FileSystemUtil.getProdDestination(cmsImageFile))));
            return SVG.getFromInputStream(source.inputStream());
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignore) {
                    Timber.e(ignore);
                }
            }
        }

        return null;
    }

    private void downloadPictureFile() {
        // Returns without doing anything when downloads are disabled, the file is already
        // installed, or the device reports no connection.
        if (!downloadIfAble || cmsImageFile.isInstalled() || !App.networkInfo.isConnected()) return;

        try {
            // Runs the install in the calling thread; a failure is only logged, so the record is
            // still re-read below.
            new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(cmsImageFile)).call();
        } catch (Exception e) {
            Timber.e(e);
        }

        // Re-reads the record so that the installed and in-production flags checked by loadSvgFile
        // reflect the install that just ran.
        cmsImageFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(cmsFileId);
    }

    private SVG loadTestSvgFile(String svgFileName) {
        long start = System.currentTimeMillis();
        // Builds a path relative to the assets folder, such as svg/heart.svgz for the name
        // heart.svgz with a slash separator.
        String svgFileFullPath = "svg" + File.separator + svgFileName;

        BufferedSource source = null;
        SVG svg = null;
        try {
            source = Okio.buffer(Okio.source(App.getAppContext().getAssets().open(svgFileFullPath)));
            svg = SVG.getFromInputStream(source.inputStream());
        } catch (FileNotFoundException fnfEx) {
            Timber.w("No test SVG file exists: " + svgFileFullPath);
            // A missing asset falls back to the installed CMS file for this element.
            svg = loadSvgFile();
        } catch (Exception ex) {
            Timber.w("No test SVG file exists: " + svgFileFullPath);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignore) {
                    Timber.e(ignore);
                }
                // Timing is logged only when the asset was opened, so the fallback path and a
                // failed open write no timing line.
                if  (svg != null)
                    Timber.i("[SVG]: Took " + (System.currentTimeMillis() - start) + "[ms] to successfully load test SVG: '" + svgFileFullPath);
                else
                    Timber.i("[SVG]: Took " + (System.currentTimeMillis() - start) + "[ms] to unsuccessfully load test SVG: '" + svgFileFullPath);
            }
        }
        return svg;
    }

    private SVG loadTestSvgFiles() {
        String wordString = elementPairView.getPrimaryTextContent();
        long start = System.currentTimeMillis();
        String svgFileFullPath = null;

        BufferedSource source = null;
        SVG svg = null;
        try {
            // Both "lip" and "tongue" map to the shared chest2.svgz asset; any other word uses its
            // own name, so "hand" becomes svg/inline-uselessdrawing-removed/hand.svgz.
            if (wordString.equalsIgnoreCase("lip") || wordString.equalsIgnoreCase("tongue")) {
                svgFileFullPath = "svg" + File.separator + "inline-uselessdrawing-removed" + File.separator + "chest2.svgz";
            } else {
                svgFileFullPath = "svg" + File.separator + "inline-uselessdrawing-removed" + File.separator + wordString + ".svgz";
            }
            source = Okio.buffer(Okio.source(App.getAppContext().getAssets().open(svgFileFullPath)));
            svg = SVG.getFromInputStream(source.inputStream());
        } catch (FileNotFoundException fnfEx) {
            Timber.d("No SVG file exists: " + svgFileFullPath);
            svg = loadSvgFile();
        } catch (Exception ex) {
            // Any other failure yields no SVG
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignore) {
                    Timber.e(ignore);
                }
                Timber.d("[SVG]: Took " + (System.currentTimeMillis() - start) + "[ms] to load '" + svgFileFullPath + "' for " + wordString);
            }
        }
        return svg;
    }
}
