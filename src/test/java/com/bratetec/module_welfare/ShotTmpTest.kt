package com.bratetec.module_welfare

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.example.testing.AppTest
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShotTmpTest : AppTest() {
    @Test
    fun shot() {
        val w = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        waitUntil { w.binding.rvDayWelfare.adapter?.itemCount == 6 }
        Thread.sleep(300); idle()
        w.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream("/tmp/welfare.png"))
        val f = WelfareActivity::class.java.getDeclaredField("lotteryDataBean").apply { isAccessible = true }
        waitUntil { f.get(w) != null }
        val pos = (w.binding.rvDayWelfare.adapter as com.bratetec.module_welfare.adapter.WelfareAdapter).items.indexOfFirst { it.type == 5 }
        w.binding.rvDayWelfare.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<android.view.View>(R.id.llStatus)!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val a = Robolectric.buildActivity(LotteryDrawActivity::class.java, intent).setup().get()
        idle()
        a.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream("/tmp/lottery.png"))
    }
}
