/*
 * Shows the combined search-results tab, with sections for users, videos, articles and dynamics,
 * each backed by its own RecyclerView adapter. A sticky "search_keyword" bus event stores the
 * keyword and asks the view model for results, and the searchResultData observer fills the
 * adapters and toggles section visibility. Praise, follow and delete results from the view model
 * are rebroadcast on LiveEventBus channels, which this fragment also observes to patch rows
 * already on screen. initView must build the adapters before registering observers, because sticky
 * events can arrive at once and touch them.
 */
package com.braretra.mobile.main.search.tabfragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.adapter.InformationAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.bean.SearchUser
import com.braretra.mobile.bean.SearchVideo
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentSearchresultBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.main.search.tabfragment.videmodel.SearchResultModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Holds per-screen search state: the current keyword plus scratch fields used while measuring
 * dynamic text.
 */
class SearchResultFragment : BaseMvvmFragment<FragmentSearchresultBinding, SearchResultModel>() {
    internal lateinit var videoAdapter: BaseQuickAdapter<SearchVideo, BaseViewHolder>
    private lateinit var informationAdapter: InformationAdapter
    private lateinit var dynamicAdapter: BaseQuickAdapter<SearchDynamic, BaseViewHolder>
    private lateinit var userAdapter: BaseQuickAdapter<SearchUser, BaseViewHolder>
    /**
     * Replaced by every "search_keyword" event and reused by refresh and user-info reloads, so
     * those reloads repeat the last search.
     */
    private  var keyword : String=""

    /**
     * Limit for collapsed dynamic text: at most 7 visible lines, with the ellipsis checked on line
     * index 6.
     */
    private  val LINECOUNT=7;
    /**
     * Scratch state shared across checkEllipsData calls; each call resets or overwrites both
     * fields before reading them.
     */
    private var tempModel: SearchDynamic?=null
    private var ellCount=0

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.fragment_searchresult,
            container,
            false
        )
    }
    override fun initView() {
        // Adapters are lateinit, so this order matters: a sticky event delivered during
        // initViewModel would throw if the adapters were not yet assigned.
        initAdapter()
        initViewModel()

    }
    private fun initViewModel() {
        viewModel.isShowNetError.observe(this) {
            this.activity!!.showToast(it)
        }
        viewModel.searchResultData.observe(this) {
            // Stops the pull-to-refresh indicator on every result, whether the load came from a
            // pull or from a bus event.
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            if (it.userList.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_user).visibility = View.GONE
            } else {
                // The current user is left out of the user results
                val users = ArrayList<SearchUser>()
                for (searchUser in it.userList) {
                    // Compared against the id stored in prefs; if the only match is the current
                    // user, users stays empty and the section is hidden.
                    if (searchUser.id != AppPrefsUtils.getString("id")) {
                        users.add(searchUser)
                    }
                }
                if (users.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_user).visibility = View.VISIBLE
                    userAdapter.setList(users)
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_user).visibility = View.GONE
                }
            }
            // Each remaining section follows one rule: hidden when its list is null or empty,
            // otherwise shown and replaced wholesale with setList.
            if (it.videoList.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_video).visibility = View.VISIBLE
                videoAdapter.setList(it.videoList)
            }
            if (it.informationList.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_article).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_article).visibility = View.VISIBLE
                informationAdapter.setList(it.informationList)
            }
            if (it.dynamicList.isNullOrEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_dynamic).visibility = View.GONE

            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_dynamic).visibility = View.VISIBLE
                dynamicAdapter.setList(it.dynamicList)
            }
            // The empty-state image appears only when all four raw lists are null or empty; any
            // non-empty list hides it.
            if ((it.userList.isNullOrEmpty())&&(it.videoList.isNullOrEmpty())&&(it.informationList.isNullOrEmpty())&&(it.dynamicList.isNullOrEmpty())){
                requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.VISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.GONE
            }

        }

        // A non-empty value is the id of the praised dynamic and is broadcast so every listener,
        // including the observer below, updates that row; an empty value means failure and only
        // shows a toast.
        viewModel.isDoPraiseSuccess.observe(this@SearchResultFragment) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(
                    DynamicUpdateEvent(
                        it,
                        "doPraise"
                    )
                )
            } else {
                activity!!.showShotrToast("点赞失败，请稍后重试")
            }
        }
        viewModel.isDoCanclePraiseSuccess.observe(this@SearchResultFragment) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(
                    DynamicUpdateEvent(
                        it,
                        "doCanclePraise"
                    )
                )
            } else {
                activity!!.showShotrToast("取消点赞失败，请稍后重试")
            }
        }
        // On success the followed id is broadcast with isFollow true, which the
        // "followstae_update" observer below applies to matching rows.
        viewModel.isAddFollowSuccess.observe(this@SearchResultFragment) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update")
                    .post(FollowState(it, true))
            } else {
                activity!!.showToast("关注失败，请稍后重试")
            }
        }
        viewModel.isCancleFollowSuccess.observe(this@SearchResultFragment, FollowStateObserver)
        viewModel.isDeleteDynamicSuccess.observe(this@SearchResultFragment) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<String>("delete_dynamic").post(it)
            } else {
                activity!!.showToast("动态删除失败，请稍后重试")
            }
        }
        // One author can own several dynamics, so every matching row is updated and the whole list
        // is redrawn rather than a single position.
        LiveEventBus.get("followstae_update", FollowState::class.java)
            .observe(this@SearchResultFragment) {
                for (item in dynamicAdapter.data) {
                    if (item.userId == it.id) {
                        item.focus = it.isFollow
                    }
                }
                dynamicAdapter.notifyDataSetChanged()
            }
        // Removes only the first row whose id matches; an id not in the list leaves the adapter
        // untouched.
        LiveEventBus.get("delete_dynamic", String::class.java)
            .observe(this@SearchResultFragment, {
                var position = -1
                for (i in 0 until dynamicAdapter.data.size) {
                    if (dynamicAdapter.data[i].id == it) {
                        position = i
                        break
                    }
                }
                if (position >= 0) {
                    dynamicAdapter.removeAt(position)
                }
            })
        // Applies a counter change to one dynamic by id; rows not in this list are ignored.
        LiveEventBus.get("dynamic_update", DynamicUpdateEvent::class.java)
            .observe(this@SearchResultFragment) {
                var position = -1
                for (i in 0 until dynamicAdapter.data.size) {
                    if (dynamicAdapter.data[i].id == it.id) {
                        position = i
                        break
                    }
                }
                if (position >= 0) {
                    val data = dynamicAdapter.data[position]
                    when (it.type) {
                        "doPraise" -> {
                            data.praise = true
                            data.praiseNumber = data.praiseNumber + 1
                        }
                        "doCanclePraise" -> {
                            data.praise = false
                            // Decrements are clamped at zero: a praiseNumber of 0 becomes -1,
                            // fails the takeIf, and is stored as 0.
                            data.praiseNumber = (data.praiseNumber - 1).takeIf { it >= 0 } ?: 0
                        }
                        "addComment" -> {
                            data.commentsNumber = data.commentsNumber + 1
                        }
                        "deleteComment" -> {
                            data.commentsNumber =
                                (data.commentsNumber - 1).takeIf { it >= 0 } ?: 0
                        }
                    }
                    // Runs for any event type, so an unrecognized type still rebinds the row with
                    // unchanged values.
                    dynamicAdapter.setData(position, data)
                }
            }
        // Reruns the current search so user cards reflect changed profile data.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this@SearchResultFragment)
        {
            viewModel.getSearchResult(keyword, 0)
        }
        // Sticky, so the last keyword posted before this fragment was created is still delivered
        // and triggers the first search.
        LiveEventBus.get("search_keyword", String::class.java).observeSticky(this@SearchResultFragment
        )
        {
            keyword=it
            viewModel.getSearchResult(keyword, 0)
        }
        // Sticky as well, so a praise change made elsewhere is applied once the video is in the
        // list.
        LiveEventBus.get("video_prise_update", VideoPraiseEvent::class.java)
            .observeSticky(this@SearchResultFragment)
            {
                if (videoAdapter.data != null && !videoAdapter.data.isNullOrEmpty()) {
                    var position = -1
                    for (i in 0 until videoAdapter.data.size) {
                        if (videoAdapter.data[i].id == it.videoId) {
                            position = i
                            break
                        }
                    }
                    if (position >= 0) {
                        // Copies the absolute count from the event instead of adding one, so
                        // repeated delivery of the same event leaves the same number.
                        videoAdapter.data[position].praiseNumber = it.praiseNumber
                        videoAdapter.setData(position, videoAdapter.data[position])
                    }
                }
            }

        // Pull-to-refresh reruns the search for the stored keyword; the second callback is empty.
        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener(
            {
                    viewModel.getSearchResult(keyword, 0)
                }, {})
        // Each "more" link logs an analytics click and then posts a distinct index on
        // "page_chage": 4 for users, 1 for videos, 2 for articles and 3 for dynamics.
        requireView().findViewById<TextView>(R.id.tv_moreuser).onclick(mEventStream,{
            viewModel.buriedPoint("search_searchPage_allTab_userMore_click","用户查看更多点击-全部tab-搜索页面","click")
            LiveEventBus.get<Int>("page_chage").post(4)
        })
        requireView().findViewById<TextView>(R.id.tv_morevideo).onclick(mEventStream,{
            viewModel.buriedPoint("search_searchPage_allTab_videoMore_click","视频查看更多点击-全部tab-搜索页面","click")
            LiveEventBus.get<Int>("page_chage").post(1)
        })
        requireView().findViewById<TextView>(R.id.tv_morearticle).onclick(mEventStream,{
            viewModel.buriedPoint("search_searchPage_allTab_newsMore_click","资讯查看更多点击-全部tab-搜索页面","click")
            LiveEventBus.get<Int>("page_chage").post(2)
        })
        requireView().findViewById<TextView>(R.id.tv_moredynamic).onclick(mEventStream,{
            viewModel.buriedPoint("search_searchPage_allTab_postMore_click","动态查看更多点击-全部tab-搜索页面","click")
            LiveEventBus.get<Int>("page_chage").post(3)
        })
    }

    private fun initAdapter() {

        // User results are laid out in a two-column grid; the other sections use vertical lists.
        userAdapter = SearchUserAdapter(this, R.layout.item_searchuser)
        requireView().findViewById<RecyclerView>(R.id.rv_user)
            .layoutManager = GridLayoutManager(this.activity, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_user)
            .adapter = userAdapter
        //视频适配器
        videoAdapter = SearchVideoAdapter(this, R.layout.item_serarchvideo)
        requireView().findViewById<RecyclerView>(R.id.rv_video)
            .layoutManager =
            LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_video)
            .adapter = videoAdapter
        //资讯适配器
        informationAdapter = InformationAdapter(
            this.activity!!,
            ArrayList()
        ) {
            // Article clicks are logged with the clicked item passed as the last buriedPoint
            // argument.
            viewModel.buriedPoint("search_searchPage_allTab_news_click","资讯点击-全部tab-搜索页面","click",null, it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_article)
            .layoutManager =
            LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_article)
            .adapter = informationAdapter
        //动态适配器
        dynamicAdapter =
            SearchResultAdapter(this, R.layout.item_dynamic)
        requireView().findViewById<RecyclerView>(R.id.rc_dynamic).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rc_dynamic).adapter = dynamicAdapter
        // Turning off item animations stops setData rebinds from praise and comment updates from
        // running a change animation on the row.
        requireView().findViewById<RecyclerView>(R.id.rc_dynamic)
            .itemAnimator = null
    }
    // Marks the tagged dynamic as ellipsized when its text runs past LINECOUNT lines
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView) {
        // Reset first so a text shorter than LINECOUNT lines does not inherit the count from a
        // previous call.
        ellCount=0
        // The content view's tag must hold a SearchDynamic; any other tag makes this cast throw.
        tempModel=tv_content.tag as SearchDynamic
        if (tv_content.lineCount >= LINECOUNT) {
            // Counts characters ellipsized on line index 6, the seventh line, which is where
            // truncation appears once maxLines is 7.
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT-1)
        }
        // Example: 9 lines gives true from the line count alone; exactly 7 lines with no
        // ellipsized characters gives false.
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT

        if (tempModel!!.hasEllipsis==true){
            // Collapses the text to LINECOUNT lines only when there is more to show; otherwise
            // maxLines is left as it was.
            tv_content.maxLines = LINECOUNT

            tv_showAll.visibility = View.VISIBLE
        }else{
            tv_showAll.visibility = View.GONE
        }
        // Both views end up tagged with the same updated model, so the hasEllipsis flag can be
        // read from either of them.
        tv_content.tag=tempModel
        tv_showAll.tag=tempModel
    }
}
