/*
 * Opens HomepageActivity for a comment's author. The bundle holds type 0 and an empty id when the
 * author's userId matches the stored id. For any other author it holds type 1 and that userId.
 */
package com.braretra.mobile.community.dynamic

import android.os.Bundle
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils

internal class OpenHomepageLambda(
    private val adapter: DynamicCommentsAdapter,
    private val item: DynamicCommentsVO
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        if (item.userId == AppPrefsUtils.getString("id")) {
            bundle.putInt("type", 0)
            bundle.putString("id", "")
        } else {
            bundle.putInt("type", 1)
            bundle.putString("id", item.userId)
        }
        adapter.activity.readyGo(HomepageActivity::class.java, bundle)
    }
}
