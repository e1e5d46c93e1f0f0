/*
 * Names two actions: adding to a user collection, or starting a learning activity.
 */
package app.pictures;

public enum PictureCollectionAction {
    AddToUserCollection,
    StartLearningActivity
}
