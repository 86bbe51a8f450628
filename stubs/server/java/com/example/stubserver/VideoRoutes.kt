package com.example.stubserver

object VideoRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = null
}
