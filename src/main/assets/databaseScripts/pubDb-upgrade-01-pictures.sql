-- Publication database, schema version 2: scenes (pictures) and the elements placed on them.

CREATE TABLE IF NOT EXISTS Scene (
    sceneId TEXT NOT NULL PRIMARY KEY,
    sceneOrder INTEGER,
    logoFileId TEXT,
    sceneFileId TEXT
);

CREATE TABLE IF NOT EXISTS SceneLanguage (
    sceneId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    sceneName TEXT,
    fileStatus TEXT,
    fileSize INTEGER,
    sceneFileId TEXT,
    selectedCmsFileId INTEGER,
    PRIMARY KEY (sceneId, languageCode)
);

CREATE TABLE IF NOT EXISTS SceneElement (
    sceneElementId INTEGER PRIMARY KEY AUTOINCREMENT,
    sceneId TEXT NOT NULL,
    elementKey TEXT,
    elementId TEXT
);
CREATE INDEX IF NOT EXISTS idxSceneElement_1 ON SceneElement (sceneId);

CREATE VIEW IF NOT EXISTS vScenePair AS
SELECT s.sceneId, s.sceneOrder, p.sceneName,
       p.languageCode AS primaryLanguageCode, p.fileStatus AS primaryFileStatus, p.fileSize AS primaryFileSize,
       t.languageCode AS targetLanguageCode, t.sceneName AS targetSceneName,
       t.fileStatus AS targetFileStatus, t.fileSize AS targetFileSize,
       s.logoFileId, s.sceneFileId, f.cmsFileId AS sceneCmsFileId
FROM Scene s
JOIN SceneLanguage p ON p.sceneId = s.sceneId
JOIN SceneLanguage t ON t.sceneId = s.sceneId
LEFT JOIN CmsFile f ON f.fileId = s.sceneFileId;
