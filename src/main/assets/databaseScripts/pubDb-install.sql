-- Publication (content) database, schema version 1: languages, strings, categories, documents,
-- elements, videos and the CMS files they point at.
-- Statements end with ";"; lines starting with "--" are skipped by the script reader.

CREATE TABLE IF NOT EXISTS Language (
    languageCode TEXT NOT NULL PRIMARY KEY,
    mepsCode INTEGER,
    bcp47Locale TEXT,
    jwOrgCode TEXT,
    romanizedAvailable INTEGER NOT NULL DEFAULT 0,
    rtl INTEGER NOT NULL DEFAULT 0,
    extraLineHeight INTEGER NOT NULL DEFAULT 0,
    useIcuTokenizer INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS LanguageName (
    primaryLanguageCode TEXT NOT NULL,
    targetLanguageCode TEXT NOT NULL,
    targetLanguageName TEXT,
    PRIMARY KEY (primaryLanguageCode, targetLanguageCode)
);

CREATE TABLE IF NOT EXISTS AppString (
    appStringId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    textContent TEXT,
    PRIMARY KEY (appStringId, languageCode)
);

CREATE TABLE IF NOT EXISTS CmsFile (
    cmsFileId INTEGER PRIMARY KEY AUTOINCREMENT,
    fileId TEXT,
    versionNbr INTEGER,
    fileStatus TEXT,
    filePurpose TEXT,
    fileType TEXT,
    remoteUrl TEXT,
    localUrl TEXT,
    fileName TEXT,
    fileSize INTEGER,
    width INTEGER,
    height INTEGER,
    label TEXT,
    modifiedDatetime TEXT,
    downloadId INTEGER,
    languageCode TEXT
);
CREATE INDEX IF NOT EXISTS idxCmsFile_1 ON CmsFile (fileId);

CREATE TABLE IF NOT EXISTS Category (
    categoryId TEXT NOT NULL PRIMARY KEY,
    parentId TEXT,
    categoryOrder INTEGER,
    logoFileId TEXT,
    iconFileId TEXT
);

CREATE TABLE IF NOT EXISTS CategoryLanguage (
    categoryId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    categoryName TEXT,
    PRIMARY KEY (categoryId, languageCode)
);

CREATE TABLE IF NOT EXISTS Document (
    documentId TEXT NOT NULL PRIMARY KEY,
    categoryId TEXT,
    documentOrder INTEGER,
    logoFileId TEXT,
    isPictureBook INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS DocumentLanguage (
    documentId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    documentName TEXT,
    fileStatus TEXT,
    fileSize INTEGER,
    documentFileId TEXT,
    selectedCmsFileId INTEGER,
    PRIMARY KEY (documentId, languageCode)
);

CREATE TABLE IF NOT EXISTS Element (
    elementId TEXT NOT NULL PRIMARY KEY,
    documentId TEXT,
    elementOrder INTEGER,
    elementType TEXT,
    pictureFileId TEXT,
    wordCount INTEGER,
    caps INTEGER,
    punctuation INTEGER
);
CREATE INDEX IF NOT EXISTS idxElement_1 ON Element (documentId);

CREATE TABLE IF NOT EXISTS ElementLanguage (
    elementId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    textContent TEXT,
    secondaryTextContent TEXT,
    romanizedTextContent TEXT,
    audioFileId TEXT,
    auxiliaryTextContent TEXT,
    romanizedAuxiliaryTextContent TEXT,
    PRIMARY KEY (elementId, languageCode)
);

CREATE TABLE IF NOT EXISTS Video (
    videoId TEXT NOT NULL PRIMARY KEY,
    videoOrder INTEGER,
    logoFileId TEXT
);

CREATE TABLE IF NOT EXISTS VideoLanguage (
    videoId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    caption TEXT,
    videoFileId TEXT,
    selectedCmsFileId INTEGER,
    PRIMARY KEY (videoId, languageCode)
);

CREATE VIEW IF NOT EXISTS vLanguagePair AS
SELECT p.languageCode AS primaryLanguageCode,
       pn.targetLanguageName AS primaryLanguageName,
       p.rtl AS primaryRtl,
       p.extraLineHeight AS primaryExtraLineHeight,
       p.useIcuTokenizer AS primaryUseIcuTokenizer,
       t.languageCode AS targetLanguageCode,
       t.bcp47Locale AS targetLanguageBcp47Locale,
       t.jwOrgCode AS targetLanguageJwOrgCode,
       tn.targetLanguageName AS targetLanguageName,
       tnn.targetLanguageName AS targetLanguageNativeName,
       t.romanizedAvailable AS targetRomanizedAvailable,
       t.rtl AS targetRtl,
       t.extraLineHeight AS targetExtraLineHeight,
       t.useIcuTokenizer AS targetUseIcuTokenizer
FROM Language p
JOIN Language t
LEFT JOIN LanguageName pn ON pn.primaryLanguageCode = p.languageCode AND pn.targetLanguageCode = p.languageCode
LEFT JOIN LanguageName tn ON tn.primaryLanguageCode = p.languageCode AND tn.targetLanguageCode = t.languageCode
LEFT JOIN LanguageName tnn ON tnn.primaryLanguageCode = t.languageCode AND tnn.targetLanguageCode = t.languageCode;

CREATE VIEW IF NOT EXISTS vCategoryPair AS
SELECT c.categoryId, c.categoryOrder, c.parentId, c.logoFileId, c.iconFileId,
       p.languageCode AS primaryLanguageCode, p.categoryName AS primaryCategoryName,
       t.languageCode AS targetLanguageCode, t.categoryName AS targetCategoryName
FROM Category c
JOIN CategoryLanguage p ON p.categoryId = c.categoryId
JOIN CategoryLanguage t ON t.categoryId = c.categoryId;

CREATE VIEW IF NOT EXISTS vDocumentPair AS
SELECT d.categoryId, d.documentId, d.documentOrder,
       p.documentName AS documentName,
       p.languageCode AS primaryLanguageCode, p.fileStatus AS primaryFileStatus, p.fileSize AS primaryFileSize,
       t.languageCode AS targetLanguageCode, t.documentName AS targetDocumentName,
       t.fileStatus AS targetFileStatus, t.fileSize AS targetFileSize,
       d.logoFileId, d.isPictureBook
FROM Document d
JOIN DocumentLanguage p ON p.documentId = d.documentId
JOIN DocumentLanguage t ON t.documentId = d.documentId;

CREATE VIEW IF NOT EXISTS vElementPair AS
SELECT d.categoryId, d.documentId, d.documentOrder, dl.documentName,
       e.elementId, e.elementOrder, e.elementType,
       p.languageCode AS primaryLanguageCode, p.textContent AS primaryTextContent, p.secondaryTextContent,
       pa.cmsFileId AS primaryAudioCmsFileId, p.audioFileId AS primaryAudioFileId, pa.fileSize AS primaryAudioFileSize,
       pa.remoteUrl AS primaryAudioFileRemoteUrl, pa.localUrl AS primaryAudioFileLocalUrl,
       pa.fileStatus AS primaryAudioFileStatus, pa.downloadId AS primaryAudioFileDownloadId,
       t.languageCode AS targetLanguageCode, t.textContent AS targetTextContent, t.romanizedTextContent,
       t.auxiliaryTextContent AS targetAuxiliaryTextContent, t.romanizedAuxiliaryTextContent,
       ta.cmsFileId AS targetAudioCmsFileId, t.audioFileId AS targetAudioFileId, ta.fileSize AS targetAudioFileSize,
       ta.remoteUrl AS targetAudioFileRemoteUrl, ta.localUrl AS targetAudioFileLocalUrl,
       ta.fileStatus AS targetAudioFileStatus, ta.downloadId AS targetAudioFileDownloadId,
       pic.cmsFileId AS pictureCmsFileId, e.pictureFileId, pic.remoteUrl AS pictureFileRemoteUrl,
       pic.localUrl AS pictureFileLocalUrl, pic.fileStatus AS pictureFileStatus, pic.fileSize AS pictureFileSize
FROM Element e
JOIN ElementLanguage p ON p.elementId = e.elementId
JOIN ElementLanguage t ON t.elementId = e.elementId
LEFT JOIN Document d ON d.documentId = e.documentId
LEFT JOIN DocumentLanguage dl ON dl.documentId = e.documentId AND dl.languageCode = p.languageCode
LEFT JOIN CmsFile pa ON pa.fileId = p.audioFileId
LEFT JOIN CmsFile ta ON ta.fileId = t.audioFileId
LEFT JOIN CmsFile pic ON pic.fileId = e.pictureFileId;
