/*
 * Shows the detail panel beneath a playing video: the author's info, the follow button, praise and
 * collection counters, a share action and a paged list of recommended videos. The fragment reads
 * its ids from arguments and asks RecommendVideoViewModel for data. It renders whatever that view
 * model's LiveData emits. Many changes come back through LiveEventBus topics rather than straight
 * from clicks: follow results, praise and collect changes made elsewhere, and the switch to
 * another video. That lets several screens stay in step. Each successful praise or collect also
 * updates the last CurrentVideoInfo row stored with LitePal.
 */
package com.braretra.mobile.home.video.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.CurrentVideoInfo
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.RecommendVideoInfo
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.bean.VideoUpdate
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.setOnClickListener
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showReportDialog
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.databinding.FragmentRecommendvideoBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.home.video.viewmodel.RecommendVideoViewModel
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_recommendvideo.*
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.Date

class RecommendVideoFragment : BaseMvvmFragment<FragmentRecommendvideoBinding, RecommendVideoViewModel>() {
    /**
     * Local mirrors of the server state; the click handlers read them to choose between the add
     * and the cancel call.
     */
    var isFollow: Boolean = false
    var isPraise: Boolean = false
    var isCollection: Boolean = false
    /**
     * Counters are changed by one locally after each success, not refetched, and are reset only by
     * setVideoInfo.
     */
    var praiseNum: Int = 0
    private var collectionNum: Int = 0
    var userId: String = ""
    var videoId: String = ""
    var typeId: String = ""
    var name: String = ""
    /**
     * Page index for recommendations: 1 means replace the list, higher values mean append; a video
     * switch resets it to 1.
     */
    private var page = 1//第几页
    private var title = ""
    private var pictureUrl = ""

    private lateinit var commentAdapter: BaseQuickAdapter<RecommendVideoInfo, BaseViewHolder>//推荐视频列表

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_recommendvideo, container, false)
    }

    override fun initView() {
        // String templates turn a missing argument into the text "null" rather than a Kotlin null.
        userId = "${requireArguments().getString("userId")}"
        typeId = "${requireArguments().getString("typeId")}"
        videoId = "${requireArguments().getString("videoId")}"
        pictureUrl = "${requireArguments().getString("pictureUrl")}"
        initAdapter()
        initViewModel()
        setOnClickListener(
            rl_praise,
            rl_collection,
            iv_more,
            tv_follow_state,
            block = {
                if (!AppPrefsUtils.getBoolean("is_login")) {
                    // Without a login every listed action is swallowed and only a login request is
                    // broadcast.
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                } else {
                    when (it) {
                        iv_head -> {
                            viewModel.buriedPoint("videoPage_authorPic_click", "作者头像点击-视频详情", "click")
                        }
                        tv_follow_state -> {
                            viewModel.buriedPoint("videoPage_authorFollowButton_click", "关注作者点击-视频详情", "click")
                            // Following happens at once, while unfollowing first asks for
                            // confirmation; the button itself is updated later by the
                            // followstae_update observer.
                            if (!isFollow) viewModel.addFollow(userId!!)
                            else requireActivity().showConfirmDialog(
                                "取消关注",
                                "是否取消关注$name",
                                "确定",
                                "取消",
                                {
                                    viewModel.cancelFollow(userId!!);
                                },
                                {})
                        }
                        rl_praise -> {
                            viewModel.buriedPoint("videoPage_likeButton_click", "点赞点击-视频详情", "click")
                            if (isPraise)
                                // The current count is passed along so the view model can work
                                // with the value shown.
                                viewModel.doCanclePraise(videoId!!, praiseNum)
                            else
                                viewModel.doPraise(videoId!!, praiseNum)
                        }
                        rl_collection -> {
                            viewModel.buriedPoint("videoPage_collectButton_click", "收藏点击-视频详情", "click")
                            if (isCollection)
                                viewModel.cancleVideoCollect(videoId!!)
                            else
                                viewModel.addVideoCollect(videoId!!)
                        }
                        iv_more -> {
                            viewModel.buriedPoint("videoPage_moreButton_click", "更多点击-视频详情", "click")
                            // The report screen gets type "4", the author as the reported user,
                            // the video id and an empty image.
                            requireActivity().showReportDialog("举报视频") {
                                val bundle = Bundle()
                                bundle.putString("type", "4")
                                bundle.putString("reverseInformerId", "$userId")
                                bundle.putString("id", "$videoId")
                                bundle.putString("imgUrl", "")
                                requireActivity().readyGo(ReportActivity::class.java, bundle)
                            }
                        }
                    }
                }
            })
        tv_share.onclick(mEventStream) {
            viewModel.buriedPoint("videoPage_shareButton_click", "分享点击-视频详情", "click")
            onshare()
        }

    }

    /**
     * Share link and title come from the current videoId and from title as last set by
     * setVideoInfo. The thumbnail is pictureUrl with a fixed query string appended.
     */
    private fun onshare() {
        requireActivity().showShareDialog(
            "https://seller.videoshop.example/#/video/${videoId}",
            title,
            "${pictureUrl}?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40/watermark,image_ZmlsZXMvdmlkZW8vcGxheS5wbmc_eC1vc3MtcHJvY2Vzcz1pbWFnZS9yZXNpemUsUF80NQ,g_center,x_10,y_10"
        )
    }

    private fun initAdapter() {
        // Rows show title, time, cover, play and praise counts, plus a badge only when
        // exerciseTogether is 1.
        commentAdapter = object : BaseQuickAdapter<RecommendVideoInfo, BaseViewHolder>(R.layout.item_serarchvideo) {
            override fun convert(holder: BaseViewHolder, item: RecommendVideoInfo) {
                holder.getView<TextView>(R.id.id_title).text = item.title
                holder.getView<TextView>(R.id.tv_showtime).text = item.time
                Glide.with(context).load(item.pictureUrl).error(R.mipmap.ic_load_normal)
                    .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv_video))
                holder.getView<TextView>(R.id.tv_showplaynumber).text =
                    "${getnum(item.showPlayNumber)}次播放"
                holder.getView<TextView>(R.id.tv_praisenumber).text =
                    "${getnum(item.praiseNumber)}次点赞"
                if (item.exerciseTogether == 1)
                    holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
                else
                    holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.rl_con).setOnClickListener {
                    viewModel.buriedPoint("videoPage_video_click", "视频推荐入口点击-视频详情", "click", attParams = item.uid)
                    // A tap on a recommendation does not open a new screen; it broadcasts
                    // video_update, which this fragment also observes to load the new author and
                    // recommendations.
                    LiveEventBus.get<VideoUpdate>("video_update")
                        .post(VideoUpdate(item.userId, typeId, item.id, false));
                    // fling(0) stops any running fling so the smooth scroll back to the top is not
                    // overridden.
                    if (ns.scrollY != 0) {
                        ns.fling(0);
                        ns.smoothScrollTo(0, 0);
                    }
                }
            }

            // Clearing the Glide request on recycle keeps a late image load from landing on a
            // reused row.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                val iv =
                    holder.getViewOrNull<RoundImageView>(R.id.iv_video)
                if (iv != null)
                    Glide.with(context).clear(iv)
            }
        }

        rvView.adapter = commentAdapter
        rvView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        commentAdapter.setEmptyView(
            getEmptyView(requireActivity(),
                R.mipmap.ic_no_recommend
            )
        )
        // With no item animator, setList and addData redraw rows without change animations.
        rvView.itemAnimator = null
        // The first callback is empty, so a pull-down does nothing here; the second advances page
        // before requesting the next batch, which the recommendVideoInfos observer appends.
        smartRefreshLayout.onRefreshListener({ }, {
            page++
            viewModel.getRecommendVideo(videoId, typeId, page)
        })
    }

    /**
     * Formats a millisecond timestamp relative to today. Only the calendar days are compared: both
     * dates are parsed back to midnight, so for a same-year timestamp from the previous day c is
     * exactly 86400000 and the result is "昨天". The same day gives "今天". Any other day of the
     * current year gives "MM-dd", via substring(5, 10) of "yyyy-MM-dd HH:mm", and another year
     * gives "yyyy-MM-dd".
     */
    fun getTime(time: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateStr = dateFormat.format(Date(System.currentTimeMillis())) //当前时间

        val msgTime = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val messageTime = sdf.format(msgTime)
        // The first four characters of each formatted string are the year, compared as text.
        val ms = dateStr.subSequence(0, 4);//当前年
        val msg = messageTime.subSequence(0, 4);//显示年
        return if (ms == msg) {
            var c = dateFormat.parse(dateStr).time - dateFormat.parse(
                messageTime.substring(
                    0,
                    10
                )
            ).time;//与今天相差的毫秒数
            if (c < 86400000) {
                "今天"
            } else if (c == 86400000L) {
                "昨天"
            } else {
                "${messageTime.substring(5, 10)}"
            }
        } else {
            "${messageTime.substring(0, 10)}"
        }
    }


    private fun initViewModel() {
        // Avatar and nickname are replaced only when non-empty, so earlier values stay if the
        // server sends blanks.
        viewModel.userInfo.observe(this, Observer<UserInfo> {
            if (!TextUtils.isEmpty(it.pictureUrl)) Glide.with(requireActivity()).load(it.pictureUrl)
                .into(iv_head)
            if (it.vip == 1)
                iv_vip.visibility = View.VISIBLE
            else
                iv_vip.visibility = View.GONE
            if (!TextUtils.isEmpty(it.nickName)) {
                name = it.nickName
                tv_name.text = it.nickName
            }
            isFollow = it.follow!!.equals("1")

            // On the viewer's own video, report and follow are hidden; INVISIBLE keeps the more
            // icon's space in the layout.
            if (userId.equals(AppPrefsUtils.getString("id"))) {
                iv_more.visibility = View.INVISIBLE
                tv_follow_state.visibility = View.GONE
            }
            else {
                iv_more.visibility = View.VISIBLE
                tv_follow_state.visibility = View.VISIBLE
                if (it.follow.equals("0")) {
                    tv_follow_state.background = requireActivity().getDrawable(R.drawable.tv_follow_sel_shape)
                    tv_follow_state.text = "+关注"
                    tv_follow_state.setTextColor(Color.parseColor("#24B224"))
                } else {
                    tv_follow_state.background = requireActivity().getDrawable(R.drawable.tv_follw_nor_shape)
                    tv_follow_state.text = "已关注"
                    tv_follow_state.setTextColor(Color.parseColor("#666666"))
                }
            }
        })
        viewModel.infoData.observe(this, Observer {
            setVideoInfo(it)
        })
        viewModel.isShowNetError.observe(this, Observer {
            requireActivity().showToast(it)
        })

        viewModel.recommendVideoInfos.observe(this, Observer {
            // An empty batch marks the end of the list; otherwise only the load-more spinner is
            // stopped.
            if (it.isEmpty())
                smartRefreshLayout.finishRefreshWithNoMoreData()
            else
                smartRefreshLayout.finishLoadMore()
            // page decides replace versus append, so a video switch that resets page to 1 discards
            // the old list.
            if (page == 1)
                commentAdapter.setList(it)
            else
                commentAdapter.addData(it)
        })
        viewModel.isAddFollowSuccess.observe(this, Observer {
            // A non-empty id counts as success and is broadcast, so every screen showing this
            // author, this one included, updates its follow button.
            if (!TextUtils.isEmpty(it))
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, true))
            else
                requireActivity().showToast("关注失败，请稍后重试")
        })
        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it))
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, false))
            else
                requireActivity().showToast("取消关注失败")
        })
        viewModel.isDoPraiseSuccess.observe(this, Observer {
            isPraise = it
            if (it) {
                // Success is also written to the last stored CurrentVideoInfo row, which the code
                // treats as the current video.
                var list = LitePal.findAll(CurrentVideoInfo::class.java)
                var currentVideoInfo = list[list.size - 1]
                currentVideoInfo.praise = true
                currentVideoInfo.save()
                praiseNum++
                iv_praise.isSelected = true
                tv_praise_num.text = "$praiseNum"
            } else
                requireActivity().showShotrToast("点赞失败，请稍后重试")
        })

        viewModel.isDoCanclePraiseSuccess.observe(this, Observer {
            isPraise = !it
            if (it) {
                var list = LitePal.findAll(CurrentVideoInfo::class.java)
                var currentVideoInfo = list[list.size - 1]
                currentVideoInfo.praise = false
                currentVideoInfo.save()
                // When the count falls to 0 the label text is shown instead of a number, for
                // example 1 then cancel gives "点赞".
                praiseNum--
                iv_praise.isSelected = false
                if (praiseNum > 0)
                    tv_praise_num.text = "$praiseNum"
                else
                    tv_praise_num.text = "点赞"
            } else
                requireActivity().showShotrToast("取消点赞失败，请稍后重试")
        })
        // Collection mirrors praise, and also broadcasts videocollection_update so other screens
        // listing collections can refresh.
        viewModel.isColloectionSuccess.observe(this, Observer {
            isCollection = it
            if (it) {
                var list = LitePal.findAll(CurrentVideoInfo::class.java)
                var currentVideoInfo = list[list.size - 1]
                currentVideoInfo.isCollect = true
                currentVideoInfo.save()
                collectionNum++
                iv_collection.setImageResource(R.mipmap.ic_collection_sel)
                tv_collection_num.text = "$collectionNum"
                LiveEventBus.get<Boolean>("videocollection_update").post(true)
            } else
                requireActivity().showShotrToast("收藏失败，请稍后重试")
        })
        viewModel.cancleColloectionSuccess.observe(this, Observer {
            isCollection = !it
            if (it) {
                var list = LitePal.findAll(CurrentVideoInfo::class.java)
                var currentVideoInfo = list[list.size - 1]
                currentVideoInfo.isCollect = false
                currentVideoInfo.save()
                collectionNum--
                if (collectionNum > 0)
                    tv_collection_num.text = "$collectionNum"
                else
                    tv_collection_num.text = "收藏"
                iv_collection.setImageResource(R.mipmap.ic_collection)
                LiveEventBus.get<Boolean>("videocollection_update").post(true)
            } else
                requireActivity().showShotrToast("取消收藏失败，请稍后重试")
        })

        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this, Observer {
            // Events about other authors are ignored; only the author shown here changes the
            // button.
            if (it.id.equals(userId)) {
                if (it.isFollow) {
                    isFollow = true
                    tv_follow_state.background = requireActivity().getDrawable(R.drawable.tv_follw_nor_shape)
                    tv_follow_state.text = "已关注"
                    tv_follow_state.setTextColor(Color.parseColor("#666666"))
                } else {
                    isFollow = false
                    tv_follow_state.background = requireActivity().getDrawable(R.drawable.tv_follow_sel_shape)
                    tv_follow_state.text = "+关注"
                    tv_follow_state.setTextColor(Color.parseColor("#24B224"))
                }
            }
        })
        // After a user-info change both the author and the video details are requested again.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            viewModel.getUserInfo(userId)
            viewModel.getVideoInfo(videoId)
        })

        LiveEventBus.get("showshare_dialog", Boolean::class.java).observe(this, Observer {
            onshare()
        })

        // Praise changes made on another screen arrive here; the count is moved by one rather than
        // reloaded, and videoId is switched to the event's video.
        LiveEventBus.get("video_prise", CurrentVideoInfo::class.java).observe(this, Observer {
            videoId = it.videoId
            isPraise = it.praise
            if (it.praise) {
                praiseNum++
                iv_praise.isSelected = true
                tv_praise_num.text = "$praiseNum"
            } else {
                praiseNum--
                iv_praise.isSelected = false
                if (praiseNum > 0)
                    tv_praise_num.text = "$praiseNum"
                else
                    tv_praise_num.text = "点赞"
            }
        })
        LiveEventBus.get("video_collect", CurrentVideoInfo::class.java).observe(this, Observer {
            videoId = it.videoId
            isCollection = it.isCollect
            if (it.isCollect) {
                collectionNum++
                iv_collection.setImageResource(R.mipmap.ic_collection_sel)
                tv_collection_num.text = "$collectionNum"
            } else {
                collectionNum--
                iv_collection.setImageResource(R.mipmap.ic_collection)
                if (collectionNum > 0)
                    tv_collection_num.text = "$collectionNum"
                else
                    tv_collection_num.text = "收藏"
            }
        })
        // Sticky observation also delivers the last video_info posted before this fragment
        // subscribed.
        LiveEventBus.get("video_info", VideoInfoBean::class.java).observeSticky(this, Observer {
            setVideoInfo(it)
        })
        // Switching videos keeps typeId; only the author and video ids change before page 1 is
        // requested again.
        LiveEventBus.get("video_update", VideoUpdate::class.java).observe(this, Observer {
            userId = it.userId
            videoId=it.videoId
            viewModel.getUserInfo(it.userId)
            page = 1
            viewModel.getRecommendVideo(videoId!!, typeId, page)
        })
    }

    /**
     * Updates both the visible widgets and the fields that the click handlers and share rely on. A
     * blank title leaves the previous title in place.
     */
    fun setVideoInfo(it: VideoInfoBean) {
        if (!TextUtils.isEmpty(it.title)) {
            tv_title.text = it.title
            title = it.title
        }
        tv_title.paint.isFakeBoldText = true
        pictureUrl = it.pictureUrl
        isPraise = it.praise
        praiseNum = it.praiseNumber
        // getnum formats large counts for display, while praiseNum and collectionNum keep the raw
        // numbers for the ±1 updates.
        tv_num.text = "${getnum(it.showPlayNumber)}次播放"
        tv_time.text = "${getTime(it.timeStamp)}发布"
        if (it.praiseNumber > 0)
            tv_praise_num.text = "${getnum(it.praiseNumber)}"
        else
            tv_praise_num.text = "点赞"
        if (it.collectionNumber > 0)
            tv_collection_num.text = "${getnum(it.collectionNumber)}"
        else
            tv_collection_num.text = "收藏"
        iv_praise.isSelected = it.praise//点赞

        isCollection = it.isCollect//收藏
        collectionNum = it.collectionNumber
        if (it.isCollect)
            iv_collection.setImageResource(R.mipmap.ic_collection_sel)
        else
            iv_collection.setImageResource(R.mipmap.ic_collection)
    }

    override fun initData() {
        // Loads the first recommendations using the ids that initView read from arguments.
        viewModel.getRecommendVideo(videoId!!, typeId, page)
    }

    override fun onResume() {
        super.onResume()
        // Author info is reloaded on every resume, so follow state changed on another screen is
        // picked up.
        viewModel.getUserInfo(userId)
    }

    companion object {
        /**
         * The argument keys here must match the ones initView reads.
         */
        fun newInstance(userId: String, typeId: String, videoId: String, pictureUrl: String) =
            RecommendVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                    putString("typeId", typeId)
                    putString("videoId", videoId)
                    putString("pictureUrl", pictureUrl)
                }
            }
    }
}
