-- Publication database, schema version 3: sentences (grammar), their controls, permutations and
-- tags.

CREATE TABLE IF NOT EXISTS Sentence (
    sentenceId TEXT NOT NULL PRIMARY KEY,
    sentenceOrder INTEGER,
    gettingStarted INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS SentenceLanguage (
    sentenceId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    sentenceName TEXT,
    PRIMARY KEY (sentenceId, languageCode)
);

CREATE TABLE IF NOT EXISTS SentenceControl (
    sentenceId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    controlCoordinate TEXT NOT NULL,
    PRIMARY KEY (sentenceId, languageCode, controlCoordinate)
);

CREATE TABLE IF NOT EXISTS SentenceControlValue (
    sentenceId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    controlCoordinate TEXT NOT NULL,
    controlValueCoordinate TEXT NOT NULL,
    controlValueText TEXT,
    controlValueHelpText TEXT,
    PRIMARY KEY (sentenceId, languageCode, controlCoordinate, controlValueCoordinate)
);

CREATE TABLE IF NOT EXISTS SentencePermutation (
    sentenceId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    coordinates TEXT NOT NULL,
    permutation TEXT,
    PRIMARY KEY (sentenceId, languageCode, coordinates)
);
CREATE INDEX IF NOT EXISTS idxSentencePermutation_1 ON SentencePermutation (sentenceId, languageCode);

CREATE TABLE IF NOT EXISTS SentenceTag (
    tagId TEXT NOT NULL PRIMARY KEY,
    tagOrder INTEGER
);

CREATE TABLE IF NOT EXISTS SentenceTagLanguage (
    tagId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    tagName TEXT,
    PRIMARY KEY (tagId, languageCode)
);

CREATE TABLE IF NOT EXISTS SentenceTagAssociation (
    sentenceId TEXT NOT NULL,
    tagId TEXT NOT NULL,
    PRIMARY KEY (sentenceId, tagId)
);

CREATE VIEW IF NOT EXISTS vSentencePair AS
SELECT s.sentenceId, s.sentenceOrder, s.gettingStarted,
       p.languageCode AS primaryLanguageCode, p.sentenceName AS primarySentenceName,
       t.languageCode AS targetLanguageCode, t.sentenceName AS targetSentenceName
FROM Sentence s
JOIN SentenceLanguage p ON p.sentenceId = s.sentenceId
JOIN SentenceLanguage t ON t.sentenceId = s.sentenceId;

CREATE VIEW IF NOT EXISTS vSentenceControlValuePair AS
SELECT p.sentenceId,
       p.languageCode AS primaryLanguageCode, p.controlCoordinate AS primaryControlCoordinate,
       p.controlValueCoordinate AS primaryControlValueCoordinate,
       p.controlValueText AS primaryControlValueText, p.controlValueHelpText AS primaryControlValueHelpText,
       t.languageCode AS targetLanguageCode,
       t.controlValueText AS targetControlValueText, t.controlValueHelpText AS targetControlValueHelpText
FROM SentenceControlValue p
JOIN SentenceControlValue t ON t.sentenceId = p.sentenceId
    AND t.controlCoordinate = p.controlCoordinate
    AND t.controlValueCoordinate = p.controlValueCoordinate;

CREATE VIEW IF NOT EXISTS vSentencePermutationPair AS
SELECT p.sentenceId, p.coordinates,
       p.languageCode AS primaryLanguageCode, p.permutation AS primaryPermutation,
       t.languageCode AS targetLanguageCode, t.permutation AS targetPermutation
FROM SentencePermutation p
JOIN SentencePermutation t ON t.sentenceId = p.sentenceId AND t.coordinates = p.coordinates;

CREATE VIEW IF NOT EXISTS vSentenceTagPair AS
SELECT g.tagId, g.tagOrder,
       p.languageCode AS primaryLanguageCode, p.tagName AS primaryTagName,
       t.languageCode AS targetLanguageCode
FROM SentenceTag g
JOIN SentenceTagLanguage p ON p.tagId = g.tagId
JOIN SentenceTagLanguage t ON t.tagId = g.tagId;

CREATE VIEW IF NOT EXISTS vValidSentenceTagPair AS
SELECT tp.tagId, tp.tagOrder, tp.primaryLanguageCode, tp.primaryTagName, tp.targetLanguageCode,
       count(DISTINCT sp.sentenceId) AS sentenceCount
FROM vSentenceTagPair tp
JOIN SentenceTagAssociation a ON a.tagId = tp.tagId
JOIN vSentencePair sp ON sp.sentenceId = a.sentenceId
    AND sp.primaryLanguageCode = tp.primaryLanguageCode
    AND sp.targetLanguageCode = tp.targetLanguageCode
GROUP BY tp.tagId, tp.tagOrder, tp.primaryLanguageCode, tp.primaryTagName, tp.targetLanguageCode;
