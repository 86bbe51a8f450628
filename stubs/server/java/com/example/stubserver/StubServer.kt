// Stand-in for the app's backend (the code names https://api.example and https://video-api.example): an in-process
// HTTP server on 127.0.0.1 whose answers are computed from seed.json and per-user state kept in memory.
package com.example.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import javax.imageio.ImageIO

object StubServer {
    private val routes: List<Routes> = listOf(BaseRoutes, VideoRoutes, HomeRoutes, SearchRoutes, ProfileRoutes, WelfareRoutes)
    private var server: MockWebServer? = null
    var baseUrl = ""
        private set
    lateinit var state: ServerState
        private set

    /** Starts the server once per JVM (the app caches its API objects) and returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(Req(request.requestUrl!!, request.headers))
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${s.port}/"
        server = s
        reset()
        return baseUrl
    }

    /** Forgets every user: state starts again from the seed. */
    @Synchronized
    fun reset() {
        state = ServerState(Seed.load(baseUrl))
    }

    private fun handle(req: Req): MockResponse {
        if (req.path.startsWith("/img/")) return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(placeholder(req.path)))
        if (req.path.startsWith("/media/")) return MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(1024)))
        val resp = synchronized(this) { routes.firstNotNullOfOrNull { it.handle(req, state) } }
            ?: return MockResponse().setResponseCode(404).setBody("no route ${req.path}")
        return MockResponse().setHeader("Content-Type", "application/json").setBody(resp.body)
    }

    /** A plain one-colour PNG; the colour comes from the name, so pictures tell apart. */
    private fun placeholder(name: String): ByteArray {
        val image = BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB)
        val rgb = 0x404040 or (name.hashCode() and 0x7f7f7f)
        for (x in 0 until 90) for (y in 0 until 120) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** One area's endpoints: answers a request, or null when the path is not its own. */
interface Routes {
    fun handle(r: Req, s: ServerState): Resp?
}

class Resp(val body: String)

val gson: Gson = GsonBuilder().serializeNulls().create()

/** The app's envelope (com.obvovan.base.net.NetResponse): code "200" is success. */
fun ok(data: Any?): Resp = Resp(gson.toJson(mapOf("code" to "200", "msg" to "ok", "data" to data)))

fun err(code: String, msg: String): Resp = Resp(gson.toJson(mapOf("code" to code, "msg" to msg, "data" to null)))

/** A body without the envelope. */
fun raw(obj: Any?): Resp = Resp(gson.toJson(obj))

/** A request of the app: all its calls are GETs with query parameters. */
class Req(private val url: HttpUrl, private val headers: Headers) {
    val path: String get() = url.encodedPath
    fun str(name: String): String? = url.queryParameter(name)
    fun int(name: String): Int? = str(name)?.toIntOrNull()
    fun header(name: String): String? = headers[name]
}
