/*
 * Checks video change events and publishes each valid one as a VideoChangeDto to the matching
 * listeners in MonitorUtils.
 */
package com.obvovan.base.utils

import android.text.TextUtils
import com.obvovan.base.bean.VideoChangeDto

class BusinessUtils {

    companion object {
        fun postRecordChange(id: String?, watchIndex: Int, episodeId: Int) {
            // -1 marks an unset index, and a null or empty id or either -1 drops the event, so the
            // !! below cannot throw.
            if (TextUtils.isEmpty(id) || watchIndex == -1 || episodeId == -1) return
            val changeDto = VideoChangeDto()
            changeDto.id = id!!
            changeDto.watchIndex = watchIndex
            changeDto.episodeId = episodeId
            MonitorUtils.updateRecordChangeListeners(changeDto)
        }

        fun postTrackChange(id: String?, isTrack: Boolean) {
            if (TextUtils.isEmpty(id)) return
            val changeDto = VideoChangeDto()
            changeDto.id = id!!
            changeDto.track = isTrack
            MonitorUtils.updateTrackChangeListeners(changeDto)
        }
    }

}
