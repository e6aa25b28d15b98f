/*
 * Tests the phone-change and account-cancellation flows reached from the account screen, against
 * the test server inherited from ServerTest. verifyOwnPhone logs user 1001 in through preferences,
 * follows the chosen entry to UserPhoneActivity and submits a code derived from the one the server
 * stored for the phone. Each test then checks toasts, the next screen, server tables and cleared
 * preferences. Countdowns are driven by advancing the main looper clock, while server replies need
 * real waiting, which is why settle runs around every test.
 */
package com.braretra.mobile.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.mine.setting.AccountActivity
import com.braretra.mobile.mine.setting.CancellationActivity
import com.braretra.mobile.mine.userinfo.ChangePhoneActivity
import com.braretra.mobile.mine.userinfo.UserPhoneActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest : ServerTest() {

    // Logging out posts "userInfo_update" to the screens earlier tests left open; their token-invalid
    // answers (which clear the login) must land before a test logs in.
    @Before
    @After
    fun settle() {
        // The sleep gives replies still in flight real time to arrive; idle then runs what they
        // posted to the main looper.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the text of the app's custom toast layout; null when no toast was shown or it lacks
     * tv_toastMessage.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    /**
     * Advances the main looper clock by whole seconds, running every countdown tick scheduled
     * within that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Takes the newest showing dialog that contains the given view id, so dialogs with different
     * layouts can be told apart.
     */
    private fun dialogWith(id: Int): Dialog = waitFor("dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }

    /**
     * Robolectric only records started activities, so the target is built from the intent after
     * checking that it names A.
     */
    private inline fun <reified A : Activity> start(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    // Account & security (as Settings opens it) → UserPhoneActivity with the flow's type; a code
    // sent to the stored phone, typed in and submitted.
    private lateinit var account: AccountActivity

    /**
     * entry is the view id clicked on the account screen and picks the flow; code maps the real
     * code to the one typed, unchanged by default.
     */
    private fun verifyOwnPhone(entry: Int, code: (String) -> String = { it }): UserPhoneActivity {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        AppPrefsUtils.putString("user_phone", "13800000001")
        // Kept in a field so the cancellation test can later check that this screen was finished.
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.findViewById<View>(entry).performClick()
        val verify = start<UserPhoneActivity>(nextStarted(account))
        // The phone shown comes from the user_phone preference set above.
        assertEquals("13800000001", verify.findViewById<TextView>(R.id.tv_phone).text.toString())
        verify.findViewById<View>(R.id.tv_send).performClick()
        // The code is read from the server only after the sent toast, once it has been issued for
        // the phone.
        waitFor("sent") { toast()?.takeIf { it == "验证码发送成功" } }
        verify.findViewById<EditText>(R.id.et_code).setText(code(server.store().codeFor("13800000001")))
        verify.findViewById<View>(R.id.tv_submit).performClick()
        return verify
    }

    @Test
    fun verifiedOwnerChangesThePhoneAndIsLoggedOut() {
        val verify = verifyOwnPhone(R.id.tv_changePhone)
        waitFor("verified") { toast()?.takeIf { it == "校验成功,请输入新的手机号" } }
        // Verification alone keeps the session: the stored token still maps to user 1001.
        assertEquals("1001", server.store().userByToken(AppPrefsUtils.getString("Authorization")).get("id").asString)
        val change = start<ChangePhoneActivity>(nextStarted(verify))

        val updates = mutableListOf<Boolean>()
        val observer = androidx.lifecycle.Observer<Boolean> { updates.add(it) }
        // Registered before submitting so the post made on logout is caught.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observeForever(observer)
        change.findViewById<EditText>(R.id.et_phone).setText("13900000009")
        change.findViewById<View>(R.id.tv_send).performClick()
        waitFor("sent") { toast()?.takeIf { it == "验证码发送成功" } }
        change.findViewById<EditText>(R.id.et_code).setText(server.store().codeFor("13900000009"))
        change.findViewById<View>(R.id.tv_submit).performClick()
        // The confirm label first carries a countdown; after 10 simulated seconds it is plain and
        // the click goes through.
        val confirm = dialogWith(R.id.mbt_cancel).findViewById<TextView>(R.id.bt_confirm)
        assertTrue(confirm.text.startsWith("确定("))
        idle(10)
        assertEquals("确定", confirm.text.toString())
        confirm.performClick()
        val done = change.findViewById<View>(R.id.ll_changeSuccess)
        waitFor("changed") { done.takeIf { it.visibility == View.VISIBLE } }
        LiveEventBus.get("userInfo_update", Boolean::class.java).removeObserver(observer)
        assertTrue(change.findViewById<TextView>(R.id.tv_changeSuccess).text.contains("13900000009"))
        assertEquals("13900000009", server.store().user("1001").get("phone").asString)
        // The change logs the user out both locally and on the server, where the token is dropped.
        assertFalse(AppPrefsUtils.getBoolean("is_login"))
        assertEquals("", AppPrefsUtils.getString("Authorization"))
        assertFalse(server.store().tokens.containsValue("1001"))
        // Exactly one update is posted, carrying true.
        assertEquals(listOf(true), updates)

        change.findViewById<View>(R.id.bt_complete).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(change).component!!.className)
        assertTrue(change.isFinishing)
    }

    @Test
    fun codesCountDownAndWrongCodesAreRefused() {
        // The lambda always types a wrong code: a real 000000 gives 111111, any other real code
        // gives 000000.
        val verify = verifyOwnPhone(R.id.tv_changePhone) { if (it == "000000") "111111" else "000000" }
        waitFor("refused") { toast()?.takeIf { it == "校验失败,请稍后重试" } }
        assertNull(shadowOf(verify).nextStartedActivity)
        val time = verify.findViewById<TextView>(R.id.tv_time)
        val send = verify.findViewById<TextView>(R.id.tv_send)
        // While the 60 s countdown runs the timer shows and sending is blocked; afterwards the
        // send button offers a resend and is clickable again.
        assertEquals(View.VISIBLE, time.visibility)
        assertFalse(send.isClickable)
        idle(60)
        assertEquals(View.GONE, time.visibility)
        assertEquals("重新获取", send.text.toString())
        assertTrue(send.isClickable)

        // the new phone: its countdown ends the same way; a wrong code changes nothing
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java).setup().get()
        // Built without an intent, this screen sends to whatever phone is typed in.
        change.findViewById<EditText>(R.id.et_phone).setText("13900000009")
        change.findViewById<View>(R.id.tv_send).performClick()
        waitFor("sent") { toast()?.takeIf { it == "验证码发送成功" } }
        assertEquals(View.VISIBLE, change.findViewById<View>(R.id.tv_time).visibility)
        // A five-digit code cannot match, so the server refuses it and the stored phone stays
        // 13800000001.
        change.findViewById<EditText>(R.id.et_code).setText("12345")
        change.findViewById<View>(R.id.tv_submit).performClick()
        dialogWith(R.id.mbt_cancel).findViewById<View>(R.id.bt_confirm).performClick()
        // The refusal appears in a second dialog, found by tvConfirm.
        assertEquals("验证码错误", dialogWith(R.id.tvConfirm).findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("13800000001", server.store().user("1001").get("phone").asString)
        idle(60)
        assertEquals(View.GONE, change.findViewById<View>(R.id.tv_time).visibility)
    }

    @Test
    fun cancellingTheAccountNeedsTheAgreementAndTheCountdown() {
        val verify = verifyOwnPhone(R.id.tv_account)
        waitFor("verified") { toast()?.takeIf { it == "校验成功" } }
        val cancel = start<CancellationActivity>(nextStarted(verify))
        val confirm = cancel.findViewById<TextView>(R.id.bt_confirm)
        // Ticking the agreement row makes the confirm button clickable.
        cancel.findViewById<View>(R.id.rl_check).performClick()
        assertTrue(confirm.isClickable)
        confirm.performClick()
        val sure = dialogWith(R.id.tvConfirmSure).findViewById<TextView>(R.id.tvConfirmSure)
        // The sure button counts down in its label for 6 simulated seconds before showing its
        // final text.
        assertTrue(sure.text.startsWith("确认（"))
        idle(6)
        assertEquals("确认注销", sure.text.toString())
        sure.performClick()
        waitFor("cancelled") { cancel.findViewById<View>(R.id.tv_cancellation).takeIf { it.visibility == View.VISIBLE } }
        // Cancelling locks the user with isLock 2 and drops the token, and the local login and id
        // are cleared.
        assertEquals(2, server.store().user("1001").get("isLock").asInt)
        assertFalse(server.store().tokens.containsValue("1001"))
        assertFalse(AppPrefsUtils.getBoolean("is_login"))
        assertEquals("", AppPrefsUtils.getString("id"))
        // The confirm button is reset to its plain label on the done page; a click there starts
        // MainActivity.
        assertEquals("确认", confirm.text.toString())
        // Backing out of the done page closes the account screen as well.
        cancel.onBackPressed()
        // The account screen stored by verifyOwnPhone is finishing too.
        assertTrue(account.isFinishing)

        Thread.sleep(1050) // the button takes one click a second
        confirm.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(cancel).component!!.className)
    }
}
