/*
 * Gives typed access to the views of the search_presenter layout: a coordinator root, a set of
 * search option switches, a filter button and its layout, a grid, a results text, and a recycler
 * list with its frame and container. Callers get an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind directly on a view that
 * is already inflated. bind looks up each required child by id and throws if one is absent. A
 * returned binding therefore has every field set, and the fields never change afterwards.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SearchPresenterBinding implements ViewBinding {
    /**
     * The inflated root that getRoot returns. bind takes the root itself for
     * searchPresenterContainer as well, so both fields hold the same object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each of the eight switch fields is found by an id that matches its own name. bind fails if
     * any one of them is missing.
     */
    @NonNull
    public final SwitchCompat searchOptionExactMatch;

    @NonNull
    public final SwitchCompat searchOptionIncludeDocuments;

    @NonNull
    public final SwitchCompat searchOptionIncludeGrammar;

    @NonNull
    public final SwitchCompat searchOptionIncludePhrases;

    @NonNull
    public final SwitchCompat searchOptionIncludePictures;

    @NonNull
    public final SwitchCompat searchOptionIncludePrimaryLanguage;

    @NonNull
    public final SwitchCompat searchOptionIncludeScenes;

    @NonNull
    public final SwitchCompat searchOptionIncludeTargetLanguage;

    @NonNull
    public final ImageView searchOptionsFilterButton;

    @NonNull
    public final ConstraintLayout searchOptionsFilterLayout;

    @NonNull
    public final GridLayout searchOptionsGridLayout;

    @NonNull
    public final TextView searchOptionsQueryResultsText;

    /**
     * This view is not looked up by id. It is the root view cast to CoordinatorLayout, so it is
     * identical to what getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout searchPresenterContainer;

    @NonNull
    public final FrameLayout searchRecyclerLayout;

    /**
     * This view is found under the id search_recycler_view, which does not follow the camel-case
     * naming of the other ids. The layout must declare exactly that id for bind to succeed.
     */
    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public final LinearLayout searchViewContainer;

    /**
     * The constructor is private, so bind is the only place that builds an instance. It passes a
     * non-null view for every parameter.
     */
    private SearchPresenterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SwitchCompat searchOptionExactMatch,
            @NonNull SwitchCompat searchOptionIncludeDocuments,
            @NonNull SwitchCompat searchOptionIncludeGrammar,
            @NonNull SwitchCompat searchOptionIncludePhrases,
            @NonNull SwitchCompat searchOptionIncludePictures,
            @NonNull SwitchCompat searchOptionIncludePrimaryLanguage,
            @NonNull SwitchCompat searchOptionIncludeScenes,
            @NonNull SwitchCompat searchOptionIncludeTargetLanguage,
            @NonNull ImageView searchOptionsFilterButton,
            @NonNull ConstraintLayout searchOptionsFilterLayout,
            @NonNull GridLayout searchOptionsGridLayout,
            @NonNull TextView searchOptionsQueryResultsText,
            @NonNull CoordinatorLayout searchPresenterContainer,
            @NonNull FrameLayout searchRecyclerLayout, @NonNull RecyclerView searchRecyclerView,
            @NonNull LinearLayout searchViewContainer) {
        this.rootView = rootView;
        this.searchOptionExactMatch = searchOptionExactMatch;
        this.searchOptionIncludeDocuments = searchOptionIncludeDocuments;
        this.searchOptionIncludeGrammar = searchOptionIncludeGrammar;
        this.searchOptionIncludePhrases = searchOptionIncludePhrases;
        this.searchOptionIncludePictures = searchOptionIncludePictures;
        this.searchOptionIncludePrimaryLanguage = searchOptionIncludePrimaryLanguage;
        this.searchOptionIncludeScenes = searchOptionIncludeScenes;
        this.searchOptionIncludeTargetLanguage = searchOptionIncludeTargetLanguage;
        this.searchOptionsFilterButton = searchOptionsFilterButton;
        this.searchOptionsFilterLayout = searchOptionsFilterLayout;
        this.searchOptionsGridLayout = searchOptionsGridLayout;
        this.searchOptionsQueryResultsText = searchOptionsQueryResultsText;
        this.searchPresenterContainer = searchPresenterContainer;
        this.searchRecyclerLayout = searchRecyclerLayout;
        this.searchRecyclerView = searchRecyclerView;
        this.searchViewContainer = searchViewContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPresenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here, so the inflater never attaches the view itself. A non-null
        // parent is used only to create matching layout params, and attaching is left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.search_presenter, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, the view stays in
            // parent even though no binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPresenterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // and its id is reported.
        int id;
        // The break statements leave this labeled block with id still set to the lookup that
        // failed. Only a full run through the block reaches the return.
        missingId: {
            // id is assigned before each lookup so that a break reports the correct name.
            // findChildViewById searches the views below rootView and yields null when none
            // matches. If the matching view is of another class, the assignment throws
            // ClassCastException instead.
            id = R.id.searchOptionExactMatch;
            SwitchCompat searchOptionExactMatch = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionExactMatch == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludeDocuments;
            SwitchCompat searchOptionIncludeDocuments = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludeDocuments == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludeGrammar;
            SwitchCompat searchOptionIncludeGrammar = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludeGrammar == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludePhrases;
            SwitchCompat searchOptionIncludePhrases = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludePhrases == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludePictures;
            SwitchCompat searchOptionIncludePictures = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludePictures == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludePrimaryLanguage;
            SwitchCompat searchOptionIncludePrimaryLanguage = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludePrimaryLanguage == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludeScenes;
            SwitchCompat searchOptionIncludeScenes = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludeScenes == null) {
                break missingId;
            }

            id = R.id.searchOptionIncludeTargetLanguage;
            SwitchCompat searchOptionIncludeTargetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionIncludeTargetLanguage == null) {
                break missingId;
            }

            id = R.id.searchOptionsFilterButton;
            ImageView searchOptionsFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionsFilterButton == null) {
                break missingId;
            }

            id = R.id.searchOptionsFilterLayout;
            ConstraintLayout searchOptionsFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionsFilterLayout == null) {
                break missingId;
            }

            id = R.id.searchOptionsGridLayout;
            GridLayout searchOptionsGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionsGridLayout == null) {
                break missingId;
            }

            id = R.id.searchOptionsQueryResultsText;
            TextView searchOptionsQueryResultsText = ViewBindings.findChildViewById(rootView, id);
            if (searchOptionsQueryResultsText == null) {
                break missingId;
            }

            // This cast sits between the lookups. A wrong root type is therefore reported only
            // after the first twelve children have been found, and before the recycler lookups
            // run.
            CoordinatorLayout searchPresenterContainer = (CoordinatorLayout) rootView;

            id = R.id.searchRecyclerLayout;
            FrameLayout searchRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerLayout == null) {
                break missingId;
            }

            id = R.id.search_recycler_view;
            RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            id = R.id.searchViewContainer;
            LinearLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchViewContainer == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups have found a view. The root is cast again here
            // for the rootView field.
            return new SearchPresenterBinding((CoordinatorLayout) rootView, searchOptionExactMatch,
                    searchOptionIncludeDocuments, searchOptionIncludeGrammar,
                    searchOptionIncludePhrases, searchOptionIncludePictures,
                    searchOptionIncludePrimaryLanguage, searchOptionIncludeScenes,
                    searchOptionIncludeTargetLanguage, searchOptionsFilterButton,
                    searchOptionsFilterLayout, searchOptionsGridLayout, searchOptionsQueryResultsText,
                    searchPresenterContainer, searchRecyclerLayout, searchRecyclerView,
                    searchViewContainer);
        }
        // Reached only through a break. For example, if the layout lacks searchOptionsGridLayout,
        // the first eleven lookups succeed, id holds R.id.searchOptionsGridLayout, and the later
        // lookups never run. getResourceName turns that id into its full package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with the id's name is thrown, rather than returning a binding
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
