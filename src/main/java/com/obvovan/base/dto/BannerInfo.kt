package com.obvovan.base.dto

/** A home banner: its image and the drama it opens. */
class BannerInfo(
    val albumId: Int = 0,
    val cover: String? = null,
    val albumType: String = "1"
)
