package com.obvovan.base.dto

/** The home top config: banners and plates. */
class HomeConfigEntity(
    val banners: ArrayList<BannerInfo>? = null,
    val plates: List<Plate>? = null
) {
    /** A plate of dramas; style is one of AppConfig.homeStyle1..3, total its drama count. */
    class Plate(
        val plateId: Int = 0,
        val name: String = "",
        val items: List<BaseVideoInfo>? = null,
        val style: String = "",
        val total: Int = 0
    )
}
