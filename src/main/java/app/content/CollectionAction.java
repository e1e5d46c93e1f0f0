/*
 * Lists three collection actions: adding to a user collection, starting a learning activity and
 * renaming a user collection.
 */
package app.content;

public enum CollectionAction {
   AddToUserCollection,
   StartLearningActivity,
   RenameUserCollection;
}
