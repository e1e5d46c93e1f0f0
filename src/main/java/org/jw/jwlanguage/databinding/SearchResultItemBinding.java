/*
 * Gives typed access to the views of the search_result_item layout: a linear root, two icons,
 * several text views, a text container, a constraint layout, and a divider wrapped in its own
 * AppSettingDividerBinding. As in the other bindings, inflate inflates the layout and hands its
 * root to bind. bind looks up each child by id in a fixed order and throws on the first one that
 * is missing, so every field of a returned binding is set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SearchResultItemBinding implements ViewBinding {
    /**
     * This is the same object as searchResultItemLayout, because bind uses the cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView searchResultItemActionIcon;

    @NonNull
    public final ConstraintLayout searchResultItemConstraintLayout;

    /**
     * This field holds a nested binding, not a view. bind finds the divider view by id and passes
     * it to AppSettingDividerBinding.bind, so this field is only as complete as that call makes
     * it.
     */
    @NonNull
    public final AppSettingDividerBinding searchResultItemDivider;

    @NonNull
    public final ImageView searchResultItemIcon;

    /**
     * This view is not looked up by id. It is the root view cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout searchResultItemLayout;

    @NonNull
    public final TextView searchResultItemPrimaryText;

    @NonNull
    public final TextView searchResultItemRomanizedText;

    @NonNull
    public final TextView searchResultItemSecondaryText;

    @NonNull
    public final TextView searchResultItemTargetText;

    @NonNull
    public final LinearLayout searchResultItemTextContainer;

    /**
     * The constructor is private, so only bind creates instances.
     */
    private SearchResultItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView searchResultItemActionIcon,
            @NonNull ConstraintLayout searchResultItemConstraintLayout,
            @NonNull AppSettingDividerBinding searchResultItemDivider,
            @NonNull ImageView searchResultItemIcon, @NonNull LinearLayout searchResultItemLayout,
            @NonNull TextView searchResultItemPrimaryText,
            @NonNull TextView searchResultItemRomanizedText,
            @NonNull TextView searchResultItemSecondaryText,
            @NonNull TextView searchResultItemTargetText,
            @NonNull LinearLayout searchResultItemTextContainer) {
        this.rootView = rootView;
        this.searchResultItemActionIcon = searchResultItemActionIcon;
        this.searchResultItemConstraintLayout = searchResultItemConstraintLayout;
        this.searchResultItemDivider = searchResultItemDivider;
        this.searchResultItemIcon = searchResultItemIcon;
        this.searchResultItemLayout = searchResultItemLayout;
        this.searchResultItemPrimaryText = searchResultItemPrimaryText;
        this.searchResultItemRomanizedText = searchResultItemRomanizedText;
        this.searchResultItemSecondaryText = searchResultItemSecondaryText;
        this.searchResultItemTargetText = searchResultItemTargetText;
        this.searchResultItemTextContainer = searchResultItemTextContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater never attaches the view itself; parent only supplies
        // layout params. Attaching is then done by addView before bind runs.
        View root = inflater.inflate(R.layout.search_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // and its id is reported.
        int id;
        // A break leaves this block with id set to the lookup that failed.
        missingId: {
            id = R.id.searchResultItemActionIcon;
            ImageView searchResultItemActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemActionIcon == null) {
                break missingId;
            }

            id = R.id.searchResultItemConstraintLayout;
            ConstraintLayout searchResultItemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemConstraintLayout == null) {
                break missingId;
            }

            id = R.id.searchResultItemDivider;
            // The divider is found as a plain View, because it is not kept directly. It is handed
            // to the nested binding right away.
            View searchResultItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemDivider == null) {
                break missingId;
            }
            // The nested bind runs only after the divider is found, and before the remaining
            // lookups. Anything it throws stops this bind before the icon and text views are
            // looked up.
            AppSettingDividerBinding binding_searchResultItemDivider = AppSettingDividerBinding.bind(searchResultItemDivider);

            id = R.id.searchResultItemIcon;
            ImageView searchResultItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemIcon == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, a ClassCastException is thrown here. This happens
            // after the action icon, constraint layout, divider and icon lookups have already
            // succeeded.
            LinearLayout searchResultItemLayout = (LinearLayout) rootView;

            id = R.id.searchResultItemPrimaryText;
            TextView searchResultItemPrimaryText = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemPrimaryText == null) {
                break missingId;
            }

            id = R.id.searchResultItemRomanizedText;
            TextView searchResultItemRomanizedText = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemRomanizedText == null) {
                break missingId;
            }

            id = R.id.searchResultItemSecondaryText;
            TextView searchResultItemSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemSecondaryText == null) {
                break missingId;
            }

            id = R.id.searchResultItemTargetText;
            TextView searchResultItemTargetText = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemTargetText == null) {
                break missingId;
            }

            id = R.id.searchResultItemTextContainer;
            LinearLayout searchResultItemTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchResultItemTextContainer == null) {
                break missingId;
            }

            // The constructor receives the nested divider binding, not the raw divider view found
            // above.
            return new SearchResultItemBinding((LinearLayout) rootView, searchResultItemActionIcon,
                    searchResultItemConstraintLayout, binding_searchResultItemDivider,
                    searchResultItemIcon, searchResultItemLayout, searchResultItemPrimaryText,
                    searchResultItemRomanizedText, searchResultItemSecondaryText,
                    searchResultItemTargetText, searchResultItemTextContainer);
        }
        // For example, if searchResultItemRomanizedText is absent, the lookups up to the primary
        // text succeed, and the message then names the romanized text id in its full
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
