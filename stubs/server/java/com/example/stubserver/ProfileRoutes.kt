package com.example.stubserver

object ProfileRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = null
}
