package com.obvovan.base.billing

/** The server's goods: coin packs and VIP products (an unwrapped JSON answer). */
class GooGoodsData(
    val coin_products: List<RechargeBean>? = null,
    val vip_products: List<VipBean>? = null
)
