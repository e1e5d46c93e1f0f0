package app.welbetor;

/**
 * Exposes the shared LanguageSyncSourceCompanion instance under the name Companion.
 */
public interface LanguageSyncSource {
    public static final LanguageSyncSourceCompanion Companion = LanguageSyncSourceCompanion.instance;

    /** The sentence and sentence-tag changes that a common CMS file brings, against the database. */
    CmsCommonSentenceTransformation collectSentenceChanges(org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson cmsCommonJson);

    /** The sentence changes that a language CMS file brings, against the database. */
    cms.language.transform.CmsLanguageSentenceTransformation collectLanguageChanges(org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson cmsLanguageFileJson);
}
