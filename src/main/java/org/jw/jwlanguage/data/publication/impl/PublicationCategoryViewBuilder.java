/*
 * Fluent builder for a PublicationCategoryView. The constructor creates one view, each with call
 * sets a field on it and returns the builder, and create returns that instance. The nullability
 * annotations are not enforced; values go straight to the view's setters.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PublicationCategoryViewBuilder {
    // region Fields
    private PublicationCategoryView publicationCategoryView = null;
    // endregion

    // region Construction
    private PublicationCategoryViewBuilder() {
        publicationCategoryView = new PublicationCategoryView();
    }

    @NonNull
    public static PublicationCategoryViewBuilder createNewPublicationCategoryView() {
        return new PublicationCategoryViewBuilder();
    }
    // endregion

    @NonNull
    public PublicationCategoryView create() {
        // Returns the same instance each time, so with calls made after create still change it.
        return publicationCategoryView;
    }

    /**
     * The category ID drives equals and hashCode, so set it before the view goes into a hash-based
     * collection.
     */
    public PublicationCategoryViewBuilder withPublicationCategoryID(@NonNull String publicationCategoryID) {
        publicationCategoryView.setPublicationCategoryID(publicationCategoryID);
        return this;
    }

    public PublicationCategoryViewBuilder withOrder(int order) {
        publicationCategoryView.setOrder(order);
        return this;
    }

    public PublicationCategoryViewBuilder withName(@Nullable String name) {
        publicationCategoryView.setName(name);
        return this;
    }

    public PublicationCategoryViewBuilder withImageFileID(@Nullable String imageFileID) {
        publicationCategoryView.setImageFileID(imageFileID);
        return this;
    }

    public PublicationCategoryViewBuilder withParentID(@Nullable String parentID) {
        publicationCategoryView.setParentId(parentID);
        return this;
    }

    public PublicationCategoryViewBuilder withLanguageCode(@NonNull String languageCode) {
        publicationCategoryView.setLanguageCode(languageCode);
        return this;
    }

    /**
     * Replaces the view's default empty list. Passing null leaves the view holding null, which
     * NavigationSubItem.getPublicationViews then returns.
     */
    public PublicationCategoryViewBuilder withPublications(@Nullable List<PublicationView> publicationViews) {
        publicationCategoryView.setPublicationViews(publicationViews);
        return this;
    }
}
