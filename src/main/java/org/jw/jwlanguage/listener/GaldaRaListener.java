/*
 * Callbacks for GaldaRa playback moving from one ZentaBexItem to the next, for ZentaBex
 * completion, and for exit.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.user.ZentaBexItem;

public interface GaldaRaListener {
    void onAudioPlaybackChanging(ZentaBexItem previousItem, ZentaBexItem currentItem);
    void onZentaBexCompleted();
    void onGaldaRaExit();
}
