-- User database, schema version 8: the user's theme choice is a global setting (type 14).

INSERT OR IGNORE INTO AppSetting (typeID, scopeID, intValue) VALUES (14, 0, 0);
