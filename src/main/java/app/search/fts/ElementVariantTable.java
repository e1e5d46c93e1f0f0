/*
 * Selects one of five element tables from an integer variant: 0 phrase, 1 picture, 2 romanized
 * picture, 3 scene, 4 romanized scene. Variants 2 and 4 report isRomanized, which switches the
 * tokenizer to unicode61 and makes insertElements index romanized text.
 */
package app.search.fts;

import app.search.SearchResultType;

/**
 * Search table for phrase, picture and scene elements; variants 2 and 4 hold romanized content.
 */
public final class ElementVariantTable extends ElementSearchTable
{
    public final int variant;

    public ElementVariantTable(String languageCode, int variant) {
        // Set before the base constructor, which creates the tables through the overridden getters
        this.variant = variant;
        super(languageCode);
    }

    @Override
    public final SearchResultType entityType()
    {
        switch (variant) {
            case 0: return SearchResultType.PHRASE_ELEMENT;
            case 2: return SearchResultType.PICTURE_ELEMENT;
            case 1: return SearchResultType.PICTURE_ELEMENT;
            case 4: return SearchResultType.SCENE_ELEMENT;
            case 3: return SearchResultType.SCENE_ELEMENT;
            default: return SearchResultType.SCENE_ELEMENT;
        }
    }

    @Override
    public final String tableName()
    {
        switch (variant) {
            case 0: return "FtsPhraseElement";
            case 2: return "FtsPictureElementRomanized";
            case 1: return "FtsPictureElement";
            case 4: return "FtsSceneElementRomanized";
            case 3: return "FtsSceneElement";
            // Any other variant, such as 7, gets the same table name as variant 4.
            default: return "FtsSceneElementRomanized";
        }
    }

    @Override
    public boolean isRomanized() {
        switch (variant) {
            case 2: case 4: return true;
            // The base check is false here, since this class is not RomanizedPhraseTable.
            default: return super.isRomanized();
        }
    }
}
