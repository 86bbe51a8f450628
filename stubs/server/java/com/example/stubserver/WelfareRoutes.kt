package com.example.stubserver

object WelfareRoutes : Routes {
    override fun handle(r: Req, s: ServerState): Resp? = null
}
