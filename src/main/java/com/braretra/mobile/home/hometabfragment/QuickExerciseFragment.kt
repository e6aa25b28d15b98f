/*
 * Shows a vertical list of exercise videos with a swipeable banner header, filled from the view
 * model. initView reads the "id" argument, then waits for the sticky "theme" event. Only when that
 * event arrives does it build the adapter and banner (initAdapter) and then attach the observers
 * (initViewModel). initData asks the view model for the banners and one page of videos, and
 * pull-to-refresh resets page to 1 and calls it again. The observers put the banner header in or
 * take it out, replace or append list rows, and answer a "current_postion" event by scrolling to
 * the top or refreshing.
 */
package com.braretra.mobile.home.hometabfragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.braretra.mobile.R
import com.braretra.mobile.adapter.BannerImageAdapter
import com.braretra.mobile.adapter.QuickExerciseFragmentAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.bean.SplashBean
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentQuickexrciseBinding
import com.braretra.mobile.home.hometabfragment.viewmodel.QuickExerciseFragmentViewModel
import com.braretra.mobile.home.morepractice.MorePracticeActivity
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.main.widget.FastScrollLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.fragment_quickexrcise.*

class QuickExerciseFragment : BaseMvvmFragment<FragmentQuickexrciseBinding, QuickExerciseFragmentViewModel>() {

    companion object {
        /**
         * The id is stored in the arguments bundle under "id", and initView reads it back under
         * the same key.
         */
        fun newInstance(id: String): QuickExerciseFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = QuickExerciseFragment()
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var banner: Banner<BannerBeanItem, BannerImageAdapter>
    private lateinit var commentAdapter: QuickExerciseFragmentAdapter
    // While page is 1, arriving videos replace the list instead of being appended to it.
    private var page = 1
    private lateinit var id: String

    override fun initView() {
        // The !! throws only when arguments itself is null. The string template turns a missing
        // "id" entry into the text "null" rather than failing.
        id  = "${arguments!!.getString("id")}"
        //这个是接收主题的，
        LiveEventBus.get("theme", SplashBean::class.java)
            .observeSticky(
                this
            ) {
                // The adapter must come first, because the observers in initViewModel use the
                // lateinit commentAdapter and banner.
                initAdapter(it)
                initViewModel()
            }
    }

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_quickexrcise, container, false)

    }

    private fun initAdapter(splashBean: SplashBean) {

        commentAdapter =
            QuickExerciseFragmentAdapter({ i, s ->
                viewModel.buriedPoint("sport_fastSportPage_more_click","更多锻炼入口点击-快炼","click",attParams = i)
                // The i argument is passed on as the type id and s as the page title.
                activity!!.readyGo(MorePracticeActivity::class.java, Bundle().apply {
                    this.putString("title",s)
                    this.putString("typeId",i)
                })
            },


        { videoId, dtpType, uid ->//视频点击回调


            viewModel.buriedPoint("sport_fastSportPage_video_click","视频入口点击-快炼","click",attParams = uid ?: "")


            // Only videoId is forwarded to the player; uid is used just for the tracking call
            // above.
            activity!!.readyGo(VideoPlayActivity::class.java, Bundle().apply {
                this.putString("videoId", videoId)
            })

        })

        rvView.adapter = commentAdapter
        rvView.layoutManager = FastScrollLinearLayoutManager(RecyclerView.VERTICAL,activity,0.02f)


        // The banner is inflated with rvView as parent for layout params but is not attached, so
        // the adapter can own it as a header.
        banner = LayoutInflater.from(activity)
            .inflate(R.layout.item_banner_header, rvView, false) as Banner<BannerBeanItem, BannerImageAdapter>
        banner.addBannerLifecycleObserver(this)
        banner.setBannerRound(10f)
        // The banner starts with an empty list; the bannerData observer fills it later.
        banner.setAdapter(
            BannerImageAdapter(
                ArrayList(),
                activity!!, {}, true
            )
        )


        // The background changes only when the theme has a non-empty backgroundIcon. The image
        // loads asynchronously and is set on the banner once ready.
        if (splashBean.themePO != null) {
            if (!TextUtils.isEmpty(splashBean.themePO!!.backgroundIcon)) {
                Glide.with(this).asDrawable().load(splashBean.themePO!!.backgroundIcon)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            banner.background = resource
                        }

                        // Nothing is done here, so the banner keeps whatever drawable was last
                        // set.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })
            }
        }

        // The header is added up front; the bannerData observer removes it again if no banners
        // come back.
        commentAdapter.addHeaderView(banner)

        // The second lambda, for loading more, does nothing.
        smartRefreshLayout.onRefreshListener( {
            page = 1
            initData()
        }, {

        })
    }

    override fun initData() {
        viewModel.getBannner()
        viewModel.getHomePageVideo( id, page)
    }

    private fun initViewModel() {

        viewModel.bannerData.observe(this, Observer {
            if (it.isNotEmpty()) {
                // The hasHeaderLayout check keeps the banner from being added twice after an empty
                // result removed it.
                if (!commentAdapter.hasHeaderLayout()) {
                    commentAdapter.addHeaderView(banner)
                }
                banner.adapter.setDatas(it)
            } else {
                if (commentAdapter.hasHeaderLayout()) {
                    commentAdapter.removeHeaderView(banner)
                }
            }
        })


        viewModel.isShowNetError.observe(this, Observer {
            this@QuickExerciseFragment.activity!!.showToast(it)
        })

        viewModel.viedoeData.observe(this, Observer{
                smartRefreshLayout.finishRefresh()
                // Each video result ends the refresh and marks that there is no more data.
                smartRefreshLayout.finishRefreshWithNoMoreData()
                if (page == 1) {
                    commentAdapter.setList(it)
                } else {
                    commentAdapter.addData(it)
                }

            })


        //监听滑到顶部
        LiveEventBus
            .get("current_postion", Int::class.java)
            .observe(this) {//快炼页面滑到顶部
                // Position 0 acts as a two-step action: if the list can still scroll up, the first
                // event scrolls to the top, and a later event at the top starts a refresh.
                if (null != it && it == 0) {
                    if (commentAdapter.data.size > 0) {
                        if (rvView.canScrollVertically(-1)) { // 上滑操作的代码逻辑
                            rvView.smoothScrollToPosition(0)
                        } else {
                            smartRefreshLayout.autoRefresh()

                        }
                    }
                }
            }


    }

}
