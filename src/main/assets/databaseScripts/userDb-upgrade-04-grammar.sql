-- User database, schema version 6 (grammar and challenges): the learning metrics and the featured
-- items of the home screen.

CREATE TABLE IF NOT EXISTS ElementMetric (
    elementMetricId INTEGER PRIMARY KEY AUTOINCREMENT,
    elementId TEXT NOT NULL,
    languageCode TEXT NOT NULL,
    challengeType TEXT,
    rankingDatetime TEXT,
    rankingDuration INTEGER,
    rankingChange INTEGER,
    ranking INTEGER
);
CREATE INDEX IF NOT EXISTS idxElementMetric_1 ON ElementMetric (elementId, languageCode);

CREATE TABLE IF NOT EXISTS ChallengeSessionMetric (
    challengeSessionMetricId INTEGER PRIMARY KEY AUTOINCREMENT,
    entityType TEXT,
    entityId TEXT,
    languageCode TEXT,
    challengeSessionType TEXT,
    completedDatetime TEXT,
    duration INTEGER,
    nbrCorrect INTEGER,
    nbrIncorrect INTEGER,
    nbrChallengesCompleted INTEGER,
    nbrChallengesViewed INTEGER,
    nbrChallengesTotal INTEGER
);

CREATE TABLE IF NOT EXISTS FeaturedItem (
    featuredItemId INTEGER PRIMARY KEY AUTOINCREMENT,
    featureType TEXT,
    entityType TEXT,
    entityId TEXT,
    createdDatetime TEXT,
    displayCount INTEGER NOT NULL DEFAULT 0,
    usedAsFirstItem INTEGER NOT NULL DEFAULT 0,
    sortOrder INTEGER
);
CREATE UNIQUE INDEX IF NOT EXISTS idxFeaturedItem_1 ON FeaturedItem (featureType, entityType, entityId);
