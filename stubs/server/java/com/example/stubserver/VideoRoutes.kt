package com.example.stubserver

import com.google.gson.JsonObject

/**
 * The player: a drama with its episodes (error 4001 when it is off the shelf), recommendations, follow,
 * unlocking an episode (for its price in coins, or after a rewarded ad; 5001 when coins are short) and
 * the watch record that the history shows. A user whose extra["detailFails"] is true gets error 5000 for the details.
 */
object VideoRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? {
        if (!r.path.startsWith("/api/video/")) return null
        val u = s.user(r)
        val drama = s.seed.drama(r.int("id")) ?: return err("4002", "no such drama")
        val id = drama["id"].asInt
        return when (r.path) {
            "/api/video/detail" -> if (drama["albumStatus"].asInt == 2) err("4001", "removed")
                else if (u.extra["detailFails"] == true) err("5000", "server error") else ok(detail(drama, u, s))
            "/api/video/recommend" -> ok(HomeRoutes.onShelf(s).filter { it["id"].asInt != id }
                .sortedByDescending { it["hot"].asInt }.take(6).map(::baseVideoInfo))
            "/api/video/follow" -> {
                u.follows.remove(id)
                if (r.int("status") == 1) u.follows.add(0, id)
                ok(true)
            }
            "/api/video/unlock" -> {
                val episode = s.episodes(drama).firstOrNull { it["id"].asInt == r.int("episodeId") } ?: return err("4002", "no such episode")
                val episodeId = episode["id"].asInt
                val due = r.int("type") == 1 && episode["pays"].asInt != 1 && !u.isVip && episodeId !in u.unlocked
                if (due && u.coins < episode["price"].asInt) return err("5001", "not enough coins")
                if (due) u.coins -= episode["price"].asInt
                u.unlocked += episodeId
                ok(u.coins)
            }
            "/api/video/record" -> {
                u.history[id] = Watch(r.int("episodeId") ?: 0, r.int("index") ?: 0)
                ok(null)
            }
            else -> null
        }
    }

    private fun detail(drama: JsonObject, u: User, s: ServerState) = mapOf(
        "id" to drama["id"].asInt, "cover" to drama["cover"].asString, "isFollow" to (drama["id"].asInt in u.follows),
        "data" to s.episodes(drama).onEach { it.addProperty("userPayUnlock", it["id"].asInt in u.unlocked) }
    )
}
