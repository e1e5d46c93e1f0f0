/*
 * Five kinds of collection row; CollectionItemLayout switches on their ordinals, so the order of
 * these constants sets the margins and controls.
 */
package app.compose;

public enum ElementType {
    PhraseElements,
    PictureElements,
    UserCollectionPhraseElements,
    UserCollectionPictureElements,
    DownloadedItems,
}
