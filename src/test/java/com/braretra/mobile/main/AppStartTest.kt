/*
 * Drives the app's launch under Robolectric against the test server inherited from ServerTest: the
 * splash screen, its consent dialog, the open-screen ad, and the four-tab main screen with its
 * dialogs and bus events. Robolectric only records started activities, so each step takes the
 * intent the current screen started and builds the target with start, which first checks the
 * intent's class. Dialogs are told apart by a view id they contain, and waitFor gets blocks that
 * yield null until the awaited state appears. Some tests change server tables or preferences
 * before building the splash, since the splash reads them during setup.
 */
package com.braretra.mobile.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.activity.ProtocolActivity
import com.braretra.mobile.main.login.LogingActivity
import com.braretra.mobile.main.splash.SplashActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.MarketingDialogUtils
import com.braretra.mobile.utils.UpdateDialogUtils
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest : ServerTest() {

    /**
     * Returns the newest shown dialog that is of type D and still showing, or null; the reified
     * type makes the is-check and the cast work on D, so callers can ask for UpdateDialogUtils as
     * well as any Dialog.
     */
    private inline fun <reified D : Dialog> shown(): D? = ShadowDialog.getShownDialogs().lastOrNull { it is D && it.isShowing } as D?

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * The consent dialog is the one holding tv_agree; takeIf keeps the block null while some other
     * dialog, or none, is up.
     */
    private fun consent(): Dialog = waitFor("consent dialog") { shown<Dialog>()?.takeIf { it.findViewById<View>(R.id.tv_agree) != null } }

    /**
     * The ad counts as shown once tv_time turns visible; that same view is what main() clicks to
     * skip the ad.
     */
    private fun adSkip(splash: SplashActivity): TextView =
        waitFor("open-screen ad") { splash.findViewById<TextView>(R.id.tv_time).takeIf { it.visibility == View.VISIBLE } }

    /**
     * Checking the component name first makes a wrong navigation fail as a mismatch instead of
     * building the expected screen from an unrelated intent.
     */
    private inline fun <reified A : Activity> start(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    // First run as the user goes: agree, skip the ad, MainActivity.
    private fun main(): MainActivity {
        val splash = splash()
        consent().findViewById<View>(R.id.tv_agree).performClick()
        // Order matters: the ad only appears after consent, so adSkip would wait in vain before
        // the agree click.
        adSkip(splash).performClick()
        return start(nextStarted(splash))
    }

    /**
     * single throws unless exactly one fragment is visible, so every call also checks that
     * switching tabs hides the previous fragment.
     */
    private fun MainActivity.tab(tab: Int): View {
        findViewById<View>(tab).performClick()
        return supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }

    /**
     * Reads each tab's label from its custom view; the !! fails fast if a tab lacks that custom
     * layout.
     */
    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_item_textview).text.toString() }

    @Test
    fun firstRunAgreeSkipsTheAdAndTheFourTabsShowTheirFirstData() {
        val main = main()
        val tabs = listOf(R.id.tv_home, R.id.tv_health, R.id.tv_community, R.id.tv_mine).map { main.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("运动", "健康", "社区", "我的"), tabs)

        val home = main.tab(R.id.tv_home).findViewById<TabLayout>(R.id.tabView)
        // ifEmpty { null } turns the empty list seen before the types load into null, so waitFor
        // keeps waiting instead of comparing an empty list.
        assertEquals(listOf("快炼", "瑜伽", "跑步"), waitFor("video types") { home.titles().ifEmpty { null } })
        val health = main.tab(R.id.tv_health).findViewById<TabLayout>(R.id.tabView)
        assertEquals(listOf("健康资讯", "养生", "饮食"), waitFor("health tabs") { health.titles().ifEmpty { null } })
        val topics = main.tab(R.id.tv_community).findViewById<RecyclerView>(R.id.rc)
        // childCount counts only the rows laid out, which is enough for these three topics.
        assertEquals(listOf("每日打卡", "减脂日记", "瑜伽分享"), waitFor("hot topics") {
            (0 until topics.childCount).map { topics.getChildAt(it).findViewById<TextView>(R.id.tv_topic).text.toString() }.ifEmpty { null }
        })
        val mine = main.tab(R.id.tv_mine)
        // No login preferences are set in this test, so the mine tab shows the logged-out state:
        // login button on, avatar gone.
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.bt_login).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.iv_head).visibility)
    }

    @Test
    fun theConsentLinksCoverTheTwoTitlesAndOpenTheirPages() {
        val splash = splash()
        val text = consent().findViewById<TextView>(R.id.tv_remindercontent)
        val shown = text.text as Spanned
        val links = shown.getSpans(0, shown.length, ClickableSpan::class.java)
        // The spans cover the titles with their book-title brackets, while the title extra checked
        // below has them stripped.
        assertEquals(listOf("《用户协议》", "《隐私权政策》"), links.map { shown.substring(shown.getSpanStart(it), shown.getSpanEnd(it)) })
        // zip pairs the spans with the titles in order, so swapped links fail.
        for ((link, title) in links.zip(listOf("用户协议", "隐私权政策"))) {
            link.onClick(text)
            assertEquals(title, nextStarted(splash).getStringExtra("title"))
        }
    }

    @Test
    fun firstRunDisagreeThenRefuseClosesTheApp() {
        val splash = splash()
        consent().findViewById<View>(R.id.tv_disagree).performClick()
        val confirm = waitFor("confirm dialog") { shown<Dialog>()?.findViewById<TextView>(R.id.tvConfirmCancel) }
        assertEquals("拒绝", confirm.text.toString())
        confirm.performClick()
        // Idling runs what the refuse click posted to the main looper; after that the splash is
        // finishing and no dialog is left showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertNull(shown<Dialog>())
    }

    @Test
    fun laterLaunchWithTheAcceptedAgreementOpensTheAdAfterThePause() {
        // Consent recorded at version 1.0, the same version the server publishes, so the consent
        // dialog is skipped.
        AppPrefsUtils.putBoolean("is_agree", true)
        AppPrefsUtils.putString("protocol_version", "1.0")
        val splash = splash()
        // Waiting for the agreement version makes sure the version check has answered before the
        // clock moves.
        waitFor("agreement version") { splash.viewModel.agreement_version.value }
        // Nothing is asked for the open screen until 1.5 s have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499))
        // The real-time sleep lets replies to requests made so far arrive; idle then runs what
        // they posted without moving the clock, and the ad must still be hidden at 1499 ms.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.tv_time).visibility)
        // One more millisecond reaches 1500 ms, after which the ad shows with no dialog in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        adSkip(splash)
        assertNull(shown<Dialog>())
    }

    @Test
    fun laterLaunchWithNoPublishedVersionTakesTheDefaultAgreementAndGoesOn() {
        AppPrefsUtils.putBoolean("is_agree", true)
        AppPrefsUtils.putString("protocol_version", "1.0")
        // With appVersions empty, no version is published; the agreement version comes out as 1.0,
        // equal to the stored one, so no consent is asked and the ad follows at 1500 ms.
        server.store().table("appVersions").clear()
        val splash = splash()
        assertEquals("1.0", waitFor("agreement version") { splash.viewModel.agreement_version.value })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        adSkip(splash)
    }

    @Test
    fun aThemeWithoutAnIconColourStillColoursTheSelectedHomeTab() {
        // The first theme gets an end time far ahead so it counts as current, and an empty
        // selected-icon colour that the home tab must cope with.
        server.store().table("themes")[0].apply { addProperty("endTime", "2099-12-31 23:59:59"); addProperty("exersizeSelectedIconColor", "") }
        val home = main().tab(R.id.tv_home).findViewById<TabLayout>(R.id.tabView)
        waitFor("video types") { home.titles().ifEmpty { null } }
        // Tab 0 is the selected one; its text colour must be the fixed colour asserted here
        // despite the empty theme value.
        assertEquals(Color.parseColor("#FFEB3B"), home.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tab_item_textview).currentTextColor)
    }

    @Test
    fun recreatedMainKeepsOneOfEachTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Recreation restores the tab fragments; the tab call below fails in single if new
        // fragments were added beside them.
        controller.recreate()
        // The restored tabs are reused: one fragment shows after a tab change.
        controller.get().tab(R.id.tv_community)
    }

    @Test
    fun laterLaunchWithANewAgreementAsksForConsentAgain() {
        AppPrefsUtils.putBoolean("is_agree", true)
        AppPrefsUtils.putString("protocol_version", "1.0")
        // A published agreement 2.0 differs from the stored 1.0, so consent is asked again and the
        // ad stays hidden meanwhile.
        server.store().table("appVersions")[0].addProperty("agreementVersion", "2.0")
        val splash = splash()
        consent()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.tv_time).visibility)
    }

    @Test
    fun tappingTheAdOpensItsPageAndBackGoesToMain() {
        val splash = splash()
        consent().findViewById<View>(R.id.tv_agree).performClick()
        adSkip(splash)
        splash.findViewById<View>(R.id.iv_splash).performClick()
        val page = start<ProtocolActivity>(nextStarted(splash))
        assertEquals(server.baseUrl() + "/files/html/activity.html", page.intent.getStringExtra("url"))
        assertEquals("春季运动季", page.findViewById<TextView>(R.id.tv_title).text.toString())
        // The onBack extra "main" makes the page's back button start MainActivity, checked below,
        // since the splash is already finishing.
        assertEquals("main", page.intent.getStringExtra("onBack"))
        assertTrue(splash.isFinishing)

        page.findViewById<View>(R.id.tv_back).performClick()
        start<MainActivity>(nextStarted(page))
        assertTrue(page.isFinishing)
    }

    @Test
    fun reTappingTheCurrentTabPostsItsIndex() {
        val main = main()
        val posted = mutableListOf<Int>()
        val observer = androidx.lifecycle.Observer<Int> { posted.add(it) }
        LiveEventBus.get("current_postion", Int::class.java).observeForever(observer)
        // The first click moves from home to community and posts nothing; only a click on the
        // current tab posts its index, 2 here in the order home 0, health 1, community 2, mine 3.
        main.findViewById<View>(R.id.tv_community).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Int>(), posted)
        main.findViewById<View>(R.id.tv_community).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), posted)
        // The bus outlives the test, so the observer is removed to stop it collecting in later
        // tests.
        LiveEventBus.get("current_postion", Int::class.java).removeObserver(observer)
    }

    @Test
    fun aToLogingPostOpensTheLoginScreen() {
        val main = main()
        LiveEventBus.get<Boolean>("to_loging").post(true)
        val login = start<LogingActivity>(nextStarted(main))
        assertFalse(login.isFinishing)
    }

    @Test
    fun theUpdateDialogAndTheMarketingPopupShowFromTheStandIn() {
        // Marking the first version row as an update to 9.9.9 makes main show the update dialog
        // after launch.
        server.store().table("appVersions")[0].apply {
            addProperty("isUpdate", true)
            addProperty("version", "9.9.9")
        }
        val main = main()
        val update = waitFor("update dialog") { shown<UpdateDialogUtils>() }
        // The version is shown with a "v" prefix, and the description keeps its line break.
        assertEquals("v9.9.9", update.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("1. 新增快炼跟练\n2. 修复已知问题", update.findViewById<TextView>(R.id.tv_describe).text.toString())

        val popup = waitFor("marketing popup") { shown<MarketingDialogUtils>() }
        popup.findViewById<View>(R.id.iv).performClick()
        val page = start<ProtocolActivity>(nextStarted(main))
        assertEquals("新人福利", page.findViewById<TextView>(R.id.tv_title).text.toString())
        // nextStarted has already taken the page's intent, so a null next intent shows the tap
        // started only one page.
        assertNull("the page opens once", shadowOf(main).nextStartedActivity)
        assertFalse(popup.isShowing)
    }
}
