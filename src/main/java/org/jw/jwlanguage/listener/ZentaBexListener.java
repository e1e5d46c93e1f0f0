/*
 * Callbacks for creating a ZentaBex, editing the one at a position, and a delete click on a given
 * ZentaBex.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.user.ZentaBex;

public interface ZentaBexListener {
    void onCreateZentaBex();
    void onEditZentaBex(int position);
    void onZentaBexDeleteClicked(ZentaBex zentaBex);
}
