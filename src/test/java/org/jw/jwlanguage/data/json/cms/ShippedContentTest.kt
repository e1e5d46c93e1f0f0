/*
 * Reads the content packed into the app's assets and checks it against the CMS models and against
 * the installed database. archive is built as each test instance is created, by unzipping
 * cms/complete.zip into a map from entry name, with its leading folder removed, to the entry's
 * UTF-8 text. The first test decodes the manifest, common.json and every language file with
 * jsonFormat and checks the cross-references between them. The second installs two languages
 * through ShippedContent and reads the language names back through the publication DAO.
 */
package org.jw.jwlanguage.data.json.cms

import app.insets.JsonConfigKt.jsonFormat
import java.util.zip.ZipInputStream
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.user.CmsManifestFile
import org.jw.jwlanguage.testing.ShippedContent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The content the app ships (assets/cms, packed by maven/content.py) decodes whole-file through the CMS models with
 * the app's Json, and merges, as JsonFileMerger reads it; installed, a language's names read back one per primary language.
 */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ShippedContentTest {
    private val assets = RuntimeEnvironment.getApplication().assets
    /**
     * generateSequence stops at the first null nextEntry, and readBytes reads only to the end of
     * the current entry, so each value holds exactly one file.
     */
    private val archive: Map<String, String> = ZipInputStream(assets.open("cms/complete.zip")).use { zip ->
        generateSequence { zip.nextEntry }.associate { it.name.removePrefix("complete/") to zip.readBytes().decodeToString() }
    }

    @Test
    fun shippedContentDecodesThroughTheCmsModels() {
        val manifest = jsonFormat.decodeFromString(CmsManifestFile.serializer(), assets.open("cms/manifest_2_6.json").reader().readText())
        assertEquals(mapOf("/v1" to "1"), manifest.contentVersionsByRelativeUrl)

        val parsed = jsonFormat.decodeFromString(CmsCommonJson.serializer(), archive.getValue("common.json"))
        // The checks below use the merged result, so they cover the model as merged rather than as
        // parsed; each !! fails the test if the map it guards is null.
        val common = CmsCommonJson.merge(CmsCommonJson(), parsed)
        val languages = common.languagesByLanguageCode!!
        val files = common.filesByFileId!!
        val documents = common.documentsByDocumentId!!
        // Exactly common.json plus one file per language code: for codes e and s the keys would be
        // common.json, e.json and s.json.
        assertEquals(setOf("common.json") + languages.keys.map { "$it.json" }, archive.keys)
        assertTrue(files.values.all { !it!!.filesByRemoteUrl.isNullOrEmpty() })
        assertTrue(documents.values.any { it!!.isPictureBook == true })
        // Every element must point at a known document, and, when it has a picture, at a known
        // file.
        common.elementsByElementId!!.values.forEach { element ->
            assertTrue(element!!.documentId in documents.keys)
            element.pictureId?.let { assertTrue(it in files.keys) }
        }

        for (code in languages.keys) {
            val file = jsonFormat.decodeFromString(CmsLanguageFileJson.serializer(), archive.getValue("$code.json"))
            val language = CmsLanguageFileJson.merge(file, file)!!.cmsLanguage!!
            assertEquals(code, file.languageCode)
            val languageFiles = language.languageFilesByFileId!!
            assertTrue(languageFiles.values.all { !it!!.filesByRemoteUrl.isNullOrEmpty() })
            // Each language element must match an element in common.json, and its audio id must be
            // one of this language's files.
            language.languageElementsByElementId!!.forEach { (id, element) ->
                assertTrue(id in common.elementsByElementId!!.keys && element!!.audioId in languageFiles.keys)
            }
            language.languageSentencesBySentenceId!!.values.forEach { sentence ->
                assertTrue(sentence!!.controlsJsonModels.isNotEmpty())
                assertTrue(sentence.permutations.isNotEmpty())
            }
        }
    }

    @Test
    fun installedLanguageNamesReadBackOnePerPrimaryLanguage() {
        ShippedContent.install("e", "s")
        // The names come back keyed by primary language code, each mapped to that language's name
        // for target language e, so three codes give three entries.
        val names = PublicationDaoFactory.getLanguageNameDAO(null, true).getLanguageNamesForTargetLanguage("e")
        assertEquals(mapOf("e" to "English", "f" to "Anglais", "s" to "Inglés"), names.mapValues { it.value.targetLanguageName })
    }
}
