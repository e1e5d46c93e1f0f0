/*
 * Turns incoming CMS sentence JSON into sets of row changes, each tagged INSERT, UPDATE or DELETE,
 * by comparing the incoming data with rows already held in the SQLite database.
 * collectSentenceChanges handles the shared sentence data. It reads each sentence and its tag
 * associations, and keeps stored order, getting-started flag and tags wherever the JSON leaves
 * them null. collectLanguageChanges handles one language. It loads all stored sentence names for
 * that language in one query, then adds names, controls and permutations. Both methods build their
 * DAOs fresh on each call and share only the database field.
 */
package app.welbetor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.transform.Change;
import app.transform.ChangeFactory;
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSentenceJson;
import org.jw.jwlanguage.data.model.publication.CrudType;
import app.content2.Sentence2;
import org.jw.jwlanguage.data.model.publication.SentenceControl;
import org.jw.jwlanguage.data.model.publication.SentenceControlValue;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import app.content2.SentencePermutation;
import app.content2.SentenceTagAssociation;
import app.data.lesson.BaseDao;
import app.data.lesson.CmsFileDao;
import app.data.lesson.SentenceTagDao;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceJson;
import app.support.work.AppSupportKt;
import cms.language.transform.CmsLanguageSentenceTransformation;
import cms.language.transform.SentenceTransformationDefaults;

import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceControlJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceControlValueJson;

public final class LanguageSyncStore implements LanguageSyncSource, SentenceTransformationDefaults {

    /**
     * May be null, in which case each DAO is built with a null database and a true flag instead of
     * this handle.
     */
    public final SQLiteDatabase database;

    public LanguageSyncStore(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns two sets: Sentence2 rows and SentenceTagAssociation rows. When the JSON has no
     * sentence map, both sets are empty.
     */
    @Override
    public CmsCommonSentenceTransformation collectSentenceChanges(CmsCommonJson cmsCommonJson) {
        Set sentences = new LinkedHashSet();
        Set tagAssociations = new LinkedHashSet();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = this.database;
        // The trailing number and flag are passed through as they stand; the same choice between a
        // null and a live database is repeated for the tag DAO.
        BaseDao cmsFileDao = sqLiteDatabase == null ? new CmsFileDao(null, true, 12) : new CmsFileDao(sqLiteDatabase, false, 12);
        SentenceTagDao sentenceTagDao = sqLiteDatabase == null ? new SentenceTagDao(null, true, 1) : new SentenceTagDao(sqLiteDatabase, false, 1);
        Map sentencesBySentenceId = cmsCommonJson.getSentencesBySentenceId();
        if (sentencesBySentenceId != null) {
            ArrayList changes = new ArrayList(sentencesBySentenceId.size());
            for (Map.Entry entry : (Set<Map.Entry>) sentencesBySentenceId.entrySet()) {
                // Each map entry becomes a Change carrying uniqueId, changeType and value. The map
                // key is passed in alongside the JSON value.
                changes.add(ChangeFactory.create(entry.getValue(), (String) entry.getKey()));
            }
            // Sizes the map for the number of changes, but never below 16 buckets.
            int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(changes, 10));
            LinkedHashMap changesById = new LinkedHashMap(mapCapacity < 16 ? 16 : mapCapacity);
            for (Object change : changes) {
                // Re-keys by the Change's own uniqueId. If two changes share an id, the later
                // one's value replaces the earlier one, while the entry keeps its first insertion
                // position.
                changesById.put(((Change) change).uniqueId, change);
            }
            for (Map.Entry entry : (Set<Map.Entry>) changesById.entrySet()) {
                String uniqueId = (String) entry.getKey();
                Sentence2 sentence2 = null;
                // A blank id skips the lookup, so sentence2 stays null. Such a change then becomes
                // an INSERT unless it is a DELETE.
                if (!org.apache.commons.lang3.StringUtils.isBlank(uniqueId)) {
                    // Load the stored sentence, if any
                    try {
                        cursor = cmsFileDao.database.rawQuery(CmsFileDao.SENTENCE_QUERY, new String[]{uniqueId});
                        // Only the first row is read. Columns 0 to 2 give id, order and a
                        // getting-started int where only 1 means true. Tags and CRUD type are left
                        // null.
                        if (cursor.moveToNext()) {
                            sentence2 = new Sentence2(cursor.getString(0), cursor.getInt(1), cursor.getInt(2) == 1, null, null);
                        }
                    } catch (Exception e) {
                        // A failed query is logged and treated as "not stored", so the sentence
                        // falls through to INSERT rather than aborting the whole batch.
                        timber.log.Timber.Forest.e(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                CrudType changeType = ((Change) entry.getValue()).changeType;
                CrudType crudType;
                // A DELETE from the change always wins. Otherwise a stored row makes it an UPDATE
                // and a missing row an INSERT.
                if (changeType == CrudType.DELETE) {
                    crudType = CrudType.DELETE;
                } else if (sentence2 != null) {
                    crudType = CrudType.UPDATE;
                } else {
                    crudType = CrudType.INSERT;
                }
                if (crudType == CrudType.DELETE) {
                    // Deleting a sentence that is not stored produces nothing. A stored one is
                    // re-emitted with its stored fields and the DELETE type.
                    if (sentence2 != null) {
                        sentences.add(new Sentence2(sentence2.sentenceId, sentence2.sentenceOrder, sentence2.gettingStarted, sentence2.sentenceTags, CrudType.DELETE));
                    }
                } else {
                    String sentenceId = ((Change) entry.getValue()).uniqueId;
                    // For INSERT and UPDATE the change value is read as the sentence JSON and used
                    // for tags, order and flag.
                    CmsCommonSentenceJson commonSentenceJson = (CmsCommonSentenceJson) ((Change) entry.getValue()).value;
                    // Keyed by tag id, so stored associations come out in ascending tag-id order,
                    // and repeated rows for one tag collapse to the last one returned.
                    TreeMap existingByTagId = new TreeMap();
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(sentenceId)) {
                        for (SentenceTagAssociation sentenceTagAssociation : (List<SentenceTagAssociation>) sentenceTagDao.queryAssociations(SentenceTagDao.bySentenceSql, new String[]{sentenceId})) {
                            existingByTagId.put(sentenceTagAssociation.tagId, sentenceTagAssociation);
                        }
                    }
                    Collection<SentenceTagAssociation> existingAssociations = existingByTagId.values();
                    List tags = commonSentenceJson.getTags();
                    List newAssociations;
                    // Every listed tag id becomes an INSERT association, duplicates included; only
                    // the outer set merges equal entries.
                    if (tags != null) {
                        ArrayList inserted = new ArrayList();
                        for (String tagId : (Iterable<String>) tags) {
                            inserted.add(new SentenceTagAssociation(sentenceId, tagId, CrudType.INSERT));
                        }
                        newAssociations = kotlin.collections.CollectionsKt.toList(inserted);
                    } else {
                        newAssociations = kotlin.collections.CollectionsKt.emptyList();
                    }
                    // New tags replace all stored associations of the sentence
                    if (!newAssociations.isEmpty()) {
                        tagAssociations.addAll(newAssociations);
                        ArrayList deleted = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(existingAssociations, 10));
                        for (SentenceTagAssociation existing : existingAssociations) {
                            deleted.add(new SentenceTagAssociation(existing.sentenceId, existing.tagId, CrudType.DELETE));
                        }
                        tagAssociations.addAll(deleted);
                    }
                    Integer order = commonSentenceJson.getOrder();
                    int sentenceOrder;
                    // Order falls back from the JSON to the stored row to 0. For example, a JSON
                    // order of null with a stored order of 7 gives 7, and with no stored row it
                    // gives 0.
                    if (order == null) {
                        if (sentence2 != null) {
                            order = sentence2.sentenceOrder;
                        } else {
                            order = null;
                        }
                        if (order == null) {
                            sentenceOrder = 0;
                        } else {
                            sentenceOrder = order;
                        }
                    } else {
                        sentenceOrder = order;
                    }
                    Boolean gettingStarted = commonSentenceJson.getGettingStarted();
                    boolean isGettingStarted;
                    // Same fallback as order: JSON value, then the stored flag, then false.
                    if (gettingStarted != null) {
                        isGettingStarted = gettingStarted;
                    } else {
                        Boolean storedGettingStarted;
                        if (sentence2 != null) {
                            storedGettingStarted = sentence2.gettingStarted;
                        } else {
                            storedGettingStarted = null;
                        }
                        isGettingStarted = storedGettingStarted != null ? storedGettingStarted.booleanValue() : false;
                    }
                    // Only a null tag list copies the stored tag ids, in ascending tag-id order.
                    // An empty JSON list stays empty here even though the stored associations were
                    // kept.
                    if (tags == null) {
                        ArrayList tagIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(existingAssociations, 10));
                        for (SentenceTagAssociation existing : existingAssociations) {
                            tagIds.add(existing.tagId);
                        }
                        tags = tagIds;
                    }
                    sentences.add(new Sentence2(sentenceId, sentenceOrder, isGettingStarted, tags, crudType));
                }
                // Cleared so that if the next rawQuery throws, the finally block does not close
                // this iteration's already closed cursor a second time.
                cursor = null;
            }
        }
        // Both results are copied into fresh sets. Insertion order of the working sets decides the
        // iteration order of the copies.
        return new CmsCommonSentenceTransformation(kotlin.collections.CollectionsKt.toSet(sentences), kotlin.collections.CollectionsKt.toSet(tagAssociations));
    }

    /**
     * Returns an empty transformation when the file has no language object or that object has no
     * sentence map. Otherwise it returns names, controls and permutations for the file's language
     * code.
     */
    @Override
    public CmsLanguageSentenceTransformation collectLanguageChanges(CmsLanguageFileJson cmsLanguageFileJson) {
        CmsLanguageJson cmsLanguageJson = cmsLanguageFileJson.getCmsLanguage();
        if (cmsLanguageJson != null) {
            Map sentencesBySentenceId = cmsLanguageJson.getLanguageSentencesBySentenceId();
            if (sentencesBySentenceId != null) {
                Set sentenceLanguages = new LinkedHashSet();
                Cursor cursor = null;
                SQLiteDatabase sqLiteDatabase = this.database;
                BaseDao cmsFileDao = sqLiteDatabase == null ? new CmsFileDao(null, true, 13) : new CmsFileDao(sqLiteDatabase, false, 13);
                TreeMap storedBySentenceId = new TreeMap();
                String sql = CmsFileDao.SENTENCE_LANGUAGES_QUERY;
                String[] args = new String[1];
                String languageCode = cmsLanguageFileJson.getLanguageCode();
                // The file's language code is both the query argument and the code stamped on
                // every row this method emits.
                args[0] = languageCode;
                ArrayList stored = new ArrayList();
                try {
                    // Loads every stored sentence-language row for this language in one query. A
                    // failure is handed to timber.log.Timber.Forest and leaves the list empty, so every incoming
                    // sentence becomes an INSERT.
                    cursor = cmsFileDao.database.rawQuery(sql, args);
                    while (cursor.moveToNext()) {
                        // Columns 0 to 2 are read as sentence id, language code and sentence name.
                        // The CRUD type is left null because these rows only serve as the
                        // comparison baseline.
                        stored.add(new SentenceLanguage(cursor.getString(0), cursor.getString(1), cursor.getString(2), null));
                    }
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                for (SentenceLanguage sentenceLanguage : (ArrayList<SentenceLanguage>) stored) {
                    // If several stored rows share a sentence id, the last one read is kept.
                    storedBySentenceId.put(sentenceLanguage.getSentenceId(), sentenceLanguage);
                }
                for (Map.Entry entry : (Set<Map.Entry>) sentencesBySentenceId.entrySet()) {
                    String sentenceId = (String) entry.getKey();
                    CmsLanguageSentenceJson languageSentence = (CmsLanguageSentenceJson) entry.getValue();
                    SentenceLanguage existing = (SentenceLanguage) storedBySentenceId.get(sentenceId);
                    CrudType crudType = CrudType.INSERT;
                    // A null JSON value for a sentence id is the delete marker in this map. A
                    // present value becomes an UPDATE when the id is stored and an INSERT
                    // otherwise.
                    if (languageSentence == null) {
                        crudType = CrudType.DELETE;
                    } else if (existing != null) {
                        crudType = CrudType.UPDATE;
                    }
                    if (crudType == CrudType.DELETE) {
                        // As with sentences, only a stored row can be deleted, and the emitted row
                        // keeps the stored name and code.
                        if (existing != null) {
                            sentenceLanguages.add(new SentenceLanguage(existing.getSentenceId(), existing.getLanguageCode(), existing.getSentenceName(), CrudType.DELETE));
                        }
                        continue;
                    }
                    String sentenceName;
                    // A missing name falls back to the stored name, and to null when nothing is
                    // stored.
                    if (languageSentence == null || (sentenceName = languageSentence.getSentenceName()) == null) {
                        if (existing != null) {
                            sentenceName = existing.getSentenceName();
                        } else {
                            sentenceName = null;
                        }
                    }
                    sentenceLanguages.add(new SentenceLanguage(sentenceId, languageCode, sentenceName, crudType));
                }
                boolean empty = sentencesBySentenceId.isEmpty();
                Set permutations = kotlin.collections.SetsKt.emptySet();
                Set controls;
                // With no sentences, controls reuses the empty set that permutations starts from.
                if (empty) {
                    controls = permutations;
                } else {
                    ArrayList controlList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) sentencesBySentenceId.entrySet()) {
                        String sentenceId = (String) entry.getKey();
                        CmsLanguageSentenceJson languageSentence = (CmsLanguageSentenceJson) entry.getValue();
                        List controlJsons;
                        // Sentences marked for deletion have no controls, so only present JSON
                        // values contribute. Every control and value is emitted as INSERT,
                        // whatever type the sentence itself got.
                        if (languageSentence != null) {
                            controlJsons = languageSentence.getControlsJsonModels();
                        } else {
                            controlJsons = null;
                        }
                        if (controlJsons != null && !controlJsons.isEmpty()) {
                            // controlIndex is the 0-based position in the sentence's control list
                            // and valueIndex the position within that control. For two controls
                            // where the second has three values, the indices are 0 and 1, and the
                            // values are (1,0), (1,1) and (1,2).
                            int controlIndex = 0;
                            for (CmsLanguageSentenceControlJson controlJson : (List<CmsLanguageSentenceControlJson>) controlJsons) {
                                int nextControlIndex = controlIndex + 1;
                                ArrayList controlValues = new ArrayList();
                                List valueJsons = controlJson.getControlValueJsons();
                                if (valueJsons != null && !valueJsons.isEmpty()) {
                                    int valueIndex = 0;
                                    for (CmsLanguageSentenceControlValueJson valueJson : (List<CmsLanguageSentenceControlValueJson>) valueJsons) {
                                        controlValues.add(new SentenceControlValue(sentenceId, languageCode, controlIndex, valueIndex, CrudType.INSERT, valueJson.getControlValueText(), valueJson.getControlValueHelpText()));
                                        valueIndex++;
                                    }
                                }
                                // A control with a null or empty value list is still emitted, with
                                // an empty value list.
                                controlList.add(new SentenceControl(sentenceId, languageCode, controlIndex, controlValues, CrudType.INSERT));
                                controlIndex = nextControlIndex;
                            }
                        }
                    }
                    controls = kotlin.collections.CollectionsKt.toSet(controlList);
                }
                if (!sentencesBySentenceId.isEmpty()) {
                    ArrayList permutationList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) sentencesBySentenceId.entrySet()) {
                        String sentenceId = (String) entry.getKey();
                        CmsLanguageSentenceJson languageSentence = (CmsLanguageSentenceJson) entry.getValue();
                        Map lookup;
                        if (languageSentence != null) {
                            lookup = languageSentence.getPermutations();
                        } else {
                            lookup = null;
                        }
                        if (lookup != null) {
                            for (Map.Entry lookupEntry : (Set<Map.Entry>) lookup.entrySet()) {
                                // Keys and values are turned into strings with toString, so any
                                // JSON type is accepted. A null value stays null.
                                String key = lookupEntry.getKey().toString();
                                Object value = lookupEntry.getValue();
                                String text;
                                if (value != null) {
                                    text = value.toString();
                                } else {
                                    text = null;
                                }
                                // Strip surrounding quotes
                                if (text != null && (kotlin.text.StringsKt.startsWith(text, "\"", false) && kotlin.text.StringsKt.endsWith(text, "\"", false))) {
                                    String withoutLeading = kotlin.text.StringsKt.substringAfter(text, "\"", text);
                                    text = kotlin.text.StringsKt.substringBeforeLast(withoutLeading, "\"", withoutLeading);
                                }
                                // Entries with a blank key are dropped, while a blank or null text
                                // is kept.
                                if (!kotlin.text.StringsKt.isBlank(key)) {
                                    permutationList.add(new SentencePermutation(sentenceId, languageCode, key, text, CrudType.INSERT));
                                }
                            }
                        }
                    }
                    permutations = kotlin.collections.CollectionsKt.toSet(permutationList);
                }
                // Each of the three working sets is copied into a fresh set for the result.
                return new CmsLanguageSentenceTransformation(languageCode, kotlin.collections.CollectionsKt.toSet(sentenceLanguages), kotlin.collections.CollectionsKt.toSet(controls), kotlin.collections.CollectionsKt.toSet(permutations));
            }
        }
        // Reached when the language object or its sentence map is null.
        return new CmsLanguageSentenceTransformation();
    }
}
