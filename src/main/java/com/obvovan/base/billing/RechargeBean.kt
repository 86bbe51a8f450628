/*
 * A coin pack whose server fields are set at construction; googlePrice starts null and is written
 * later.
 */
package com.obvovan.base.billing

/** A coin pack; googlePrice is filled from Google Play on the device. */
class RechargeBean(
    val third_product_id: String = "",
    val name: String? = null,
    val coin_num: String = "0",
    val price: String? = null,
    val pricePrefix: String? = null
) {
    var googlePrice: String? = null
}
