/*
 * Robolectric tests for the personal-data screen, run against the server that ServerTest supplies.
 * Each test signs in as user 1001 by writing the token, login flag and id into AppPrefsUtils
 * before building PersonalDataActivity. It then waits for the fetched profile to appear in the
 * views. Edits are made through the real UI: clicking a field, building the editing activity from
 * the Intent that nextStarted returns, or answering a dialog. Each result is checked in up to
 * three places: the toast text, the user record in the server store, and the screen after it shows
 * the change.
 */
package com.braretra.mobile.mine

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.mine.userinfo.ChangeNikeNameActivity
import com.braretra.mobile.mine.userinfo.IntroductActiity
import com.braretra.mobile.mine.userinfo.PersonalDataActivity
import com.braretra.mobile.utils.AppPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest : ServerTest() {

    /**
     * Reads the message from the app's custom toast layout, where the text sits in
     * tv_toastMessage. It is null while no toast has been shown, which lets it serve directly as a
     * waitFor condition.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    @Test
    fun personalDataShowsTheProfileAndSavesANewNickname() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val activity = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        // The takeIf makes the block yield null until the fetched nickname is shown, so the
        // birthday and sex fields are read only after the profile has arrived.
        assertEquals("晨跑小王", waitFor("profile") { activity.findViewById<TextView>(R.id.tv_nickname).text.toString().takeIf { it == "晨跑小王" } })
        assertEquals("1992-05-01", activity.findViewById<TextView>(R.id.tv_birthday).text.toString())
        assertEquals("男", activity.findViewById<TextView>(R.id.tv_sex).text.toString())
        // After a successful load, rl_no_netwoke is left GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_no_netwoke).visibility)

        // nickname: the editing screen gets the profile through the sticky "userInfo"
        activity.findViewById<View>(R.id.tv_nickname).performClick()
        // The editor is built with the Intent that nextStarted returns after the click, so it gets
        // exactly the extras PersonalDataActivity put in.
        val edit = Robolectric.buildActivity(ChangeNikeNameActivity::class.java, nextStarted(activity)).setup().get()
        edit.findViewById<EditText>(R.id.et_nickname).setText("夜跑小王")
        edit.findViewById<View>(R.id.tv_submit).performClick()
        // A save is checked everywhere it lands: the toast, the server record, the cached
        // user_name pref, the editor finishing itself, and the first screen showing the new name
        // again.
        assertEquals("资料更新成功", waitFor("saved") { toast() })
        assertEquals("夜跑小王", server.store().user("1001").get("nickName").asString)
        assertEquals("夜跑小王", AppPrefsUtils.getString("user_name"))
        assertTrue(edit.isFinishing)
        assertEquals("夜跑小王", waitFor("refetched") { activity.findViewById<TextView>(R.id.tv_nickname).text.toString().takeIf { it == "夜跑小王" } })
    }

    /**
     * Signs in as 1001 and opens the screen, returning once the nickname view is non-empty. Unlike
     * the first test, it only waits for the profile to load, not for a particular name.
     */
    private fun openPersonalData(): PersonalDataActivity {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val activity = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        waitFor("profile") { activity.findViewById<TextView>(R.id.tv_nickname).text.toString().ifEmpty { null } }
        return activity
    }

    /**
     * Gson's get returns null for an absent field, so a mistyped field name throws here rather
     * than failing as a mismatch.
     */
    private fun stored(field: String) = server.store().user("1001").get(field).asString

    @Test
    fun avatarGenderAndBirthdayAreSavedAndAFutureBirthdayIsRejected() {
        val activity = openPersonalData()
        activity.findViewById<View>(R.id.tv_head_ortrait).performClick()
        val cropped = java.io.File(activity.cacheDir, "crop.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The selector's result is delivered by calling the static PictureSelectionConfig.listener
        // with one LocalMedia whose compressPath is the three-byte file. This drives the upload
        // without a real picker.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(mutableListOf(com.luck.picture.lib.entity.LocalMedia().apply { compressPath = cropped.path }))
        assertEquals("资料更新成功", waitFor("avatar") { toast() })
        // single() requires exactly one uploaded key under files/user/. That key must hold the
        // same three bytes and appear, after the CDN prefix, as pictureUrl.
        val key = server.store().files.keys.single { it.startsWith("files/user/") }
        assertTrue(server.store().files[key]!!.contentEquals(byteArrayOf(1, 2, 3)))
        assertEquals("https://cdn.app.example/$key", stored("pictureUrl"))

        activity.findViewById<View>(R.id.tv_sex).performClick()
        // The gender dialog is found by what it contains: the last dialog still showing that has
        // tv_woman. Being the latest dialog is not enough.
        waitFor("gender dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_woman) != null } }
            .findViewById<View>(R.id.tv_woman).performClick()
        // Choosing woman stores "2" on the server and shows 女. Both are waited for, so the save
        // and the redraw can land in either order.
        waitFor("gender") { stored("gender").takeIf { it == "2" } }
        waitFor("shown") { activity.findViewById<TextView>(R.id.tv_sex).text.toString().takeIf { it == "女" } }

        // Opens the date picker, sets day 2 of month 0 (January) and confirms. Idling the main
        // looper runs the click's posted work. For example, 1990 is stored as "1990-01-02".
        fun pickBirthday(year: Int) {
            activity.findViewById<View>(R.id.tv_birthday).performClick()
            val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            picker.updateDate(year, 0, 2)
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A date in next year is later than today, so it must be refused with the toast and leave
        // the stored birthday at 1992-05-01.
        pickBirthday(java.time.LocalDate.now().year + 1)
        assertEquals("生日选择不能大于当前时间", toast())
        assertEquals("1992-05-01", stored("birthday"))
        pickBirthday(1990)
        waitFor("birthday") { stored("birthday").takeIf { it == "1990-01-02" } }
        waitFor("shown") { activity.findViewById<TextView>(R.id.tv_birthday).text.toString().takeIf { it == "1990-01-02" } }
    }

    /**
     * The introduction editor starts from the stored text and caps input at 30 characters. Setting
     * 35 leaves 30 in the field, the counter reads "30/30", and exactly those 30 are saved before
     * the editor finishes.
     */
    @Test
    fun introductionIsCappedAt30AndSaved() {
        val activity = openPersonalData()
        activity.findViewById<View>(R.id.tv_briefintroduction).performClick()
        val edit = Robolectric.buildActivity(IntroductActiity::class.java, nextStarted(activity)).setup().get()
        val text = edit.findViewById<EditText>(R.id.et_introduce)
        assertEquals("每天五公里", text.text.toString())
        text.setText("跑".repeat(35))
        assertEquals("30/30", edit.findViewById<TextView>(R.id.tv_num).text.toString())
        edit.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("资料更新成功", waitFor("saved") { toast() })
        assertEquals("跑".repeat(30), stored("introduce"))
        assertTrue(edit.isFinishing)
    }
}
