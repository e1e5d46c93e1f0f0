package app.galdara;

import app.deck.PlaybackSegment;

/**
 * Follows the lesson audio's segment queue. ConnectionObserver forwards SessionAudioController's
 * events to every registered listener (see app.connection.ConnectionManager).
 */
public interface ConnectionListener {

    /** The queue moved from previousSegment (null at the start) to currentSegment. */
    void onSegmentChanged(PlaybackSegment previousSegment, PlaybackSegment currentSegment);

    /** The queue has no segment left: the sequence of the current card has been played. */
    void onDisconnected();
}
