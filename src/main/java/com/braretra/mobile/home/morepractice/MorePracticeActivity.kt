/*
 * Shows a two-column grid of videos for one type, whose title and type id come from the launching
 * Intent, and opens the player when a video is tapped. init first wires the adapter and refresh
 * layout, then subscribes to the view model, then requests page 1. This order ensures the lateinit
 * adapter exists before any result reaches the observer. Pull-to-refresh resets page to 1 and
 * reloads. The observer replaces the list when page is 1 and appends otherwise.
 */
package com.braretra.mobile.home.morepractice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.MorePracticeAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.RecommendedVideo
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityMorePracticeBinding
import com.braretra.mobile.home.morepractice.viewmodel.MorePracticeViewModel
import com.braretra.mobile.home.video.VideoPlayActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MorePracticeActivity : BaseMvvmActivity<ActivityMorePracticeBinding, MorePracticeViewModel>() {
    private var page = 1
    private lateinit var morePracticeAdapter: MorePracticeAdapter
    private lateinit var typeId: String
    override fun init() {
        // A missing extra becomes the text "null" through toString on a nullable String rather
        // than throwing.
        val title = intent.getStringExtra("title").toString()
        typeId = intent.getStringExtra("typeId").toString()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_back).onclick(mEventStream) {
            finish()
        }
        initAdapter()
        initViewModel()
        viewModel.getData(typeId, page)

    }

    private fun initAdapter() {
        // Each tap logs a click event whose last field joins typeId and the video uid with a
        // comma. It then starts VideoPlayActivity with the video id under the key videoId.
        morePracticeAdapter = MorePracticeAdapter { t: RecommendedVideo ->
            viewModel.buriedPoint(
                "sport_fastSportPage_videoList_video_click",
                "二级页面视频入口点击-快练",
                "click",
                null,
                "$typeId,${t.uid}"
            )
            val bundle= Bundle()
            bundle.putString("videoId",t.id)
            readyGo(VideoPlayActivity::class.java,bundle)
        }
        findViewById<RecyclerView>(R.id.rvView).setAdapter(morePracticeAdapter)

        findViewById<RecyclerView>(R.id.rvView).setLayoutManager(
            GridLayoutManager(
                this,
                2,
            )
        )
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener({
            page = 1
            viewModel.getData(typeId, page)
        }, {

        })
    }

    private fun initViewModel() {
        viewModel.isShowNetError.observe(this) {
            // it!! throws if the view model posts a null message.
            showToast(it!!)
        }
        viewModel.viedoeData.observe(this) {
            // Every response ends the refresh and marks the list as having no more data, which
            // turns off further load-more.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefreshWithNoMoreData()
            if (page == 1) {
                morePracticeAdapter.setList(
                    it
                )
            } else {
                morePracticeAdapter.addData(it!!)
            }
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_more_practice
    }

    override fun getview(): View {
        return findViewById<TextView>(R.id.tv_back)
    }
}
