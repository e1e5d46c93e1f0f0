/*
 * Declares three collection action constants; the explicit empty constructor adds no fields or
 * setup.
 */
package app.pictures;

public enum CollectionAction {
    AddToUserCollection,
    StartLearningActivity,
    RenameUserCollection;

    CollectionAction() {
    }
}
