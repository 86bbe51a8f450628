package com.example.stubserver

import com.google.gson.JsonObject

/**
 * Profile: the follow list (paged, newest first), unfollowing, the watch history (last watched first) and the
 * Google in-app orders: a coin product adds its coin_num, the permanent VIP item makes the user permanent VIP.
 */
object ProfileRoutes : Routes {
    private const val PAGE_SIZE = 10

    override fun handle(r: Req, s: ServerState): Resp? {
        when (r.path) {
            "/api/user/followlist" -> {
                val u = s.user(r)
                val page = r.int("page") ?: 1
                val all = u.follows.mapNotNull { s.seed.drama(it) }
                return ok(mapOf("page" to mapOf("currentPage" to page, "pageCount" to maxOf(1, (all.size + PAGE_SIZE - 1) / PAGE_SIZE)),
                    "list" to all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { item(it, u) }))
            }
            "/api/user/followdelete" -> {
                s.user(r).follows.removeAll(r.str("ids").orEmpty().split(",").mapNotNull { it.toIntOrNull() })
                return ok(true)
            }
            "/api/user/historylist" -> {
                val u = s.user(r)
                val list = u.history.entries.sortedByDescending { it.value.time }.mapNotNull { s.seed.drama(it.key) }
                return ok(mapOf("page" to mapOf("currentPage" to 1, "pageCount" to 1), "list" to list.map { item(it, u) }))
            }
            "/api/order/notifygoogle" -> return notifyGoogle(r, s)
        }
        return null
    }

    /** A drama as the app's HistoryData: the drama and the episode of it the user watched last. */
    private fun item(d: JsonObject, u: User) = mapOf("albumInfo" to baseVideoInfo(d),
        "lastWatchEpisode" to u.history[d["id"].asInt]?.let { mapOf("episodeId" to it.episodeId, "episodeIndex" to it.index) })

    /** Grants an order once; an unknown product or an order id already granted is refused. */
    private fun notifyGoogle(r: Req, s: ServerState): Resp {
        val orderId = r.str("orderId") ?: return err("4003", "no order")
        val productId = r.str("productId")
        val u = s.user(r)
        @Suppress("UNCHECKED_CAST")
        val granted = u.extra.getOrPut("googleOrders") { mutableSetOf<String>() } as MutableSet<String>
        if (orderId in granted) return err("4004", "order already granted")
        val coins = products(s, "coinProducts").firstOrNull { it["third_product_id"].asString == productId }
        when {
            coins != null -> u.coins += coins["coin_num"].asInt
            products(s, "vipProducts").any { it["third_product_id"].asString == productId && it["is_permanent"].asBoolean } -> u.isPermanent = 3
            else -> return err("4002", "unknown product")
        }
        granted += orderId
        return ok(mapOf("orderId" to orderId))
    }

    private fun products(s: ServerState, key: String) = s.seed.json.getAsJsonArray(key).map { it.asJsonObject }
}
