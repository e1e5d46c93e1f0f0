-- User database, schema version 4 (backup and restore): decks remember when they were created.

ALTER TABLE FlashcardDeck ADD COLUMN createdDate TEXT;
