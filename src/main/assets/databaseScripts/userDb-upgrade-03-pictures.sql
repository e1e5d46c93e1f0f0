-- User database, schema version 5 (pictures): decks built from picture books.

ALTER TABLE FlashcardDeck ADD COLUMN isPictureBook INTEGER NOT NULL DEFAULT 0;
