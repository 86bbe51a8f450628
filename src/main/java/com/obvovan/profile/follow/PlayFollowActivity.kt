/*
 * Puts a fresh ShowFollowFragment into the content container of activity_play_follow, reached
 * through the /user/track route.
 */
package com.obvovan.profile.follow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.profile.R

/** Hosts the follow list. */
@Route(path = "/user/track")
class PlayFollowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_follow)
        // Skipped on recreation, when the restored fragment is already in place.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content, ShowFollowFragment.newInstance()).commit()
        }
    }
}
