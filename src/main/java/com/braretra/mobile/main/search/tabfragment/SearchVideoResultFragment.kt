/*
 * Shows paged video search results in a list and keeps them in step with events posted on
 * LiveEventBus. A sticky "search_keyword" event or a pull-to-refresh resets to page 1 and asks the
 * view model for results, while load-more raises the page first. The page field is shared by these
 * callbacks and the result observer, and it decides whether emitted results replace the list or
 * are appended. A sticky "video_prise_update" event patches the like count of a matching row in
 * place, and tapping a row counts a local play and opens VideoPlayActivity with the video id.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.SearchVideo
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentSearchvideoBinding
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.main.search.tabfragment.videmodel.SearchVideoResultViewModel
import com.braretra.mobile.mine.view.RoundImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_searchvideo.*

class SearchVideoResultFragment : BaseMvvmFragment<FragmentSearchvideoBinding, SearchVideoResultViewModel>() {
    lateinit var videoAdapter: BaseQuickAdapter<SearchVideo, BaseViewHolder>
    private var page = 1
    private var keyword = ""
    // The adapter is built first because the observers set up in initViewModel read videoAdapter,
    // a lateinit field that throws if read before it is assigned.
    override fun initView() {
        initAdapter()
        initViewModel()
    }


    private fun initViewModel() {
        viewModel.searchVideoResultData.observe(this) {
            smartRefreshLayout.finishRefresh()
            // A null or empty result ends paging with no more data; any other result only finishes
            // the current load-more.
            if (it.isNullOrEmpty()) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.finishLoadMore()
            }
            // On page 1 the list is replaced, so a new keyword drops the old results; on page 3,
            // for example, the new items are appended after pages 1 and 2.
            if (page == 1) {
                videoAdapter.setList(it)
            } else {
                videoAdapter.addData(it)
            }
            videoAdapter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nodata))
        }
        // Because the observer is sticky, a keyword posted before this fragment started observing
        // is still delivered, and each keyword restarts at page 1.
        LiveEventBus.get("search_keyword", String::class.java).observeSticky(this, Observer {
            keyword = it
            page = 1
            viewModel.getSearchResult(keyword, page)
        })

        LiveEventBus.get("video_prise_update", VideoPraiseEvent::class.java).observeSticky(this, Observer {
            if (videoAdapter.data.isNotEmpty()) {
                // This does a linear scan for the first row whose id equals videoId; if there is
                // none, index stays -1 and no row changes.
                var index = -1
                for (i in 0 until videoAdapter.data.size) {
                    if (videoAdapter.data[i].id == it.videoId) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    videoAdapter.data[index].praiseNumber=it.praiseNumber
                    // Setting the same item back at its index rebinds only that row, so the new
                    // like count is shown.
                    videoAdapter.setData(index,videoAdapter.data[index])
                }
            }

        })
    }

    private fun initAdapter() {
        videoAdapter = object : BaseQuickAdapter<SearchVideo, BaseViewHolder>(R.layout.item_serarchvideo) {
            // Clears any pending Glide load for the recycled image view so that a late image is
            // not drawn into a reused row.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                holder.getViewOrNull<RoundImageView>(R.id.iv_video)?.let {
                    Glide.with(context).clear(it)
                }
            }

            override fun convert(holder: BaseViewHolder, item: SearchVideo) {
                holder.getView<TextView>(R.id.tvTitle).text = item.title
                holder.getView<TextView>(R.id.tvTime).text = item.time
                Glide.with(context)
                    .load(item.pictureUrl)
                    .error(R.mipmap.ic_load_normal)
                    .placeholder(R.mipmap.ic_load_normal)
                    .into(holder.getView<ImageView>(R.id.iv_video))
                // The together label is shown only when exerciseTogether is exactly 1.
                if (item.exerciseTogether == 1) {
                    holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
                }

                holder.getView<TextView>(R.id.tv_vision).text = "${getnum(item.showPlayNumber)}次播放"
                holder.getView<TextView>(R.id.tv_prise).text = "${getnum(item.praiseNumber)}次点赞"
                holder.getView<RelativeLayout>(R.id.rl_item).setOnClickListener {
                    //埋点
                    this@SearchVideoResultFragment.viewModel
                        .buriedPoint("search_searchPage_videoTab_video_click", "视频点击-视频tab-搜索页面", "click", null, item.uid)
                    // The position is looked up when the row is clicked; -1 means the item is no
                    // longer in the list, so a toast is shown and no player opens.
                    val position = videoAdapter.getItemPosition(item)
                    if (position==-1){
                        activity!!.showToast("服务器错误,请稍后重试")
                        return@setOnClickListener
                    }
                    // Raises the local play count and rebinds the row before opening the player.
                    item.showPlayNumber++
                    videoAdapter.setData(position,item)
                    val bundle = Bundle()
                    bundle.putString("videoId", item.id)
                    activity!!.readyGo(VideoPlayActivity::class.java, bundle)
                }
            }

        }
        rv_video.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv_video.adapter = videoAdapter
        // With no item animator, setData updates redraw rows without a change animation.
        rv_video.itemAnimator = null
        // The first lambda handles refresh and the trailing one handles load-more, which raises
        // page before the request, for example from 2 to 3, so the observer appends the results.
        smartRefreshLayout.onRefreshListener({
            page = 1
            viewModel.getSearchResult(keyword, page)
        }) {
            page++
            viewModel.getSearchResult(keyword, page)
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(com.braretra.mobile.R.layout.fragment_searchvideo, container, false)
    }
}
