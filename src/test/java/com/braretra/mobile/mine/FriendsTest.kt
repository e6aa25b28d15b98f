package com.braretra.mobile.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.braretra.mobile.R
import com.braretra.mobile.ServerTest
import com.braretra.mobile.mine.userinfo.friendlist.FriendsListActivity
import com.braretra.mobile.utils.AppPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendsTest : ServerTest() {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun friendsListShowsTheCountsTheFollowedUsersAndTheFans() {
        AppPrefsUtils.putString("Authorization", "test-token-1001")
        AppPrefsUtils.putBoolean("is_login", true)
        AppPrefsUtils.putString("id", "1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendsListActivity::class.java)
            .putExtra("postion", 0).putExtra("userId", "1001")
        val activity = Robolectric.buildActivity(FriendsListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor("tab counts") { texts(root).takeIf { "关注(1)" in it && "粉丝(2)" in it } }
        waitFor("followed user") { texts(root).takeIf { "瑜伽莉莉" in it } }
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabView).getTabAt(1)!!.select()
        waitFor("fans") { texts(root).takeIf { "健康饮食家" in it } }
    }
}
