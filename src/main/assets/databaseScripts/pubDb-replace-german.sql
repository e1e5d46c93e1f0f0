-- Publication database: fills each language name that is missing or blank for a primary language with the
-- name that language has for itself in the content (its LanguageName row with itself as primary).
-- Statements end with ";"; run by the older ReplaceMissingLanguageNamesTask.

INSERT OR REPLACE INTO LanguageName (primaryLanguageCode, targetLanguageCode, targetLanguageName)
SELECT p.languageCode, t.languageCode, own.targetLanguageName
FROM Language p
JOIN Language t
JOIN LanguageName own ON own.primaryLanguageCode = t.languageCode AND own.targetLanguageCode = t.languageCode
LEFT JOIN LanguageName n ON n.primaryLanguageCode = p.languageCode AND n.targetLanguageCode = t.languageCode
WHERE trim(coalesce(n.targetLanguageName, '')) = '' AND trim(coalesce(own.targetLanguageName, '')) <> '';
