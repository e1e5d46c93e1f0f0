/*
 * Deletes the files listed in a JSON array file, resolving each entry against the app directory.
 * call() returns false at once if the thread is interrupted; otherwise it returns the result of
 * processDeletes().
 */
package org.jw.jwlanguage.service.file.task;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DeleteOrphanFilesTask implements ContentTask, Callable<Boolean> {

    /**
     * Path of the JSON file that holds the array of relative file names to delete.
     */
    private final String jsonFileName;

    public static DeleteOrphanFilesTask create(String jsonFileName) {
        return new DeleteOrphanFilesTask(jsonFileName);
    }

    private DeleteOrphanFilesTask(String jsonFileName) {
        this.jsonFileName = jsonFileName;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        return !Thread.currentThread().isInterrupted() && processDeletes();
    }

    private boolean processDeletes() throws Exception {
        try {
            boolean success = true;
            long startTime = System.currentTimeMillis();
            File jsonFile = new File(jsonFileName);
            // A missing list file is not an error: it is logged and the method still returns true.
            if (!jsonFile.exists()) {
                JWLLogger.logInfo("No file was found at: " + jsonFileName);
            } else {

                List<String> fileDeletes = AppUtils.parseJsonArray(AppUtils.readFile(jsonFile));

                int counter = 0;

                for (String fileName : fileDeletes) {
                    // Each entry is joined to the app directory with the platform separator; for
                    // example, an entry "a/b" becomes <appDir>/a/b.
                    File existingMediaFile = new File(FileService.getAppDirectory() + File.separator + fileName);

                    // Names that no longer exist are skipped. A failed delete is logged but does
                    // not change the returned value, so only an exception thrown while reading,
                    // parsing or deleting makes the method return false.
                    if (existingMediaFile.exists()) {
                        if (existingMediaFile.delete()) {
                            JWLLogger.logInfo("Deleted file: " + existingMediaFile.getPath());
                            counter++;
                        } else {
                            JWLLogger.logException(new RuntimeException("Delete failed for: " + existingMediaFile.getPath()));
                        }
                    }
                }
                // The count includes only files that were actually deleted.
                JWLLogger.logInfo("Took " + AppUtils.formatMillis(System.currentTimeMillis() - startTime) + " to delete " + counter + " files");
            }
            return success;
        } catch (final Exception e) {
            JWLLogger.logException(e);
        }

        return false;
    }

}
