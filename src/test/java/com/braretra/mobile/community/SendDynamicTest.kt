/*
 * Drives the post editor under Robolectric against the test server, signed in as user 1001, and
 * checks what reaches the server's dynamics table and file store. Each test builds the editor
 * through editor(), adds pictures through pick() and presses buttons through tap(). pick() clicks
 * the grid's last tile and then feeds temporary files straight to the picker's static result
 * listener. tap() drains the main looper so posted work runs before anything is asserted. Results
 * are read from the latest toast's own text view and from newRow(), so each test acts, waits for
 * the toast, then reads the stored row.
 */
package com.braretra.mobile.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.community.dynamic.SendDynamicActivity
import com.braretra.mobile.community.dynamic.TopicListActivity
import com.braretra.mobile.main.widget.ProgressLoading
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SendDynamicTest : ServerTest() {

    /**
     * Reads the text from the toast layout's own message view, not the toast's plain text; it is
     * null while no such toast has been shown, which keeps waitFor polling.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    // Opened the way the community tab (or a topic's page) opens it, by user 1001.
    private fun editor(topicId: String = "", topicTitle: String = ""): SendDynamicActivity {
        // The login prefs are written before setup() so they are already in place when setup()
        // runs the activity's create, start and resume.
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), SendDynamicActivity::class.java)
            .putExtra("module", "1").putExtra("topicId", topicId).putExtra("topicTitle", topicTitle)
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked at once.
        return Robolectric.buildActivity(SendDynamicActivity::class.java, intent).setup().get()
    }

    // The add tile opens the picker's own activity; the picker hands its result to the listener forResult left.
    private fun pick(editor: SendDynamicActivity, count: Int): List<File> {
        val grid = editor.findViewById<RecyclerView>(R.id.recycler)
        // The add tile is expected to be the grid's last child, after any pictures already picked.
        grid.getChildAt(grid.childCount - 1).findViewById<View>(R.id.fiv).performClick()
        // The click has to start the picker's activity; that activity is never built, and its
        // result is injected below instead.
        assertEquals(PictureSelectorWeChatStyleActivity::class.java.name, nextStarted(editor).component!!.className)
        // Each file holds three bytes, the last being its index, so every upload is 3 bytes and
        // the contents differ: with count 2 the files hold 1,2,1 and 1,2,2.
        val files = (1..count).map { File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(1, 2, it.toByte())) } }
        // The original and compressed paths both point at the temp file, so the entry is complete
        // whichever one is read.
        PictureSelectionConfig.listener.onResult(files.map { LocalMedia().apply { path = it.path; compressPath = it.path; isCompressed = true } }.toMutableList())
        // Idling runs any work the listener posted to the main looper before the caller looks at
        // the grid.
        shadowOf(Looper.getMainLooper()).idle()
        return files
    }

    private fun tap(editor: SendDynamicActivity, id: Int) {
        editor.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only a row whose id is above 100000 counts as new, so seeded rows with lower ids are never
     * returned; waitFor keeps retrying while the block yields null.
     */
    private fun newRow(): JsonObject = waitFor("stored dynamic") { server.store().table("dynamics").lastOrNull()?.takeIf { it.get("id").asString.toInt() > 100000 } }

    @Test
    fun publishesTextPictureAndTopicThenOpensOwnHomepage() {
        val editor = editor()
        val posted = mutableListOf<Boolean>()
        // observeForever has no lifecycle owner, so every value sent on the key lands in posted
        // for the rest of the test.
        LiveEventBus.get<Boolean>("send_dymaic").observeForever { posted.add(it) }
        editor.findViewById<EditText>(R.id.et_dynamic).setText("雨后夜跑十公里")
        // The counter shows the character count over the 500 limit; the seven-character text gives
        // 7/500 and is enough to enable sending.
        assertEquals("7/500", editor.findViewById<TextView>(R.id.tv_num).text.toString())
        assertTrue(editor.findViewById<View>(R.id.tv_send).isEnabled)

        // The topic comes back from the topic list (type 0) as "topic_info".
        tap(editor, R.id.tv_selec_topic)
        val topics = nextStarted(editor)
        assertEquals(0, topics.getIntExtra("type", -1))
        // The topic list is built from the captured intent, so its result can reach the editor,
        // which is still alive in the same test.
        val list = Robolectric.buildActivity(TopicListActivity::class.java, topics).setup().get()
        // Position 1 holds topic 502, the one the editor then shows with a leading # and stores as
        // topicId.
        waitFor("topics") { list.findViewById<RecyclerView>(R.id.rvView).findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.rl_topic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#减脂日记", editor.findViewById<TextView>(R.id.tv_topic).text.toString())

        pick(editor, 1)
        tap(editor, R.id.tv_send)
        waitFor("published") { toast()?.takeIf { it == "动态发布成功" } }
        val row = newRow()
        // State 1 marks a published post; the drafts saved in the next test carry state 0.
        assertEquals(listOf("1001", "雨后夜跑十公里", "502", "1"), listOf("userId", "content", "topicId", "state").map { row.get(it).asString })
        val url = row.getAsJsonArray("imgUrl").single().asString
        // The file store is keyed by the part of the URL after the bucket prefix; its 3 bytes
        // match the single picked file.
        assertEquals(3, server.store().files[url.substringAfter("http://media-bucket.storage.example/")]!!.size)
        // Exactly one true arrives, so the editor announced the post once.
        assertEquals(listOf(true), posted)
        val home = nextStarted(editor)
        assertEquals(HomepageActivity::class.java.name, home.component!!.className)
        assertEquals(0, home.getIntExtra("type", -1))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun savesADraftByButtonOrFromTheBackDialog() {
        val editor = editor()
        editor.findViewById<EditText>(R.id.et_dynamic).setText("草稿一")
        pick(editor, 1)
        tap(editor, R.id.tv_save)
        waitFor("saved") { toast()?.takeIf { it == "草稿保存成功" } }
        val draft = newRow()
        // contentTotal stores the counter text, so the three-character draft gives 3/500; module
        // echoes the extra set in editor(), and state 0 marks a draft.
        assertEquals(listOf("1001", "草稿一", "3/500", "1", "0"), listOf("userId", "content", "contentTotal", "module", "state").map { draft.get(it).asString })
        assertEquals(1, draft.getAsJsonArray("imgUrl").size())
        assertTrue(editor.isFinishing)

        // Back with nothing written leaves at once; back with text asks first.
        val empty = editor()
        empty.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(empty.isFinishing)
        val other = editor()
        other.findViewById<EditText>(R.id.et_dynamic).setText("草稿二")
        other.onBackPressed()
        // The dialog is the last shown one still showing; its save-draft view stores the text
        // without any picture.
        waitFor("save dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(R.id.tv_savedraft) }.performClick()
        waitFor("second draft") { server.store().table("dynamics").lastOrNull()?.takeIf { it.get("content").asString == "草稿二" } }
        // The row is stored before the answer reaches the screen, which closes on that answer.
        waitFor("closed") { other.isFinishing.takeIf { it } }
    }

    @Test
    fun textStopsAt500NineImagesAtMostEmptyTextDisablesAndTopicIsRemovable() {
        // This opens the editor the way a topic's page does: topic 501 is preset, and with no text
        // or pictures sending starts disabled.
        val editor = editor("501", "每日打卡")
        assertFalse(editor.findViewById<View>(R.id.tv_send).isEnabled)
        assertEquals("#每日打卡", editor.findViewById<TextView>(R.id.tv_topic).text.toString())
        // Removing the preset topic hides its row, which is why the post below is stored with an
        // empty topicId.
        tap(editor, R.id.iv_delete)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.rl_topic).visibility)

        val text = editor.findViewById<EditText>(R.id.et_dynamic)
        // Of the 501 characters set, the field keeps 500, so the limit is applied as the text goes
        // in, not on send.
        text.setText("字".repeat(501))
        assertEquals(500, text.text.length)
        assertEquals("500/500", editor.findViewById<TextView>(R.id.tv_num).text.toString())
        text.setText("")
        assertFalse(editor.findViewById<View>(R.id.tv_send).isEnabled)

        // Nine pictures: the add tile is gone; pictures alone are posted as "分享图片" without a topic.
        pick(editor, 9)
        // The picker was opened for at most 9 because the grid held no pictures yet.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum)
        assertEquals(9, editor.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertTrue(editor.findViewById<View>(R.id.tv_send).isEnabled)
        tap(editor, R.id.tv_send)
        waitFor("published") { toast()?.takeIf { it == "动态发布成功" } }
        val row = newRow()
        // With the text empty, the stored content is the fixed 分享图片.
        assertEquals(listOf("分享图片", ""), listOf("content", "topicId").map { row.get(it).asString })
        assertEquals(9, row.getAsJsonArray("imgUrl").size())
    }

    @Test
    fun aFailedUploadEndsLoadingAndKeepsTheEditorOpen() {
        val editor = editor()
        editor.findViewById<EditText>(R.id.et_dynamic).setText("雨后夜跑十公里")
        // The picked file is gone before it is uploaded.
        pick(editor, 1).single().delete()
        // The row count is taken before sending, so the check below shows that neither failed
        // action stored anything.
        val rows = server.store().table("dynamics").size
        tap(editor, R.id.tv_send)
        waitFor("send refused") { toast()?.takeIf { it == "动态发布失败，图片上传失败" } }
        tap(editor, R.id.tv_save)
        waitFor("draft refused") { toast()?.takeIf { it == "草稿保存失败，图片上传失败" } }
        // No ProgressLoading dialog may still be showing, so each failure path has dismissed the
        // loading it opened.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressLoading && it.isShowing })
        assertEquals(rows, server.store().table("dynamics").size)
        // After both failures the editor is still open.
        assertFalse(editor.isFinishing)
    }
}
