/*
 * Wraps an inflated toolbar view that holds a summary layout (summary text plus an enter-selection
 * button) and a selection layout (selected count, exit, uninstall and select-all buttons).
 * create() looks up the child views, wires their clicks and disables uninstall.
 * toggleSelectionMode swaps which layout is visible and reports the new mode to the listener.
 * Uninstall and select-all taps go to the listener when one was given, and the owner pushes counts
 * and the uninstall state back through updateSelectedCount and toggleIconUninstall.
 */
package org.jw.jwlanguage.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.listener.DocumentCuratorToolbarListener;

public class DocumentCuratorToolbarWidget {

    private DocumentCuratorToolbarListener documentCuratorToolbarListener;
    private View toolbarView;
    private ViewGroup summaryModeLayout;
    private TextView docCurateActionSummary;
    private ImageView docCurateActionEnterSelectionMode;
    private ViewGroup selectionModeLayout;
    private TextView docCurateActionSelectedCount;
    private ImageView docCurateActionExitSelectionMode;
    private ImageView uninstallAction;
    private ImageView selectAllAction;

    /**
     * The listener may be null, because every forward checks it first. Each clickable child must
     * exist in toolbarView, or wiring its click listener throws a NullPointerException.
     */
    public static DocumentCuratorToolbarWidget create(View toolbarView,
                                                      DocumentCuratorToolbarListener documentCuratorToolbarListener) {
        DocumentCuratorToolbarWidget widget = new DocumentCuratorToolbarWidget();

        widget.toolbarView = toolbarView;
        widget.documentCuratorToolbarListener = documentCuratorToolbarListener;

        // Prevent clicking on the layout
        toolbarView.setOnClickListener(v -> {});

        // Setup Summary Mode items
        widget.summaryModeLayout = toolbarView.findViewById(R.id.summaryModeLayout);
        widget.docCurateActionSummary = toolbarView.findViewById(R.id.docCurateActionSummary);

        widget.docCurateActionEnterSelectionMode = toolbarView.findViewById(R.id.docCurateActionEnterSelectionMode);
        widget.docCurateActionEnterSelectionMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                widget.toggleSelectionMode(true);
            }
        });

        // Setup Selection Mode items
        widget.selectionModeLayout = toolbarView.findViewById(R.id.selectionModeLayout);
        widget.docCurateActionSelectedCount = toolbarView.findViewById(R.id.docCurateActionSelectedCount);

        widget.docCurateActionExitSelectionMode = toolbarView.findViewById(R.id.docCurateActionExitSelectionMode);
        widget.docCurateActionExitSelectionMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                widget.toggleSelectionMode(false);
            }
        });

        widget.uninstallAction = toolbarView.findViewById(R.id.docCurateActionUninstall);
        // Uninstall starts disabled. Only toggleIconUninstall(true) enables it, and leaving
        // selection mode disables it again.
        widget.uninstallAction.setEnabled(false);
        widget.uninstallAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                widget.onUninstall();
            }
        });

        widget.selectAllAction = toolbarView.findViewById(R.id.docCurateActionSelectAll);
        widget.selectAllAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                widget.onSelectAll();
            }
        });

        return widget;
    }

    private DocumentCuratorToolbarWidget() {
        // Make constructor private so people must create instances via the static create() method.
    }

    public View getView() {
        return toolbarView;
    }

    public boolean isVisible() {
        return toolbarView.isShown();
    }

    public boolean isSelectionMode() {
        // True only while both the toolbar and the selection layout are on screen. Hiding the
        // toolbar with showHide(false) makes this false without changing either mode layout.
        return isVisible() && selectionModeLayout.isShown();
    }

    public void showHide(boolean show) {
        // GONE rather than INVISIBLE, so the hidden toolbar also gives up its layout space.
        toolbarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void onUninstall() {
        if (documentCuratorToolbarListener != null)
            documentCuratorToolbarListener.onUninstallDocuments();
    }

    /**
     * onSelectionChanged runs right after onSelectAll, so the owner can recount and update the
     * count and uninstall state once the selection is filled.
     */
    private void onSelectAll() {
        if (documentCuratorToolbarListener != null) {
            documentCuratorToolbarListener.onSelectAll();
            documentCuratorToolbarListener.onSelectionChanged();
        }
    }

    public void enterSelectionMode() {
        toggleSelectionMode(true);
    }

    public void exitSelectionMode() {
        toggleSelectionMode(false);
    }

    /**
     * The listener is told on every call, even when the requested mode is already showing. Leaving
     * resets the count to "0/0" and disables uninstall. Entering keeps whatever count and
     * uninstall state were last pushed.
     */
    private void toggleSelectionMode(boolean enter) {
        if (enter) {
            summaryModeLayout.setVisibility(View.GONE);
            selectionModeLayout.setVisibility(View.VISIBLE);
        } else {
            summaryModeLayout.setVisibility(View.VISIBLE);
            selectionModeLayout.setVisibility(View.GONE);

            updateSelectedCount(0, 0);
            toggleIconUninstall(false);
        }

        if (documentCuratorToolbarListener != null)
            documentCuratorToolbarListener.onSelectionModeChanged(enter);
    }

    public void updateSummary(String text) {
        docCurateActionSummary.setText(text);
    }

    public void updateSelectedCount(int selected, int total) {
        // No range checks, so selected 3 and total 10 simply show "3/10".
        docCurateActionSelectedCount.setText(selected + "/" + total);
    }

    public void toggleIconUninstall(boolean enabled) {
        uninstallAction.setEnabled(enabled);
        // The enabled flag and the icon change together, so the disabled action looks different
        // and also ignores taps.
        uninstallAction.setImageResource(enabled ? R.drawable.ic_delete_black_24dp_54pct : R.drawable.ic_delete_black_24px_26pct);
    }
}
