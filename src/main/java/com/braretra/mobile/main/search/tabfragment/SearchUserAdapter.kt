/*
 * Binds searched users into list rows with BaseQuickAdapter, using the layout id passed as RId.
 * Each bind loads the avatar, name, formatted fan count and vip badge. It then attaches a click
 * listener that logs the tap and opens HomepageActivity for that user.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.SearchUser
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils

class SearchUserAdapter(private val fragment: SearchResultFragment, RId: Int) :
    BaseQuickAdapter<SearchUser, BaseViewHolder>(RId) {

    override fun convert(helper: BaseViewHolder, item: SearchUser) {
        // head_nor shows while the avatar loads and again if loading fails.
        Glide.with(fragment.activity!!)
            .load(item.pictureUrl)
            .placeholder(R.mipmap.head_nor)
            .error(R.mipmap.head_nor)
            .into(helper.getView<ImageView>(R.id.iv_pic))
        helper.getView<TextView>(R.id.tv_name).setText(item.nickName)
        helper.getView<TextView>(R.id.tv_dynamic_number).text = "粉丝:" + getnum(item.fansNumber)
        // Only a vip value of 1 shows the iv_no_vip view; any other value hides it with GONE.
        if (item.vip == 1)
            helper.getView<ImageView>(R.id.iv_no_vip).visibility = View.VISIBLE
        else
            helper.getView<ImageView>(R.id.iv_no_vip).visibility = View.GONE

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row always opens the user it now shows.
        helper.getView<ConstraintLayout>(R.id.cl_content).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    fragment.viewModel.buriedPoint(
                        "search_searchPage_allTab_user_click",
                        "用户头像点击-全部tab-搜索页面",
                        "click"
                    )
                    val bundle = Bundle()
                    // Same rule as the dynamic author tap: a match with the stored "id" gives type
                    // 0 and an empty id, and other users get type 1 with item.id.
                    if (item.id == AppPrefsUtils.getString("id")) {
                        bundle.putInt("type", 0)
                        bundle.putString("id", "")
                    } else {
                        bundle.putInt("type", 1)
                        bundle.putString("id", item.id)
                    }
                    fragment.activity!!.readyGo(HomepageActivity::class.java, bundle)
                }
            }
        )
    }
}
