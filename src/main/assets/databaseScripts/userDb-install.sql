-- User database, schema version 1: settings and their lookups, flashcard decks and audio
-- sequences (ZentaBex), and the queued intent tasks.
-- Statements end with ";"; lines starting with "--" are skipped by the script reader.

CREATE TABLE IF NOT EXISTS SortOrderLookup (
    sortOrderLookupID INTEGER PRIMARY KEY,
    naturalKey TEXT NOT NULL UNIQUE,
    sortOrder INTEGER,
    label TEXT,
    stringKey TEXT
);
INSERT OR IGNORE INTO SortOrderLookup (sortOrderLookupID, naturalKey, sortOrder, label, stringKey) VALUES (1, 'LIST', 1, 'List', 'LIST');
INSERT OR IGNORE INTO SortOrderLookup (sortOrderLookupID, naturalKey, sortOrder, label, stringKey) VALUES (2, 'SHUFFLE', 2, 'Shuffle', 'SHUFFLE');

CREATE TABLE IF NOT EXISTS AudioSpeedLookup (
    audioSpeedLookupID INTEGER PRIMARY KEY,
    naturalKey TEXT NOT NULL UNIQUE,
    sortOrder INTEGER,
    label TEXT,
    speedValue REAL
);
INSERT OR IGNORE INTO AudioSpeedLookup (audioSpeedLookupID, naturalKey, sortOrder, label, speedValue) VALUES (1, 'FULL', 1, '1x', 1.0);
INSERT OR IGNORE INTO AudioSpeedLookup (audioSpeedLookupID, naturalKey, sortOrder, label, speedValue) VALUES (2, 'THREE_QUARTERS', 2, '0.75x', 0.75);
INSERT OR IGNORE INTO AudioSpeedLookup (audioSpeedLookupID, naturalKey, sortOrder, label, speedValue) VALUES (3, 'HALF', 3, '0.5x', 0.5);

CREATE TABLE IF NOT EXISTS AppSetting (
    appSettingID INTEGER PRIMARY KEY AUTOINCREMENT,
    typeID INTEGER NOT NULL,
    scopeID INTEGER NOT NULL,
    intValue INTEGER
);
CREATE UNIQUE INDEX IF NOT EXISTS idxAppSetting_1 ON AppSetting (typeID, scopeID);
-- Download over cellular (type 0), global audio speed (1), romanization (2), lesson auto play (3)
-- and lesson audio speed (4), playback order (12), grammar audio speed (13).
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (0, 0, 0);
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (1, 0, 1);
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (2, 0, 1);
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (3, 2, 1);
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (4, 2, 1);
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (12, 0, 1);
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (13, 0, 1);
-- Hidden (scope 1): show analytics (104), which the older start (SplashActivity) saves.
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (104, 1, 0);

CREATE TABLE IF NOT EXISTS FlashcardDeck (
    flashcardDeckID INTEGER PRIMARY KEY AUTOINCREMENT,
    label TEXT,
    autoAddInverseCard INTEGER NOT NULL DEFAULT 0,
    languageCodePrimary TEXT,
    languageCodeTarget TEXT,
    temporary INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS FlashcardDeckProperty (
    flashcardDeckID INTEGER NOT NULL,
    propertyKey TEXT NOT NULL,
    propertyValue TEXT,
    PRIMARY KEY (flashcardDeckID, propertyKey)
);

CREATE TABLE IF NOT EXISTS Flashcard (
    flashcardID INTEGER PRIMARY KEY AUTOINCREMENT,
    flashcardDeckID INTEGER NOT NULL,
    sortOrderList INTEGER,
    sortOrderShuffle INTEGER,
    inverse INTEGER NOT NULL DEFAULT 0,
    publicationElementID TEXT,
    languageCodePrimary TEXT,
    languageCodeTarget TEXT
);
CREATE INDEX IF NOT EXISTS idxFlashcard_1 ON Flashcard (flashcardDeckID);

CREATE TABLE IF NOT EXISTS ZentaBex (
    zentaBexID INTEGER PRIMARY KEY AUTOINCREMENT,
    suggested INTEGER NOT NULL DEFAULT 0,
    sortOrder INTEGER,
    selected INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ZentaBexItem (
    zentaBexItemID INTEGER PRIMARY KEY AUTOINCREMENT,
    zentaBexID INTEGER NOT NULL,
    sortOrder INTEGER,
    primaryLanguage INTEGER NOT NULL DEFAULT 0,
    targetLanguage INTEGER NOT NULL DEFAULT 0,
    audioSpeedLookupID INTEGER,
    pause INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS IntentTask (
    intentTaskId INTEGER PRIMARY KEY AUTOINCREMENT,
    taskPriority INTEGER,
    taskType TEXT,
    taskInput TEXT,
    taskConcurrent INTEGER NOT NULL DEFAULT 0,
    taskTimeout INTEGER,
    taskStatus TEXT,
    taskAttempts INTEGER NOT NULL DEFAULT 0
);
