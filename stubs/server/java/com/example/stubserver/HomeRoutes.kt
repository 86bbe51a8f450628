package com.example.stubserver

object HomeRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = null
}
