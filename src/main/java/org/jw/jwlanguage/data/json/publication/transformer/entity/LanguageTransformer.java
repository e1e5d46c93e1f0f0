/*
 * Parses the languages section of a parsed JSON publication map and turns each entry into a
 * Language row and its LanguageName rows, ready for the database. transformCommonLanguages runs
 * first: it builds one CommonLanguageJson per language code, and a null attribute map marks a
 * deletion. createLanguage and createLanguageNames then each take one of these. They compare it
 * with data read through the language and language-name DAOs to pick DELETE, UPDATE or INSERT.
 * Attributes left out of the JSON keep their stored values.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonLanguageJson;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.Language;
import org.jw.jwlanguage.data.model.publication.LanguageName;
import org.jw.jwlanguage.util.DelimitedStringUtil;

public class LanguageTransformer extends AbstractEntityTransformer {
    public static LanguageTransformer createForInstall(SQLiteDatabase database) {
        return new LanguageTransformer(database, false);
    }

    public static LanguageTransformer createForContentUpdates(SQLiteDatabase database) {
        return new LanguageTransformer(database, true);
    }

    private LanguageTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Returns an empty list when the section is absent or empty. Each value is cast to Map, so a
     * value that is not a map throws ClassCastException.
     */
    public List<CommonLanguageJson> transformCommonLanguages(Map topLevelMap) {
        List<CommonLanguageJson> languages = new ArrayList<>();

        Map languageTopLevelMap = (Map) topLevelMap.get(JsonElement.LANGUAGES.getAttributeName());

        if (languageTopLevelMap != null && !languageTopLevelMap.isEmpty()) {
            for (Object languageCode : languageTopLevelMap.keySet()) {
                Map languageAttributeMap = (Map) languageTopLevelMap.get(languageCode);

                if (languageAttributeMap == null) {
                    languages.add(CommonLanguageJson.Companion.create(languageCode.toString(), CrudType.DELETE));
                } else {
                    String mepsCode = null;
                    Set<String> bcp47Locales = null;
                    String jwOrgCode = null;
                    Boolean romanized = null;
                    Boolean rightToLeft = null;
                    Integer extraLineHeight = null;
                    Boolean useIcuTokenizer = null;
                    Map<String, String> localizedNames = new HashMap<>();

                    Object tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.MEPS_CODE.getAttributeName());
                    if (tempValue != null) {
                        mepsCode = tempValue.toString();
                    }
                    tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.BCP_47_LOCALE.getAttributeName());
                    if (tempValue != null) {
                        // The comma-separated locales go into a TreeSet, so they end up sorted and
                        // any duplicates collapse. For example, "en-US,en" becomes {en, en-US}.
                        bcp47Locales = new TreeSet<>(DelimitedStringUtil.parseStrings(",", tempValue.toString()));
                    }
                    tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.JW_ORG_CODE.getAttributeName());
                    if (tempValue != null) {
                        jwOrgCode = tempValue.toString();
                    }
                    tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.ROMANIZED_AVAILABLE.getAttributeName());
                    if (tempValue != null) {
                        // Only a case-insensitive "true" gives true. Any other non-null value,
                        // such as "1" or "yes", gives false. An absent key stays null so that
                        // createLanguage can fall back to the stored value.
                        romanized = StringUtils.equalsIgnoreCase(tempValue.toString(), "true");
                    }
                    tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.RTL.getAttributeName());
                    if (tempValue != null) {
                        rightToLeft = StringUtils.equalsIgnoreCase(tempValue.toString(), "true");
                    }
                    tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.EXTRA_LINE_HEIGHT.getAttributeName());
                    if (tempValue != null) {
                        // Parsed through Float and then cut toward zero, so "1.9" becomes 1.
                        extraLineHeight = (int) Float.parseFloat(tempValue.toString());
                    }
                    tempValue = languageAttributeMap.get(CommonLanguageJson.Attribute.USE_ICU_TOKENIZER.getAttributeName());
                    if (tempValue != null) {
                        useIcuTokenizer = StringUtils.equalsIgnoreCase(tempValue.toString(), "true");
                    }
                    // Uses containsKey rather than a null check. An absent key leaves an empty
                    // map, while a key mapped to null passes null on. The cast is unchecked, so
                    // the entries are not checked to be strings.
                    if (languageAttributeMap.containsKey(CommonLanguageJson.Attribute.LOCALIZED_NAMES.getAttributeName())) {
                        localizedNames = (Map<String, String>) languageAttributeMap.get(CommonLanguageJson.Attribute.LOCALIZED_NAMES.getAttributeName());
                    }

                    languages.add(CommonLanguageJson.Companion.create(languageCode.toString(), CrudType.UPSERT, mepsCode, bcp47Locales, jwOrgCode, romanized, rightToLeft, extraLineHeight, useIcuTokenizer, localizedNames));
                }
            }
        }

        return languages;
    }

    /**
     * Every call reloads all languages from the DAO and looks this code up in them. A stored match
     * turns a non-delete into UPDATE, and no match turns it into INSERT.
     */
    public Language createLanguage(CommonLanguageJson commonLanguageJson) {
        String languageCode = commonLanguageJson.getLanguageCode();

        Map<String, Language> existingLanguages = getLanguageDAO().getAllLanguages();
        Language existingLanguage = existingLanguages.get(languageCode);

        CrudType crudType;
        if (commonLanguageJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else if (existingLanguage != null) {
            crudType = CrudType.UPDATE;
        } else {
            crudType = CrudType.INSERT;
        }

        // Each attribute from here on is chosen in the same order: the JSON value, then the stored
        // language's value, then a default. The booleans default to false, extraLineHeight to null
        // (stored as 0 below), and the strings and locale set to null.
        String mepsCode;
        if (commonLanguageJson.getMepsCode() != null) {
            mepsCode = commonLanguageJson.getMepsCode();
        } else if (existingLanguage != null) {
            mepsCode = existingLanguage.getMepsCode();
        } else {
            mepsCode = null;
        }

        Set<String> bcp47Locales;
        if (commonLanguageJson.getBcp47Locales() != null) {
            bcp47Locales = commonLanguageJson.getBcp47Locales();
        } else if (existingLanguage != null) {
            bcp47Locales = existingLanguage.getBcp47Locales();
        } else {
            bcp47Locales = null;
        }

        String jwOrgCode;
        if (commonLanguageJson.getJwOrgCode() != null) {
            jwOrgCode = commonLanguageJson.getJwOrgCode();
        } else if (existingLanguage != null) {
            jwOrgCode = existingLanguage.getJwOrgCode();
        } else {
            jwOrgCode = null;
        }

        Boolean romanized;
        if (commonLanguageJson.getRomanizedAvailable() != null) {
            romanized = commonLanguageJson.getRomanizedAvailable();
        } else if (existingLanguage != null) {
            romanized = existingLanguage.isRomanized();
        } else {
            romanized = false;
        }

        Boolean rightToLeft;
        if (commonLanguageJson.getRtl() != null) {
            rightToLeft = commonLanguageJson.getRtl();
        } else if (existingLanguage != null) {
            rightToLeft = existingLanguage.isRightToLeft();
        } else {
            rightToLeft = false;
        }

        Integer extraLineHeight;
        if (commonLanguageJson.getExtraLineHeight() != null) {
            extraLineHeight = commonLanguageJson.getExtraLineHeight();
        } else if (existingLanguage != null) {
            extraLineHeight = existingLanguage.getExtraLineHeight();
        } else {
            extraLineHeight = null;
        }

        Boolean useIcuTokenizer;
        if (commonLanguageJson.getUseIcuTokenizer() != null) {
            useIcuTokenizer = commonLanguageJson.getUseIcuTokenizer();
        } else if (existingLanguage != null) {
            useIcuTokenizer = existingLanguage.getUseIcuTokenizer();
        } else {
            useIcuTokenizer = false;
        }

        return Language.Companion.create(languageCode, crudType, mepsCode, bcp47Locales, jwOrgCode, romanized, rightToLeft, (extraLineHeight == null ? 0 : extraLineHeight), useIcuTokenizer);
    }

    /**
     * The existing names for this target language are re-keyed by primary language code, because
     * the JSON's localized names use that code as their key. If two stored names share a primary
     * code, the last one read wins.
     */
    public List<LanguageName> createLanguageNames(CommonLanguageJson commonLanguageJson) {
        List<LanguageName> languageNames = new ArrayList<>();

        String targetLanguageCode = commonLanguageJson.getLanguageCode();
        Map<String, LanguageName> languageNamesByTargetLanguageCode = getLanguageNameDAO().getLanguageNamesForTargetLanguage(targetLanguageCode);
        Map<String, LanguageName> languageNamesByPrimaryLanguageCode = new HashMap<>();
        for (LanguageName languageName : languageNamesByTargetLanguageCode.values()) {
            languageNamesByPrimaryLanguageCode.put(languageName.getPrimaryLanguageCode(), languageName);
        }

        Map<String, String> localizedNames = commonLanguageJson.getLocalizedNames();

        // A language sent without the localized-names key comes through as an empty map, not null.
        // In that case this branch adds nothing and leaves the stored names alone.
        if (localizedNames != null && commonLanguageJson.getCrudType() != CrudType.DELETE) {
            for (String primaryLanguageCode : localizedNames.keySet()) {
                String targetLanguageName = localizedNames.get(primaryLanguageCode);
                LanguageName existingLanguageName = languageNamesByPrimaryLanguageCode.get(primaryLanguageCode);
                // A null name deletes that pair. Otherwise the pair becomes UPDATE when a stored
                // name exists and INSERT when it does not. For example, {"en": "X", "de": null}
                // with only "en" stored gives en UPDATE and de DELETE.
                CrudType type = (targetLanguageName == null || commonLanguageJson.getCrudType() == CrudType.DELETE) ?
                        CrudType.DELETE :
                        (existingLanguageName != null ? CrudType.UPDATE : CrudType.INSERT);
                languageNames.add(LanguageName.Companion.create(primaryLanguageCode, targetLanguageCode, type, targetLanguageName));
            }
        } else {
            // A deleted language, or a null names map, marks every stored name for this target
            // language for deletion, each with a null name.
            for (LanguageName languageName : languageNamesByTargetLanguageCode.values()) {
                languageNames.add(LanguageName.Companion.create(languageName.getPrimaryLanguageCode(), languageName.getTargetLanguageCode(), CrudType.DELETE, null));
            }
        }

        return languageNames;
    }

}
