/*
 * Two kinds of user-collection addition: one for pictures and one for phrases.
 */
package app.parcelable;

public enum AddToCollectionType {
    AddToUserCollectionPictures,
    AddToUserCollectionPhrases
}
