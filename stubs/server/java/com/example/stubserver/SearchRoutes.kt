package com.example.stubserver

object SearchRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = null
}
