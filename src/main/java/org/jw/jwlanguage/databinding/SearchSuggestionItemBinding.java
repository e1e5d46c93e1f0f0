/*
 * Gives typed access to the three children of the search_suggestion_item layout: a divider wrapped
 * in AppSettingDividerBinding, an icon and a text, along with the linear root itself. inflate
 * inflates the layout and passes its root to bind. bind looks up each child by id and throws on
 * the first one that is missing.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SearchSuggestionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field holds a nested binding created by AppSettingDividerBinding.bind on the divider
     * view that bind finds.
     */
    @NonNull
    public final AppSettingDividerBinding searchSuggestionItemDivider;

    @NonNull
    public final ImageView searchSuggestionItemIcon;

    /**
     * This is the root view cast to LinearLayout, so it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout searchSuggestionItemLayout;

    @NonNull
    public final TextView searchSuggestionItemText;

    private SearchSuggestionItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppSettingDividerBinding searchSuggestionItemDivider,
            @NonNull ImageView searchSuggestionItemIcon,
            @NonNull LinearLayout searchSuggestionItemLayout,
            @NonNull TextView searchSuggestionItemText) {
        this.rootView = rootView;
        this.searchSuggestionItemDivider = searchSuggestionItemDivider;
        this.searchSuggestionItemIcon = searchSuggestionItemIcon;
        this.searchSuggestionItemLayout = searchSuggestionItemLayout;
        this.searchSuggestionItemText = searchSuggestionItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSuggestionItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // and its id is reported.
        int id;
        missingId: {
            id = R.id.searchSuggestionItemDivider;
            // The divider is looked up first, so a layout missing it reports the divider's id even
            // if the other children are missing too.
            View searchSuggestionItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionItemDivider == null) {
                break missingId;
            }
            // Any failure in the nested bind stops this bind before the icon is looked up.
            AppSettingDividerBinding binding_searchSuggestionItemDivider = AppSettingDividerBinding.bind(searchSuggestionItemDivider);

            id = R.id.searchSuggestionItemIcon;
            ImageView searchSuggestionItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionItemIcon == null) {
                break missingId;
            }

            // A ClassCastException is thrown here if the root is not a LinearLayout, after the
            // divider and icon have been found.
            LinearLayout searchSuggestionItemLayout = (LinearLayout) rootView;

            id = R.id.searchSuggestionItemText;
            TextView searchSuggestionItemText = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionItemText == null) {
                break missingId;
            }

            return new SearchSuggestionItemBinding((LinearLayout) rootView,
                    binding_searchSuggestionItemDivider, searchSuggestionItemIcon,
                    searchSuggestionItemLayout, searchSuggestionItemText);
        }
        // Reached only through a break, with id naming the child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
