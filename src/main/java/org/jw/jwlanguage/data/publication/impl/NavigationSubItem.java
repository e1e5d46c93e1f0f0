/*
 * A navigation entry backed by a PublicationCategoryView. Menu ID, name, order, image, parent,
 * language and publication views are read from that view on every call, so later changes to the
 * view show up here. The constructor marks the entry as a publication category and as eligible for
 * analytics. Equality and hashing use the menu ID, language code and parent ID.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.jw.jwlanguage.data.util.DataUtils;

public class NavigationSubItem extends DynamicNavigationItem {
    // region Fields
    private PublicationCategoryView publicationCategoryView;
    // endregion

    // region Construction
    public NavigationSubItem(@NonNull PublicationCategoryView publicationCategoryView) {
        // The view is required, since every overridden getter dereferences it.
        this.publicationCategoryView = publicationCategoryView;
        this.setPublicationCategory(true);
        this.setAnalyticsEligibleViewContent(true);
    }
    // endregion

    // region NavigationSubItem Implementation
    public boolean equals(@Nullable Object obj) {
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof NavigationSubItem)) {
                result = false;
            } else {
                NavigationSubItem that = (NavigationSubItem)obj;
                // These values come from the wrapped views, so two sub items wrapping distinct
                // views that share a category ID, language and parent are equal.
                if (!DataUtils.equals(this.getMenuID(), that.getMenuID()) ||
                        !DataUtils.equals(this.getLanguageCode(), that.getLanguageCode()) ||
                        !DataUtils.equals(this.getParentID(), that.getParentID())) {
                    result = false;
                }
            }
        }
        return result;
    }

    public int hashCode() {
        // Uses the same three values as equals, so equal items pass identical inputs to the hash.
        return DataUtils.hash(getMenuID(), getLanguageCode(), getParentID());
    }

    @NonNull
    public PublicationCategoryView getPublicationCategoryView() {
        return publicationCategoryView;
    }
    // endregion

    // region Implementation of MenuItem
    @NonNull
    @Override
    public List<PublicationView> getPublicationViews() {
        return getPublicationCategoryView().getPublicationViews();
    }

    @Override
    public int getOrder() {
        return getPublicationCategoryView().getOrder();
    }

    @Nullable
    @Override
    public String getImageFileID() {
        return getPublicationCategoryView().getImageFileID();
    }

    @Nullable
    @Override
    public String getParentID() {
        return getPublicationCategoryView().getParentId();
    }

    @NonNull
    @Override
    public String getMenuID() {
        // The menu ID is the view's publication category ID.
        return getPublicationCategoryView().getPublicationCategoryID();
    }

    @NonNull
    @Override
    public String getName() {
        return getPublicationCategoryView().getName();
    }

    @Nullable
    @Override
    public String getLanguageCode() {
        return getPublicationCategoryView().getLanguageCode();
    }
    // endregion
}
