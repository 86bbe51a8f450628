package com.example.stubserver

import com.google.gson.JsonObject

/**
 * Profile: the follow list (paged, newest first), unfollowing, the watch history (last watched first) and the
 * Google in-app orders: a coin product adds its coin_num, a VIP product grants VIP as BaseRoutes.grantVip does.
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
                return ok(mapOf("list" to list.map { item(it, u) }))
            }
            "/api/order/notifygoogle" -> return notifyGoogle(r, s)
        }
        return null
    }

    /** A drama as the app's HistoryData: the drama and the episode of it the user watched last. */
    private fun item(d: JsonObject, u: User) = mapOf("albumInfo" to baseVideoInfo(d),
        "lastWatchEpisode" to u.history[d["id"].asInt]?.let { mapOf("episodeId" to it.episodeId, "episodeIndex" to it.index) })

    /** Grants the order's product; an unknown product is refused. */
    private fun notifyGoogle(r: Req, s: ServerState): Resp {
        val u = s.user(r)
        val id = r.str("productId")
        val coinProduct = s.seed.list("coinProducts").firstOrNull { it["third_product_id"].asString == id }
        val vipProduct = s.seed.list("vipProducts").firstOrNull { it["third_product_id"].asString == id }
        when {
            coinProduct != null -> u.coins += coinProduct["coin_num"].asInt
            vipProduct != null -> BaseRoutes.grantVip(u, vipProduct)
            else -> return err("4002", "unknown product")
        }
        return ok(mapOf("orderId" to r.str("orderId")))
    }
}
