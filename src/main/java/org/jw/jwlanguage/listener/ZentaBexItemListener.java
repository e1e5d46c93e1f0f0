/*
 * Callbacks for a ZentaBexItem type change, for adding an item of a given ZentaBexItemType, and
 * for deleting a given ZentaBexItem.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.data.model.user.ZentaBexItemType;

public interface ZentaBexItemListener {
    void onZentaBexItemTypeChanged();
    void onZentaBexItemAdd(ZentaBexItemType zentaBexItemType);
    void onZentaBexItemDelete(ZentaBexItem zentaBexItem);
}
