package com.example.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** seed.json, with "{base}" in its URLs turned into the server's own address. */
class Seed(val json: JsonObject) {
    val dramas: List<JsonObject> get() = list("dramas")

    fun list(key: String): List<JsonObject> = json.getAsJsonArray(key).map { it.asJsonObject }

    fun drama(id: Int?): JsonObject? = dramas.firstOrNull { it["id"].asInt == id }

    companion object {
        fun load(base: String): Seed {
            val text = Seed::class.java.getResourceAsStream("/seed.json")!!.bufferedReader().readText()
            return Seed(JsonParser.parseString(text.replace("{base}", base)).asJsonObject)
        }
    }
}

/** What one user has done: created at the first request that carries its uuid. */
class User(val id: Int, val uuid: String, var coins: Int) {
    /** 1 none, 2 VIP until [expireTime], 3 permanent. */
    var isPermanent = 1
    /** Seconds. */
    var expireTime = 0L
    val follows = mutableListOf<Int>()
    val history = LinkedHashMap<Int, Watch>()
    val unlocked = mutableSetOf<Int>()
    var autoBuy = false
    var openedMsg = false
    val extra = mutableMapOf<String, Any?>()

    val isVip: Boolean get() = isPermanent == 3 || (isPermanent == 2 && expireTime * 1000 > System.currentTimeMillis())
}

class Watch(val episodeId: Int, val index: Int, val time: Long = System.nanoTime())

class ServerState(val seed: Seed) {
    val users = LinkedHashMap<String, User>()

    fun user(r: Req): User = user(r.header("uuid")!!)

    fun user(uuid: String): User = users.getOrPut(uuid) { User(1000 + users.size + 1, uuid, seed.json["startCoins"].asInt) }

    /** The drama's episodes: id = dramaId * 100 + index, the first freeCount free (pays 1). */
    fun episodes(drama: JsonObject): List<JsonObject> {
        val id = drama["id"].asInt
        return (1..drama["episodeCount"].asInt).map { i ->
            JsonObject().apply {
                addProperty("id", id * 100 + i)
                addProperty("index", i)
                addProperty("name", "EP $i")
                addProperty("url", "${StubServer.baseUrl}media/${id * 100 + i}.mp4")
                addProperty("pays", if (i <= drama["freeCount"].asInt) 1 else 0)
                addProperty("price", drama["price"].asInt)
            }
        }
    }
}
