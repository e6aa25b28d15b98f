/*
 * Covers LogingActivity's WeChat and QQ buttons with neither app installed, then fakes each app's
 * answer: WeChat's through the SDK's message channel into WXEntryActivity, and QQ's as an activity
 * result on the login screen. A third-party id already in the server's thirdPartyBindings logs in
 * directly. An unknown id opens BindPhoneActivity, where a phone and code finish the login and add
 * the binding. The login screen is built with the consent box already ticked.
 */
package com.braretra.mobile.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.main.login.BindPhoneActivity
import com.braretra.mobile.main.login.LogingActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.wxapi.WXEntryActivity
import com.google.gson.JsonObject
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest : ServerTest() {

    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    private fun waitToast(text: String) = waitFor("toast $text") { toast()?.takeIf { it == text } }

    private fun Activity.click(id: Int) {
        Thread.sleep(1050) // onclick takes one click a second
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loginScreen(): LogingActivity = Robolectric.buildActivity(LogingActivity::class.java).setup().get().also {
        it.findViewById<View>(R.id.iv_check).performClick()
    }

    // WeChat hands its auth response to WXEntryActivity as the SDK's message channel does.
    private fun weChatAnswers(code: String, error: Int = BaseResp.ErrCode.ERR_OK) {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle()
        // The auth response is written into a Bundle as the SDK's Resp serialises it, and
        // MMessageActV2 then starts the callback activity of this app's package.
        SendAuth.Resp().apply { this.code = code; state = "wechat_sdk_wx_login"; errCode = error }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            this.bundle = bundle
        })
        // The started intent is taken from the application's shadow and must name WXEntryActivity.
        val intent = waitFor("WeChat callback") { shadowOf(app).nextStartedActivity }
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
        // Only create runs: the callback screen finishes itself while handling the response and is
        // then destroyed.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create()
        assertTrue(entry.get().isFinishing)
        entry.destroy()
    }

    private fun bindScreen(from: Activity): BindPhoneActivity {
        // The bind screen is built from the intent the previous screen started, so its type and
        // code extras reach it.
        val intent = nextStarted(from)
        assertEquals(BindPhoneActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
    }

    private fun BindPhoneActivity.bind(phone: String, code: String? = null) {
        findViewById<EditText>(R.id.et_phone).setText(phone)
        click(R.id.tv_send)
        waitToast("验证码发送成功")
        // A null code uses the one the server issued; passing a code lets a test send a wrong one.
        findViewById<EditText>(R.id.et_code).setText(code ?: server.store().codeFor(phone))
        click(R.id.bt_bind)
    }

    @Test
    fun weChatBoundAccountLogsInAndAnUnboundOneBindsAPhone() {
        val screen = loginScreen()
        screen.click(R.id.tv_wechate_login)
        // Without WeChat installed, the button only shows this toast.
        assertEquals("您的设备未安装微信客户端，请先安装微信", toast())
        // A failed answer closes the callback screen too, and logs nobody in.
        weChatAnswers("wx-bound", BaseResp.ErrCode.ERR_SENT_FAILED)
        assertFalse(AppPrefsUtils.getBoolean("is_login"))

        server.store().table("thirdPartyBindings").add(JsonObject().apply {
            // Binding type 1 is WeChat, matching the bind screen's type 1 below, where QQ gives 2.
            addProperty("type", 1); addProperty("otherId", "wx-bound"); addProperty("userId", "1001")
        })
        weChatAnswers("wx-bound")
        waitToast("登录成功")
        assertEquals("1001", AppPrefsUtils.getString("id"))
        assertEquals("1001", server.store().tokens[AppPrefsUtils.getString("Authorization")])
        assertTrue(screen.isFinishing)
        close(screen)

        // Clears the flag the first login set, so the later check reflects only the bind flow.
        AppPrefsUtils.putBoolean("is_login", false)
        val again = loginScreen()
        // wx-new has no binding, so this answer leads to the bind screen.
        weChatAnswers("wx-new")
        val bind = bindScreen(again)
        assertEquals(1, bind.intent.getIntExtra("type", 0))
        assertEquals("首次通过[微信]登录需绑定手机号", bind.findViewById<TextView>(R.id.tv_bind_hint).text.toString())
        bind.bind("13900000001")
        waitToast("登录成功")
        assertTrue(AppPrefsUtils.getBoolean("is_login"))
        assertEquals("13900000001", AppPrefsUtils.getString("user_phone"))
        val user = server.store().userByToken(AppPrefsUtils.getString("Authorization"))
        assertEquals(user.get("id").asString, AppPrefsUtils.getString("id"))
        // Binding adds a row that links wx-new to the user who was logged in.
        val binding = server.store().table("thirdPartyBindings").last()
        assertEquals("wx-new", binding.get("otherId").asString)
        assertEquals(user.get("id").asString, binding.get("userId").asString)
        assertTrue(bind.isFinishing)
    }

    @Test
    fun qqUnboundAccountOpensBindPhoneWhereAWrongCodeFails() {
        val screen = loginScreen()
        screen.click(R.id.tv_qq_login)
        assertEquals("您的设备未安装QQ，请先安装QQ", toast())

        // QQ's sign-in screen answers the request the SDK started for a result.
        val request = Intent("com.tencent.qq.login")
        // Started for a result with the SDK's login request code, so the shadow can return an
        // answer to it.
        screen.startActivityForResult(request, Constants.REQUEST_LOGIN)
        // The answer carries the openid, which the bind screen receives as its code extra.
        val answer = Intent().putExtra("key_response",
            """{"ret":0,"msg":"","openid":"qq-open-1","access_token":"qq-token","expires_in":"7776000"}""")
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, answer)
        // Discards the login request still queued as a started activity, so bindScreen reads the
        // bind intent.
        shadowOf(screen).nextStartedActivity
        val bind = bindScreen(screen)
        assertEquals(2, bind.intent.getIntExtra("type", 0))
        assertEquals("qq-open-1", bind.intent.getStringExtra("code"))
        assertEquals("首次通过[QQ]登录需绑定手机号", bind.findViewById<TextView>(R.id.tv_bind_hint).text.toString())

        // Sends 000000 unless that is the issued code, otherwise 111111, so the code is always
        // wrong.
        bind.bind("13900000002", "000000".takeIf { server.store().codeFor("13900000002") != it } ?: "111111")
        waitToast("验证码错误,登录失败")
        assertFalse(AppPrefsUtils.getBoolean("is_login"))
        assertFalse(bind.isFinishing)
        // A failed bind writes no binding row.
        assertTrue(server.store().table("thirdPartyBindings").isEmpty())
    }
}
