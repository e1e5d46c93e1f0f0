/*
 * Holds a publication category's ID, display order, name, image, parent category, language and
 * list of publication views. PublicationCategoryViewBuilder fills it through the package-private
 * constructor and the setters. Identity rests on the category ID alone. Sorting uses the name, not
 * the order field, and toString lists every field.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

public class PublicationCategoryView implements Comparable {
    // region Fields
    private String publicationCategoryID;
    /**
     * Read through by NavigationSubItem.getOrder; compareTo ignores it.
     */
    private int order;
    private String name;
    private String imageFileID;
    private String parentId;
    private String languageCode;
    /**
     * Starts as an empty list, but setPublicationViews can replace it with null, which
     * getPublicationViews then returns.
     */
    private List<PublicationView> publicationViews = new ArrayList<>();
    // endregion

    // region Construction
    PublicationCategoryView() { }
    // endregion

    // region Property Getters and Setters
    public String getPublicationCategoryID() {
        return publicationCategoryID;
    }

    @SuppressWarnings("WeakerAccess")
    public void setPublicationCategoryID(String publicationCategoryID) {
        this.publicationCategoryID = publicationCategoryID;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageFileID() {
        return imageFileID;
    }

    public void setImageFileID(String imageFileID) {
        this.imageFileID = imageFileID;
    }

    public String getParentId() {
        return parentId;
    }

    @SuppressWarnings("WeakerAccess")
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    @SuppressWarnings("WeakerAccess")
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public List<PublicationView> getPublicationViews() {
        // Returns the live list, not a copy.
        return publicationViews;
    }

    @SuppressWarnings("WeakerAccess")
    public void setPublicationViews(List<PublicationView> publicationViews) {
        this.publicationViews = publicationViews;
    }
    // endregion

    // region Implementations of Object
    public boolean equals(@Nullable Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof PublicationCategoryView)) {
            result = false;
        } else {
            PublicationCategoryView that = (PublicationCategoryView)obj;
            // Only the ID is compared, so views with the same ID but a different name or language
            // are equal.
            result = DataUtils.equals(this.getPublicationCategoryID(), that.getPublicationCategoryID());
        }
        return result;
    }

    public int hashCode() {
        // Hashes the same single ID that equals compares.
        return DataUtils.hash(getPublicationCategoryID());
    }

    public String toString() {
        // StringUtils.join writes null elements as empty text, and String.valueOf writes the list
        // as "[]" when empty or "null" when null. Example: "c1, 3, Books, img, , en, []".
        return StringUtils.join(new String[]{ getPublicationCategoryID(), Integer.toString(getOrder()), getName(), getImageFileID(), getParentId(), getLanguageCode(), String.valueOf(getPublicationViews()) }, ", ");
    }
    // endregion

    // region Implementation of Comparable
    @SuppressWarnings("unchecked")
    public int compareTo(Object obj) {
        int comparison;
        if (this == obj) {
            comparison = 0;
        } else if (!(obj instanceof PublicationCategoryView)) {
            // Any object that is not a PublicationCategoryView gives 1, and so does null because
            // instanceof is false for null; this view then sorts after it.
            comparison = 1;
        } else {
            PublicationCategoryView that = (PublicationCategoryView)obj;
            // Views are ordered by name, case-sensitively, with a null name sorting first.
            comparison = ObjectUtils.compare(this.getName(), that.getName());
        }
        return comparison;
    }
    // endregion
}
