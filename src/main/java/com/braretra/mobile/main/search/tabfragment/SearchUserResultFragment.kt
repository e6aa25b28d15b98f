/*
 * Shows paged user search results, each row with an avatar, a VIP badge, a fan count and a follow
 * button. A sticky "search_keyword" event stores the keyword and loads page 1. Pull-to-refresh and
 * load-more change `page` and call `getSearchResult`, and the result observer then either replaces
 * the list or appends to it, depending on `page`. Follow clicks call `addFollow` or
 * `cancelFollow`, and their results are posted as "followstae_update". This fragment also listens
 * for that event, so it patches the matching row's follow state and fan count in place.
 */
package com.braretra.mobile.main.search.tabfragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.SearchUser
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentSearchuserBinding
import com.braretra.mobile.main.search.tabfragment.videmodel.SearchUserResultViewModel
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_searchuser.view.*

class SearchUserResultFragment : BaseMvvmFragment<FragmentSearchuserBinding,SearchUserResultViewModel>() {
    // Shared by the refresh callbacks and the result observer, which reads it to choose between
    // replacing and appending. It must therefore be set before each request is sent.
    private var page = 1
    // Empty until the first "search_keyword" event arrives, so a refresh before then requests with
    // an empty keyword.
    private var keyword = ""

    /**
     * 用户列表适配器
     */
    private lateinit var commentAdapter: BaseQuickAdapter<SearchUser, BaseViewHolder>

    // `initAdapter` must run first, because the observers in `initViewModel` use the lateinit
    // `commentAdapter`.
    override fun initView() {
        initAdapter()
        initViewModel()
    }

    private fun initAdapter() {
        commentAdapter = object : BaseQuickAdapter<SearchUser, BaseViewHolder>(R.layout.item_user) {
            override fun convert(helper: BaseViewHolder, item: SearchUser) {
                // Falls back to the default head image when loading `pictureUrl` fails.
                Glide.with(requireActivity()).load(item.pictureUrl).error(R.mipmap.head_nor)
                        .into(helper.getView<View>(R.id.img_pic) as ImageView)
                helper.getView<TextView>(R.id.tv_user_name).text = item.nickName
                helper.getView<TextView>(R.id.tv_user_fans).text = "粉丝: " + getnum(item.fansNumber)
                helper.getView<View>(R.id.layoutUser).onclick(
                    compositeDisposable = mEventStream,
                    onclick = {
                        viewModel.buriedPoint("search_searchPage_userTab_user_click","用户点击-用户tab-搜索页面","click")
                        val bundle = Bundle()
                        // 点击的是自己时打开自己的主页
                        if (item.id == AppPrefsUtils.getString("id")) {
                            // Tapping your own row (id equal to the stored "id" pref) opens the
                            // homepage with type 0 and an empty id. Any other user opens with type
                            // 1 and that user's id.
                            bundle.putInt("type", 0)
                            bundle.putString("id", "")
                        }else{
                            bundle.putInt("type", 1)
                            bundle.putString("id",item.id)
                        }
                        requireActivity().readyGo(HomepageActivity::class.java, bundle)
                    }
                )

                // Both branches set visibility because row views are reused. Only `vip == 1` shows
                // the badge.
                if (item.vip==1) {
                    helper.getView<ImageView>(R.id.img_vip).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.img_vip).visibility = View.GONE
                }
                // Maps `isMutualFollow` to the button. Empty or "2" gives the unfollowed style,
                // with different label text; "0" and "1" give the followed style, and only "0"
                // shows the mutual tag. Any other value leaves whatever a recycled row last
                // showed.
                if (TextUtils.isEmpty(item.isMutualFollow)) {
                    helper.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                    helper.getView<TextView>(R.id.tv_follow).background = requireActivity().getDrawable(R.drawable.tv_follow_sel_shape)
                    helper.getView<TextView>(R.id.tv_follow).text = "+关注"
                    helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#24B224"))
                } else {
                    when (item.isMutualFollow) {
                        "0" -> {
                            helper.getView<TextView>(R.id.tv_MutualFollow).visibility = View.VISIBLE
                            helper.getView<TextView>(R.id.tv_follow).background = requireActivity().getDrawable(R.drawable.tv_follw_nor_shape)
                            helper.getView<TextView>(R.id.tv_follow).text = "已关注"
                            helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#666666"))
                        }
                        "1" -> {
                            helper.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                            helper.getView<TextView>(R.id.tv_follow).background = requireActivity().getDrawable(R.drawable.tv_follw_nor_shape)
                            helper.getView<TextView>(R.id.tv_follow).text = "已关注"
                            helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#666666"))
                        }
                        "2" -> {
                            helper.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                            helper.getView<TextView>(R.id.tv_MutualFollow).visibility = View.GONE
                            helper.getView<TextView>(R.id.tv_follow).background = requireActivity().getDrawable(R.drawable.tv_follow_sel_shape)
                            helper.getView<TextView>(R.id.tv_follow).text = "关注"
                            helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#24B224"))
                        }
                    }
                }
                // Logged-out users only post "to_loging". Otherwise, an empty state or "2" follows
                // at once, while "0" or "1" asks for confirmation before `cancelFollow`. The
                // dialog's negative action does nothing.
                helper.getView<TextView>(R.id.tv_follow).setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_userTab_userFollowButton_click","用户关注点击-用户tab-搜索页面","click")
                    val isLogin = AppPrefsUtils.getBoolean("is_login")
                    if (isLogin) {
                        if (TextUtils.isEmpty(item.isMutualFollow)) {
                            viewModel.addFollow(item.id)
                        } else {
                            when (item.isMutualFollow) {
                                "0" -> {
                                        requireActivity().showConfirmDialog("取消关注", "是否取消关注"+item.nickName, "确定", "取消",
                                            {
                                                viewModel.cancelFollow(item.id)
                                            },
                                            {
                                            })
                                }
                                "1" -> {
                                        requireActivity().showConfirmDialog("取消关注", "是否取消关注"+item.nickName, "确定", "取消",
                                            {
                                                viewModel.cancelFollow(item.id)
                                            },
                                            {
                                            })

                                }
                                "2" -> {
                                    viewModel.addFollow(item.id)
                                }
                            }
                        }
                    } else {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    }
                }
            }
        }
        // The item animator is removed, so `notifyItemChanged` from follow updates redraws the row
        // without a change animation.
        requireView().rvView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().rvView.adapter = commentAdapter
        requireView().rvView.itemAnimator = null
        // Refresh resets `page` to 1, and load-more increments `page` before the request. Either
        // way, the result observer later decides replace or append from `page`.
        requireView().smartRefreshLayout.onRefreshListener(
                onRefresh = {
                    page = 1
                    viewModel.getSearchResult(keyword,page)

                },
                onLoadMore = {
                    page++
                    viewModel.getSearchResult(keyword,page)
                })
    }

    private fun initViewModel() {

        // Network error messages from the view model are shown as toasts.
        viewModel.isShowNetError.observe(this, Observer {
            requireActivity().showToast(it)
        })
        // Refresh is always finished. A null or empty result marks no more data, and any other
        // result only finishes load-more. Page 1 replaces the list, and later pages append. The
        // empty view is reset after every result, so it shows whenever the list ends up empty.
        viewModel.searchUserResultData.observe(this, Observer {
            requireView().smartRefreshLayout.finishRefresh()
            if (it.isNullOrEmpty()) {
                requireView().smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                requireView().smartRefreshLayout.finishLoadMore()
            }
            if (page == 1) {
                commentAdapter.setList(it)
            } else {
                commentAdapter.addData(it!!)
            }
            commentAdapter.setEmptyView(getEmptyView(requireActivity(), R.mipmap.ic_nodata))

        })
        // Both follow results carry the user id. A non-empty id is broadcast as `FollowState(id,
        // true)`, and an empty one shows a failure toast. A failed cancel is silent.
        viewModel.isAddFollowSuccess.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                LiveEventBus.get<Any>("followstae_update").post(FollowState(it, true))
            } else {
                requireActivity().showToast("关注失败，请稍后重试")
            }
        })
        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                LiveEventBus.get<Any>("followstae_update").post(FollowState(it, false))
            }
        })

        // Finds the first row whose id matches the event. Events posted elsewhere on the bus
        // update rows here too. If no row matches, the event is ignored.
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this, Observer {
            var position = -1;
            for (bean in commentAdapter.data) {
                if (bean.id == it.id) {
                    position = commentAdapter.getItemPosition(bean)
                    break
                }
            }
            if (position >= 0) {
                val followBean = commentAdapter.data[position]
                // Following sets an empty state to "1" and any other state to "0", then adds a
                // fan. For example, a row in state "2" with 10 fans becomes "0" with 11, and then
                // shows the mutual tag.
                if (it.isFollow) {
                    if (TextUtils.isEmpty(followBean.isMutualFollow)) {
                        followBean.isMutualFollow = "1"
                    } else {
                        followBean.isMutualFollow = "0"
                    }
                    followBean.fansNumber += 1
                } else {
                    // Unfollowing turns "0" into "2" and any other state into empty, then removes
                    // a fan. For example, a row in state "1" with 5 fans becomes "" with 4.
                    if (followBean.isMutualFollow=="0") {
                        followBean.isMutualFollow = "2"
                    } else {
                        followBean.isMutualFollow =""
                    }
                    followBean.fansNumber -= 1
                }
                commentAdapter.notifyItemChanged(position)
            }
        })

        // A user-info change reloads page 1 for the current keyword, replacing the list.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer{
            page = 1
            viewModel.getSearchResult(keyword,page)
        })
        // Sticky observation delivers the last posted keyword even if it was posted before this
        // fragment subscribed. Opening the tab therefore searches at once.
        LiveEventBus.get("search_keyword", String::class.java).observeSticky(this) {
            keyword = it
            page = 1
            viewModel.getSearchResult(keyword,page)
        }
    }

    // Inflates `fragment_searchuser` without attaching it to the container.
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_searchuser, container, false)
    }
}
