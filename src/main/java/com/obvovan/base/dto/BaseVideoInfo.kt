package com.obvovan.base.dto

/** A drama. albumType "2" is a long video; albumStatus 2 means it is off the shelf. */
class BaseVideoInfo(
    val albumId: Int = 0,
    val name: String? = null,
    val cover: String? = null,
    val albumType: String = "1",
    val albumStatus: Int = 1,
    val episodeTotal: Int = 0
)
