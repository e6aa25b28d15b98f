/*
 * Drives the friends list screen under Robolectric as logged-in user 1001 and checks both what its
 * two tabs show and what follow, unfollow and remove change in server.store(). Each test sets the
 * login prefs and builds FriendsListActivity with a "postion" extra choosing the opening tab and a
 * "userId" extra. It then polls the view tree with waitFor, because the lists and tab counts fill
 * in only after the server answers. Rows are found by their visible name text, not by position.
 * Every unfollow or removal goes through the shared confirm dialog before the store is checked.
 */
package com.braretra.mobile.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.userinfo.friendlist.FriendsListActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.braretra.mobile.utils.AppPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendsTest : ServerTest() {

    /**
     * Walks the tree depth first and collects the whole text of every TextView in child order, so
     * callers can test membership. A ViewGroup adds its children's texts, and any other view adds
     * nothing. Because `in` compares whole strings, "关注(1)" matches only a TextView whose entire
     * text is exactly that.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun friendsListShowsTheCountsTheFollowedUsersAndTheFans() {
        // These three prefs make the app treat the session as user 1001, and the token is the one
        // that user's requests carry to the server.
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendsListActivity::class.java)
            .putExtra("postion", 0).putExtra("userId", "1001")
        val activity = Robolectric.buildActivity(FriendsListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The seeded user 1001 is expected to follow one user and have two fans, and these counts
        // appear inside the tab titles.
        waitFor("tab counts") { texts(root).takeIf { "关注(1)" in it && "粉丝(2)" in it } }
        waitFor("followed user") { texts(root).takeIf { "瑜伽莉莉" in it } }
        // The fan's name only appears after this switch, so the test has to wait again rather than
        // assert at once.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabView).getTabAt(1)!!.select()
        waitFor("fans") { texts(root).takeIf { "健康饮食家" in it } }
    }

    /**
     * Does the same login and launch as the first test, but lets the caller choose the opening
     * tab.
     */
    private fun ownList(postion: Int): FriendsListActivity {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendsListActivity::class.java)
            .putExtra("postion", postion).putExtra("userId", "1001")
        return Robolectric.buildActivity(FriendsListActivity::class.java, intent).setup().get()
    }

    // The shown row of the user (by the name view the list binds), once its list has it.
    private fun row(activity: FriendsListActivity, nameId: Int, name: String): View = waitFor(name) {
        // Searches the rvView list of every fragment that has a view, so it works whichever tab
        // fragment holds the row. Only children the RecyclerView has attached are checked. The
        // name view must be VISIBLE with exactly the given text. The block yields null until such
        // a row exists, which keeps waitFor polling. The name view id differs per list:
        // tv_userName in the followed list and tvUserName in the fans list.
        activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvView) }.flatMap { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
        }.firstOrNull { it.findViewById<TextView>(nameId)?.let { v -> v.visibility == View.VISIBLE && v.text.toString() == name } == true }
    }

    /**
     * Takes the most recent dialog that is still showing and has the confirm button, so a dialog
     * left over from an earlier step is never clicked.
     */
    private fun confirm() = waitFor("confirm") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvConfirmSure) != null } }
        .findViewById<View>(R.id.tvConfirmSure).performClick()

    /**
     * Reads the message from the app's custom toast layout, and gives null when there is no toast
     * or it lacks that text view.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toastMessage)?.text?.toString()

    @Test
    fun ownFollowListOpensTheHomepageUnfollowsAndRemovesACancelledAccount() {
        // Makes 1009 a cancelled account (isLock 2) that 1001 also follows. The followed list then
        // starts with two rows, 1002 and 1009, and 1009 shows as "注销账户" with a "移除" button.
        server.store().user("1009").addProperty("isLock", 2)
        server.store().table("follows").add(JsonObject().apply { addProperty("userId", "1001"); addProperty("followId", "1009") })
        val activity = ownList(0)
        val root = activity.window.decorView
        // Tapping the user area opens another user's homepage, type 1, with that user's id.
        row(activity, R.id.tv_userName, "瑜伽莉莉").findViewById<View>(R.id.rl_user).performClick()
        val home = nextStarted(activity)
        assertEquals(HomepageActivity::class.java.name, home.component!!.className)
        assertEquals(1, home.getIntExtra("type", -1))
        assertEquals("1002", home.getStringExtra("id"))

        val follow = row(activity, R.id.tv_userName, "瑜伽莉莉").findViewById<TextView>(R.id.tv_follow)
        assertEquals("已关注", follow.text.toString())
        follow.performClick()
        // Unfollowing asks for confirmation first, and the store is only checked after the success
        // toast, once the request has finished.
        confirm()
        waitFor("unfollowed") { toast()?.takeIf { it == "取消关注成功" } }
        assertFalse(server.store().follows("1001", "1002"))
        // (the tab count reloads after each change: let this one land before the next)
        waitFor("count after unfollow") { texts(root).takeIf { "关注(1)" in it } }
        // The cancelled account's button removes the follow instead of toggling it.
        val remove = row(activity, R.id.tv_userName, "注销账户").findViewById<TextView>(R.id.tv_follow)
        assertEquals("移除", remove.text.toString())
        remove.performClick()
        confirm()
        // Worked count: two followed users drop to 1 after the unfollow and to 0 after the
        // removal, and both rows disappear once the list reloads.
        waitFor("removed") { texts(root).takeIf { "关注(0)" in it && "注销账户" !in it && "瑜伽莉莉" !in it } }
        assertEquals(0, server.store().followingCount("1001"))
    }

    @Test
    fun fansAreFollowedBackAndUnfollowedWithTheMutualFlagAndFanCount() {
        // This test opens the fans tab directly.
        val activity = ownList(1)
        val root = activity.window.decorView
        val fan = row(activity, R.id.tvUserName, "健康饮食家")
        // 1003 follows 1001 but is not followed back, so the button offers to follow and the
        // mutual flag stays hidden.
        assertEquals("+关注", fan.findViewById<TextView>(R.id.tv_Follow).text.toString())
        assertEquals(View.GONE, fan.findViewById<View>(R.id.tv_MutualFollow).visibility)
        // Following back needs no confirmation. The followed count goes from 1 to 2.
        fan.findViewById<View>(R.id.tv_Follow).performClick()
        waitFor("followed back") { texts(root).takeIf { "关注(2)" in it } }
        assertTrue(server.store().follows("1001", "1003"))
        row(activity, R.id.tvUserName, "健康饮食家").let {
            assertEquals("已关注", it.findViewById<TextView>(R.id.tv_Follow).text.toString())
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.tv_MutualFollow).visibility)
            // The row's fan count refers to 1003's own fans, so 1001 following them makes it 1.
            assertEquals("粉丝: 1", it.findViewById<TextView>(R.id.tvNumber).text.toString())
        }

        // 1002 is mutual, since 1001 follows them and they follow back, and they have one fan:
        // 1001.
        val mutual = row(activity, R.id.tvUserName, "瑜伽莉莉")
        assertEquals("粉丝: 1", mutual.findViewById<TextView>(R.id.tvNumber).text.toString())
        mutual.findViewById<View>(R.id.tv_Follow).performClick()
        confirm()
        // The followed count goes from 2 back to 1, and only unfollowing asks for confirmation.
        waitFor("unfollowed") { texts(root).takeIf { "关注(1)" in it } }
        assertFalse(server.store().follows("1001", "1002"))
        row(activity, R.id.tvUserName, "瑜伽莉莉").let {
            assertEquals("+关注", it.findViewById<TextView>(R.id.tv_Follow).text.toString())
            // The row stays in the fans list because 1002 still follows 1001, but it loses the
            // followed state and 1002's fan count drops to 0.
            assertEquals("粉丝: 0", it.findViewById<TextView>(R.id.tvNumber).text.toString())
        }
    }
}
