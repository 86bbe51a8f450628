/*
 * Describes one drama's change. watchIndex and episodeId start at -1 until a caller sets them.
 */
package com.obvovan.base.bean

/** A change of one drama: its follow state (track) or its last watched episode. */
class VideoChangeDto {
    var id: String = ""
    var watchIndex: Int = -1
    var episodeId: Int = -1
    var track = false
    val isTrack get() = track
}
