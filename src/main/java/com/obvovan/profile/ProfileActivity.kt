/*
 * Hosts ProfileFragment as the whole content of a screen reached through the /profile/MainActivity
 * route.
 */
package com.obvovan.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.profile.profile.ui.ProfileFragment

/** The profile as a screen of its own (the home header's profile icon). */
@Route(path = "/profile/MainActivity")
class ProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment,
        // and adding one more would stack two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ProfileFragment()).commit()
        }
    }
}
