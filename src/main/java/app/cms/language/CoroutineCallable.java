/*
 * Computes one of three values derived from a LanguageSentence, chosen by mode; LanguageSentence
 * wraps one instance per mode in kotlin.LazyKt.lazy. Mode 2 turns sentencesJson from Base64
 * through gzip into a value, mode 1 builds a map from that cached mode-2 value, and mode 0 builds
 * a list from controlsJson. Reading lookupMap therefore also fills sentencesData.
 */
package app.cms.language;

import kotlin.jvm.internal.Lambda;

import okio.BufferedSource;
import okio.Source;

import kotlin.text.StringsKt;

import app.insets.JsonConfigKt;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceControlJson;




import kotlinx.serialization.json.JsonObject;

public final class CoroutineCallable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final LanguageSentence sentence;

   public CoroutineCallable(LanguageSentence sentence, int mode) {
      super(0);
      this.mode = mode;
      this.sentence = sentence;
   }

   @Override
   public final Object c() {
      LanguageSentence sentence = this.sentence;
      switch (this.mode) {
         case 0: {
            String controlsJson = sentence.controlsJson;
            List controls = null;
            if (controlsJson != null) {
               // A string for which kotlin.text.StringsKt.isBlank holds is treated like null and falls back to kotlin.collections.CollectionsKt.emptyList().
               if (kotlin.text.StringsKt.isBlank(controlsJson)) {
                  controlsJson = null;
               }

               if (controlsJson != null) {
                  kotlinx.serialization.json.Json json = JsonConfigKt.jsonFormat;
                  // A null result from jsonFormat.b also falls back to the empty list below.
                  controls = (List)json.b(controlsJson, kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(CmsLanguageSentenceControlJson.Companion.serializer()));
               }
            }

            List result = controls;
            if (controls == null) {
               result = kotlin.collections.CollectionsKt.emptyList();
            }

            return (List)result;
         }
         case 1: {
            // Reads the sentence's mode-2 value, which must be a String or null; null falls back
            // to kotlin.collections.MapsKt.emptyMap().
            String sentencesData = (String)sentence.sentencesData.getValue();
            Map sentencesById;
            if (sentencesData != null) {
               kotlinx.serialization.json.Json jsonFormat = JsonConfigKt.jsonFormat;
               kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
               // The Json.Default.b result is cast to Map and copied with MapsKt.toMap.
               sentencesById = kotlin.collections.MapsKt.toMap((Map)json.b(sentencesData, JsonObject.Companion.serializer()));
            } else {
               sentencesById = kotlin.collections.MapsKt.emptyMap();
            }

            return sentencesById;
         }
         default: {
            // Decodes sentencesJson; failures are logged and yield null.
            String sentencesJson = sentence.sentencesJson;
            Object decoded = null;
            if (sentencesJson != null) {
               okio.BufferedSource source = null;
               try {
                  okio.ByteString.Companion companion = okio.ByteString.Companion;
                  // decodeBase64 returns null for text that is not valid Base64; then nothing is
                  // opened and null is returned.
                  okio.ByteString bytes = okio.ByteString.Companion.decodeBase64(sentencesJson);
                  if (bytes != null) {
                     okio.Buffer encoded = new okio.Buffer();
                     encoded.write(bytes);
                     // The bytes must be gzip data; a bad header or checksum makes GzipSource
                     // throw an IOException, which the catch below logs.
                     source = okio.Okio.buffer(new okio.GzipSource(encoded));
                     Source upstream = source.w;
                     okio.Buffer buffer = source.x;
                     buffer.L(upstream);
                     decoded = buffer.B();
                  }
               } catch (Exception e) {
                  // Because the exception stops here, sentencesData caches null and lookupMap then
                  // falls back to an empty map.
                  timber.log.Timber.Forest.c(e);
               } finally {
                  // A source is closed only if one was opened, and an IOException from close is
                  // dropped so it cannot replace the computed value.
                  if (source != null) {
                     try {
                        ((Closeable)source).close();
                     } catch (IOException ignored) {
                     }
                  }
               }
            }

            return decoded;
         }
      }
   }
}
