/*
 * Fixed phrase-element table over romanized text; SearchTable.isRomanized recognizes this class,
 * so it gets the unicode61 tokenizer and romanizedTextContent.
 */
package app.search.fts;

import app.search.SearchResultType;

/**
 * Search table for romanized phrase elements.
 */
public final class RomanizedPhraseTable extends ElementSearchTable
{
    public RomanizedPhraseTable(final String languageCode) {
        super(languageCode);
    }

    @Override
    public final SearchResultType entityType() {
        return SearchResultType.PHRASE_ELEMENT;
    }

    @Override
    public final String tableName() {
        return "FtsPhraseElementRomanized";
    }
}
