/*
 * Holds the options for one InstallFilesControllerTask run: the files, the transaction strategy,
 * staging, whether the download task updates file status in the database, whether this is a
 * content update, and the HTTP client. The defaults give a transaction per file, no staging,
 * status updates on, no content update and no client.
 */
package org.jw.jwlanguage.task.content

import okhttp3.OkHttpClient
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.model.publication.CmsFile

data class InstallFilesControllerTaskConfig(
        val cmsFiles: List<CmsFile>,
        val databaseTransactionStrategy: DatabaseTransactionStrategy = DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE,
        val useStaging: Boolean = false,
        val updateFileStatusInDatabase: Boolean = true,
        val contentUpdates: Boolean = false,
        val okHttpClient: OkHttpClient? = null
) {

        companion object {
                /**
                 * Leaves okHttpClient null, unlike the other factories.
                 */
                fun create(cmsFile: CmsFile): InstallFilesControllerTaskConfig {
                        return InstallFilesControllerTaskConfig(listOf(cmsFile))
                }
                fun create(cmsFile: CmsFile, okHttpClient: OkHttpClient): InstallFilesControllerTaskConfig {
                        return create(listOf(cmsFile), okHttpClient)
                }
                fun create(cmsFiles: List<CmsFile>, okHttpClient: OkHttpClient): InstallFilesControllerTaskConfig {
                        return InstallFilesControllerTaskConfig(cmsFiles, okHttpClient = okHttpClient)
                }
                /**
                 * The only factory that sets contentUpdates, which makes doInstall pass the cache
                 * manager, and the only one that lets the caller pick the transaction strategy.
                 */
                fun createForContentUpdates(cmsFiles: List<CmsFile>,
                                            databaseTransactionStrategy: DatabaseTransactionStrategy,
                                            okHttpClient: OkHttpClient): InstallFilesControllerTaskConfig {
                        return InstallFilesControllerTaskConfig(cmsFiles, databaseTransactionStrategy, contentUpdates = true, okHttpClient = okHttpClient)
                }
        }
}
