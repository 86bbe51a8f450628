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
                // The app sends the Google order id as platform_trade_no and the product id as orderId.
                val product = s.seed.list("vipProducts").firstOrNull { it["third_product_id"].asString == r.str("orderId") }
                    ?: return err("4002", "unknown product")
                val u = s.user(r)
                grantVip(u, product)
                ok(userInfo(u))
            }
            "/api/user/openmessage" -> {
                s.user(r).openedMsg = true
                ok(true)
            }
            else -> null
        }
    }

    /** A permanent VIP product makes the user permanent VIP; the others add their days. */
    fun grantVip(u: User, product: JsonObject) {
        if (product["is_permanent"].asBoolean) {
            u.isPermanent = 3
        } else if (u.isPermanent != 3) {
            u.expireTime = maxOf(System.currentTimeMillis() / 1000, u.expireTime) + product["days"].asLong * 86400
            u.isPermanent = 2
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
