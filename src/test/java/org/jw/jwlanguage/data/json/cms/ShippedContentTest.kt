package org.jw.jwlanguage.data.json.cms

import app.insets.JsonConfigKt.jsonFormat
import java.util.zip.ZipInputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonDocumentJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonElementJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonLanguageJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSentenceJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonTagJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonVideoJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageCategoriesJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageElementJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceControlJson
import org.jw.jwlanguage.data.model.user.CmsManifestFile
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The content the app ships (assets/cms, packed by maven/content.py) decodes through the CMS models with the app's
 * Json, section by section as the installer's models read them.
 */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ShippedContentTest {
    private val assets = RuntimeEnvironment.getApplication().assets
    private val archive: Map<String, String> = ZipInputStream(assets.open("cms/complete.zip")).use { zip ->
        generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
    }

    private fun <T : Any> JsonObject.section(key: String, serializer: KSerializer<T>): Map<String, T?> =
        jsonFormat.decodeFromJsonElement(MapSerializer(String.serializer(), serializer.nullable), getValue(key))

    @Test
    fun shippedContentDecodesThroughTheCmsModels() {
        val manifest = jsonFormat.decodeFromString(CmsManifestFile.serializer(), assets.open("cms/manifest_2_6.json").reader().readText())
        assertEquals(setOf("1"), manifest.contentVersionsByRelativeUrl!!.keys)

        val common = jsonFormat.parseToJsonElement(archive.getValue("common.json")).jsonObject
        val languages = common.section("languages", CmsCommonLanguageJson.serializer())
        val files = common.section("files", CmsCommonFileIdJson.serializer())
        val documents = common.section("documents", CmsCommonDocumentJson.serializer())
        val elements = common.section("elements", CmsCommonElementJson.serializer())
        common.section("videos", CmsCommonVideoJson.serializer())
        common.section("sentences", CmsCommonSentenceJson.serializer())
        common.section("tags", CmsCommonTagJson.serializer())
        assertEquals(setOf("common.json") + languages.keys.map { "$it.json" }, archive.keys)
        assertTrue(documents.values.any { it!!.isPictureBook == true })
        elements.values.forEach { element ->
            assertTrue(element!!.documentId in documents.keys)
            element.pictureId?.let { assertTrue(it in files.keys) }
        }

        for (code in languages.keys) {
            val language = jsonFormat.parseToJsonElement(archive.getValue("$code.json")).jsonObject
            assertEquals(setOf(code), language.keys)
            val body = language.getValue(code).jsonObject
            jsonFormat.decodeFromJsonElement(CmsLanguageCategoriesJson.serializer(), body.getValue("categories"))
            val languageFiles = body.section("files", CmsCommonFileIdJson.serializer())
            body.section("elements", CmsLanguageElementJson.serializer()).forEach { (id, element) ->
                assertTrue(id in elements.keys && element!!.audioId in languageFiles.keys)
            }
            body.getValue("sentences").jsonObject.values.forEach { sentence ->
                val controls = sentence.jsonObject.getValue("controlsJson").jsonPrimitive.content
                assertTrue(jsonFormat.decodeFromString(ListSerializer(CmsLanguageSentenceControlJson.serializer()), controls).isNotEmpty())
            }
        }
    }
}
