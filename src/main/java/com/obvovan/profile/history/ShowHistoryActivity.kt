/*
 * Loads the whole watch history once in onCreate through profileApi and hands it to a
 * HistoryAdaptor, and a tapped row routes to the player. A failed or thrown request shows a
 * network toast and then falls through to an empty list, so the empty view appears.
 */
package com.obvovan.profile.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.utils.AppToast
import com.obvovan.profile.R
import com.obvovan.profile.net.profileApi
import kotlinx.coroutines.launch
import com.obvovan.base.R as BaseR

/** The dramas the user watched; a row opens the player at its last episode. */
@Route(path = "/user/history")
class ShowHistoryActivity : AppCompatActivity() {
    private val adapter = HistoryAdaptor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_history)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(BaseR.string.title_menu_history)
        findViewById<TextView>(R.id.empty_tv).setText(BaseR.string.str_no_history)
        val list = findViewById<RecyclerView>(R.id.history_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.items[position]
            // A drama taken off the shelf (albumStatus 2) does not open.
            if (item.albumInfo.albumStatus != 2) {
                // Without a last watched episode the route carries -1 as the episode id.
                ARouter.getInstance().build("/detail/video_play_activity")
                    .withBoolean("is_long_video", item.albumInfo.albumType == "2")
                    .withInt("player_video_id", item.albumInfo.albumId)
                    .withInt("player_video_mid", item.lastWatchEpisode?.episodeId ?: -1)
                    .navigation(view.context)
            }
        }
        // Runs in the activity's lifecycle scope, so the request is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            // runCatching turns a thrown network error into null, which is handled like an
            // unsuccessful response.
            val rs = runCatching { profileApi.historyList() }.getOrNull()
            if (rs?.isSuccess() != true) AppToast.show(this@ShowHistoryActivity, getString(BaseR.string.network_error))
            // A successful response without a list also counts as empty.
            val items = rs?.data?.list ?: mutableListOf()
            findViewById<View>(R.id.empty_view).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(items)
        }
    }
}
