package com.example.stubserver

import com.google.gson.JsonObject

/** Login, the app config, the Google goods, the VIP notice of a Google order and the notification switch. */
object BaseRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? {
        val seed = s.seed.json
        return when (r.path) {
            "/api/user/loginuuid" -> ok(userInfo(s.user(r)))
            "/api/user/appconfig" -> ok(seed["appConfig"])
            "/api/goods/googlegoods" -> raw(mapOf("coin_products" to seed["coinProducts"], "vip_products" to seed["vipProducts"]))
            "/api/paywx/notifypayvip" -> {
                // The order names its VIP product; a permanent one makes the user permanent VIP, others add their days.
                val ids = listOf(r.str("platform_trade_no"), r.str("orderId"))
                val product = seed.getAsJsonArray("vipProducts").map { it.asJsonObject }
                    .firstOrNull { it["third_product_id"].asString in ids } ?: return err("4002", "unknown product")
                val u = s.user(r)
                if (product["is_permanent"].asBoolean) {
                    u.isPermanent = 3
                } else if (u.isPermanent != 3) {
                    val now = System.currentTimeMillis() / 1000
                    u.expireTime = maxOf(now, u.expireTime) + product["days"].asLong * 86400
                    u.isPermanent = 2
                }
                ok(userInfo(u))
            }
            "/api/user/openmessage" -> {
                s.user(r).openedMsg = true
                ok(true)
            }
            else -> null
        }
    }

    /** The user as the app's UserInfoEntity. */
    fun userInfo(u: User) = mapOf(
        "id" to u.id, "userUUid" to u.uuid, "money" to u.coins.toString(),
        "isPermanent" to if (u.isVip) u.isPermanent else 1, "expireTime" to u.expireTime
    )
}

/** A seed drama as the app's BaseVideoInfo. */
fun baseVideoInfo(d: JsonObject) = mapOf(
    "albumId" to d["id"].asInt, "name" to d["name"].asString, "cover" to d["cover"].asString,
    "albumType" to d["albumType"].asString, "albumStatus" to d["albumStatus"].asInt, "episodeTotal" to d["episodeCount"].asInt
)
