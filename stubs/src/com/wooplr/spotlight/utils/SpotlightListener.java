// Stand-in: the Spotlight library (com.wooplr:Spotlight) is not served by any registry.
package com.wooplr.spotlight.utils;

/** Told when the user dismisses a spotlight, with its usage id. */
public interface SpotlightListener {
    void onUserClicked(String usageId);
}
