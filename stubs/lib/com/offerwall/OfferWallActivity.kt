// Stands in for the ad offer wall that the recharge screen opens (RouterConstant.Common.page_event_wall): a plain screen.
package com.offerwall

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/common/page_event_wall")
class OfferWallActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Offer wall" })
    }
}
