package com.example.stubserver

/**
 * Search: the ranking tags (the seed's categories), a ranking (the dramas of its category, most watched first) and
 * the keyword search (dramas whose names contain the keyword, in any case).
 */
object SearchRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = when (r.path) {
        "/api/search/rankTags" -> ok(s.seed.json["categories"])
        "/api/search/rank" -> ok(HomeRoutes.onShelf(s).filter { d -> d.getAsJsonArray("category").any { it.asInt == r.int("typeId") } }
            .sortedByDescending { it["hot"].asInt }.map(::baseVideoInfo))
        "/api/search/keyword" -> ok(HomeRoutes.onShelf(s).filter { it["name"].asString.contains(r.str("keyword").orEmpty(), true) }
            .map(::baseVideoInfo))
        else -> null
    }
}
