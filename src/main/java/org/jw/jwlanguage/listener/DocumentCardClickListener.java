/*
 * Click callbacks for document cards. Each passes the clicked View along with the category, item
 * or language code involved. showDocumentCheckbox is a query that returns a boolean rather than a
 * notification.
 */
package org.jw.jwlanguage.listener;

import android.view.View;

import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;

public interface DocumentCardClickListener {
    void onCategoryClicked(CategoryPairView categoryPairView, View view);
    void onItemClicked(DownloadedItem item, View view);
    void onItemOverflowClicked(DownloadedItem item, View view);
    void onPictureCategoryClicked(View view);
    void onInstallDocument(String languageCode, View view);

    boolean showDocumentCheckbox();
}
