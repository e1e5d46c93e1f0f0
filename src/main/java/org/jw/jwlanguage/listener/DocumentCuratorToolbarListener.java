/*
 * Toolbar callbacks for selecting and uninstalling documents in selection mode.
 */
package org.jw.jwlanguage.listener;

public interface DocumentCuratorToolbarListener {
    void onSelectAll();
    void onUninstallDocuments();
    void onSelectionModeChanged(boolean selectionMode);
    void onSelectionChanged();
}
