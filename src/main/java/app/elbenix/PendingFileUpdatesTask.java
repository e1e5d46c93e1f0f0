/*
 * Reads and parses the language-content manifest file for one language and manifest version. It
 * then records, for each CmsFile in that manifest, whether a download is needed, and adds each
 * result to the CmsFileIndex behind getInstallOptions. run drives the work: loadContentManifest
 * finds and parses the file, and createPendingUpdates walks its files. Three maps cache database
 * lookups for the life of the task: stored file ids by purpose, audio element ids by name, and
 * document ids by element id. Each map is filled on first need and reused for later files.
 */
package app.elbenix;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.publication.CrudType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.cache.CmsFileIndex;
import app.cache.InstallOptions;
import app.database.AppDatabase;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ElementLanguageDao;
import app.data.lesson.ElementDao;
import app.audio2.ElementMetricDao;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import app.downloads.ContentEntityMetricComparisonKeys;
import cms.language.transform.CmsLanguageJsonTransformation;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public final class PendingFileUpdatesTask extends ContentUpdateTaskBase {
   public final CmsManifestVersion cmsManifestVersion;
   public final String languageCode;
   public final Object databaseHolder;
   /**
    * Maps each FilePurpose to the set of stored cms file ids with that purpose; containsPurposeId
    * fills it one purpose at a time.
    */
   public final LinkedHashMap purposeIdsCache;
   /**
    * Maps audio element names to element ids for languageCode. It is reloaded from
    * ElementLanguageDao.selectAudioIds whenever it is still empty.
    */
   public final LinkedHashMap cmsIdsByName;
   /**
    * Maps element ids to document ids, loaded from ElementDao while the map is empty.
    */
   public final LinkedHashMap documentIdMap;
   public final Object archiveStoreHolder = org.koin.java.KoinJavaComponent.inject(app.content3.ArchiveFileStore.class);

   public PendingFileUpdatesTask(CmsManifestVersion cmsManifestVersion, String languageCode) {
      this.cmsManifestVersion = cmsManifestVersion;
      this.languageCode = languageCode;
      this.databaseHolder = org.koin.java.KoinJavaComponent.inject(ElementMetricDao.class);
      this.purposeIdsCache = new LinkedHashMap();
      this.cmsIdsByName = new LinkedHashMap();
      this.documentIdMap = new LinkedHashMap();
   }

   @Override
   public final boolean run() {
      String languageCode = this.languageCode;
      boolean result = false;

      try {
         long startTimeMillis = System.currentTimeMillis();
         CmsLanguageJsonTransformation manifest = this.loadContentManifest();
         // A missing manifest record, file or text counts as success with nothing to do.
         if (manifest == null) {
            return true;
         }

         int filesTotal = this.createPendingUpdates(manifest);
         timber.log.Timber.Forest.d("Took " + (System.currentTimeMillis() - startTimeMillis) + "[ms] to create " + filesTotal + " PendingFileUpdates for '" + languageCode + "'");
         // result turns true only after createPendingUpdates returns. Any exception before that
         // point is logged and leaves it false.
         result = true;
      } catch (Exception exception) {
         timber.log.Timber.Forest.e(exception, "Failed to create pending file updates for language content '" + languageCode + "'");
      }

      return result;
   }

   /**
    * Returns the number of files in the manifest, skipped ones included, because every file is
    * added to the index whether or not it needs a download.
    */
   public final int createPendingUpdates(CmsLanguageJsonTransformation manifest) {
      Set files = manifest.cmsFileTransformation.getCmsFiles();

      for (Object element : files) {
         // The transformer gives CmsFile; the index holds the FileInfo of its fields, in the same order.
         org.jw.jwlanguage.data.model.publication.CmsFile cmsFile = (org.jw.jwlanguage.data.model.publication.CmsFile)element;
         FileInfo fileInfo = new FileInfo(cmsFile.getCmsFileId(), cmsFile.getFileId(), cmsFile.getVersionNbr(), cmsFile.getFileStatus(), cmsFile.getFilePurpose(), cmsFile.getFileType(), cmsFile.getRemoteUrl(), cmsFile.getLocalUrl(), cmsFile.getFileName(), cmsFile.getFileSize(), cmsFile.getWidth(), cmsFile.getHeight(), cmsFile.getLabel(), cmsFile.getModifiedDateTime(), cmsFile.getDownloadId(), cmsFile.getLanguageCode(), cmsFile.getCrudType());
         FilePurpose filePurpose = fileInfo.filePurpose;
         boolean downloadRequired = false;
         // For a file with UNKNOWN purpose the check is skipped, and the file is still added with
         // downloadRequired false.
         if (filePurpose == FilePurpose.UNKNOWN) {
            timber.log.Timber.Forest.w("Skipping isDownloadRequired evaluation for CmsFile '" + fileInfo.displayName + "' because its filePurpose is '" + filePurpose + "'");
         } else {
            CrudType crudType = fileInfo.crudType;
            // For INSERT, a download is needed when otherIndex holds a replacement for this fileId
            // whose old cms file id is above 0 and is among the stored ids of the same purpose. If
            // not, only AUDIO files are checked further.
            if (crudType == CrudType.INSERT) {
               LinkedHashMap entries = ((CmsFileIndex)this.getInstallOptions()).otherIndex;
               String fileId = fileInfo.fileId;
               PendingFileReplacement entry = (PendingFileReplacement)entries.get(fileId);
               int purposeId;
               if (entry == null || (purposeId = entry.getOldCmsFileId()) <= 0 || !this.containsPurposeId(purposeId, filePurpose)) {
                  if (fileInfo.filePurpose == FilePurpose.AUDIO && crudType == CrudType.INSERT) {
                     LinkedHashMap idsByNameCache = this.cmsIdsByName;
                     String language = this.languageCode;
                     // The name map is filled only while it is empty, so one query can serve every
                     // audio file of the run.
                     if (idsByNameCache.isEmpty()) {
                        ElementLanguageDao elementLanguageDao = new ElementLanguageDao(null, true, 1);
                        ConcurrentHashMap idsByName = new ConcurrentHashMap();
                        // An empty language skips the query, so the cache stays empty and the name
                        // lookup below finds nothing.
                        if (!StringUtils.isEmpty(language)) {
                           Cursor cursor = null;
                           try {
                              cursor = elementLanguageDao.database.rawQuery(ElementLanguageDao.selectAudioIds, new String[]{language});
                              // column 0 is the id, column 1 the name
                              while (cursor.moveToNext()) {
                                 String id = cursor.getString(0);
                                 String name = cursor.getString(1);
                                 // Rows with an empty name are skipped, and a later row with the
                                 // same name replaces the earlier id.
                                 if (StringUtils.isNotEmpty(name)) {
                                    idsByName.put(name, id);
                                 }
                              }
                           } catch (Exception exception) {
                              // A query failure is logged and not rethrown, and the rows read
                              // before it are kept.
                              timber.log.Timber.Forest.e(exception);
                           } finally {
                              if (cursor != null) {
                                 cursor.close();
                              }
                           }
                        }

                        idsByNameCache.putAll(idsByName);
                     }

                     // The fileId is looked up as an element name, giving the chain file id to
                     // element id to document id to document status.
                     String cmsId = (String)idsByNameCache.get(fileId);
                     if (cmsId != null && !StringsKt.isBlank(cmsId)) {
                        LinkedHashMap documentIds = this.documentIdMap;
                        if (documentIds.isEmpty()) {
                           documentIds.putAll(new ElementDao(null, true, 1).getElementDocumentIds());
                        }

                        String documentId = (String)documentIds.get(cmsId);
                        if (documentId != null) {
                           FileStatus status = AppDatabase.wrapDatabase(null, true).getDocumentStatus(documentId, language);
                           // A download is needed only when the document has a status that is not
                           // AVAILABLE; a null status leaves the flag false.
                           if (status != null && status != FileStatus.AVAILABLE) {
                              downloadRequired = true;
                           }
                        }
                     }
                  }
               } else {
                  downloadRequired = true;
               }
            } else if (crudType == CrudType.UPDATE) {
               // For UPDATE, a download is needed when this cmsFileId is among the stored ids of
               // the same purpose. Ids below 1 can't be checked and are logged. Any other crud
               // type leaves the flag false.
               int cmsFileId = fileInfo.cmsFileId;
               if (cmsFileId < 1) {
                  timber.log.Timber.Forest.w("Can't determine if a file download is required, because the crud type is '" + crudType + "' but the record doesn't have a primary key: " + fileInfo);
               } else {
                  downloadRequired = this.containsPurposeId(cmsFileId, filePurpose);
               }
            }
         }

         if (downloadRequired) {
            // copy with the status set to PENDING_DOWNLOAD
            fileInfo = FileInfo.copy(fileInfo, null, FileStatus.PENDING_DOWNLOAD, null, 131063);
         }

         InstallOptions installOptions = this.getInstallOptions();
         // Every file is added to the index with its flag, whether or not it changed.
         ContentEntityMetricComparisonKeys fileUpdate = new ContentEntityMetricComparisonKeys(fileInfo, downloadRequired);
         ((CmsFileIndex)installOptions).add(fileUpdate);
      }

      return files.size();
   }

   /**
    * Returns false for ids below 1 without querying. Otherwise it loads the purpose's id set once
    * and tests membership, so many AUDIO files cost a single AUDIO query.
    */
   public final boolean containsPurposeId(int purposeId, FilePurpose purpose) {
      if (purposeId < 1) {
         return false;
      }

      LinkedHashMap cache = this.purposeIdsCache;
      Set purposeIds = (Set)cache.get(purpose);
      if (purposeIds == null) {
         CmsFileDao cmsFileDao = AppDatabase.wrapDatabase(null, true);
         purposeIds = CollectionsKt.toSet(cmsFileDao.getIdsByPurpose(purpose));
         cache.put(purpose, purposeIds);
      }

      return purposeIds.contains(purposeId);
   }

   /**
    * Returns null when the language or version is empty, when no Client_LanguageContent record
    * matches, when the cached file is missing, or when its text is blank. Otherwise it parses the
    * text with CmsLanguageJsonParser, using the scene database and the install options.
    */
   public final CmsLanguageJsonTransformation loadContentManifest() throws FileNotFoundException {
      String contentVersion = this.cmsManifestVersion.getVersionNumber();
      // resolves the injected archive store
      ((Lazy)this.archiveStoreHolder).getValue();
      CmsFileDao cmsFileDao = AppDatabase.wrapDatabase(null, true);
      String language = this.languageCode;
      FileInfo fileLocation;
      if (!StringUtils.isEmpty(language) && !StringUtils.isEmpty(contentVersion)) {
         String[] queryArgs = new String[]{"Client_LanguageContent", contentVersion, language};
         fileLocation = cmsFileDao.querySingle(CmsFileDao.SELECT_BY_PURPOSE_VERSION_LANGUAGE, queryArgs);
      } else {
         fileLocation = null;
      }

      if (fileLocation == null) {
         return null;
      }

      File contentFile = new File(this.getFileStorage().buildCachePath(fileLocation));
      if (!contentFile.exists()) {
         return null;
      }

      // The file is decoded with the platform's default charset.
      Charset charset = Charset.defaultCharset();
      String content = FilesKt.readText(contentFile, charset);
      if (StringsKt.isBlank(content)) {
         return null;
      }

      SQLiteDatabase database = ((ElementMetricDao)((Lazy)this.databaseHolder).getValue()).getSceneDatabase(true);
      InstallOptions installOptions = this.getInstallOptions();
      return new app.transform.CmsLanguageJsonParser(database, installOptions, true, contentVersion).loadContent(content);
   }
}
