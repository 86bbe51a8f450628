package com.obvovan.base.base

/** Google's purchase JSON (Purchase.originalJson). */
class GPayResult(
    val orderId: String? = null,
    val productId: String? = null,
    val purchaseToken: String? = null
)
