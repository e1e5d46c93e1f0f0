-- User database, schema version 3 (ACD, automatic content delivery): the CMS manifests and their
-- versions, the cellular data thresholds, and the content metrics.

CREATE TABLE IF NOT EXISTS CmsManifest (
    manifestId INTEGER PRIMARY KEY AUTOINCREMENT,
    fileName TEXT NOT NULL UNIQUE
);

CREATE TABLE IF NOT EXISTS CmsManifestVersion (
    manifestVersionId INTEGER PRIMARY KEY AUTOINCREMENT,
    manifestId INTEGER NOT NULL,
    versionNbr TEXT,
    remoteDirectory TEXT,
    versionStatus TEXT
);

CREATE TABLE IF NOT EXISTS CellularDataThresholdLookup (
    cellularDataThresholdLookupID INTEGER PRIMARY KEY,
    naturalKey TEXT NOT NULL UNIQUE,
    sortOrder INTEGER,
    thresholdValue INTEGER
);
INSERT OR IGNORE INTO CellularDataThresholdLookup (cellularDataThresholdLookupID, naturalKey, sortOrder, thresholdValue) VALUES (1, 'ASK', 1, 0);
INSERT OR IGNORE INTO CellularDataThresholdLookup (cellularDataThresholdLookupID, naturalKey, sortOrder, thresholdValue) VALUES (2, '10_MB', 2, 10);
INSERT OR IGNORE INTO CellularDataThresholdLookup (cellularDataThresholdLookupID, naturalKey, sortOrder, thresholdValue) VALUES (3, '100_MB', 3, 100);
INSERT OR IGNORE INTO CellularDataThresholdLookup (cellularDataThresholdLookupID, naturalKey, sortOrder, thresholdValue) VALUES (4, 'ALLOW', 4, -1);
-- Cellular data threshold setting (type 11), global scope: ASK.
INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (11, 0, 1);

CREATE TABLE IF NOT EXISTS ContentEntityMetric (
    contentEntityMetricId INTEGER PRIMARY KEY AUTOINCREMENT,
    entityType TEXT NOT NULL,
    entityId TEXT NOT NULL,
    languageCode TEXT,
    installedDatetime TEXT,
    deletedDatetime TEXT,
    lastAccessedDatetime TEXT,
    accessCount INTEGER NOT NULL DEFAULT 0
);
CREATE UNIQUE INDEX IF NOT EXISTS idxContentEntityMetric_1 ON ContentEntityMetric (entityType, entityId, languageCode);
