/*
 * Serves the /api/welfare/ endpoints from a per-user State kept in the user's extra map. State
 * resets on the first access of each new epoch day: counters are zeroed, and watchBase records the
 * episode indexes reached so far, so watch progress counts from that point. Both "info" and
 * "rewards" build task rows through daily, so a claim checks the same status the client was shown.
 * The "lottery" endpoint picks a prize weighted by each prize's optional weight, and the type-5
 * task's total_num caps the number of draws per day.
 */
package com.example.stubserver

import com.google.gson.JsonObject
import java.time.LocalDate
import kotlin.random.Random

/**
 * Welfare: the 7-day sign-in, the daily tasks (types 2..7) with their claims, and the lottery.
 * Status codes: 1 to do, 2 to claim, 3 claimed. Daily counts start again each day.
 */
object WelfareRoutes : Routes {
    /** One user's welfare state, kept in user.extra["welfare"]. */
    class State {
        var day = today()
        var signDays = 0
        var lastSign = Long.MIN_VALUE
        var ads = 0
        var draws = 0
        var watchBase = 0
        var watchClaimed = 0
        val claimed = mutableSetOf<Int>()
    }

    private fun today() = LocalDate.now().toEpochDay()

    /** Episodes reached over all dramas: the index of each drama's last watched episode. */
    private fun watched(u: User) = u.history.values.sumOf { it.index }

    private fun state(u: User): State {
        val w = u.extra.getOrPut("welfare") { State() } as State
        if (w.day != today()) {
            w.day = today()
            w.ads = 0
            w.draws = 0
            w.watchBase = watched(u)
            w.watchClaimed = 0
            w.claimed.clear()
        }
        return w
    }

    override fun handle(r: Req, s: ServerState): Resp? {
        if (!r.path.startsWith("/api/welfare/")) return null
        val u = s.user(r)
        val w = state(u)
        val tasks = s.seed.list("tasks")
        val prizes = s.seed.list("prizes")
        val drawTotal = tasks.first { it["type"].asInt == 5 }["total_num"].asInt
        return when (r.path.removePrefix("/api/welfare/")) {
            "info" -> ok(mapOf("sign" to sign(s, w), "daily" to tasks.map { daily(it, u, w) }))
            "rewards" -> claim(r.int("type"), s, u, w, tasks)
            "lotterydata" -> ok(mapOf("residue_num" to drawTotal - w.draws, "total" to drawTotal, "items" to prizes.map { prize(it) }))
            "lottery" -> {
                if (w.draws >= drawTotal) return err("3001", "no draws left today")
                // Weighted by an optional "weight" (1 when absent).
                var pick = Random.nextDouble() * prizes.sumOf { it["weight"]?.asDouble ?: 1.0 }
                val p = prizes.firstOrNull { pick -= it["weight"]?.asDouble ?: 1.0; pick < 0 } ?: prizes.last()
                w.draws++
                if (p["prize_type"].asInt == 3) u.isPermanent = 3 else u.coins += p["coin"].asInt
                ok(prize(p))
            }
            else -> null
        }
    }

    private fun prize(p: JsonObject) = mapOf("id" to p["id"].asInt, "name" to p["name"].asString,
        "icon_type" to p["icon_type"].asInt, "prize_type" to p["prize_type"].asInt)

    /** Days signed in a row that still count: a missed day, or a finished week before today, starts again at 0. */
    private fun streak(w: State) = when {
        w.lastSign == today() -> w.signDays
        w.lastSign == today() - 1 && w.signDays < 7 -> w.signDays
        else -> 0
    }

    private fun sign(s: ServerState, w: State): Map<String, Any> {
        val n = streak(w)
        val coins = s.seed.json.getAsJsonArray("signCoins").map { it.asInt }
        return mapOf("type" to 1, "name" to "Daily sign-in", "intro" to "Sign in every day", "cur_num" to n,
            "items" to coins.mapIndexed { i, c -> mapOf("name" to "Day ${i + 1}", "coin" to c, "status" to if (i < n) 3 else 1) },
            "status" to if (w.lastSign == today()) 3 else 1)
    }

    private fun daily(t: JsonObject, u: User, w: State): Map<String, Any> {
        val type = t["type"].asInt
        val total = t["total_num"]?.asInt ?: 1
        val goals = t["goals"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val watched = watched(u) - w.watchBase
        val nodes = goals.mapIndexed { i, g ->
            val goal = g["goal_num"].asInt
            mapOf("name" to "$goal ep", "coin" to g["coin"].asInt, "goal_num" to goal,
                "status" to if (i < w.watchClaimed) 3 else if (watched >= goal) 2 else 1)
        }
        val (cur, status) = when (type) {
            3 -> w.ads to if (w.ads >= total) 3 else 1
            4 -> watched to if (nodes.any { it["status"] == 2 }) 2 else if (w.watchClaimed == goals.size) 3 else 1
            5 -> w.draws to if (w.draws < total) 1 else 3
            else -> {
                val done = when (type) { 2 -> u.follows.size >= total; 6 -> u.isVip; else -> u.openedMsg }
                (if (done) total else 0) to if (type in w.claimed) 3 else if (done) 2 else 1
            }
        }
        return mapOf("type" to type, "name" to t["name"].asString, "intro" to t["intro"].asString, "coin" to t["coin"].asInt,
            "cur_num" to cur, "total_num" to (goals.lastOrNull()?.get("goal_num")?.asInt ?: total), "status" to status, "items" to nodes)
    }

    /** Pays a claim of [type] when its task is claimable: 1 sign-in, 3 one ad (status 1), 4 every reached node, 2/6/7 status 2. */
    private fun claim(type: Int?, s: ServerState, u: User, w: State, tasks: List<JsonObject>): Resp {
        val name: String
        val coin: Int
        if (type == 1) {
            if (w.lastSign == today()) return err("3001", "already signed in today")
            w.signDays = streak(w) + 1
            w.lastSign = today()
            name = "Day ${w.signDays}"
            coin = s.seed.json.getAsJsonArray("signCoins")[w.signDays - 1].asInt
        } else {
            val t = tasks.firstOrNull { it["type"].asInt == type } ?: return err("3001", "no such task")
            val d = daily(t, u, w)
            @Suppress("UNCHECKED_CAST")
            val reached = (d["items"] as List<Map<String, Any>>).filter { it["status"] == 2 }
            when {
                type == 3 && d["status"] == 1 -> w.ads++
                type == 4 && reached.isNotEmpty() -> w.watchClaimed += reached.size
                type != 3 && type != 4 && d["status"] == 2 -> w.claimed += type!!
                else -> return err("3001", "nothing to claim")
            }
            name = t["name"].asString
            coin = if (type == 4) reached.sumOf { it["coin"] as Int } else t["coin"].asInt
        }
        u.coins += coin
        return ok(mapOf("name" to name, "type" to type, "coin" to coin))
    }
}
