/*
 * Renames files inside the app directory as listed in a JSON map read from a file, whose keys are
 * current relative names and whose values are new names. call() returns false without work if the
 * thread is already interrupted; otherwise processRenames reads the map and hands each pair to
 * renameFile, which checks both paths before moving.
 */
package org.jw.jwlanguage.service.file.task;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * This class is used to rename a set of files based on a JSON map of existing to new file names.
 */
public class RenameFilesTask implements ContentTask, Callable<Boolean> {

    public static RenameFilesTask create(String jsonFileName) {
        return new RenameFilesTask(jsonFileName);
    }

    private final String jsonFileName;

    private RenameFilesTask(String jsonFileName) {
        this.jsonFileName = jsonFileName;
    }

    /**
     * This task only works on local files.
     * @return Always false
     */
    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        boolean success = false;
        if (!Thread.currentThread().isInterrupted()) {
            success = processRenames();
        }
        return success;
    }

    private boolean processRenames() throws Exception {
        try {
            long startTime = System.currentTimeMillis();

            // Get the file rename map.
            File jsonFile = new File(jsonFileName);
            // A missing JSON file is not an error: nothing is renamed and the result is still
            // true.
            if (jsonFile.exists()) {
                // Rename each file.  If the file doesn't exist, log a warning.
                Map<String, String> fileRenames = AppUtils.parseJsonMap(AppUtils.readFile(jsonFile));
                // Pairs are handled one by one; if a move throws, the catch below returns false
                // and renames already made stay in place.
                for (Map.Entry<String, String> mapEntry: fileRenames.entrySet()) {
                    String existingFileName = mapEntry.getKey();
                    String newFileName = mapEntry.getValue();
                    renameFile(existingFileName, newFileName);
                }

                JWLLogger.logInfo("Task duration: " + (System.currentTimeMillis() - startTime) + "[ms]");
            }
        } catch (Exception e) {
            JWLLogger.logException(e);
            return false;
        }

        return true;
    }

    private void renameFile(String existingFileName, String newFileName) throws Exception {
        File existingMediaFile = new File(FileService.getAppDirectory() + File.separator + existingFileName);
        File newMediaFile = new File(FileService.getAppDirectory() + File.separator + newFileName);
        // Both names are resolved against the app directory, so a name such as ../x, whose
        // canonical path leaves it, is skipped with a warning instead of moved.
        if (!isInsideAppDirectory(existingMediaFile) || !isInsideAppDirectory(newMediaFile)) {
            JWLLogger.logWarning("Couldn't rename file because its path is outside the app directory: " +
                    existingFileName + " -> " + newFileName);
        } else if (!existingMediaFile.exists()) {
            JWLLogger.logWarning("Couldn't rename file because it doesn't exist: " + existingMediaFile.getPath());
        } else {
            Files.move(existingMediaFile, newMediaFile);
        }
    }

    private static boolean isInsideAppDirectory(File file) throws IOException {
        String basePath = new File(FileService.getAppDirectory() + File.separator).getCanonicalPath();
        // The trailing separator makes a sibling such as /data/app2/x fail the prefix test against
        // base /data/app/, which a bare /data/app prefix would pass.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
