package com.braretra.mobile.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.mine.userinfo.ChangeNikeNameActivity
import com.braretra.mobile.mine.userinfo.PersonalDataActivity
import com.braretra.mobile.utils.AppPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest : ServerTest() {

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    @Test
    fun personalDataShowsTheProfileAndSavesANewNickname() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val activity = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        assertEquals("晨跑小王", waitFor("profile") { activity.findViewById<TextView>(R.id.tv_nickname).text.toString().takeIf { it == "晨跑小王" } })
        assertEquals("1992-05-01", activity.findViewById<TextView>(R.id.tv_birthday).text.toString())
        assertEquals("男", activity.findViewById<TextView>(R.id.tv_sex).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_no_netwoke).visibility)

        // nickname: the editing screen gets the profile through the sticky "userInfo"
        activity.findViewById<View>(R.id.tv_nickname).performClick()
        val edit = Robolectric.buildActivity(ChangeNikeNameActivity::class.java, nextStarted(activity)).setup().get()
        edit.findViewById<EditText>(R.id.et_nickname).setText("夜跑小王")
        edit.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("资料更新成功", waitFor("saved") { toast() })
        assertEquals("夜跑小王", server.store().user("1001").get("nickName").asString)
        assertEquals("夜跑小王", AppPrefsUtils.getString("user_name"))
        assertTrue(edit.isFinishing)
        assertEquals("夜跑小王", waitFor("refetched") { activity.findViewById<TextView>(R.id.tv_nickname).text.toString().takeIf { it == "夜跑小王" } })
    }
}
