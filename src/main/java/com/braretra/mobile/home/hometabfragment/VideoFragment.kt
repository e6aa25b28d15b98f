/*
 * Shows a paged, pull-to-refresh list of videos for one category id and opens a player when an
 * item is tapped. initView reads the id, wires the list, refresh layout and retry button,
 * subscribes to the view model, then asks for page 1. Every request goes through
 * viewModel.getData(id, page). Results and errors arrive on LiveData and are dropped unless their
 * id matches this fragment's. The page field is shared by the refresh callbacks and the observers,
 * which use it to choose between replacing and appending.
 */
package com.braretra.mobile.home.hometabfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.VideoFragmentAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentVideoBinding
import com.braretra.mobile.home.hometabfragment.viewmodel.VideoFragmentViewModel
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.main.widget.FastScrollLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus

class VideoFragment : BaseMvvmFragment<FragmentVideoBinding, VideoFragmentViewModel>() {
    /**
     * 1-based page number: reset to 1 on refresh or retry, raised before each load-more, and
     * stepped back when that load fails.
     */
    private var page: Int = 1
    private lateinit var id: String
    /**
     * Holds the typeId of the latest result received, whether or not it matches id.
     */
    private var currentid: String = ""
    private lateinit var videoFragmentAdapter: VideoFragmentAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initView() {
        // arguments!! throws if the fragment was built without arguments; the template turns a
        // missing "id" into the text "null" rather than failing.
        id = "${arguments!!.getString("id")}"
        // The adapter must exist before the observers run, because they read
        // videoFragmentAdapter.data.
        initAdapter()
        initViewModel()
        viewModel.getData(id, page)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_video, container, false)
    }

    private fun initAdapter() {
        // On a tap, logs an event carrying this category id and the item's uid, then opens
        // VideoPlayActivity with the item's id under "videoId".
        videoFragmentAdapter = VideoFragmentAdapter {
            viewModel.buriedPoint(
                "sport_otherSportPage_video_click", "视频入口点击-其他运动分类页", "click", null, "$id,${it.uid}"
            )
            val bundle = Bundle()
            bundle.putString("videoId", it.id)
            requireActivity().readyGo(VideoPlayActivity::class.java, bundle)
        }
        // view!! requires initView to run after the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.rvView).adapter = videoFragmentAdapter
        view!!.findViewById<RecyclerView>(R.id.rvView).layoutManager =
            FastScrollLinearLayoutManager(RecyclerView.VERTICAL, activity, 0.02f)
        videoFragmentAdapter.setEmptyView(getEmptyView(requireActivity(), R.mipmap.ic_nodata))
        // The first lambda handles pull-to-refresh and the second handles load-more.
        view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener({
            page = 1
            viewModel.getData(id, page)
        }, {
            page++
            viewModel.getData(id, page)
        })
        // The retry button on the no-network overlay also restarts from page 1.
        view!!.findViewById<Button>(R.id.bt_refrash).onclick(mEventStream) {
            page = 1
            viewModel.getData(id, page)
        }
    }

    private fun initViewModel() {
        // A matching error on an empty list disables both gestures and shows the overlay, so the
        // retry button is the only way forward.
        viewModel.isShowNetError.observe(this) {
            if (it.id == id) {
                requireActivity().showToast(it.error)
                if (videoFragmentAdapter.data.size == 0) {
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .setEnableRefresh(false)
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .setEnableLoadMore(false)
                    view!!.findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility = View.VISIBLE

                } else {
                    // A failed load-more steps the page back so the next attempt asks for it again.
                    if (page > 1) page--
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh()
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore()
                }
            }
        }
        // On page 1 the list is replaced, and on later pages it is appended. An empty page, for
        // example page 3, marks the layout as having no more data and appends nothing.
        viewModel.viedoeData.observe(this) {
            currentid = it.typeId
            // Comparing through a string template lets typeId match id even if typeId is not a
            // String.
            if ("${it.typeId}" == id) {
                view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                    .setEnableRefresh(true)
                view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                    .setEnableLoadMore(true)
                view!!.findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility = View.GONE

                view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                if (it.recommendedVideo.isEmpty()) {
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefreshWithNoMoreData()
                } else {
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore()
                }
                if (page == 1) {
                    videoFragmentAdapter.setList(it.recommendedVideo)
                } else {
                    videoFragmentAdapter.addData(it.recommendedVideo)
                }
            }
        }
        // Reselecting the tab scrolls the list back to the top, or refreshes it when already there
        LiveEventBus.get("current_postion", Int::class.java).observe(this) {
            // Acts only on position 0, with a non-empty list, while this fragment is resumed.
            // Hidden or empty tabs ignore the event.
            if (it != null && it == 0 && videoFragmentAdapter.data.size > 0 && isOnResume
            ) {
                // Scrolling up is still possible only when the list is not already at its first
                // row.
                if (view!!.findViewById<RecyclerView>(R.id.rvView).canScrollVertically(-1)) {
                    view!!.findViewById<RecyclerView>(R.id.rvView).smoothScrollToPosition(0)
                } else {
                    view!!.findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .autoRefresh()
                }
            }
        }
    }

    companion object {
        /**
         * Stores the id under "id", the key initView reads back.
         */
        fun newInstance(id: String) = VideoFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }
}
