/*
 * Gives typed access to the views of the sentence_control_item layout: a constraint-layout root,
 * several text views, and two linear layouts that hold the primary and target texts. inflate
 * inflates the layout and passes its root to bind. bind first casts the root, then looks up each
 * child by id, and throws on the first one that is missing. A returned binding therefore has every
 * field set.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SentenceControlItemBinding implements ViewBinding {
    /**
     * This is the same object as sentenceControlItemLayout, because bind casts the root once and
     * passes it for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This view is the root itself, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout sentenceControlItemLayout;

    @NonNull
    public final TextView sentenceControlPrimaryText;

    @NonNull
    public final LinearLayout sentenceControlPrimaryTextCenteringLayout;

    @NonNull
    public final TextView sentenceControlRomanizedText;

    @NonNull
    public final TextView sentenceControlSecondaryText;

    @NonNull
    public final TextView sentenceControlTargetText;

    @NonNull
    public final LinearLayout sentenceControlTargetTextCenteringLayout;

    /**
     * The constructor is private, so bind is the only way to get an instance.
     */
    private SentenceControlItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout sentenceControlItemLayout,
            @NonNull TextView sentenceControlPrimaryText,
            @NonNull LinearLayout sentenceControlPrimaryTextCenteringLayout,
            @NonNull TextView sentenceControlRomanizedText,
            @NonNull TextView sentenceControlSecondaryText,
            @NonNull TextView sentenceControlTargetText,
            @NonNull LinearLayout sentenceControlTargetTextCenteringLayout) {
        this.rootView = rootView;
        this.sentenceControlItemLayout = sentenceControlItemLayout;
        this.sentenceControlPrimaryText = sentenceControlPrimaryText;
        this.sentenceControlPrimaryTextCenteringLayout = sentenceControlPrimaryTextCenteringLayout;
        this.sentenceControlRomanizedText = sentenceControlRomanizedText;
        this.sentenceControlSecondaryText = sentenceControlSecondaryText;
        this.sentenceControlTargetText = sentenceControlTargetText;
        this.sentenceControlTargetTextCenteringLayout = sentenceControlTargetTextCenteringLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SentenceControlItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentenceControlItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater never attaches the view. parent, when given, only
        // supplies layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.sentence_control_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentenceControlItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // and its id is reported.
        int id;
        // A break leaves this block with id holding the lookup that failed. id is always assigned
        // before any break can happen.
        missingId: {
            // Unlike the other bindings, the cast comes before any lookup. A root of the wrong
            // type therefore throws ClassCastException right away, before any missing child could
            // be reported.
            ConstraintLayout sentenceControlItemLayout = (ConstraintLayout) rootView;

            id = R.id.sentenceControlPrimaryText;
            // findChildViewById returns null when no view below rootView has this id. That null
            // leads to the break.
            TextView sentenceControlPrimaryText = ViewBindings.findChildViewById(rootView, id);
            if (sentenceControlPrimaryText == null) {
                break missingId;
            }

            id = R.id.sentenceControlPrimaryTextCenteringLayout;
            LinearLayout sentenceControlPrimaryTextCenteringLayout = ViewBindings.findChildViewById(rootView, id);
            if (sentenceControlPrimaryTextCenteringLayout == null) {
                break missingId;
            }

            id = R.id.sentenceControlRomanizedText;
            TextView sentenceControlRomanizedText = ViewBindings.findChildViewById(rootView, id);
            if (sentenceControlRomanizedText == null) {
                break missingId;
            }

            id = R.id.sentenceControlSecondaryText;
            TextView sentenceControlSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (sentenceControlSecondaryText == null) {
                break missingId;
            }

            id = R.id.sentenceControlTargetText;
            TextView sentenceControlTargetText = ViewBindings.findChildViewById(rootView, id);
            if (sentenceControlTargetText == null) {
                break missingId;
            }

            id = R.id.sentenceControlTargetTextCenteringLayout;
            LinearLayout sentenceControlTargetTextCenteringLayout = ViewBindings.findChildViewById(rootView, id);
            if (sentenceControlTargetTextCenteringLayout == null) {
                break missingId;
            }

            // All six lookups have succeeded here. The root is cast again for the rootView field.
            return new SentenceControlItemBinding((ConstraintLayout) rootView, sentenceControlItemLayout,
                    sentenceControlPrimaryText, sentenceControlPrimaryTextCenteringLayout,
                    sentenceControlRomanizedText, sentenceControlSecondaryText,
                    sentenceControlTargetText, sentenceControlTargetTextCenteringLayout);
        }
        // For example, if only sentenceControlTargetTextCenteringLayout is absent, the five
        // earlier lookups succeed. The message then names that id in its full package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
