package com.braretra.mobile.health

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.health.eathealthy.EatHealthyActivity
import com.braretra.mobile.health.eathealthy.EathelthDetilectivity
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.main.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HealthTest : ServerTest() {

    private inline fun <reified A : Activity> start(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun healthTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_health).performClick()
        return main to main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun View.rows(): RecyclerView = waitFor("news rows") {
        findViewById<RecyclerView>(R.id.rvView)?.takeIf { it.childCount > 0 }
    }

    @Test
    fun healthTabShowsBannerTabsAndNewsAndOpensItsPages() {
        val (main, tab) = healthTab()
        waitFor("banner") { tab.findViewById<View>(R.id.banner).takeIf { it.visibility == View.VISIBLE } }
        val tabs = tab.findViewById<TabLayout>(R.id.tabView)
        assertEquals(3, waitFor("tabs") { tabs.tabCount.takeIf { it > 0 } })
        val rows = tab.rows()
        assertEquals(listOf("每天走一万步真的有必要吗", "久坐的危害与应对"), rows.texts(R.id.tv_content).take(2))

        rows.getChildAt(0).findViewById<View>(R.id.rl_content).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(InfromationDetilActivity::class.java.name, detail.component!!.className)
        assertEquals("3001", detail.getStringExtra("id"))

        tab.findViewById<View>(R.id.iv_eathelthy).performClick()
        assertEquals(EatHealthyActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun eatHealthyShowsTheDietitianAndRetriesAfterAnError() {
        val dietitians = server.store().table("dietitians")
        val dietitian = dietitians.removeAt(0)
        val eat = start<EatHealthyActivity>(Intent(RuntimeEnvironment.getApplication(), EatHealthyActivity::class.java))
        waitFor("error panel") { eat.findViewById<View>(R.id.rl_no_netwoke).takeIf { it.visibility == View.VISIBLE } }

        dietitians.add(dietitian)
        eat.findViewById<View>(R.id.bt_refrash).performClick()
        waitFor("dietitian") { eat.findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == "李营养" } }
        assertEquals(View.GONE, eat.findViewById<View>(R.id.rl_no_netwoke).visibility)
        assertEquals("国家二级营养师", eat.findViewById<TextView>(R.id.tv_tag).text.toString())
        val grid = eat.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("types") { grid.adapter!!.itemCount.takeIf { it == 2 } }
        // lays the grid's rows out now rather than on a later frame
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals(2, grid.childCount)

        grid.getChildAt(1).findViewById<View>(R.id.iv).performClick()
        val detail = nextStarted(eat)
        assertEquals(EathelthDetilectivity::class.java.name, detail.component!!.className)
        assertEquals("301", detail.getStringExtra("dietitianId"))
        assertEquals("312", detail.getStringExtra("healthTypeId"))
    }

    @Test
    fun eatHealthyDetailShowsTheAdviceAndFoodsAndShares() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EathelthDetilectivity::class.java)
            .putExtra("dietitianId", "301").putExtra("healthTypeId", "311")
        val detail = start<EathelthDetilectivity>(intent)
        waitFor("advice") { detail.findViewById<TextView>(R.id.tv_advice).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("减脂", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("控制总热量，保证蛋白质", detail.findViewById<TextView>(R.id.tv_typeInfo).text.toString())
        assertEquals("每餐七分饱，少油少糖，多吃蔬菜。", detail.findViewById<TextView>(R.id.tv_advice).text.toString())
        val yes = detail.findViewById<RecyclerView>(R.id.rc_recommend)
        val no = detail.findViewById<RecyclerView>(R.id.rc_notRecommended)
        assertEquals(listOf("鸡胸肉"), waitFor("recommended") { yes.texts(R.id.tv_ingredientsName).ifEmpty { null } })
        assertEquals(listOf("奶茶"), waitFor("not recommended") { no.texts(R.id.tv_ingredientsName).ifEmpty { null } })
        assertEquals(View.GONE, yes.getChildAt(0).findViewById<View>(R.id.tv_reason).visibility)
        yes.getChildAt(0).findViewById<View>(R.id.tv_open).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, yes.getChildAt(0).findViewById<View>(R.id.tv_reason).visibility)

        detail.findViewById<View>(R.id.tv_share).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_share_qq)?.isShown)
    }
}
