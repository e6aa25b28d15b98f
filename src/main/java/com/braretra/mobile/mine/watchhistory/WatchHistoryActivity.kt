/*
 * Shows the user's watch history as a paged list grouped under tagName headers, and offers a
 * management mode in which rows can be checked and deleted. init builds the adapter first, then
 * attaches the LiveData observers, then requests page 1, so the first result reaches a ready
 * adapter. Selection state lives on each WatchHistory (isOperation, isCheck) and is mirrored by
 * isOperation and isSellcteAll here. The header button, the select-all row and per-row taps all
 * keep those flags in step with the bottom bar's icon and delete button. Refresh and load-more
 * move page, which the list observer reads to choose between replacing and appending.
 */
package com.braretra.mobile.mine.watchhistory

import android.graphics.Color
import android.os.Bundle
import android.view.View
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
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.WatchHistory
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityWatchHistoryBinding
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.mine.watchhistory.viewmodel.WatchHistoryViewModel

class WatchHistoryActivity : BaseMvvmActivity<ActivityWatchHistoryBinding, WatchHistoryViewModel>() {

    /**
     * True while management mode is on; stamped onto every loaded item so rows from later pages
     * also show their checkboxes.
     */
    var isOperation = false
    /**
     * Whether every row is checked; flipped by the select-all row and recomputed after each
     * per-row tap in management mode.
     */
    var isSellcteAll = false
    /**
     * Reset to 1 on pull-to-refresh and incremented on load-more; the list observer replaces
     * adapter data when it is 1 and appends otherwise.
     */
    private var page = 1
    /**
     * Holds the items that were checked when deletion was confirmed; the deleteSuccess observer
     * removes exactly these from the adapter.
     */
    var selecterData = mutableListOf<WatchHistory>()

    /**
     * Assigned in initAdapter, which init calls before any listener or observer can touch it.
     */
    lateinit var historyAdapter: BaseQuickAdapter<WatchHistory, BaseViewHolder>

    override fun getview(): View {
        return findViewById(R.id.rl_back)
    }

    override fun init() {
        initAdapter()
        initViewModel()
        // The first load asks for page 1 directly; page already starts at 1.
        viewModel.getWatchHistory(1)
        /*
          管理
         */
        findViewById<TextView>(R.id.tv_administration).setOnClickListener {
            viewModel.buriedPoint("mywatchHistory_manage_click","管理点击-观看历史","click")
            // Entering the mode resets the select-all icon and disables the delete button. Leaving
            // it clears isSellcteAll and every isCheck, so the next session starts with nothing
            // picked.
            isOperation = !isOperation
            if (historyAdapter.data.isNotEmpty()) {
                historyAdapter.data.forEach {
                    it.isOperation = isOperation
                }
                historyAdapter.notifyDataSetChanged()
            }
                if (isOperation) {
                    findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                    findViewById<TextView>(R.id.tv_administration).text = "取消"
                    findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.tv_cancle).isEnabled = false
                } else {
                    isSellcteAll = false
                    findViewById<TextView>(R.id.tv_administration).text = "管理"
                    findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
                    if (historyAdapter.data.isNotEmpty()) {
                        historyAdapter.data.forEach {
                            it.isCheck = false
                        }
                        historyAdapter.notifyDataSetChanged()
                    }
                }
        }
        /*
          处理全选逻辑
         */
        findViewById<RelativeLayout>(R.id.rl_check).setOnClickListener {
            // On an empty list only a toast is shown and no state changes.
            if (historyAdapter.data.size == 0) {
                showToast("历史列表为空，请先观看视频")
            } else {
                // The icon and button are set from the old value before it flips. For example,
                // false gives the checked icon and an enabled button, then the flag becomes true
                // and every row is checked.
                if (isSellcteAll) {
                    findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                    findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.tv_cancle).isEnabled = false
                } else {
                    findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_checked)
                    findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#FF4C00"))
                    findViewById<TextView>(R.id.tv_cancle).isEnabled = true
                }
                isSellcteAll = !isSellcteAll
                if (historyAdapter.data.isNotEmpty()) {
                    historyAdapter.data.forEach {
                        it.isCheck = isSellcteAll
                    }
                    historyAdapter.notifyDataSetChanged()
                }
            }
        }
        findViewById<TextView>(R.id.tv_cancle).onclick(mEventStream){
            // On confirm, collects the ids of checked rows and keeps the items themselves; the
            // second lambda is empty, so cancelling does nothing.
            showConfirmDialog("删除观看历史", "是否删除观看历史", "确定", "取消", {
                // Cleared first so items from an earlier deletion are not removed again.
                selecterData.clear()
                val ids= mutableListOf<String>()
                historyAdapter.data.forEach {
                    if(it.isCheck){ ids.add(it.id)
                        selecterData.add(it)
                    }
                }
                viewModel.deleteHistory(ids)
            }, {

            })
        }
        findViewById<TextView>(R.id.tv_back).onclick(mEventStream){
            finish()
        }
    }

    //初始化适配器
    private fun initAdapter() {

        historyAdapter = object : BaseQuickAdapter<WatchHistory, BaseViewHolder>(
                R.layout.item_watchhistory
        ) {
            override fun convert(holder: BaseViewHolder, item: WatchHistory) {
                holder.getView<TextView>(R.id.tv_time).text = item.tagName
                // The header is shown only on the first row of a run sharing a tagName. With tags
                // A, A, B: row 0 shows the header without the divider, row 1 hides both, and row 2
                // shows both.
                val itemPosition = historyAdapter.getItemPosition(item)
                if (itemPosition > 0) {
                    if (historyAdapter.getItem(itemPosition - 1) != null && (historyAdapter.getItem(itemPosition - 1) as WatchHistory?)
                                    ?.tagName == item.tagName) {
                        holder.getView<TextView>(R.id.tv_time).visibility = View.GONE
                        holder.getView<View>(R.id.view).visibility = View.GONE
                    } else {
                        holder.getView<TextView>(R.id.tv_time).visibility = View.VISIBLE
                        holder.getView<View>(R.id.view).visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<TextView>(R.id.tv_time).visibility = View.VISIBLE
                    holder.getView<View>(R.id.view).visibility = View.GONE
                }
                // A value of 1 shows the tv_together label; any other value hides it.
                if (item.exerciseTogether == 1) {
                    holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
                }
                // A value of "0" gets full details. Any other value gets a grey fixed title, shows
                // tv_erro and iv_, and hides the play count.
                if (item.isDelete == "0") {
                    holder.getView<TextView>(R.id.tv_erro).visibility = View.GONE
                    holder.getView<ImageView>(R.id.iv_). visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_time1). visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#333333"))
                    holder.getView<TextView>(R.id.tv_name).text = item.title
                    holder.getView<TextView>(R.id.tv_nums).text = item.time
                    Glide.with(context).load(item.pictureUrl).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv_video))
                    // The play count shown is getnum of showPlayNumber plus a fixed suffix.
                    holder.getView<TextView>(R.id.tv_time1).text = getnum(item.showPlayNumber) + "次播放"
                } else {
                    holder.getView<TextView>(R.id.tv_erro).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv_). visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_time1). visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#999999"))
                    holder.getView<TextView>(R.id.tv_name).text = "原视频已删除"
                }
                if (item.isOperation) {
                    holder.getView<ImageView>(R.id.item_check).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.item_check).visibility = View.GONE
                }
                // item_check's selected state mirrors isCheck and is applied even while the
                // checkbox is hidden.
                holder.getView<ImageView>(R.id.item_check).isSelected = item.isCheck
                // The listener is rebound on each convert, so it always captures the item now
                // bound to this holder.
                holder.getView<RelativeLayout>(R.id.rl_video).setOnClickListener {
                    // The position is looked up at click time because rows may have shifted after
                    // deletions or paging. A result of -1 means the item is no longer in the
                    // adapter, so the handler shows a toast and stops.
                    val adapterPosition = historyAdapter.getItemPosition(item)
                    if(adapterPosition == -1){
                        this@WatchHistoryActivity.showToast("服务器错误，请稍后重试")
                        return@setOnClickListener
                    }
                    // The analytics event is sent for every tap on a found row, in either mode,
                    // before branching.
                    viewModel.buriedPoint("myWatchHistory_video_click","视频入口点击-观看历史","click", null, item.uid)
                    if (item.isOperation) {
                        item.isCheck = !item.isCheck
                        historyAdapter.setData(adapterPosition, item)
                        // Counts checked rows to sync the bottom bar. With 3 rows: 3 checked sets
                        // isSellcteAll and the checked icon, 2 checked keeps delete enabled with
                        // the plain icon, and 0 checked disables delete.
                        var ischeckCount = 0
                        historyAdapter.data.forEach {
                            if (it.isCheck) {
                                ischeckCount++
                            }
                        }
                        if (ischeckCount > 0) {
                            findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#FF4C00"))
                            findViewById<TextView>(R.id.tv_cancle).isEnabled = true
                            if (ischeckCount == historyAdapter.data.size) {
                                isSellcteAll = true
                                findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_checked)
                            } else {
                                isSellcteAll = false
                                findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                            }
                        } else {
                            isSellcteAll = false
                            findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                            findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                            findViewById<TextView>(R.id.tv_cancle).isEnabled = false
                        }
                    } else if (item.isDelete == "0") {
                        // playNumber is raised locally and the row is rebound, then
                        // VideoPlayActivity is opened with item.id under "videoId".
                        item.playNumber = item.playNumber+1
                        historyAdapter.setData(adapterPosition, item)
                        val bundle = Bundle()
                        bundle.putString("videoId", item.id)
                        this@WatchHistoryActivity.readyGo(VideoPlayActivity::class.java, bundle)
                    }
                }
            }
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                // Clears any pending Glide load for the recycled row's image so it cannot land in
                // a holder that is being reused.
                holder.getViewOrNull<RoundImageView>(R.id.iv_video)?.let { Glide.with(context).clear(it) }
            }
        }
        findViewById<RecyclerView>(R.id.rvView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvView).adapter = historyAdapter
        // With no item animator, the frequent setData and notifyDataSetChanged calls redraw rows
        // without change animations.
        findViewById<RecyclerView>(R.id.rvView).itemAnimator = null
        // The adapter shows this view whenever its data is empty.
        historyAdapter.setEmptyView(getEmptyView(this,R.mipmap.ic_nowatchhistory))
        findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener({
            // Refresh resets page and also resets the select-all icon and delete button.
            page=1
            viewModel.getWatchHistory(page)
            findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
            findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_cancle).isEnabled = false
        },{
            // page is bumped before the request, so the observer sees the new value when the
            // result arrives.
            page++
            viewModel.getWatchHistory(page)
        })
    }
      //初始化ViewMode
    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, Observer {
            // Error messages from the view model are shown as toasts.
            showToast(it)
        })
        viewModel.watchHistoryData.observe(this, Observer { list ->
            findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // An empty result marks the layout as having no more data and leaves the adapter
            // unchanged.
            if (list.isEmpty()) {
                findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefreshWithNoMoreData()
            } else {
                findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                list.forEach {
                    // New items take the current mode so rows loaded mid-management show their
                    // checkboxes.
                    it.isOperation = isOperation
                }
                // This relies on page still holding the value used for the request that produced
                // this list.
                if (page == 1) {
                    historyAdapter.setList(list)
                } else {
                    historyAdapter.addData(list)
                }
            }
        })
        viewModel.deleteSuccess.observe(this, Observer {
            if (it) {
                showToast("观看记录删除成功")
                // Removes by the snapshot taken on confirm, then resets the select-all icon and
                // disables the delete button.
                historyAdapter.data.removeAll(selecterData)
                historyAdapter.notifyDataSetChanged()
                findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.tv_cancle).isEnabled = false
            } else {
                showToast("观看记录删除失败，请稍后重试")
            }
        })
    }

    /**
     * Supplies the layout the base activity inflates.
     */
    override fun setLayoutId() = R.layout.activity_watch_history
}
