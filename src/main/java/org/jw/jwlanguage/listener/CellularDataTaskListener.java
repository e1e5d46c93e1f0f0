/*
 * Callback with no arguments, signalled when cellular data is permitted.
 */
package org.jw.jwlanguage.listener;

public interface CellularDataTaskListener {
    void onCellularDataPermitted();
}
