/*
 * Gives typed access to the two children of the sentence_help_list_item layout, an icon and a
 * text, together with the constraint-layout root. inflate inflates the layout and passes its root
 * to bind. bind looks up both children by id and throws if either is missing.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SentenceHelpListItemBinding implements ViewBinding {
    /**
     * This is the same object as sentenceHelpListItemLayout, because bind uses the cast root for
     * both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView sentenceHelpListItemIcon;

    @NonNull
    public final ConstraintLayout sentenceHelpListItemLayout;

    @NonNull
    public final TextView sentenceHelpListItemText;

    private SentenceHelpListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView sentenceHelpListItemIcon,
            @NonNull ConstraintLayout sentenceHelpListItemLayout,
            @NonNull TextView sentenceHelpListItemText) {
        this.rootView = rootView;
        this.sentenceHelpListItemIcon = sentenceHelpListItemIcon;
        this.sentenceHelpListItemLayout = sentenceHelpListItemLayout;
        this.sentenceHelpListItemText = sentenceHelpListItemText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SentenceHelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentenceHelpListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sentence_help_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentenceHelpListItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // and its id is reported.
        int id;
        // A break leaves this block with id set to whichever of the two lookups failed.
        missingId: {
            id = R.id.sentenceHelpListItemIcon;
            ImageView sentenceHelpListItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (sentenceHelpListItemIcon == null) {
                break missingId;
            }

            // A ClassCastException is thrown here if the root is not a ConstraintLayout. That
            // happens only after the icon has been found, and before the text lookup.
            ConstraintLayout sentenceHelpListItemLayout = (ConstraintLayout) rootView;

            id = R.id.sentenceHelpListItemText;
            TextView sentenceHelpListItemText = ViewBindings.findChildViewById(rootView, id);
            if (sentenceHelpListItemText == null) {
                break missingId;
            }

            return new SentenceHelpListItemBinding((ConstraintLayout) rootView,
                    sentenceHelpListItemIcon, sentenceHelpListItemLayout, sentenceHelpListItemText);
        }
        // If the icon is missing, the text is never looked up, so the message names only the
        // icon's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
