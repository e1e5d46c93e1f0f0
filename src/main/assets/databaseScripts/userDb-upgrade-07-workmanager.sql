-- User database, schema version 7: background work moved to WorkManager, so the queued intent
-- tasks are no longer kept.

DROP TABLE IF EXISTS IntentTask;
