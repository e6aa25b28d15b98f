/*
 * Shows a paged feed of posts from followed users beneath a horizontal header of recommended
 * users, or a login prompt when the user is logged out. Loading is chained: setView asks the view
 * model for recommended users, the recommendUserData observer adds or removes the header and then
 * requests posts for the current page, and the followdata observer fills the list. Changes made
 * elsewhere arrive as LiveEventBus events and are applied directly to the adapters' in-memory
 * lists. The row adapter calls back into the public methods near the end for follow, praise,
 * delete and text collapsing.
 */
package com.braretra.mobile.community.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.RecommendUserBeanItem
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.fragment.viewmodel.FollowDynamicViewModel
import com.braretra.mobile.community.fragment.viewmodel.HotDynamicViewModel
import com.braretra.mobile.databinding.FragmentFollowdynamicBinding
import com.braretra.mobile.main.widget.FastScrollLinearLayoutManager
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_followdynamic.*

class FollowDynamicFragment : BaseMvvmFragment<FragmentFollowdynamicBinding, FollowDynamicViewModel>() {
    // Scratch values for checkEllipsData, overwritten on each call.
    private var ellCount = 0

    private var tempModel: Data? = null

    // Set by the recommendUserData observer and read by setNodata to position the empty-state
    // image.
    private var hasRecommendUser:Boolean=false
    private val LINECOUNT = 7
    // The page last requested; 1 means the next result replaces the list, any higher value means
    // it is appended.
    var page = 1


    override fun initView() {
        initAdaptet()
        initViewModel()
        setView()
    }

    private fun setView() {
        // The first page of posts is requested only after the recommended users arrive, so the
        // header is settled before the list fills.
        if (AppPrefsUtils.getBoolean("is_login")) {
            smartRefreshLayout.visibility = View.VISIBLE
            tv_login.visibility = View.GONE
            bt_login.visibility = View.GONE
            page = 1
            // The argument 1 is passed as is; it is separate from page.
            viewModel.getRecommendUserInfo(1)
        } else {
            tv_login.visibility = View.VISIBLE
            bt_login.visibility = View.VISIBLE
            iv_nodata.visibility = View.GONE
            smartRefreshLayout.visibility = View.GONE
            bt_login.setOnClickListener(LoginClickListener)
        }

    }


    private fun initViewModel() {
        viewModel.isShowNetError.observe(this) {
            activity!!.showToast(it!!)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()

        }

        viewModel.recommendUserData.observe(this){
            // With 25 users, all 25 are kept in data but only the first 10 are shown in the
            // header.
            if(it!=null&&it.isNotEmpty()){
                if (!adpter.hasHeaderLayout()) {
                    adpter.addHeaderView(head)
                }
                hasRecommendUser=true
                data.clear()
                data.addAll(it)
                recommendAdapter.setList(it.subList(0, minOf(10, it.size)))
            }else{
                hasRecommendUser=false
                if (adpter.hasHeaderLayout()){
                    adpter.removeHeaderView(head)
                }
            }
            // Posts are fetched whether or not any recommended users came back.
            viewModel.getDynamic(page)
        }

        viewModel.followdata.observe(this) {
            smartRefreshLayout.finishRefresh()
            // An empty page ends paging; note that page has already been incremented by the
            // load-more handler.
            if (it.isEmpty()) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.finishLoadMore()
            }
            if (page == 1) {
                adpter.setList(it)
            } else {
                adpter.addData(it)
            }

            setNodata()

        }
        viewModel.praiseSuccess.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doPraise"))
            } else {
                activity!!.showShotrToast("点赞失败，请稍后重试")
            }
        }
        viewModel.canclePraiseSuccess.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doCanclePraise"))
            } else {
                activity!!.showShotrToast("取消点赞失败，请稍后重试")
            }
        }

        viewModel.cancleFollowSuccess.observe(this) {
            // A non-empty value is the unfollowed user's id. An empty value means the request
            // failed.
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, false))
            } else {
                activity!!.showToast("取消关注失败，请稍后重试")
            }
        }

        viewModel.isAddFollowSuccess.observe(this){
            // The value is a position in recommendAdapter; a negative value means the follow
            // request failed.
            if(it>=0){
                var item=recommendAdapter.getItem(it)
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(item.userId,true))
            }else{
                activity!!.showToast("关注失败，请稍后重试")
            }
        }


        // Following reloads the first page, since the new user's posts are not in the list yet;
        // unfollowing removes that user's posts locally without a request.
        LiveEventBus.get("followstae_update",FollowState::class.java).observe(this){
            if(it.isFollow){
                page=1
                viewModel.getDynamic(page)
            }else{
                // Matches are collected first so the list is not changed while forEach iterates
                // it.
                val deletePosition=arrayListOf<Data>()
                adpter.data.forEach { data ->
                    if(data.userId==it.id){
                        deletePosition.add(data)
                    }
                }
                adpter.data.removeAll(deletePosition)
                adpter.notifyDataSetChanged()
                setNodata()
            }

           // Keeps the matching recommended card in step, e.g. a card with fansNumber 12 becomes
           // 13 on follow and 11 on unfollow.
           if(recommendAdapter.data.size>0){
               var position=-1
               for (index in recommendAdapter.data.indices) {
                   if(recommendAdapter.data[index].userId==it.id){
                       position=index
                       break
                   }
               }
               if(position>=0) {
                   val item=recommendAdapter.data.get(position)
                   item.focus=it.isFollow
                   if(it.isFollow){
                       item.fansNumber+=1
                   }else{
                       item.fansNumber-=1
                   }
                   recommendAdapter.setData(position,item)
               }


           }




        }


        // Removes only the first row whose id matches the posted string.
        LiveEventBus.get("delete_dynamic", String::class.java).observe(this) {
            var position = -1
            for (index in adpter.data.indices) {
                if (adpter.data[index].id == it) {
                    position = index
                    break
                }
            }
            if (position >= 0) {
                adpter.removeAt(position)
            }
        }


        LiveEventBus.get("current_postion", Int::class.java).observe(this) {
            if (it != null) {
                // Acts only when the value is 2 and isOnResume is true: it scrolls to the top if
                // the list is not already there, and refreshes if it is.
                if (it == 2&&isOnResume) {
                    if (adpter.data.size > 0) {
                        if (rvView.canScrollVertically(-1)) {
                            rvView.smoothScrollToPosition(0)
                        } else {
                            smartRefreshLayout.autoRefresh()
                        }
                    }
                    LiveEventBus.get<Boolean>("Community_restore").post(true)

                }
            }
        }
        // Applies count changes posted by this fragment's own praise observers and by other
        // senders; unknown types leave the row unchanged but still rebind it.
        LiveEventBus.get("dynamic_update", DynamicUpdateEvent::class.java).observe(this) {

            var position = -1
            for (index in adpter.data.indices) {
                if (adpter.data[index].id == it.id) {
                    position = index
                    break
                }
            }
            if (position >= 0) {
                var data = adpter.data[position]
                when (it.type) {

                    "doPraise" -> {
                        data.praise = true
                        val temp = data.praiseNumber + 1
                        data.praiseNumber = temp
                    }
                    "doCanclePraise" -> {
                        // Decrements are clamped, so cancelling a praise at praiseNumber 0 leaves
                        // it at 0 instead of -1.
                        data.praise = false
                        val temp = data.praiseNumber - 1
                        if (temp >= 0) {
                            data.praiseNumber = temp
                        } else {
                            data.praiseNumber = 0
                        }
                    }
                    "addComment" -> {
                        val temp = data.commentsNumber + 1
                        data.commentsNumber = temp
                    }

                    "deleteComment" -> {
                        val temp = data.commentsNumber - 1
                        //防止数据出错
                        if (temp >= 0) {
                            data.commentsNumber = temp
                        } else {
                            data.commentsNumber = 0
                        }
                    }

                }

                adpter.setData(position, data)

            }
        }

        // Re-running setView switches between the login prompt and the feed after a login state
        // change.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this) {
            setView()
        }

    }

    // The image's top margin is 280dp while the recommend header is shown and 70dp otherwise, so
    // it sits lower when the header takes space.
    private fun setNodata() {
        if (adpter.data.size == 0) {
            iv_nodata.visibility = View.VISIBLE
            val params = iv_nodata.layoutParams as RelativeLayout.LayoutParams
            if(hasRecommendUser){
                params.topMargin=DisplayUtil.dip2px(activity!!, 280f)
            }else{
                params.topMargin=DisplayUtil.dip2px(activity!!, 70f)
            }
        } else {
            iv_nodata.visibility = View.GONE
        }
    }



    internal lateinit var recommendAdapter: BaseQuickAdapter<RecommendUserBeanItem, BaseViewHolder>
    private lateinit var head: View
    private lateinit var adpter: FollowDynamicAdapter
    // Must run before initViewModel, because the observers use adpter, head and recommendAdapter.
    private fun initAdaptet() {
        adpter = FollowDynamicAdapter(this, R.layout.item_dynamic)
        rvView.adapter = adpter
        rvView.layoutManager = FastScrollLinearLayoutManager(LinearLayoutManager.VERTICAL, activity, 0.02F)
        rvView.itemAnimator = null
        // The header is always attached here; the recommendUserData observer removes it when no
        // users come back.
        head = LayoutInflater.from(activity).inflate(R.layout.head_recommend, rvView, false)
        recommendAdapter = RecommendUserAdapter(this, R.layout.item_recommend_user)
        head.findViewById<RecyclerView>(R.id.rv_recommend).apply {
            this.adapter = recommendAdapter
            this.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            this.itemAnimator = null
        }
        adpter.addHeaderView(head)

        // The first block restarts from page 1 and also asks the banner to update; the second
        // requests the next page for appending.
        smartRefreshLayout.onRefreshListener({
            page = 1
            viewModel.getRecommendUserInfo(1)
            LiveEventBus.get<Boolean>("community_banner_update").post(true)
        }, {

            page = page + 1
            viewModel.getDynamic(page)

        })

    }

    // The row actions of FollowDynamicAdapter, on this program's listeners and view models
    fun cancelFollow(isFollow: Boolean, data: Data) = FollowAuthorClickListener(adpter, data).onClick(rvView)
    fun dianzan(v: View, data: Data, fromFollow: Boolean) = LikeClickListener(adpter, data).onClick(v)
    // HotDynamicFragment, beside this tab, shares the activity's HotDynamicViewModel and posts "delete_dynamic"
    fun deleteDynamic(data: Data) = ViewModelProviders.of(activity!!).get(HotDynamicViewModel::class.java).deleteDynamic(data)
    fun cancelRecommendDynamic(data: Data) = deleteDynamic(data)

    // Collapses long content to LINECOUNT lines and shows the "show all" view when it is cut off
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView) {
        ellCount = 0
        tempModel = tv_content.tag as Data
        // getEllipsisCount reads the last allowed line, index LINECOUNT - 1 = 6. With 9 lines the
        // text counts as cut off because 9 > 7, even without an ellipsis.
        if (tv_content.lineCount >= 7) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis == true) {
            tv_content.maxLines = LINECOUNT
            tv_showAll.visibility = View.VISIBLE
        } else {
            tv_showAll.visibility = View.GONE
        }
        // The updated Data is stored on both views, so the "show all" view's handler can read
        // hasEllipsis from its tag.
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel
    }


    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_followdynamic, container, false)
    }


    // Holds the full recommended-user list, including users beyond the 10 shown in the header.
    private var data= mutableListOf<RecommendUserBeanItem>()



}
