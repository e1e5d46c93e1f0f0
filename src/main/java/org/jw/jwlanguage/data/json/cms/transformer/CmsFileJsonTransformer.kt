/*
 * Converts parsed CMS JSON, either the common file list or a language's file list, into CmsFile
 * records tagged with the insert, update or delete action each one needs, by comparing every entry
 * with rows already in the database. Both transformJson overloads wrap each file-id entry in a
 * DynamicallyIndexedJsonModel keyed by that id and pass the resulting map to one shared helper.
 * The helper reads stored rows through a CMS file DAO and merges the JSON values over them.
 * createInstance captures the database and the content version that new per-URL records are
 * stamped with.
 */
package org.jw.jwlanguage.data.json.cms.transformer

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageJson
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType

@ExperimentalSerializationApi
interface CmsFileJsonTransformer {

    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsFileJsonTransformation

    fun transformJson(cmsLanguageJsonModel: CmsLanguageJson): CmsFileJsonTransformation

    companion object {

        fun createInstance(database: SQLiteDatabase, cmsContentVersion: String): CmsFileJsonTransformer {
            return object : CmsFileJsonTransformer {

                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsFileJsonTransformation {
                    // A null filesByFileId gives an empty map and so an empty result. An id whose
                    // value is null becomes a DELETE model, and if ids repeat, associateBy keeps
                    // the last one.
                    return transformHelper(cmsCommonJsonModel.filesByFileId
                        ?.map { (remoteFileId: String, filesByRemoteUrl: CmsCommonFileIdJson?) ->
                            DynamicallyIndexedJsonModel.createFor(remoteFileId, filesByRemoteUrl)
                        }?.associateBy { it.uniqueId } ?: emptyMap())
                }

                /**
                 * Same mapping as the common overload, but it reads the language's own file map.
                 */
                override fun transformJson(cmsLanguageJsonModel: CmsLanguageJson): CmsFileJsonTransformation {
                    return transformHelper(cmsLanguageJsonModel.languageFilesByFileId
                        ?.map { (remoteFileId: String, filesByRemoteUrl: CmsCommonFileIdJson?) ->
                            DynamicallyIndexedJsonModel.createFor(remoteFileId, filesByRemoteUrl)
                        }?.associateBy { it.uniqueId } ?: emptyMap())
                }

                /**
                 * Each key is a file id. Its model is either DELETE, meaning every stored file
                 * under that id is removed, or it carries per-remote-URL entries to merge with the
                 * stored rows.
                 */
                private fun transformHelper(cmsFilesByFileId: Map<String, DynamicallyIndexedJsonModel<CmsCommonFileIdJson>>): CmsFileJsonTransformation {
                    val cmsFiles = mutableSetOf<CmsFile>()
                    val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)
                    for ((remoteFileId, crudJsonModelChildrenMap) in cmsFilesByFileId) {
                        // If all underlying files are to be deleted, delete them
                        if (crudJsonModelChildrenMap.crudType == CrudType.DELETE) {
                            // Every stored row under the id is emitted again with its stored
                            // fields kept, and only the action and status are changed. If nothing
                            // is stored for the id, it contributes no records.
                            cmsFileDAO.getCmsFilesByFileIds(listOf(remoteFileId))
                                .forEach {
                                    cmsFiles += it.copy(
                                        crudType = CrudType.DELETE,
                                        fileStatus = FileStatus.PENDING_DELETE
                                    )
                                }
                            // A DELETE model always has a null jsonModel, so there are no per-URL
                            // entries left to process.
                            continue
                        }
                        // Fill in the other non-deleted entities
                        crudJsonModelChildrenMap.jsonModel?.filesByRemoteUrl?.keys?.forEach { remoteUrl ->
                            // Look up existing CMS file and set action
                            val existingCmsFile = cmsFileDAO.getCmsFileByFileIdAndRemoteUrl(remoteFileId, remoteUrl)
                            // The non-null assertions repeat a chain that the safe calls above
                            // already found non-null. The entry for this particular URL may still
                            // be null.
                            val crudJsonModel = crudJsonModelChildrenMap.jsonModel!!.filesByRemoteUrl!![remoteUrl]
                            // A null URL entry means that URL is deleted. Otherwise, a stored row
                            // for the id and URL means update, and no row means insert. For
                            // example, a new URL with JSON and no stored row becomes INSERT with
                            // cmsFileId 0.
                            val action = when {
                                crudJsonModel == null -> CrudType.DELETE
                                existingCmsFile != null -> CrudType.UPDATE
                                else -> CrudType.INSERT
                            }
                            val (localUrl, fileName) = CmsCommonFileIdJson.parseLocalUrlAndFileName(remoteUrl)
                            // JSON values win, stored values fill any gap, and then zero or null
                            // defaults apply. Purpose and type use the JSON value unless it maps
                            // to UNKNOWN, then fall back to the stored value, then to one deduced
                            // from the URL. Status is PENDING_DELETE for deletes, otherwise the
                            // stored status, or AVAILABLE for new rows. downloadId and
                            // languageCode come only from the stored row, and versionNbr is the
                            // captured version.
                            cmsFiles += CmsFile(
                                cmsFileId = existingCmsFile?.cmsFileId ?: 0,
                                fileId = remoteFileId,
                                versionNbr = cmsContentVersion,
                                fileStatus = if (action == CrudType.DELETE) FileStatus.PENDING_DELETE else existingCmsFile?.fileStatus ?: FileStatus.AVAILABLE,
                                filePurpose = FilePurpose.valueOfNaturalKey(crudJsonModel?.purpose)
                                    .let { filePurpose ->
                                        if (filePurpose != FilePurpose.UNKNOWN) {
                                            // Value defined so use defined value
                                            return@let filePurpose
                                        }
                                        // No value defined so use existing value if possible or deduce value
                                        return@let existingCmsFile?.filePurpose ?: FilePurpose.deduceFilePurpose(remoteUrl) ?: FilePurpose.UNKNOWN
                                    },
                                fileType = FileType.valueOfNaturalKey(crudJsonModel?.type)
                                    .let { fileType ->
                                        if (fileType != FileType.UNKNOWN) {
                                            // Value defined so use defined value
                                            return@let fileType
                                        }
                                        // No value defined so use existing value if possible or deduce value
                                        return@let existingCmsFile?.fileType ?: FileType.deduceFileType(remoteUrl) ?: FileType.UNKNOWN
                                    },
                                remoteUrl = remoteUrl,
                                localUrl = localUrl,
                                fileName = fileName,
                                fileSize = crudJsonModel?.size?.toLong() ?: existingCmsFile?.fileSize ?: 0L,
                                width = crudJsonModel?.width ?: existingCmsFile?.width ?: 0,
                                height = crudJsonModel?.height ?: existingCmsFile?.height ?: 0,
                                label = crudJsonModel?.label ?: existingCmsFile?.label,
                                modifiedDateTime = crudJsonModel?.modifiedDatetime ?: existingCmsFile?.modifiedDateTime,
                                downloadId = existingCmsFile?.downloadId ?: 0,
                                languageCode = existingCmsFile?.languageCode,
                                crudType = action
                            )
                        }
                    }
                    // Returns a read-only copy of the collected records.
                    return CmsFileJsonTransformation(cmsFiles = cmsFiles.toSet())
                }
            }
        }
    }
}
