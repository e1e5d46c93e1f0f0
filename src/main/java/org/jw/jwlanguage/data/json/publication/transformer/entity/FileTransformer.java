/*
 * Turns the file section of a parsed JSON publication map into file records, then into
 * database-ready CmsFile rows. transformFiles is the first step: it builds one FileIdJson per file
 * id, holding one FileJson per remote URL, and a null value at either level marks a deletion.
 * createFiles then takes one FileIdJson and checks each URL against rows stored through the CMS
 * file DAO. From that it picks DELETE, UPDATE or INSERT and a file status. Any attribute the JSON
 * leaves out keeps its stored value, or falls back to a default for new rows.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.FileIdJson;
import org.jw.jwlanguage.data.json.publication.model.FileJson;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;
import org.jw.jwlanguage.util.JWLLogger;

public class FileTransformer extends AbstractEntityTransformer {

    public static FileTransformer createForInstall(SQLiteDatabase database) {
        return new FileTransformer(database, false);
    }

    public static FileTransformer createForContentUpdates(SQLiteDatabase database) {
        return new FileTransformer(database, true);
    }

    private FileTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Returns an empty list when the files section is absent or empty, and follows the map's key
     * iteration order. Each value is cast to Map, so a non-map value at file-id or URL level
     * throws ClassCastException here.
     */
    public List<FileIdJson> transformFiles(Map topLevelMap) {
        List<FileIdJson> files = new ArrayList<>();

        Map fileTopLevelMap = (Map) topLevelMap.get(JsonElement.FILES.getAttributeName());

        if (fileTopLevelMap != null && !fileTopLevelMap.isEmpty()) {
            for (Object fileId : fileTopLevelMap.keySet()) {
                Map fileUrlTopLevelMap = (Map) fileTopLevelMap.get(fileId);

                // A file id mapped to null deletes the whole id, so its FileIdJson carries no URL
                // list, which createFiles also reads as a delete.
                if (fileUrlTopLevelMap == null) {
                    files.add(FileIdJson.Companion.create(fileId.toString(), CrudType.DELETE, null));
                } else {
                    List<FileJson> fileUrls = new ArrayList<>();

                    for (Object remoteUrl : fileUrlTopLevelMap.keySet()) {
                        Map fileUrlAttributeMap = (Map) fileUrlTopLevelMap.get(remoteUrl);

                        // A URL mapped to null deletes only that one URL under a file id that is
                        // otherwise kept.
                        if (fileUrlAttributeMap == null) {
                            fileUrls.add(FileJson.Companion.create(fileId.toString(), CrudType.DELETE, remoteUrl.toString()));
                        } else {
                            String type = null;
                            String purpose = null;
                            Integer width = null;
                            Integer height = null;
                            Integer size = null;
                            String label = null;
                            String modifiedDateTime = null;

                            Object tempValue = fileUrlAttributeMap.get(FileJson.Attribute.TYPE.getAttributeName());
                            if (tempValue != null) {
                                type = tempValue.toString();
                            }
                            tempValue = fileUrlAttributeMap.get(FileJson.Attribute.PURPOSE.getAttributeName());
                            if (tempValue != null) {
                                purpose = tempValue.toString();
                            }
                            tempValue = fileUrlAttributeMap.get(FileJson.Attribute.WIDTH.getAttributeName());
                            if (tempValue != null) {
                                // Numbers go through Float so that values such as "640" and
                                // "640.0" are both accepted: "640.0" becomes 640, and "12.7" is
                                // cut toward zero to 12. A non-numeric string throws
                                // NumberFormatException, which nothing here catches.
                                width = (int)Float.parseFloat(tempValue.toString());
                            }
                            tempValue = fileUrlAttributeMap.get(FileJson.Attribute.HEIGHT.getAttributeName());
                            if (tempValue != null) {
                                height = (int)Float.parseFloat(tempValue.toString());
                            }
                            tempValue = fileUrlAttributeMap.get(FileJson.Attribute.SIZE.getAttributeName());
                            if (tempValue != null) {
                                size = (int)Float.parseFloat(tempValue.toString());
                            }
                            tempValue = fileUrlAttributeMap.get(FileJson.Attribute.LABEL.getAttributeName());
                            if (tempValue != null) {
                                label = tempValue.toString();
                            }
                            tempValue = fileUrlAttributeMap.get(FileJson.Attribute.MODIFIED_DATE_TIME.getAttributeName());
                            if (tempValue != null) {
                                modifiedDateTime = tempValue.toString();
                            }

                            // Attributes missing from the JSON stay null here, so createFiles can
                            // tell "not sent" apart from a real value.
                            fileUrls.add(FileJson.Companion.create(fileId.toString(), CrudType.UPSERT, remoteUrl.toString(),
                                    type, purpose, width, height, size, label, modifiedDateTime));
                        }
                    }

                    files.add(FileIdJson.Companion.create(fileId.toString(), CrudType.UPSERT, fileUrls));
                }
            }
        }

        return files;
    }

    /**
     * A null fileIdJson gives an empty list. The fileId is used both to fetch stored rows and as
     * the key on each new row.
     */
    public List<CmsFile> createFiles(String versionNbr, String languageCode, FileIdJson fileIdJson) {
        List<CmsFile> cmsFiles = new ArrayList<>();

        if (fileIdJson != null) {
            String fileId = fileIdJson.getFileId();
            List<FileJson> fileJsons = fileIdJson.getFileJsons();

            // The whole id is being deleted, so every stored row for it is loaded and marked
            // PENDING_DELETE. If nothing is stored, the result is empty.
            if (fileIdJson.getCrudType() == CrudType.DELETE || fileJsons == null) {
                List<CmsFile> cmsFilesToDelete = getCmsFileDAO().getCmsFilesByFileIds(Collections.singletonList(fileId));

                for (CmsFile cmsFileToDelete : cmsFilesToDelete) {
                    cmsFileToDelete.setCrudType(CrudType.DELETE);
                    cmsFileToDelete.setFileStatus(FileStatus.PENDING_DELETE);
                    cmsFiles.add(cmsFileToDelete);
                }
            } else {
                for (FileJson fileJson : fileJsons) {
                    String remoteUrl = fileJson.getRemoteUrl();

                    String localUrl;
                    String fileName;

                    // A URL that starts with the path separator is a local path. Anything after
                    // '#' is dropped, so "/media/a.mp3#t=5" gives localUrl "/media/a.mp3" and
                    // fileName "a.mp3".
                    if (remoteUrl.startsWith(File.separator)) {
                        if (remoteUrl.contains("#"))
                            localUrl = remoteUrl.substring(0, remoteUrl.indexOf("#"));
                        else
                            localUrl = remoteUrl;

                        fileName = localUrl.substring(localUrl.lastIndexOf(File.separator) + 1);
                    } else {
                        try {
                            localUrl = new URL(remoteUrl).getPath();
                            fileName = localUrl.substring(localUrl.lastIndexOf(File.separator) + 1);
                        } catch (MalformedURLException e) {
                            JWLLogger.logException(new RuntimeException("Could not create CmsFile record for remoteUrl '" + remoteUrl + "' because of a malformed URL: " + e));
                            // A URL that cannot be parsed is logged and skipped, so it produces no
                            // CmsFile and the rest of the list is still handled.
                            continue;
                        }
                    }

                    if (StringUtils.isEmpty(remoteUrl)) {
                        JWLLogger.logException(new RuntimeException("CRUD detection will be an insert instead of an update because remoteUrl is missing for FileJson: " + fileJson));
                    }

                    // A stored row is matched on the pair of file id and full remote URL. The same
                    // URL under another id, or a changed URL, counts as new.
                    CmsFile existingCmsFile = getCmsFileDAO().getCmsFileByFileIdAndRemoteUrl(fileId, remoteUrl);

                    CrudType crudType;
                    // A DELETE from the JSON wins even when no stored row exists.
                    if (fileJson.getCrudType() == CrudType.DELETE) {
                        crudType = CrudType.DELETE;
                    } else if (existingCmsFile != null) {
                        crudType = CrudType.UPDATE;
                    } else {
                        crudType = CrudType.INSERT;
                    }

                    FileStatus fileStatus;
                    switch (crudType) {
                        case DELETE:
                            fileStatus = FileStatus.PENDING_DELETE;
                            break;
                        case UPDATE:
                            // An update keeps the stored status instead of resetting it to
                            // AVAILABLE.
                            if (existingCmsFile != null)
                                fileStatus = existingCmsFile.getFileStatus();
                            else
                                fileStatus = FileStatus.AVAILABLE;
                            break;
                        case INSERT:
                        default:
                            fileStatus = FileStatus.AVAILABLE;
                    }

                    // New rows have no id yet. Null is turned into 0 when the row is built below.
                    Integer cmsFileId = existingCmsFile != null ? existingCmsFile.getCmsFileId() : null;

                    FilePurpose filePurpose;
                    // Each attribute from here on is chosen in the same order: the JSON value,
                    // then the stored row's value, then a default. Purpose and type default to
                    // UNKNOWN, and the others to null.
                    if (fileJson.getPurpose() != null) {
                        filePurpose = FilePurpose.valueOfNaturalKey(fileJson.getPurpose());
                    } else if (existingCmsFile != null) {
                        filePurpose = existingCmsFile.getFilePurpose();
                    } else {
                        filePurpose = FilePurpose.UNKNOWN;
                    }

                    FileType fileType;
                    if (fileJson.getType() != null) {
                        fileType = FileType.valueOfNaturalKey(fileJson.getType());
                    } else if (existingCmsFile != null) {
                        fileType = existingCmsFile.getFileType();
                    } else {
                        fileType = FileType.UNKNOWN;
                    }

                    Integer fileSize;
                    if (fileJson.getSize() != null) {
                        fileSize = fileJson.getSize();
                    } else if (existingCmsFile != null) {
                        fileSize = existingCmsFile.getFileSize();
                    } else {
                        fileSize = null;
                    }

                    Integer width;
                    if (fileJson.getWidth() != null) {
                        width = fileJson.getWidth();
                    } else if (existingCmsFile != null) {
                        width = existingCmsFile.getWidth();
                    } else {
                        width = null;
                    }

                    Integer height;
                    if (fileJson.getHeight() != null) {
                        height = fileJson.getHeight();
                    } else if (existingCmsFile != null) {
                        height = existingCmsFile.getHeight();
                    } else {
                        height = null;
                    }

                    String label;
                    if (fileJson.getLabel() != null) {
                        label = fileJson.getLabel();
                    } else if (existingCmsFile != null) {
                        label = existingCmsFile.getLabel();
                    } else {
                        label = null;
                    }

                    String modifiedDateTime;
                    if (fileJson.getModifiedDateTime() != null) {
                        modifiedDateTime = fileJson.getModifiedDateTime();
                    } else if (existingCmsFile != null) {
                        modifiedDateTime = existingCmsFile.getModifiedDateTime();
                    } else {
                        modifiedDateTime = null;
                    }

                    // Null id, size, width and height become 0. The url, local path and file name
                    // worked out above are stored side by side.
                    cmsFiles.add(CmsFile.Companion.create((cmsFileId == null ? 0 : cmsFileId),
                            fileId, versionNbr, fileStatus, filePurpose, fileType, remoteUrl, localUrl, fileName,
                            (fileSize == null ? 0 : fileSize), (width == null ? 0 : width), (height == null ? 0 : height),
                            label, modifiedDateTime, 0, languageCode, crudType));
                }
            }
        }

        return cmsFiles;
    }
}
