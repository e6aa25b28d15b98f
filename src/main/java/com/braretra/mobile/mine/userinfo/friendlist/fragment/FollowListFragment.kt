/*
 * Shows a paged list of users that a given user follows, and, when that user is the signed-in one,
 * lets them cancel follows from the list. Rows come from the view model's follow list stream: page
 * 1 replaces the adapter data and later pages are appended. A confirmed cancel records the row's
 * position and id, and the view model reports the result back as that position. A success is
 * turned into a follow-state event on the shared bus, and the bus observer removes the matching
 * row by id. Other screens posting to the same bus key can also remove rows or trigger a reload.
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
import androidx.recyclerview.widget.RecyclerView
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
import com.braretra.mobile.databinding.FragmentFollowlistBinding
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.userinfo.friendlist.viewmodel.FollowListFragmentViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Its arguments must hold "userId", as set by newInstance.
 */
class FollowListFragment : BaseMvvmFragment<FragmentFollowlistBinding, FollowListFragmentViewModel>() {
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_followlist, container, false)
    }

    /**
     * The page last requested. It is reset to 1 on pull-to-refresh and on follow events, and
     * raised by one on each load-more; its value when a result arrives decides whether rows are
     * replaced or appended.
     */
    private var page: Int = 1
    private lateinit var commentAdapter: BaseQuickAdapter<FollowList, BaseViewHolder>
    /**
     * Maps an adapter position, taken when a cancel is confirmed, to that row's user id, so the
     * success callback, which reports only the position, can recover the id.
     */
    private val pendingCancelIds = mutableMapOf<Int, String>()
    /**
     * The user whose follow list is shown. The cancel controls and bus handling apply only when it
     * equals the stored signed-in id.
     */
    var userId = ""

    /**
     * Registers both view model observers and the bus observer before the first request at the
     * end, so the first page is already observed when it arrives.
     */
    override fun initView() {
        userId = arguments!!.getString("userId").toString()
        commentAdapter = object :
            BaseQuickAdapter<FollowList, BaseViewHolder>(R.layout.item_user) {
            // Every branch sets text, colour, image and visibility explicitly, because the holders
            // are reused and would otherwise keep state from an earlier row.
            override fun convert(holder: BaseViewHolder, item: FollowList) {
                /**
                 *  isLock 2：注销
                 */
                if (item.isLock == 2) {
                    Glide.with(activity!!)
                        .load(R.mipmap.head_nor)
                        .into(holder.getView<ImageView>(R.id.iv_head_view))

                    holder.getView<TextView>(R.id.tv_userName).setText("注销账户")
                    holder.getView<TextView>(R.id.tv_fensName).setText("粉丝: ${0}")
                    holder.getView<TextView>(R.id.tv_userName).setTextColor(Color.parseColor("#999999"))

                } else {

                    holder.getView<TextView>(R.id.tv_userName).setText(item.nickName)
                    holder.getView<TextView>(R.id.tv_fensName).setText(
                        "粉丝: ${
                            getnum(
                                item.fansNumber
                            )
                        }"
                    )
                    holder.getView<TextView>(R.id.tv_userName).setTextColor(Color.parseColor("#333333"))

                    // Only isLock 0 loads the user's picture; any other non-2 value falls back to
                    // the default head image.
                    if (item.isLock == 0) {
                        Glide.with(activity!!)
                            .load(item.pictureUrl).placeholder(R.mipmap.head_nor)
                            .error(R.mipmap.head_nor).into(holder.getView<ImageView>(R.id.iv_head_view))
                    } else {
                        Glide.with(activity!!)
                            .load(R.mipmap.head_nor)
                            .into(holder.getView<ImageView>(R.id.iv_head_view))
                    }
                }

                holder.getView<View>(2131231258).onclick(mEventStream, {
                    viewModel.buriedPoint("followAndFans_userPic_click", "用户头像点击-关注", "click")

                    val bundle = Bundle()
                    // Opening one's own entry sends type 0 with an empty id; any other user sends
                    // type 1 with that user's id.
                    if (item.id == AppPrefsUtils.getString("id")) {

                        bundle.putInt("type", 0)
                        bundle.putString("id", "")
                    } else {

                        bundle.putInt("type", 1)
                        bundle.putString("id", item.id)
                    }
                    activity!!.readyGo(HomepageActivity::class.java, bundle)
                })

                // The VIP badge needs both vip == 1 and isLock == 0, so a VIP whose isLock is 1 or
                // 2 shows no badge.
                if (item.vip == 1 && item.isLock == 0) {
                    holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
                }

                // Cancel controls appear only when viewing one's own list; for another user's list
                // both the mutual tag and the button are hidden.
                if (userId == AppPrefsUtils.getString("id")) {
                    //互相关注
                    if (item.isMutualFollow == "0") {
                        holder.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                    } else {
                        holder.getView<TextView>(R.id.tv_MutualFollow).visibility = View.VISIBLE
                    }

                    holder.getView<TextView>(R.id.tv_follow).visibility = View.VISIBLE

                    //移除关注
                    if (item.isLock == 2) {

                        holder.getView<TextView>(R.id.tv_follow)
                            .setBackground(activity!!.getDrawable(R.drawable.blocked_shape))
                        holder.getView<TextView>(R.id.tv_follow).setText("移除")
                        holder.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#F8611E"))

                        holder.getView<View>(R.id.tv_follow).onclick(mEventStream, {

                            // The position is looked up at click time rather than taken from the
                            // bind, since earlier removals shift rows; -1 means the item is no
                            // longer in the adapter and the click does nothing.
                            var position = getItemPosition(item)
                            if (position == -1) {
                                return@onclick
                            }

                            activity!!.showConfirmDialog("移除关注",
                                "是否移除",
                                "确定",
                                "取消",
                                {
                                    // Recorded before the request so the success observer can find
                                    // it. For example, confirming on row 3 for id "u7" stores 3 →
                                    // "u7".
                                    pendingCancelIds[position] = item.id
                                    viewModel.cancelFollow(item.id, position)
                                },
                                {})
                        })
                    } else {
                        //已关注
                        holder.getView<TextView>(R.id.tv_follow)
                            .setBackground(activity!!.getDrawable(R.drawable.tv_follw_nor_shape))
                        holder.getView<TextView>(R.id.tv_follow).setText("已关注")
                        holder.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#666666"))

                        holder.getView<View>(R.id.tv_follow).onclick(mEventStream, {

                            // Same click-time lookup as in the cancelled-account branch.
                            var position = getItemPosition(item)
                            if (position == -1) {
                                return@onclick
                            }

                            viewModel.buriedPoint(
                                "followAndFans_followButton_click",
                                "关注按钮点击-关注",
                                "click"
                            )

                            activity!!.showConfirmDialog("取消关注",
                                "是否取消关注${item.nickName}",
                                "确定",
                                "取消",
                                {
                                    pendingCancelIds[position] = item.id
                                    viewModel.cancelFollow(item.id, position)
                                },
                                {})
                        })
                    }
                } else {

                    holder.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_follow).visibility = View.GONE

                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvView).adapter = commentAdapter
        requireView().findViewById<RecyclerView>(R.id.rvView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // With no item animator, removals and inserts redraw at once instead of animating.
        requireView().findViewById<RecyclerView>(R.id.rvView).itemAnimator = null
        commentAdapter.setEmptyView(
            getEmptyView(activity!!,
                R.mipmap.ic_no_foolowlist
            )
        )

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .onRefreshListener({
                // Refresh restarts at page 1, so the result replaces the list; after two
                // load-mores page would be 3, and a refresh brings it back to 1.
                page = 1
                viewModel.getFollowList(page, userId)

            }, {
                page++
                viewModel.getFollowList(page, userId)

            })

        viewModel.foollowData.observe(this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishRefresh()

            // An empty page is read as the end of the data, so further load-more is disabled; any
            // non-empty page only ends the load-more spinner.
            if (it.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishRefreshWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishLoadMore()

            }
            // The check uses the page at arrival time, so a result is appended whenever page is
            // above 1.
            if (page == 1) {
                commentAdapter.setList(it)
            } else {
                commentAdapter.addData(it)
            }
        }

        viewModel.isCancleFollowSuccess.observe(this) {
            // A value of 0 or more is the position passed to cancelFollow, and a negative value is
            // a failure. Continuing the example, receiving 3 takes out "u7" and posts
            // FollowState("u7", false).
            if (it >= 0) {
                activity!!.showToast("取消关注成功")
                // The id was recorded when the cancel was confirmed. The removal only happens when
                // the bus observer below receives this false event.
                pendingCancelIds.remove(it)?.let { id ->
                    LiveEventBus.get<FollowState>("followstae_update").post(FollowState(id, false))
                }
            } else {
                activity!!.showToast("取消关注失败，请稍后再试")
            }
        }

        // Handles follow changes for this fragment's own cancels and for any other poster on the
        // same key.
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this) {

            if (userId == AppPrefsUtils.getString("id")) {
                // A new follow cannot be placed in the current pages, so the list is reloaded from
                // page 1.
                if (it.isFollow) {
                    page = 1
                    viewModel.getFollowList(page, userId)
                } else {
                    //查找关注ID
                    if (commentAdapter.data.size > 0) {
                        // A linear search by id gives the first matching row. If no row matches,
                        // for example because it was never loaded, nothing changes.
                        var index = -1
                        for (i in 0 until commentAdapter.data.size) {
                            if (commentAdapter.data[i].id == it.id) {
                                index = i
                                break
                            }
                        }
                        if (index >= 0) {
                            commentAdapter.removeAt(index)
                        }
                    }
                }
            }
        }

        // Starts the first load with page still 1, so the result goes through setList.
        viewModel.getFollowList(page, userId)

    }


    companion object {
        /**
         * Use this to create the fragment, since initView reads "userId" from the arguments and
         * fails if none were set.
         */
        fun newInstance(userId: String): FollowListFragment {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val fragment = FollowListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
