/*
 * Covers the drafts list and the continue-editing screen for user 1001 against the test server.
 * drafts() seeds draft 6101 with a chosen number of picture URLs, builds the list and waits until
 * it shows two rows. Being newer, 6101 is row 0 and the seeded draft 6006 is row 1. edit() taps
 * row 0's continue button and builds the editor from the intent that tap started. Tests then act
 * on the list or the editor and check the dynamics rows, the file store, LiveEventBus events and
 * the intents started.
 */
package com.braretra.mobile.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.main.widget.ProgressLoading
import com.braretra.mobile.mine.drafts.ContinueEditingActivity
import com.braretra.mobile.mine.drafts.DraftsActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
class DraftsTest : ServerTest() {

    /**
     * Same lookup as in the editor tests: the custom toast's own text view, null until a toast
     * with that layout appears.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    /**
     * Runs everything queued on the main looper; it is used after a picker result is injected.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // User 1001 has the seeded draft 6006 (topic 每日打卡, no pictures) and, newer, draft 6101 (topic 减脂日记).
    private fun drafts(pictures: Int): Pair<DraftsActivity, RecyclerView> {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        // Each entry is a quoted URL of one image served by the test server, ready for the JSON
        // array; 0 pictures gives an empty array.
        val urls = List(pictures) { "\"${server.baseUrl()}/files/img/photo.png\"" }.joinToString(",")
        // The row goes straight into the table before the activity is built, so the list's first
        // load already sees it; state 0 makes it a draft.
        server.store().table("dynamics").add(JsonParser.parseString("""{"id":"6101","userId":"1001","content":"晚饭吃了沙拉","contentTotal":"6/500",
            "module":"1","imgUrl":[$urls],"topicId":"502","createTime":"2024-03-13 20:00:00","state":"0"}""").asJsonObject)
        val activity = Robolectric.buildActivity(DraftsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DraftsActivity::class.java)).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvView)
        // Two children means draft 6101 and draft 6006 have both been bound.
        waitFor("drafts") { rows.takeIf { it.childCount == 2 } }
        return activity to rows
    }

    // 继续编辑 posts the draft as the sticky "Draft_data" and opens the editor.
    private fun edit(drafts: DraftsActivity, rows: RecyclerView): ContinueEditingActivity {
        // Row 0 is the newer draft, 6101.
        rows.getChildAt(0).findViewById<View>(R.id.tv_edit).performClick()
        return Robolectric.buildActivity(ContinueEditingActivity::class.java, nextStarted(drafts)).setup().get()
    }

    /**
     * The row is fetched anew on each call, so changes made through the store and changes made by
     * the app both show.
     */
    private fun draft(): JsonObject = server.store().byId("dynamics", "6101")

    @Test
    fun draftsListShowsTopicTextAndThumbnailsDeletesAndOpensTheEditor() {
        val (drafts, rows) = drafts(4)
        val first = rows.getChildAt(0)
        // The topic title with its # is put in front of the draft text in the same view.
        assertEquals("#减脂日记晚饭吃了沙拉", first.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.tv_noesavetime).text.endsWith(" 储存为草稿"))
        // With 4 pictures three thumbnails are shown, up to iv3, and the rest is counted as +1.
        assertEquals("+1", first.findViewById<TextView>(R.id.tv_imagenum).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv3).visibility)
        assertEquals("#每日打卡还没写完的草稿", rows.getChildAt(1).findViewById<TextView>(R.id.tv_content).text.toString())
        // Draft 6006 has no pictures, so its whole image strip is hidden.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById<View>(R.id.ll_images).visibility)

        // A thumbnail opens the picture viewer at its picture.
        first.findViewById<View>(R.id.iv2).performClick()
        assertEquals(PicViewerActivity::class.java.name, nextStarted(drafts).component!!.className)
        var shown: ImageData? = null
        // The viewer's input is sticky, so an observer added after the click still receives the
        // last value.
        LiveEventBus.get<ImageData>("image_data").observeStickyForever { shown = it }
        // The viewer gets all 4 images and opens at index 1, the position of iv2 as the second
        // thumbnail.
        assertEquals(4 to 1, shown!!.data.size to shown!!.postion)

        rows.getChildAt(1).findViewById<View>(R.id.tv_delete).performClick()
        waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(R.id.tvConfirmSure) }.performClick()
        waitFor("deleted") { toast()?.takeIf { it == "删除成功" } }
        // Deletion is soft: row 6006 stays in the table with isDelete set to 1.
        assertEquals(1, server.store().byId("dynamics", "6006").get("isDelete").asInt)
        waitFor("one draft left") { rows.takeIf { it.childCount == 1 } }

        val editor = edit(drafts, rows)
        assertEquals("晚饭吃了沙拉", editor.findViewById<EditText>(R.id.et_dynamic).text.toString())
        assertEquals("#减脂日记", editor.findViewById<TextView>(R.id.tv_topic).text.toString())

        // With the text cleared, deleting one of the pictures leaves sending on for the others.
        editor.findViewById<EditText>(R.id.et_dynamic).setText("")
        editor.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).findViewById<View>(R.id.iv_del).performClick()
        // Three of the four draft pictures remain, which keeps sending enabled even with no text.
        assertTrue(editor.findViewById<View>(R.id.tv_send).isEnabled)
    }

    @Test
    fun continueEditingPublishesDraftAndNewPicturesThenDeletesTheDraft() {
        val (drafts, rows) = drafts(2)
        val events = mutableListOf<String>()
        // Event names are recorded in arrival order, so the check below also fixes the order of
        // the delete and the announcement.
        listOf("delete_draft", "send_dymaic").forEach { e -> LiveEventBus.get<Boolean>(e).observeForever { events.add(e) } }
        val editor = edit(drafts, rows)
        val grid = editor.findViewById<RecyclerView>(R.id.recycler)
        // The two draft pictures plus the add tile make three items.
        assertEquals(3, grid.adapter!!.itemCount)

        // The picker gets room for 9 less the draft's 2 pictures; its result joins them.
        grid.getChildAt(2).findViewById<View>(R.id.fiv).performClick()
        assertEquals(PictureSelectorWeChatStyleActivity::class.java.name, nextStarted(editor).component!!.className)
        assertEquals(7, PictureSelectionConfig.getInstance().maxSelectNum)
        val file = File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true }))
        idle()
        // Two draft pictures, the new one and the add tile make four items.
        assertEquals(4, grid.adapter!!.itemCount)

        editor.findViewById<View>(R.id.tv_send).performClick()
        waitFor("published") { toast()?.takeIf { it == "动态发布成功" } }
        // The post is the last row because the draft row keeps its place and is only flagged as
        // deleted.
        val post = server.store().table("dynamics").last()
        assertEquals(listOf("1001", "晚饭吃了沙拉", "502", "1"), listOf("userId", "content", "topicId", "state").map { post.get(it).asString })
        val urls = post.getAsJsonArray("imgUrl").map { it.asString }
        // The draft's pictures keep their server URLs and come first; only the new picture is
        // uploaded.
        assertEquals(List(2) { "${server.baseUrl()}/files/img/photo.png" }, urls.take(2))
        // The uploaded file is the 3-byte temp file picked above.
        assertEquals(3, server.store().files[urls[2].substringAfter("http://media-bucket.storage.example/")]!!.size)
        assertEquals(1, draft().get("isDelete").asInt)
        assertEquals(listOf("delete_draft", "send_dymaic"), events)
        val home = nextStarted(editor)
        assertEquals(HomepageActivity::class.java.name, home.component!!.className)
        assertEquals(0, home.getIntExtra("type", -1))
        // Once the list has reloaded, 6101 is gone and only 6006 remains.
        waitFor("drafts reloaded") { rows.takeIf { it.childCount == 1 } }
    }

    @Test
    fun continueEditingSavesTheDraftAndTellsWhenSavingFails() {
        val (drafts, rows) = drafts(0)
        val editor = edit(drafts, rows)
        val text = editor.findViewById<EditText>(R.id.et_dynamic)
        text.setText("字".repeat(501))
        // The 500-character limit holds in this editor too.
        assertEquals("500/500", editor.findViewById<TextView>(R.id.tv_num).text.toString())
        text.setText("晚饭吃了沙拉和鸡胸肉")
        // This removes the topic, so the saved draft ends up with an empty topicId.
        editor.findViewById<View>(R.id.iv_delete).performClick()

        // Deleted meanwhile (on another device): the stand-in refuses and the editor stays.
        draft().addProperty("isDelete", 1)
        editor.findViewById<View>(R.id.tv_save).performClick()
        waitFor("refused") { toast()?.takeIf { it == "草稿保存失败，草稿不存在" } }
        assertFalse(editor.isFinishing)

        // The flag is cleared again so that the second save succeeds.
        draft().addProperty("isDelete", 0)
        Thread.sleep(1100) // the button takes one tap a second
        editor.findViewById<View>(R.id.tv_save).performClick()
        waitFor("saved") { toast()?.takeIf { it == "草稿保存成功" } }
        // The ten characters give 10/500, and the draft row is updated in place rather than
        // appended.
        assertEquals(listOf("晚饭吃了沙拉和鸡胸肉", "10/500", ""), listOf("content", "contentTotal", "topicId").map { draft().get(it).asString })
        assertTrue(editor.isFinishing)
        // The list row shows only the new text, with no # prefix, because the topic was removed.
        waitFor("drafts reloaded") { rows.getChildAt(0)?.findViewById<TextView>(R.id.tv_content)?.text?.toString()?.takeIf { it == "晚饭吃了沙拉和鸡胸肉" } }
    }

    @Test
    fun continueEditingEndsLoadingWhenThePictureUploadFails() {
        val (drafts, rows) = drafts(0)
        val editor = edit(drafts, rows)
        // With no draft pictures, the add tile is child 0.
        editor.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).findViewById<View>(R.id.fiv).performClick()
        // The picker's intent is taken from the started ones and not checked further.
        nextStarted(editor)
        // The picked file is gone before it is uploaded.
        val gone = File.createTempFile("pick", ".png").apply { delete() }
        // The media entry points at a path with no file behind it, so the upload has nothing to
        // read.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = gone.path; compressPath = gone.path; isCompressed = true }))
        idle()
        editor.findViewById<View>(R.id.tv_send).performClick()
        waitFor("send refused") { toast()?.takeIf { it == "动态发布失败，图片上传失败" } }
        editor.findViewById<View>(R.id.tv_save).performClick()
        waitFor("save refused") { toast()?.takeIf { it == "草稿保存失败，图片上传失败" } }
        // Both failures have dismissed the loading dialog and left the editor open.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressLoading && it.isShowing })
        assertFalse(editor.isFinishing)
    }
}
