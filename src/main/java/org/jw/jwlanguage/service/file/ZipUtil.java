package org.jw.jwlanguage.service.file;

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
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessage;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Performs operations on zip files including counting, unzip, and delete.
 */
public class ZipUtil
{
  /**
   * Ends with a separator so entry names can be appended directly.
   */
  private static final String TARGET_DIRECTORY = FileService.getAppDirectory() + File.separator;
  int progressMaxValue = 0;
  List<Integer> progressReportIntervals = new ArrayList<Integer>();

  /**
   * Unzip file.
   *
   * @param zipFileName filename to unzip
   *
   * @return true if zip was successfully unzipped
   */
  public static boolean unzip(String zipFileName)
  {
    // An empty or null name returns false without touching the file system.
    return StringUtils.isNotEmpty(zipFileName) && new ZipUtil(zipFileName).unzip();
  }

  /**
   * Unzip file.
   *
   * @param manifestFile manifest file
   * @param callback callback that will notify listener of the various states and status
   * @return true if unzipped successfully, false otherwise
   */
  public static boolean unzip(ManifestFile manifestFile, ManifestFileListenerProxy callback)
  {
    return manifestFile != null && new ZipUtil(manifestFile, callback).unzip();
  }

  /**
   * Delete file.
   *
   * @param zipFileName filename to delete
   *
   * @return true if zip file was deleted, false otherwise
   */
  private static boolean deleteZipFile(String zipFileName)
  {
    try
    {
      File zipFile = getZipFile(zipFileName);
      // A zip that is already gone counts as deleted.
      if (zipFile == null || !zipFile.exists()) return true;
      if (!zipFile.delete())
      {
        JWLLogger.logError("Couldn't delete the file: " + zipFile.getPath());
      }
      else
      {
        return true;
      }
    }
    catch (Exception ex)
    {
      JWLLogger.logError("Could not unzip " + zipFileName);
      JWLLogger.logException(ex);
    }

    return false;
  }

  /**
   * Count the number of files inside zip file.
   *
   * @param manifestFile manifest file whose zip file is counted
   *
   * @return how many files are inside of the zip file
   */
  public static int countFilesInsideZip(ManifestFile manifestFile)
  {
    try
    {
      // Checked exceptions from resolving the path are rethrown unchecked.
      return manifestFile == null ? 0 : countFilesInsideZip(FileService.getManifestFileReadyDestination(manifestFile));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Count the number of files inside zip file.
   *
   * @param zipFileName the fully qualified path to the zip file
   *
   * @return how many files are inside of the zip file
   */
  private static int countFilesInsideZip(String zipFileName)
  {
    int count = 0;
    if (!StringUtils.isEmpty(zipFileName))
    {
      try
      {
        File zipFile = getZipFile(zipFileName);
        if (zipFile != null)
        {
          ZipFile file = new ZipFile(zipFile);
          // size() counts all entries, directories included, which keeps it in step with the
          // per-entry count in unzip().
          count = file.size();
          file.close();
        }
      }
      catch (Exception e)
      {
        JWLLogger.logException(e);
      }
    }
    return count;
  }

  private static File getZipFile(String zipFileName) throws Exception
  {
    // Throws for names without ".zip" and returns null when the file does not exist, so callers
    // must handle both.
    if (!zipFileName.endsWith(".zip"))
    {
      throw new IllegalArgumentException("Zip file has the wrong file extension: " + zipFileName);
    }

    File zipFile = new File(zipFileName);
    if (!zipFile.exists())
    {
      JWLLogger.logWarning("No zip file exists at: " + zipFile.getPath());
      zipFile = null;
    }

    return zipFile;
  }

  private String zipFileName;
  /**
   * Stays -1 when unzipping by file name, where there is no listener to receive it.
   */
  private int manifestFileID = -1;
  private ManifestFileListenerProxy manifestFileListener;

  private ZipUtil(String zipFileName)
  {
    this.zipFileName = zipFileName;
  }

  private ZipUtil(ManifestFile manifestFile, ManifestFileListenerProxy callback)
  {
    manifestFileID = manifestFile.getManifestFileID();
    manifestFileListener = callback;
    try
    {
      zipFileName = FileService.getManifestFileReadyDestination(manifestFile);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Find the intervals for convenient contentful progress reporting regardless of number of zip files unzipping.
   */
  private void calculateProgressIntervals()
  {
    // Sets progressMaxValue and fills progressReportIntervals, which unzip() reads for every
    // entry.
    int numberOfZipFiles = countFilesInsideZip(zipFileName);
    progressMaxValue = numberOfZipFiles;

    BigDecimal chunkSize;
    if (numberOfZipFiles >= 1000)
    {
      chunkSize = new BigDecimal(100);
    }
    else if (numberOfZipFiles >= 500)
    {
      chunkSize = new BigDecimal(50);
    }
    else if (numberOfZipFiles >= 100)
    {
      chunkSize = new BigDecimal(10);
    }
    else if (numberOfZipFiles >= 50)
    {
      chunkSize = new BigDecimal(2);
    }
    else
    {
      chunkSize = new BigDecimal(1);
    }

    BigDecimal totalFiles = new BigDecimal(numberOfZipFiles);
    BigDecimal[] divisionResult = totalFiles.divideAndRemainder(chunkSize);

    int nbrOfChunks = divisionResult[0].toBigInteger().intValue();

    // We'll need this later, if it is nonzero. That would mean we have an uneven number of files.
    int lastChunkSize = divisionResult[1].toBigInteger().intValue();

    // Convert these to ints to work with the simple integer math more easily from here.
    int chunkSizeInt = chunkSize.toBigInteger().intValue();

    // Example: 123 entries use a chunk of 10, giving reports at 10, 20, ... 120, and the remainder
    // of 3 adds a final report at 123. Under 50 entries every entry is reported. With zero entries
    // the list stays empty and nothing is reported.
    for (int i = 1; i <= nbrOfChunks; i++)
    {
      progressReportIntervals.add(i * chunkSizeInt);
    }

    // A remainder only occurs at 50 or more entries, so the list already has at least one chunk
    // here.
    if (lastChunkSize > 0)
    {
      // If there was an uneven number of files, we need to add the ending progress report too.
      lastChunkSize += progressReportIntervals.get(progressReportIntervals.size() - 1);
      progressReportIntervals.add(lastChunkSize);
    }
  }

  /**
   * Unzip zip file to TARGET_DIRECTORY directory.
   *
   * @return true if the zip was successful
   */
  private boolean unzip()
  {
    final int FILE_BUFFER_SIZE = 1024;
    ZipInputStream zis = null;
    FileInputStream fis = null;

    File zipFile;

    try
    {
      zipFile = getZipFile(zipFileName);
      if (zipFile == null)
      {
        JWLLogger.logError("Could not unzip missing zip file: " + zipFileName);
        return false;
      }
    }
    catch (Exception ex)
    {
      JWLLogger.logError("Could not unzip " + zipFileName);
      JWLLogger.logException(ex);
      return false;
    }

    calculateProgressIntervals();
    JWLLogger.logInfo("Starting to unzip " + zipFile.getPath() + " into '" + TARGET_DIRECTORY + "'...");

    int fileCount = 0;
    long timeBeginZipFile = System.currentTimeMillis();
    // Creates the target root itself before any entries are written.
    ensureDirectory("");
    try
    {
      fis = new FileInputStream(zipFile);
      zis = new ZipInputStream(fis);
      ZipEntry ze;
      // The trailing separator stops a sibling directory whose name merely begins with the
      // target's name from passing the prefix check.
      String targetPath = new File(TARGET_DIRECTORY).getCanonicalPath() + File.separator;

      while ((ze = zis.getNextEntry()) != null)
      {
        String filename = TARGET_DIRECTORY + ze.getName();

        // Entries whose path escapes the target directory are skipped
        if (!new File(filename).getCanonicalPath().startsWith(targetPath))
        {
          JWLLogger.logWarning("Skipping zip entry outside of " + TARGET_DIRECTORY + ": " + ze.getName());
        }
        else
        {
          // Parent directories are created even when no directory entry for them came earlier in
          // the archive.
          new File(new File(filename).getParent()).mkdirs();

          if (ze.isDirectory())
          {
            ensureDirectory(ze.getName());
          }
          else
          {
            FileOutputStream fos = null;
            BufferedOutputStream bufferOut = null;
            try
            {
              fos = new FileOutputStream(filename);
              bufferOut = new BufferedOutputStream(fos);

              byte[] bytes = new byte[FILE_BUFFER_SIZE];
              int length;
              // read returns -1 at the end of the current entry, which ends this loop.
              while ((length = zis.read(bytes)) > 0)
              {
                bufferOut.write(bytes, 0, length);
              }
            }
            catch (Exception ex)
            {
              // A failed entry ends the extraction: the outer catch logs it and the method returns
              // false.
              throw ex;
            }
            finally
            {
              if (bufferOut != null)
              {
                bufferOut.flush();
                bufferOut.close();
              }
              if (fos != null)
              {
                fos.flush();
                fos.close();
              }
            }

            // Close the current zip entry
            zis.closeEntry();
          }
        }

        fileCount++;

        // Both fileCount and progressMaxValue count every entry, including directories and skipped
        // entries, so the last interval is reached exactly when the final entry is processed.
        if (progressReportIntervals.contains(fileCount))
        {
          // Only reached when an interval matched, so at least one entry exists and
          // progressMaxValue is not zero.
          float percentage = ((float) fileCount / progressMaxValue) * 100;
          JWLLogger.logInfo("Installation progress for " + zipFile.getPath() + ": " + (int) percentage + "%");
          notifyCallbackInstallProgress(manifestFileID, fileCount);
        }
      }

      JWLLogger.logInfo("Finished unzipping " + zipFile.getPath());
      return true;

    }
    catch (Exception e)
    {
      JWLLogger.logError("Could not unzip " + zipFile.getPath());
      JWLLogger.logException(e);
    }
    finally
    {
      if (zis != null)
      {
        try
        {
          zis.close();
        }
        catch (IOException e)
        {
          JWLLogger.logException(e);
        }
      }
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (IOException e)
        {
          JWLLogger.logException(e);
        }
      }
      // The zip is deleted whether extraction succeeded or failed.
      deleteZipFile(zipFileName);
      JWLLogger.logInfo("Took " + AppUtils.formatMillis(System.currentTimeMillis() - timeBeginZipFile) + " to unzip " + zipFile.getPath());
    }

    return false;
  }

  /**
   * Ensure directory exists. Create if not.
   *
   * @param subdirectory directory to check
   */
  private void ensureDirectory(String subdirectory)
  {
    File directory = new File(TARGET_DIRECTORY + subdirectory);
    if (!directory.isDirectory())
    {
      if (directory.mkdirs())
      {
        JWLLogger.logDebug("Created directory " + directory.getPath());
      }
    }
  }

  /**
   * Notify all callbacks listening that install progress has been made.
   *
   * @param manifestFileID manifest file identifier
   * @param progress number of zip entries processed so far
   */
  private void notifyCallbackInstallProgress(int manifestFileID, int progress)
  {
    if (manifestFileListener != null)
    {
      // Pending progress messages are dropped first, so only the newest count waits at the front
      // of the queue.
      manifestFileListener.removeMessages(ManifestFileMessage.FILE_INSTALLATION_PROGRESS.ordinal());
      manifestFileListener.sendMessageAtFrontOfQueue(manifestFileListener.obtainMessage(ManifestFileMessage.FILE_INSTALLATION_PROGRESS.ordinal(), manifestFileID, progress, null));
    }
  }
}
