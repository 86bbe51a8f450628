/*
 * Shows the support address that the layout sets and turns a tap on its row into a mailto intent,
 * offered through a chooser that is titled with the same address.
 */
package com.obvovan.profile.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.profile.R
import com.obvovan.base.R as BaseR

/** Help: the support email; a tap writes a mail to it. */
@Route(path = "/user/feedback")
class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(BaseR.string.title_feedback)
        // The address is read once, at creation; later changes to the view's text never reach the
        // click.
        val email = findViewById<TextView>(R.id.tvEmail).text
        findViewById<View>(R.id.rlEmail).setOnClickListener {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")), email))
        }
    }
}
