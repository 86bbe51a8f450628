package com.example.stubserver

object BaseRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = null
}
