/*
 * A VIP product whose server fields come through the constructor. @Transient makes productDetails
 * a transient JVM field, so serializers that skip such fields never write or read it.
 */
package com.obvovan.base.billing

import com.android.billingclient.api.ProductDetails

/** A VIP product; googlePrice, productDetails and offerToken are filled from Google Play on the device. */
class VipBean(
    val third_product_id: String = "",
    val googlepid: String = "",
    val name: String? = null,
    val price: String = "",
    val pricePrefix: String? = null,
    val is_permanent: Boolean = false
) {
    var googlePrice: String? = null
    @Transient
    var productDetails: ProductDetails? = null
    var offerToken: String? = null
}
