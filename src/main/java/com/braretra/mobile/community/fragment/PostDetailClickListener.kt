/*
 * Opens the post's detail screen with its id under the key id. Unlike the other detail listeners,
 * it sends no click event.
 */
package com.braretra.mobile.community.fragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.Data
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity

internal class PostDetailClickListener(
    private val outer: FollowDynamicAdapter,
    private val data: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString("id", data.id)
        // The fragment must still be attached to an activity when the tap arrives.
        outer.fragment.activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
    }
}
