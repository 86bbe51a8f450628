package com.example.stubserver

import com.google.gson.JsonObject

/**
 * Home: the top config (banners; plates with their first page of 6 dramas and their total), a plate's pages
 * ("change": pages past the last start again at the first) and the feed, the dramas on the shelf paged by pageSize.
 * A user whose extra["status"] is 2 gets the feed's error 7001.
 */
object HomeRoutes : Routes {
    private const val PLATE_PAGE = 6

    override fun handle(r: Req, s: ServerState): Resp? {
        when (r.path) {
            "/api/home/config" -> {
                val banners = s.seed.list("banners").mapNotNull { b ->
                    s.seed.drama(b["albumId"].asInt)?.let { baseVideoInfo(it) + ("cover" to b["cover"].asString) }
                }
                val plates = s.seed.list("plates").map { p ->
                    val items = plateItems(s, p)
                    mapOf("plateId" to p["plateId"].asInt, "name" to p["name"].asString, "style" to p["style"].asString,
                        "items" to items.take(PLATE_PAGE), "total" to items.size)
                }
                return ok(mapOf("banners" to banners, "plates" to plates))
            }
            "/api/home/change" -> {
                val p = s.seed.list("plates")
                    .firstOrNull { it["plateId"].asInt == r.int("plateId") } ?: return err("4001", "no such plate")
                val pages = plateItems(s, p).chunked(PLATE_PAGE).ifEmpty { return ok(emptyList<Any>()) }
                return ok(pages[((r.int("page") ?: 1) - 1).mod(pages.size)])
            }
            "/api/home/feed" -> {
                if (s.user(r).extra["status"] == 2) return err("7001", "user status error")
                val page = r.int("page") ?: 1
                val size = r.int("pageSize") ?: 10
                val all = onShelf(s)
                return ok(mapOf("list" to all.drop((page - 1) * size).take(size).map(::baseVideoInfo), "name" to "Recommended",
                    "page" to mapOf("currentPage" to page)))
            }
        }
        return null
    }

    private fun plateItems(s: ServerState, p: JsonObject) = p.getAsJsonArray("albumIds").mapNotNull { s.seed.drama(it.asInt) }.map(::baseVideoInfo)

    /** The dramas that lists show: those not taken off the shelf (albumStatus 2). */
    fun onShelf(s: ServerState) = s.seed.dramas.filter { it["albumStatus"].asInt == 1 }
}
