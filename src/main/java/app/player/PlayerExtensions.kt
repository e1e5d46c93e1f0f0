package app.player

import androidx.media3.common.Player

/**
 * Whether the player is playing the item with this media id now. The items of the one-shot player
 * carry their file name as media id (see AudioFilePlaybackMetaData.loadMedia).
 */
fun Player.isPlaying(mediaId: String?): Boolean = isPlaying && currentMediaItem?.mediaId == mediaId
