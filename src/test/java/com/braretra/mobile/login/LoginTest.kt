/*
 * Drives LogingActivity's login by phone and code against the test server. A helper types a phone
 * number, taps send and reads the issued code from the server store. The tests then type the code,
 * tick consent and tap login, and check the session saved in AppPrefsUtils, the userInfo_update
 * post and where the screen goes next. Each click sleeps past the screen's one-second throttle and
 * idles the main looper so the tap's work runs before the next check.
 */
package com.braretra.mobile.login

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.login.LogingActivity
import com.braretra.mobile.utils.AppPrefsUtils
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : ServerTest() {

    private fun login(type: Int? = null): LogingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LogingActivity::class.java)
        // The type extra is put only when given: 2 makes a successful login start MainActivity,
        // and without it the screen only finishes.
        type?.let { intent.putExtra("type", it) }
        return Robolectric.buildActivity(LogingActivity::class.java, intent).setup().get()
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    private fun waitToast(text: String) = waitFor("toast $text") { toast()?.takeIf { it == text } }

    // Buttons take one click a second (onclick's throttle).
    private fun LogingActivity.click(id: Int) {
        Thread.sleep(1050)
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun LogingActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LogingActivity.sendCode(phone: String): String {
        type(R.id.et_phone, phone)
        click(R.id.tv_send)
        // Waits for the send toast before reading, since the server issues the code only when it
        // answers the request.
        waitToast("验证码发送成功")
        return server.store().codeFor(phone)
    }

    @Test
    fun sendingACodeAndLoggingInWithItSavesTheSessionAndCloses() {
        // The push registration id in preferences goes along with the login and is stored on the
        // user as registerId.
        AppPrefsUtils.putString("jspsh_id", "reg-42")
        val updates = mutableListOf<Boolean>()
        val observer = androidx.lifecycle.Observer<Boolean> { updates.add(it) }
        LiveEventBus.get("userInfo_update", Boolean::class.java).observeForever(observer)
        val screen = login()
        val phone = "13800000001"
        val code = screen.sendCode(phone)
        // After a send the countdown shows and the send button takes no clicks.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_time).visibility)
        assertEquals("秒后重新获取", screen.findViewById<TextView>(R.id.tv_send).text.toString())
        assertFalse(screen.findViewById<View>(R.id.tv_send).isClickable)

        screen.type(R.id.et_code, code)
        // iv_check ticks the consent box, without which login is refused.
        screen.findViewById<View>(R.id.iv_check).performClick()
        screen.click(R.id.bt_login)
        waitToast("登录成功")
        assertTrue(AppPrefsUtils.getBoolean("is_login"))
        assertEquals(phone, AppPrefsUtils.getString("user_phone"))
        val user = server.store().userByToken(AppPrefsUtils.getString("Authorization"))
        assertEquals(user.get("id").asString, AppPrefsUtils.getString("id"))
        assertEquals(user.get("nickName").asString, AppPrefsUtils.getString("user_name"))
        assertEquals("reg-42", user.get("registerId").asString)
        // Exactly one userInfo_update post, carrying true.
        assertEquals(listOf(true), updates)
        assertTrue(screen.isFinishing)
        // No activity is started: without a type the screen only finishes.
        assertNull(shadowOf(screen).nextStartedActivity)
        LiveEventBus.get("userInfo_update", Boolean::class.java).removeObserver(observer)
    }

    @Test
    fun typeTwoGoesToMainAfterLogin() {
        val screen = login(2)
        val code = screen.sendCode("13800000002")
        screen.type(R.id.et_code, code)
        // A click on the hint text ticks consent too, as the login that follows succeeds.
        screen.findViewById<View>(R.id.tv_hint).performClick()
        screen.click(R.id.bt_login)
        assertEquals(MainActivity::class.java.name, nextStarted(screen).component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun phoneCodeAndConsentRulesAndAWrongCodeKeepTheUserOut() {
        val screen = login()
        // Seven digits fail the local check, so no code is ever requested.
        screen.type(R.id.et_phone, "1380000")
        screen.click(R.id.tv_send)
        assertEquals("请输入正确手机号码", toast())
        assertEquals(0, server.store().codes.size)

        // Eleven digits starting with 2 pass the local check but are refused by the server, whose
        // answer comes as a waited toast and shows the phone hint.
        screen.type(R.id.et_phone, "23800000003")
        screen.click(R.id.tv_send)
        waitToast("手机号不合法")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_phone_hint).visibility)

        val code = screen.sendCode("13800000003")
        // A code one digit short is refused locally before any request.
        screen.type(R.id.et_code, code.substring(1))
        screen.click(R.id.bt_login)
        assertEquals("请输入正确验证码", toast())

        screen.type(R.id.et_code, code)
        screen.click(R.id.bt_login)
        assertEquals("请勾选同意用户协议和隐私权政策", toast())

        // The hint's two clickable spans cover exactly the agreement and privacy titles.
        val hint = screen.findViewById<TextView>(R.id.tv_hint).text as Spanned
        assertEquals(listOf("用户协议", "隐私权政策"), hint.getSpans(0, hint.length, ClickableSpan::class.java).map { hint.substring(hint.getSpanStart(it), hint.getSpanEnd(it)) })
        screen.findViewById<View>(R.id.iv_check).performClick()
        // Picks a six-digit code that differs from the issued one: 111111 if the issued code is
        // 000000, else 000000, so the server reports a wrong code.
        screen.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        screen.click(R.id.bt_login)
        waitToast("验证码错误")
        assertFalse(AppPrefsUtils.getBoolean("is_login"))
        assertFalse(screen.isFinishing)
    }
}
