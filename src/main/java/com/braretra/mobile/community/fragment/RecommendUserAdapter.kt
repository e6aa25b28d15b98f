/*
 * Binds recommended-user rows for FollowDynamicFragment, turning the row at index 9 into a fixed
 * "more" entry and every other row into a user card with avatar, name, fan count, badge and follow
 * button. The follow button either asks for confirmation and calls the fragment's
 * viewModel.cancelFollow, or looks up the row's current position and calls viewModel.addFollow
 * with it, while a tap on the row opens HomepageActivity. Because holders are reused, both
 * branches set the "more" icon, the badge visibility and the button's clickability.
 */
package com.braretra.mobile.community.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.RecommendUserBeanItem
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils

class RecommendUserAdapter(internal val fragment: FollowDynamicFragment, layoutResId: Int) :
    BaseQuickAdapter<RecommendUserBeanItem, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: RecommendUserBeanItem) {
        //第10个位置显示"更多达人"入口
        if (fragment.recommendAdapter.getItemPosition(item) == 9) {
            // Index 9 is the tenth row, and the ViewModel only posts non-empty lists of at least
            // 10 users, so every non-empty list reaches this branch.
            holder.getView<ImageView>(R.id.reconmmend_user_nomo).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.reconmmend_user_vip).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_user_name).text="更多达人"
            holder.getView<TextView>(R.id.tv_fans_number).text="前往查看>"
            holder.getView<TextView>(R.id.tv_fans_number).text="前往查看>"
            holder.getView<TextView>(R.id.user_focos).text="去看看"
            // The button stops taking clicks here, and the user branch turns clicks back on for a
            // reused holder.
            holder.getView<TextView>(R.id.user_focos).isClickable=false
            // RecommendUserClickListener is given this adapter. The "more" row shows fixed texts
            // instead of user data.
            holder.getView<RelativeLayout>(R.id.root).setOnClickListener(RecommendUserClickListener(this))
        } else {
            // Both the placeholder and the error image are head_nor, so a missing or failed avatar
            // shows the default head.
            Glide.with(context!!).load(item.pictureUrl)
                .error(R.mipmap.head_nor).placeholder(R.mipmap.head_nor)
                .into(holder.getView<ImageView>(R.id.ivHead))
            holder.getView<ImageView>(R.id.reconmmend_user_nomo).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_user_name).text = item.nickName
            holder.getView<TextView>(R.id.tv_fans_number).text = "粉丝:${getnum(item.fansNumber)}"
            // Only a vip value of exactly 1 shows the badge; any other value hides it.
            if (item.vip==1){
                holder.getView<ImageView>(R.id.reconmmend_user_vip).visibility = View.VISIBLE
            }else{
                holder.getView<ImageView>(R.id.reconmmend_user_vip).visibility = View.GONE
            }
            holder.getView<TextView>(R.id.user_focos).isClickable=true
            // Followed users get the grey "已关注" style and others the green "+关注" style; each case
            // sets background, text and color, so a reused view keeps no stale style.
            if (item.focus) {
                holder.getView<TextView>(R.id.user_focos).background = fragment.activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                holder.getView<TextView>(R.id.user_focos).text = "已关注"
                holder.getView<TextView>(R.id.user_focos).setTextColor(Color.parseColor("#666666"))
            } else {
                holder.getView<TextView>(R.id.user_focos).background = fragment.activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                holder.getView<TextView>(R.id.user_focos).text = "+关注"
                holder.getView<TextView>(R.id.user_focos).setTextColor(Color.parseColor("#1AAD19"))
            }

            //关注取关
            holder.getView<TextView>(R.id.user_focos).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Unfollowing goes through a confirmation dialog whose confirm action calls
                    // cancelFollow, while its cancel action does nothing.
                    if (item.focus) {
                        //显示确认取关
                        fragment.activity!!.showConfirmDialog(
                            "取消关注",
                            "是否取消关注${item.nickName}",
                            "确定",
                            "取消",
                            { fragment.viewModel.cancelFollow(item.userId) },
                            {}
                        )
                    } else {
                        //关注
                        var position = fragment.recommendAdapter.getItemPosition(item)
                        // The position is looked up at click time rather than at bind time, so it
                        // matches the list as it is now; -1 means the item is no longer in the
                        // adapter.
                        if (position == -1) {
                            //找不到该条目时提示错误
                            fragment.activity!!.showToast("服务器错误,请稍后重试")
                            return
                        }
                        // The position is sent along and comes back through isAddFollowSuccess
                        // when the request succeeds.
                        fragment.viewModel.addFollow(item.userId, position)
                    }
                }
            })
            holder.getView<RelativeLayout>(R.id.root).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    // When the stored "id" preference equals this user's id, the page opens with
                    // type 0 and an empty id; otherwise it opens with type 1 and the user's id.
                    if (AppPrefsUtils.getString("id") == item.userId) {
                        bundle.putInt("type", 0)
                        bundle.putString("id", "")
                    } else {
                        bundle.putInt("type", 1)
                        bundle.putString("id", item.userId)
                    }
                    fragment.activity!!.readyGo(HomepageActivity::class.java,bundle)
                }

            });
        }
    }
}
