/*
 * Turns the parsed maps of a publication's JSON into sentence, tag, control and permutation
 * records for the local database, in two stages. The transform methods walk a map keyed by id and
 * build JSON model objects: a null attribute map marks a DELETE, and any other value marks an
 * UPSERT whose missing attributes stay null. The create methods then compare those objects with
 * rows read through the inherited DAOs, turning an UPSERT into UPDATE or INSERT and filling absent
 * fields from the stored row. Per-language methods take a language code, and controls and
 * permutations are parsed from JSON strings carried inside each sentence.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonSentenceJson;
import org.jw.jwlanguage.data.json.publication.model.common.CommonTagJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageSentenceControlJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageSentenceControlValueJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageSentenceJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageTagJson;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.Sentence;
import org.jw.jwlanguage.data.model.publication.SentenceControl;
import org.jw.jwlanguage.data.model.publication.SentenceControlValue;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import org.jw.jwlanguage.data.model.publication.SentencePermutation;
import org.jw.jwlanguage.data.model.publication.SentenceTag;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;
import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage;
import org.jw.jwlanguage.task.content.ReadGzippedBase64StringTask;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * The two factories below differ only in the content-updates flag, which is handed unchanged to
 * the superclass constructor.
 */
public class SentenceTransformer extends AbstractEntityTransformer {
    public static SentenceTransformer createForInstall(SQLiteDatabase database) {
        return new SentenceTransformer(database, false);
    }
    
    public static SentenceTransformer createForContentUpdates(SQLiteDatabase database) {
        return new SentenceTransformer(database, true);
    }

    private SentenceTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }
    
    /**
     * Reads the SENTENCES section, where each key is a sentence id. Returns an empty list when the
     * section is absent or empty. Attributes missing from an entry stay null rather than
     * defaulting, so that createSentence can tell "not sent" apart from a real value.
     */
    public List<CommonSentenceJson> transformSentences(Map topLevelMap) {
        List<CommonSentenceJson> sentences = new ArrayList<>();
        Map rawMap = (Map)topLevelMap.get(JsonElement.SENTENCES.getAttributeName());
        if (rawMap != null && !rawMap.isEmpty()) {
            for (Object sentenceId : rawMap.keySet()) {
                Map sentenceAttributeMap = (Map) rawMap.get(sentenceId);
                if (sentenceAttributeMap == null) {
                    sentences.add(CommonSentenceJson.Companion.create(sentenceId.toString(), CrudType.DELETE));
                } else {
                    Object tempValue = sentenceAttributeMap.get(CommonSentenceJson.Attribute.ORDER.getAttributeName());
                    // The order goes through Float and is then cast, so a fractional value is
                    // truncated toward zero: "3.0" gives 3, "2.9" gives 2 and "-1.5" gives -1.
                    Integer order = (tempValue != null) ? (int) Float.parseFloat(tempValue.toString()) : null;

                    tempValue = sentenceAttributeMap.get(CommonSentenceJson.Attribute.GETTING_STARTED.getAttributeName());
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other present value becomes false, not null.
                    Boolean gettingStarted = (tempValue != null) ? Boolean.parseBoolean(tempValue.toString()) : null;

                    tempValue = sentenceAttributeMap.get(CommonSentenceJson.Attribute.TAGS.getAttributeName());
                    // The list is copied into a new raw ArrayList, so its elements are never
                    // checked to be strings here.
                    List<String> tags = (tempValue != null) ? new ArrayList((List)tempValue) : null;

                    sentences.add(CommonSentenceJson.Companion.create(sentenceId.toString(), CrudType.UPSERT, order, gettingStarted, tags));
                }
            }
        }
        
        return sentences;
    }


    /**
     * Follows the same pattern as transformSentences for the TAGS section, where order is the only
     * attribute; a null entry becomes a DELETE for that tag id.
     */
    public List<CommonTagJson> transformTags(Map topLevelMap) {
        List<CommonTagJson> tags = new ArrayList<>();
        Map rawMap = (Map)topLevelMap.get(JsonElement.TAGS.getAttributeName());
        if (rawMap != null && !rawMap.isEmpty()) {
            for (Object tagId : rawMap.keySet()) {
                Map tagAttributeMap = (Map) rawMap.get(tagId);
                if (tagAttributeMap == null) {
                    tags.add(CommonTagJson.Companion.create(tagId.toString(), CrudType.DELETE));
                } else {
                    Object tempValue = tagAttributeMap.get(CommonTagJson.Attribute.ORDER.getAttributeName());
                    Integer integer = (tempValue != null) ? (int) Float.parseFloat(tempValue.toString()) : null;

                    tags.add(CommonTagJson.Companion.create(tagId.toString(), CrudType.UPSERT, integer));
                }
            }
        }

        return tags;
    }

    /**
     * Uses containsKey rather than a null check so that three cases stay distinct: no TAGS key
     * returns null, an explicit null map gives a DELETE for the whole language, and a map gives an
     * UPSERT of tag id to localized name.
     */
    public LanguageTagJson transformTagLanguages(String languageCode, Map topLevelMap) {
        LanguageTagJson json = null;
        if (topLevelMap.containsKey(JsonElement.TAGS.getAttributeName())) {
            Map<String, String> localizedNames = (Map)topLevelMap.get(JsonElement.TAGS.getAttributeName());
            CrudType type = (null == localizedNames) ? CrudType.DELETE : CrudType.UPSERT;
            json = LanguageTagJson.Companion.create(languageCode, type, localizedNames);
        }

        return json;
    }

    /**
     * Each sentence entry carries its name plus two string payloads, one holding control JSON and
     * one holding encoded permutation JSON. These payloads are kept as raw strings here and only
     * parsed later by createSentenceControls and createSentencePermutations.
     */
    public List<LanguageSentenceJson> transformSentenceLanguages(String languageCode, Map topLevelMap) {
        List<LanguageSentenceJson> sentenceLanguages = new ArrayList<>();
        Map rawMap = (Map)topLevelMap.get(JsonElement.SENTENCES.getAttributeName());
        if (rawMap != null && !rawMap.isEmpty()) {
            for (Object sentenceId : rawMap.keySet()) {
                Map sentenceAttributeMap = (Map) rawMap.get(sentenceId);
                if (sentenceAttributeMap == null) {
                    sentenceLanguages.add(LanguageSentenceJson.Companion.create(languageCode, sentenceId.toString(), CrudType.DELETE));
                } else {
                    Object tempValue = sentenceAttributeMap.get(LanguageSentenceJson.Attribute.SENTENCE_NAME.getAttributeName());
                    String sentenceName = (tempValue != null) ? tempValue.toString() : null;

                    tempValue = sentenceAttributeMap.get(LanguageSentenceJson.Attribute.CONTROLS_JSON.getAttributeName());
                    String controlsJson = (tempValue != null) ? tempValue.toString() : null;

                    tempValue = sentenceAttributeMap.get(LanguageSentenceJson.Attribute.SENTENCES_JSON.getAttributeName());
                    String sentencesJson = (tempValue != null) ? tempValue.toString() : null;


                    sentenceLanguages.add(LanguageSentenceJson.Companion.create(languageCode, sentenceId.toString(), CrudType.UPSERT, sentenceName, controlsJson, sentencesJson));
                }
            }
        }

        return sentenceLanguages;
    }

    /**
     * Resolves the CRUD type against the stored row. A JSON DELETE stays DELETE even when no row
     * exists; otherwise it is UPDATE when the row exists and INSERT when it does not. Fields
     * absent from the JSON fall back to the stored row, then to 0 and false. For example, a null
     * JSON order with a stored order of 5 gives 5, while a new sentence with no order gives 0.
     */
    public Sentence createSentence(CommonSentenceJson commonSentenceJson) {
        String sentenceId = commonSentenceJson.getSentenceId();
        Sentence existingSentence = getSentenceDAO().getSentence(sentenceId);
        CrudType crudType = null;
        if (commonSentenceJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else if (existingSentence != null) {
            crudType = CrudType.UPDATE;
        } else {
            crudType = CrudType.INSERT;
        }

        // Stored tag ids are collected only for an existing sentence that has associations; in
        // every other case they stay null, so the resulting sentence may carry null tags.
        List<String> existingTags = null;
        if (existingSentence != null) {
            Map<String, SentenceTagAssociation> existingSentenceTags = getSentenceTagAssociationDAO().getTagsForSentence(sentenceId);
            if (existingSentenceTags != null && !existingSentenceTags.isEmpty()) {
                existingTags = new ArrayList<>();
                for (SentenceTagAssociation sentenceTagAssociation : existingSentenceTags.values()) {
                    existingTags.add(sentenceTagAssociation.getTagId());
                }
            }
        }
        
        Integer order = null;
        if (commonSentenceJson.getOrder() != null) {
            order = commonSentenceJson.getOrder();
        } else if (existingSentence != null) {
            order = existingSentence.getSentenceOrder();
        }

        Boolean gettingStarted = null;
        if (commonSentenceJson.getGettingStarted() != null) {
            gettingStarted = commonSentenceJson.getGettingStarted();
        } else if (existingSentence != null) {
            gettingStarted = existingSentence.getGettingStarted();
        }

        List<String> tags = null;
        // A non-null tag list from the JSON replaces the stored tags outright, and an empty list
        // counts as a value, so it clears the tags instead of keeping the old ones.
        if (commonSentenceJson.getTags() != null) {
            tags = commonSentenceJson.getTags();
        } else {
            tags = existingTags;
        }

        return Sentence.Companion.create(sentenceId, crudType, (null == order) ? 0 : order, (null == gettingStarted) ? false : gettingStarted, tags);
    }

    /**
     * Applies the same DELETE/UPDATE/INSERT resolution as createSentence to a single tag; an order
     * missing from both the JSON and the stored tag becomes 0.
     */
    public SentenceTag createTag(CommonTagJson commonTagJson) {
        String tagId = commonTagJson.getTagId();
        SentenceTag existingSentenceTag = getSentenceTagDAO().getSentenceTag(tagId);

        CrudType tagCrudType = null;
        if (commonTagJson.getCrudType() == CrudType.DELETE) {
            tagCrudType = CrudType.DELETE;
        } else if (existingSentenceTag != null) {
            tagCrudType = CrudType.UPDATE;
        } else {
            tagCrudType = CrudType.INSERT;
        }

        Integer order = null;
        if (commonTagJson.getOrder() != null) {
            order = commonTagJson.getOrder();
        } else if (existingSentenceTag != null) {
            order = existingSentenceTag.getTagOrder();
        }

        return SentenceTag.Companion.create(tagId, tagCrudType, (null == order) ? 0 : order);
    }

    /**
     * Returns an empty list for null input. All stored tag names for the language are fetched in
     * one call, so each incoming tag is matched with a map lookup instead of a query per tag.
     */
    public List<SentenceTagLanguage> createTagLanguages(LanguageTagJson languageTagJson) {
        List<SentenceTagLanguage> tagLanguages = new ArrayList<>();
        if (languageTagJson != null) {
            String languageCode = languageTagJson.getLanguageCode();
            Map<String, SentenceTagLanguage> existingTagLanguagesByTagId = getSentenceTagLanguageDAO().getAllSentenceTagLanguages(languageCode);
            Map<String, String> localizedNames = languageTagJson.getLocalizedNamesByTagId();
            if (localizedNames == null || localizedNames.isEmpty() || languageTagJson.getCrudType() == CrudType.DELETE) {
                // Nothing localized is left for this language, so drop every existing tag name
                for (String tagId : existingTagLanguagesByTagId.keySet()) {
                    tagLanguages.add(SentenceTagLanguage.Companion.create(tagId, languageCode, CrudType.DELETE, null));
                }
            } else {
                // Only the tag ids present in the map are touched, and stored names for tags not
                // listed keep their current value. A null name deletes that tag's name; otherwise
                // the tag becomes an UPDATE when a name is already stored and an INSERT when none
                // is.
                for (String tagId : localizedNames.keySet()) {
                    String tagName = localizedNames.get(tagId);
                    SentenceTagLanguage existingSentenceTagLanguage = existingTagLanguagesByTagId.get(tagId);
                    CrudType type = (tagName == null || languageTagJson.getCrudType() == CrudType.DELETE) ? CrudType.DELETE : ((existingSentenceTagLanguage != null) ? CrudType.UPDATE : CrudType.INSERT);
                    tagLanguages.add(SentenceTagLanguage.Companion.create(tagId, languageCode, type, tagName));
                }
            }
        }

        return tagLanguages;
    }

    /**
     * Loads the language's stored sentence names once and resolves each JSON entry against that
     * map, using the same DELETE/UPDATE/INSERT rule as createSentence. Returns an empty list for
     * null or empty input.
     */
    public List<SentenceLanguage> createSentenceLanguages(String languageCode, List<LanguageSentenceJson> languageSentenceJsons) {
        List<SentenceLanguage> sentenceLanguages = new ArrayList<>();
        if (languageSentenceJsons != null && !languageSentenceJsons.isEmpty()) {
            Map<String, SentenceLanguage> existingSentenceLanguagesBySentenceId = getSentenceLanguageDAO().getAllSentenceLanguages(languageCode);
            for (LanguageSentenceJson languageSentenceJson : languageSentenceJsons) {
                String sentenceId = languageSentenceJson.getSentenceId();
                SentenceLanguage existingSentenceLanguage = existingSentenceLanguagesBySentenceId.get(sentenceId);
                CrudType crudType = null;
                if (languageSentenceJson.getCrudType() == CrudType.DELETE) {
                    crudType = CrudType.DELETE;
                } else if (existingSentenceLanguage != null) {
                    crudType = CrudType.UPDATE;
                } else {
                    crudType = CrudType.INSERT;
                }

                // The name falls back from the JSON to the stored name, and then to null with no
                // default. For example, an update that sends no name keeps the stored one, while a
                // new sentence with no name gets null.
                String sentenceName = (languageSentenceJson.getSentenceName() != null) ? languageSentenceJson.getSentenceName() : (existingSentenceLanguage != null) ? existingSentenceLanguage.getSentenceName() : null;

                sentenceLanguages.add(SentenceLanguage.Companion.create(sentenceId, languageCode, crudType, sentenceName));
            }
        }

        return sentenceLanguages;
    }

    /**
     * The controls payload is parsed with Jackson as an array of control objects. If parsing
     * fails, the exception is logged and that sentence adds no controls, while the other sentences
     * are still processed. Controls and their values are only ever INSERT or DELETE, never UPDATE,
     * because a control is identified by its position in the array.
     */
    public List<SentenceControl> createSentenceControls(String languageCode, List<LanguageSentenceJson> languageSentenceJsons) {
        List<SentenceControl> sentenceControls = new ArrayList<>();
        if (languageSentenceJsons != null && !languageSentenceJsons.isEmpty()) {
            for (LanguageSentenceJson languageSentenceJson : languageSentenceJsons) {
                List<LanguageSentenceControlJson> sentenceControlJsons = null;
                String jsonControlsPayload = languageSentenceJson.getControlsJson();
                if (StringUtils.isNotBlank(jsonControlsPayload)) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        sentenceControlJsons = Arrays.asList(objectMapper.readValue(jsonControlsPayload, LanguageSentenceControlJson[].class));
                    } catch (Exception e) {
                        JWLLogger.logException(e);
                    }
                }

                if (sentenceControlJsons != null && !sentenceControlJsons.isEmpty()) {
                    // Positions count from 0 and are written back into the JSON objects, where
                    // they serve as each control's key. Value positions restart at 0 within each
                    // control. For example, two controls holding three values and one value give
                    // controls 0 and 1, with values (0,0), (0,1), (0,2) and (1,0).
                    int controlOrder = 0;
                    for (LanguageSentenceControlJson controlJson : sentenceControlJsons) {
                        controlJson.setControlOrder(controlOrder);
                        CrudType controlCrudType = (languageSentenceJson.getCrudType() == CrudType.DELETE) ? CrudType.DELETE : CrudType.INSERT;
                        SentenceControl control = SentenceControl.Companion.create(languageSentenceJson.getSentenceId(), languageCode, controlJson.getControlOrder(), controlCrudType);

                        List<SentenceControlValue> controlValues = new ArrayList<>();
                        // The value list is attached before it is filled, so a control whose JSON
                        // has no values is still added, carrying an empty list.
                        control.setControlValues(controlValues);
                        List<LanguageSentenceControlValueJson> controlValueJsons = controlJson.getControlValueJsons();
                        if (controlValueJsons != null && !controlValueJsons.isEmpty()) {
                            int controlValueOrder = 0;
                            for (LanguageSentenceControlValueJson controlValueJson : controlValueJsons) {
                                controlValueJson.setControlValueOrder(controlValueOrder);
                                // Each value takes its control's type, so deleting a sentence also
                                // deletes every value under each of its controls.
                                CrudType type = controlCrudType == CrudType.DELETE ? CrudType.DELETE: CrudType.INSERT;
                                SentenceControlValue controlValue = SentenceControlValue.Companion.create(control.getSentenceId(),
                                        control.getLanguageCode(),
                                        controlJson.getControlOrder(),
                                        controlValueOrder, type,
                                        controlValueJson.getControlValueText(),
                                        controlValueJson.getControlValueHelpText());
                                controlValues.add(controlValue);
                                controlValueOrder++;

                            }
                        }

                        sentenceControls.add(control);

                        controlOrder++;
                    }
                }
            }
        }

        return sentenceControls;
    }

    /**
     * Each sentence's payload is decoded and read as a map from coordinates to permutation text,
     * and each entry becomes one record. The record is a DELETE when the sentence is deleted and
     * an INSERT otherwise. A blank payload, a decoding or parsing failure, or an empty map adds
     * nothing for that sentence.
     */
    public List<SentencePermutation> createSentencePermutations(String languageCode, List<LanguageSentenceJson> languageSentenceJsons) {
        List<SentencePermutation> sentencePermutations = new ArrayList<>();
        if (languageSentenceJsons != null && !languageSentenceJsons.isEmpty()) {
            for (LanguageSentenceJson languageSentenceJson : languageSentenceJsons) {
                String sentenceId = languageSentenceJson.getSentenceId();
                Map<String, String> jsonPermutationMap = null;
                String jsonSentencesPayload = languageSentenceJson.getSentencesJson();

                if (StringUtils.isNotBlank(jsonSentencesPayload)) {
                    try {
                        // The permutations payload is gzipped and base64 encoded JSON
                        String rawJson = ReadGzippedBase64StringTask.create(jsonSentencesPayload).call();
                        if (StringUtils.isNotBlank(rawJson)) {
                            // The map is read without type information; its keys and values are
                            // only treated as strings when the entries are iterated below.
                            jsonPermutationMap = new ObjectMapper().readValue(rawJson, Map.class);
                        }
                    } catch (Exception e) {
                        JWLLogger.logException(e);
                    }
                }

                if (jsonPermutationMap != null && !jsonPermutationMap.isEmpty()) {
                    for (Map.Entry<String, String> jsonMapEntry : jsonPermutationMap.entrySet()) {
                        String coordinates = jsonMapEntry.getKey();
                        String permutation = jsonMapEntry.getValue();
                        CrudType type = (languageSentenceJson.getCrudType() == CrudType.DELETE) ? CrudType.DELETE: CrudType.INSERT;
                        // Entries with a blank coordinate key are skipped, while the permutation
                        // text itself is passed on unchecked and may be null.
                        if (StringUtils.isNotBlank(coordinates)) {
                            sentencePermutations.add(SentencePermutation.Companion.create(sentenceId, languageCode, coordinates, type, permutation));
                        }
                    }
                } else {
                    // This info line is also written after a failed decode or parse, so a failure
                    // shows up in the log both as the logged exception and as this message.
                    JWLLogger.logInfo("No sentence permutations found for " + languageCode + ":" + sentenceId);
                }
            }
        }

        return sentencePermutations;
    }
}
