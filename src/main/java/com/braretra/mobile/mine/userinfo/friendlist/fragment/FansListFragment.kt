/*
 * Shows a paged list of a user's fans and, when that user is the signed-in user, lets each row be
 * followed or unfollowed. initView reads the userId argument and builds the row adapter. It wires
 * pull-to-refresh and load-more to the view model's getFansList and observes fansData, using the
 * shared page counter to decide whether to replace or append rows. Follow and unfollow results
 * come back from the view model as row positions and are posted on the "followstae_update" bus
 * channel. The fragment also listens on that channel, so any poster there updates the matching
 * row's follow flag and fan count.
 */
package com.braretra.mobile.mine.userinfo.friendlist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.FollowList
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentFanslistBinding
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.userinfo.friendlist.viewmodel.FansListViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_fanslist.*

/**
 * 功能描述:粉丝列表
 */
class FansListFragment : BaseMvvmFragment<FragmentFanslistBinding, FansListViewModel>() {

    // Stores userId in the arguments bundle, which initView reads back with a non-null assertion,
    // so the fragment must be created through this factory.
    companion object {
        fun newInstance(userId: String): FansListFragment {
            val args = Bundle()
            args.putString("userId", userId)
            val fragment = FansListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Id of the user whose fans are listed; it is compared with the stored "id" preference to
    // decide whether follow controls appear and whether bus updates are applied.
    var userId: String = ""

    // One-based page shared by the refresh and load-more callbacks and the fansData observer; the
    // observer reads it to choose between replacing and appending, so it is changed before each
    // request.
    private var page: Int = 1
    private lateinit var commentAdapter: BaseQuickAdapter<FollowList, BaseViewHolder>

    override fun initView() {
        //获取arguments传递数据
        userId = this.arguments!!.getString("userId").toString()
        //初始化
        commentAdapter =
            object : BaseQuickAdapter<FollowList, BaseViewHolder>(R.layout.item_user) {
                // Binds one row; when isLock is anything other than 0, the default avatar is
                // loaded instead of pictureUrl.
                override fun convert(holder: BaseViewHolder, item: FollowList) {
                    if (item.isLock == 0) {
                        Glide.with(activity!!).load(item.pictureUrl).placeholder(R.mipmap.head_nor)
                            .error(R.mipmap.head_nor).into(holder.getView(R.id.ivheader))

                    } else {
                        Glide.with(activity!!).load(R.mipmap.head_nor).into(holder.getView(R.id.ivheader))
                    }
                    if (item.vip == 1) { //是vip
                        holder.getView<ImageView>(R.id.ivVip).visibility = View.VISIBLE
                    } else { //非vip
                        holder.getView<ImageView>(R.id.ivVip).visibility = View.GONE
                    }
                    holder.getView<TextView>(R.id.tvUserName).text = item.nickName
                    holder.getView<TextView>(R.id.tvNumber).text = "粉丝: " + getnum(item.fansNumber)
                    // Tapping the view with this numeric id records a tracking event and opens
                    // HomepageActivity; the signed-in user's own row gets type 0 and an empty id,
                    // and any other row gets type 1 and its own id.
                    holder.getView<View>(2131231258).onclick(mEventStream, {
                        viewModel.buriedPoint("followAndFans_userPic_click","用户头像点击-关注","click")
                        val bundle = Bundle()
                        if (item.id == AppPrefsUtils.getString("id")) { //是自己
                            bundle.putInt("type", 0) //0:是自己
                            bundle.putString("id", "")
                        } else {
                            bundle.putInt("type", 1) //1:否自己
                            bundle.putString("id", item.id)
                        }
                        activity!!.readyGo(HomepageActivity::class.java, bundle)
                    })
                    // Follow controls exist only on the signed-in user's own fan list; on anyone
                    // else's list, both the mutual-follow tag and the button are hidden.
                    if (userId == AppPrefsUtils.getString("id")) { //自己显示关注按钮
                        holder.getView<TextView>(R.id.tv_Follow).onclick(mEventStream, {
                            viewModel.buriedPoint("followAndFans_followButton_click","关注按钮点击-关注","click")
                            // When isMutualFollow is "0", a tap follows straight away; any other
                            // value asks for confirmation before unfollowing. The row position is
                            // sent along so the result observers can look up the row's id.
                            if (item.isMutualFollow == "0") {
                                viewModel.addFollow(item.id,getItemPosition(item))
                            } else {
                                activity!!.showConfirmDialog(
                                    "取消关注",
                                    "是否取消关注${item.nickName}",
                                    "确定",
                                    "取消",
                                    {
                                        viewModel.cancelFollow(item.id,getItemPosition(item))
                                    },
                                    {

                                    }
                                )
                            }
                        })
                        // Both branches set the tag visibility and the button's background, text
                        // and colour, because reused holders would otherwise keep another row's
                        // look.
                        if (item.isMutualFollow == "0") { //未关注
                            holder.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                            holder.getView<TextView>(R.id.tv_Follow).background =
                                activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                            holder.getView<TextView>(R.id.tv_Follow).text = "+关注"
                            holder.getView<TextView>(R.id.tv_Follow).setTextColor(Color.parseColor("#24B224"))
                        } else {
                            holder.getView<TextView>(R.id.tv_MutualFollow).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.tv_Follow).background =
                                activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                            holder.getView<TextView>(R.id.tv_Follow).text = "已关注"
                            holder.getView<TextView>(R.id.tv_Follow).setTextColor(Color.parseColor("#666666"))
                        }
                    } else {
                        //不显示关注按钮
                        holder.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                        holder.getView<TextView>(R.id.tv_Follow).visibility = View.GONE
                    }
                }
            }
        rvView.adapter = commentAdapter
        commentAdapter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nofans))
        rvView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // With no item animator, the setData calls from the bus observer redraw a row in place
        // without a change animation.
        rvView.itemAnimator = null
        // The refresh callback resets page to 1 so the next result replaces the list; the
        // load-more callback increments it so the result is appended, e.g. after two load-mores
        // page is 3.
        smartRefreshLayout.onRefreshListener({
            page = 1
            viewModel.getFansList(page, userId)
        }, {
            page++
            viewModel.getFansList(page, userId)
        })
        // Every result ends the refresh. An empty result marks that there is no more data, and
        // anything else finishes the load-more. Page 1 replaces the adapter list; later pages
        // append to it.
        viewModel.fansData.observe(this, androidx.lifecycle.Observer {
            smartRefreshLayout.finishRefresh()
            if (it.isEmpty()) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            }else{
                smartRefreshLayout.finishLoadMore()
            }
            if (page == 1) {
                commentAdapter.setList(it)
            } else {
                commentAdapter.addData(it)
            }
        })
        // The emitted value is the row position on success and negative on failure; on success the
        // row's id is posted with isFollow false so every listener, this fragment included,
        // updates that user.
        viewModel.isCancleFollowSuccess.observe(this, androidx.lifecycle.Observer {
            if (it >= 0) {
                activity!!.showToast("取消关注成功")
                LiveEventBus.get<Any>("followstae_update").post(FollowState(commentAdapter.data[it].id, false))
            } else {
                activity!!.showToast("取消关注失败，请稍后再试")
            }
        })
        // Same contract as the unfollow observer: a position of zero or more posts the row's id
        // with isFollow true, and a negative value shows the failure toast.
        viewModel.isAddFollowSuccess.observe(this, androidx.lifecycle.Observer {
            if (it >= 0) {
                activity!!.showToast("关注成功")
                LiveEventBus.get<Any>("followstae_update").post(
                    FollowState(
                        commentAdapter.data[it].id,
                        true
                    )
                )
            } else {
                activity!!.showToast("关注失败，请稍后再试")
            }
        })
        // Handles follow changes from this fragment or any other poster, but only on the signed-in
        // user's own list. A linear search finds the first row with the posted id, and when no row
        // matches, position stays -1 and nothing changes.
        LiveEventBus.get("followstae_update", FollowState::class.java)
            .observe(this, androidx.lifecycle.Observer {
                if (userId == AppPrefsUtils.getString("id")) {
                    if (commentAdapter.data.size > 0) {
                        var position = -1
                        for (i in 0 until commentAdapter.data.size) {
                            if (commentAdapter.data[i].id == it.id) {
                                position = i
                                break
                            }
                        }
                        if (position >= 0) {
                            // Following sets isMutualFollow to "1" and adds one fan; unfollowing
                            // sets it to "0" and subtracts one, clamped at zero, so a count of 0
                            // stays 0 rather than becoming -1. setData then rebinds that row.
                            if (it.isFollow) {
                                commentAdapter.data[position].isMutualFollow = "1"
                                commentAdapter.data[position].fansNumber =
                                    commentAdapter.data[position].fansNumber + 1
                                commentAdapter.setData(position, commentAdapter.data[position])
                            } else {
                                commentAdapter.data[position].isMutualFollow = "0"
                                if ((commentAdapter.data[position].fansNumber - 1) >= 0) {
                                    commentAdapter.data[position].fansNumber =
                                        commentAdapter.data[position].fansNumber - 1
                                } else {
                                    commentAdapter.data[position].fansNumber = 0
                                }
                                commentAdapter.setData(position, commentAdapter.data[position])
                            }
                        }
                    }
                }
            })
        // First load of page 1, issued after all observers are registered so its result reaches
        // the fansData handler.
        viewModel.getFansList(page, userId)
    }

    // Inflates the fragment layout with attachToRoot false, so the container supplies only layout
    // parameters and the caller attaches the view.
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_fanslist, container, false)
        return view
    }


}
