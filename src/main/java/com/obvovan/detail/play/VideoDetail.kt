package com.obvovan.detail.play

/** A drama as the player gets it: [data] holds its episodes. */
class VideoDetail(
    val id: Int = 0,
    val cover: String? = null,
    var isFollow: Boolean = false,
    val data: List<VideoItem>? = null
)

/** An episode; [pays] 1 is free, [index] counts from 1. */
class VideoItem(
    val id: Int = 0,
    val index: Int = 0,
    val name: String? = null,
    val url: String? = null,
    val pays: Int = 0,
    val price: Int = 0,
    var userPayUnlock: Boolean = false
)
