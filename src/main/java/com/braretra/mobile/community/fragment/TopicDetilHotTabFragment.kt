/*
 * Shows one topic's posts as a paged, pull-to-refresh feed, and lets the user follow authors,
 * like, share, report or delete posts and open images or details. initView reads the topic id,
 * sets up the adapter and refresh callbacks, registers observers, then asks the view model for
 * page 1. View-model results come back through LiveData observers. Successful like, follow and
 * delete actions are posted on LiveEventBus channels that this fragment also observes, so the list
 * is changed only when the bus event comes back. The shared page counter decides whether a result
 * replaces the list or is appended to it.
 */
package com.braretra.mobile.community.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.community.fragment.viewmodel.TopicDetilHotTabViewModel
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.FragmentHottabBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Binds the view model's feed results into a BaseQuickAdapter list and keeps items in sync through
 * LiveEventBus events.
 */
class TopicDetilHotTabFragment : BaseMvvmFragment<FragmentHottabBinding, TopicDetilHotTabViewModel>() {
    /**
     * Topic id taken from the "id" argument in initView and sent with every getDynamic request.
     */
    private var id:String = ""
    /**
     * Page last requested: refresh sets it to 1 and load-more increments it, and the hotTabdata
     * observer reads it to choose between replacing and appending.
     */
    private var page = 1

    companion object {
        /**
         * Puts the topic id in the arguments under "id", the key initView reads back.
         */
        fun newInstance(id:String): TopicDetilHotTabFragment {
            val args = Bundle()
            args.putString("id",id)
            val fragment = TopicDetilHotTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // If the key is missing, toString on the null result gives the text "null", which is then
        // sent as the topic id.
        id = arguments!!.getString("id").toString()
        initAdaptet()
        initViewModel()

        // Runs after initAdaptet and initViewModel, so the refresh layout and observers exist
        // before the first page arrives.
        viewModel.getDynamic(page,id)
    }
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.fragment_hottab, container, false)


    /**
     * Binds one post per row, and each click handler reads from the Data item captured for that
     * bind.
     */
    private var hotAdpter  = object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_dynamic) {
        override fun convert(holder: BaseViewHolder, data: Data) {
            holder.getView<TextView>(R.id.tv_user_name).text = data.name
            holder.getView<TextView>(R.id.tv_user_name).setTextColor(Color.parseColor("#333333"))
            // Loads the author's avatar and falls back to the default head image while loading and
            // on error.
            Glide.with(context).load(data.userImg).error(R.mipmap.head_nor).placeholder(R.mipmap.head_nor).into(holder.getView<ImageView>(R.id.iv_user))
            if (data.vip == 1) {
                holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
            }
            holder.getView<ImageView>(R.id.iv_user).setOnClickListener {
                viewModel.buriedPoint("forum_topicDetail_authorPic_click","作者头像点击-话题详情","click")
                val bundle = Bundle()
                // The signed-in user's stored id decides the homepage mode: type 0 with an empty
                // id for one's own page, or type 1 with the author's id.
                if (AppPrefsUtils.getString("id") == data.userId) {
                    bundle.putInt("type", 0)
                    bundle.putString("id","")
                } else {
                    bundle.putInt("type", 1)
                    bundle.putString("id",data.userId)
                }
                activity!!.readyGo(HomepageActivity::class.java, bundle)
            }
            // timeStamp must be non-null here, or the !! throws during binding.
            holder.getView<TextView>(R.id.tv_dynamic_time).text = getTimeString(data.timeStamp!!)
            // Removes only one trailing newline and writes the result back into the model, so
            // "a\n\n" becomes "a\n" on this bind and "a" on a later bind.
            if (data.content!!.endsWith("\n")) {
                data.content = data.content!!.substring(0, data.content!!.length - 1)
            }
            val tvDynamicContent = holder.getView<TextView>(R.id.tv_dynamic_content)
            tvDynamicContent.setOnClickListener { //点击跳转到详情
                viewModel.buriedPoint("forum_topicDetail_post_click","帖子内容点击-话题详情","click")
                val bundle = Bundle()
                bundle.putString("id",data.id)
                activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
            }
            //判断是否有话题
            val tvShowAll = holder.getView<TextView>(R.id.tv_showAll)
            // Prefixes the topic as "#topic" and colors only that prefix, e.g. topicInfo "abc"
            // colors characters 0 to 4 of "#abcBody".
            if(!data.topicInfo.isNullOrEmpty()){
                val topicTitle = "#${data.topicInfo}"
                val allContent = "$topicTitle${data.content}"
                val mSpannableString = SpannableString(allContent)
                val mForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#24B224"))
                mSpannableString.setSpan(
                    mForegroundColorSpan,
                    0,
                    topicTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvDynamicContent.text = mSpannableString
            }else{
                tvDynamicContent.text = data.content
            }
            // Both views carry the model so checkEllipsData can write the measured hasEllipsis
            // flag back onto the item.
            tvDynamicContent.tag = data
            tvShowAll.tag = data

            // When hasEllipsis is already set, the check runs at once if the text has a layout.
            // Otherwise it is deferred with post until the row is measured, because lineCount and
            // the layout are only valid after layout.
            if (data.hasEllipsis != null) {
                if (tvDynamicContent.layout != null) {
                    checkEllipsData(tvDynamicContent, tvShowAll)
                } else {
                    //如果viewholder还没有绘制完成 使用post延后进行判断
                    tvDynamicContent.post(object :Runnable{
                        override fun run() {
                            checkEllipsData(tvDynamicContent,tvShowAll)
                        }

                    })
                }
            } else {
                // hasEllipsis is still null, so the text has never been measured and the check is
                // always deferred until after layout.
                tvDynamicContent.post(object :Runnable{
                    override fun run() {
                        checkEllipsData(tvDynamicContent,tvShowAll)
                    }

                })
            }

            //是否包括本人信息
            if (data.userId == AppPrefsUtils.getString("id")) {
                holder.getView<TextView>(R.id.tv_rss).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.tv_rss).visibility = View.VISIBLE
                // focus picks the follow button style: outlined "+关注" when not followed, grey
                // "已关注" when followed.
                if (!data.focus) {
                    holder.getView<TextView>(R.id.tv_rss).background = activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                    holder.getView<TextView>(R.id.tv_rss).text = "+关注"
                    holder.getView<TextView>(R.id.tv_rss).setTextColor(Color.parseColor("#24B224"))
                } else {
                    holder.getView<TextView>(R.id.tv_rss).background = activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                    holder.getView<TextView>(R.id.tv_rss).text = "已关注"
                    holder.getView<TextView>(R.id.tv_rss).setTextColor(Color.parseColor("#666666"))
                }
                // The button's look changes only when a followstae_update event comes back and the
                // list is redrawn, not on the click itself.
                holder.getView<TextView>(R.id.tv_rss).setOnClickListener {
                    viewModel.buriedPoint("forum_topicDetail_authorFollow_click","作者关注点击-话题详情","click")
                    // Logged-out users get a "to_loging" event instead of a follow request.
                    if(AppPrefsUtils.getBoolean("is_login")){
                        if (data.focus) {//已经关注过 可以取消关注
                            // Unfollowing needs confirmation, while following is sent right away.
                            activity!!.showConfirmDialog("取消关注", "是否取消关注${data.name}", "确定", "取消",{
                                viewModel.cancelFollow(data.userId)
                            },{ })
                        } else {
                            viewModel.addFollow(data.userId)
                        }
                    }else{
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    }
                }
            }

            // The thumbs-up icon reflects data.praise, which the dynamic_update observer flips
            // after a like or unlike succeeds.
            if (data.praise) { //如果已经点赞过
                holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(activity!!.getDrawable(R.mipmap.ic_thumbsup_sel), null, null, null)
            } else {
                holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(activity!!.getDrawable(R.mipmap.ic_thumbsup_nor), null, null, null)
            }


            val imgUrl = data.imgUrl
            // No images hides both the single image and the grid, one image uses the sized single
            // view, and two or more use the three-cell grid.
            if (!imgUrl.isNullOrEmpty()) {
                // The grid row is made INVISIBLE instead of GONE, and its height is set to match
                // the single image below.
                if (data.imgUrl!!.size == 1) {
                    holder.getView<LinearLayout>(R.id.ll_images).visibility = View.INVISIBLE
                    holder.getView<ImageView>(R.id.iv_dynamic).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv_dynamic).setOnClickListener {
                        // Sends the full list with start index 0 on the "image_data" channel
                        // before opening the viewer.
                        LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),0,false,false,data.userId,data.id,data.name))
                        activity!!.readyGo(PicViewerActivity::class.java)
                    }
                    // Keeps the Glide target in the row's tag so onViewRecycled can cancel it and
                    // a late bitmap cannot resize a reused row.
                    holder.itemView.setTag(R.id.iv_dynamic, Glide.with(context).asBitmap().load(data.imgUrl!![0]).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val img_width = resource.width
                            val img_height = resource.height
                            val params = holder.getView<ImageView>(R.id.iv_dynamic).layoutParams
                            val llparams = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                            //宽大于高竖方向展示
                            if (img_width > img_height) {
                                // Height follows the image's shape: e.g. 800x600 is wider than
                                // tall and gets 170dp, 600x600 gets 230dp, and 600x800 gets 300dp.
                                // The grid row gets the same height.
                                params.height = DisplayUtil.dp2px(context, 170)
                                llparams.height = DisplayUtil.dp2px(context, 170)
                            } else if (img_width == img_height) { //正方形展示
                                params.height = DisplayUtil.dp2px(context, 230)
                                llparams.height = DisplayUtil.dp2px(context, 230)
                            } else {
                                params.height = DisplayUtil.dp2px(context, 300)
                                llparams.height = DisplayUtil.dp2px(context, 300)
                            }
                            // The first bitmap is used only to measure the size, then the same URL
                            // is loaded again into the view with placeholder and error images.
                            Glide.with(context).load(data.imgUrl!![0]).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv_dynamic))
                        }
                    }))
                } else {
                    holder.getView<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv_dynamic).visibility = View.GONE
                    //计算每个image的高度
                    val llparams = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                    // One third of the window width minus 50dp: e.g. if getWindowsWidth gives 1080
                    // and dp2px(context, 50) gives 150, the row is 310 pixels high.
                    llparams.height = (DisplayUtil.getWindowsWidth(activity!!) - DisplayUtil.dp2px(context, 50)) / 3
                    // With two images the third cell stays INVISIBLE so the first two keep their
                    // one-third widths, and the count badge is hidden.
                    if (data.imgUrl!!.size == 2) {
                        holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv3).visibility = View.INVISIBLE
                        holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                        Glide.with(context).load(data.imgUrl!![0]).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv1))
                        Glide.with(context).load(data.imgUrl!![1]).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv2))
                    } else {
                        holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv3).visibility = View.VISIBLE

                        // Only three cells are shown, so the badge counts the rest: 5 images show
                        // "+2", and exactly 3 hides the badge.
                        if (data.imgUrl!!.size > 3) {
                            holder.getView<TextView>(R.id.tv_imagenum).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.tv_imagenum).text = "+${data.imgUrl!!.size - 3}"
                        } else {
                            holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                        }
                        Glide.with(context).load(data.imgUrl!![0]).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv1))
                        Glide.with(context).load(data.imgUrl!![1]).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv2))
                        Glide.with(context).load(data.imgUrl!![2]).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv3))

                    }

                    // Each cell opens the viewer at its own index (0, 1 or 2) within the full
                    // image list.
                    holder.getView<ImageView>(R.id.iv1).setOnClickListener {

                        LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),0,false,false,data.userId,data.id,data.name))
                        activity!!.readyGo(PicViewerActivity::class.java)
                    }
                    holder.getView<ImageView>(R.id.iv2).setOnClickListener {
                        LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),1,false,false,data.userId,data.id,data.name))
                        activity!!.readyGo(PicViewerActivity::class.java)
                    }
                    holder.getView<ImageView>(R.id.iv3).setOnClickListener {
                        LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),2,false,false,data.userId,data.id,data.name))
                        activity!!.readyGo(PicViewerActivity::class.java)
                    }
                }
            } else {
                // Without images both image areas are GONE so the row collapses to text.
                holder.getView<LinearLayout>(R.id.ll_images).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_dynamic).visibility = View.GONE

            }

            // Counts above zero go through getnum; zero shows the label text instead of a number.
            if (data.praiseNumber > 0) {
                holder.getView<TextView>(R.id.tv_praise).text = getnum(data.praiseNumber).toString()
            } else {
                holder.getView<TextView>(R.id.tv_praise).text = "点赞"
            }
            if (data.commentsNumber > 0) {
                holder.getView<TextView>(R.id.tv_comment).text = getnum(data.commentsNumber).toString()
            } else {
                holder.getView<TextView>(R.id.tv_comment).text = "评论"
            }

            holder.getView<TextView>(R.id.tv_comment).setOnClickListener {
                viewModel.buriedPoint("forum_topicDetail_commentButton_click","评论点击-话题详情","click")
                val bundle = Bundle()
                bundle.putString("id",data.id)
                activity!!.readyGo(DynamicDetailsActivity::class.java,bundle)
            }

            // Like and unlike go through the view model, and the icon and count change only when
            // the success observer posts dynamic_update.
            holder.getView<TextView>(R.id.tv_praise).setOnClickListener {
                viewModel.buriedPoint("forum_topicDetail_likeButton_click","点赞点击-话题详情","click")
                if (AppPrefsUtils.getBoolean("is_login")) {
                    if (data.praise) { //如果已经点赞过
                        viewModel.doCanclePraise(data.id)
                    } else {
                        viewModel.doPraise(data.id)
                    }
                }else{
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                }

            }
            // The dialog offers delete for the user's own post and report for anyone else's,
            // chosen by comparing the stored user id with data.userId.
            holder.getView<ImageView>(R.id.iv_more).setOnClickListener {
                viewModel.buriedPoint("forum_topicDetail_moreButton_click","更多点击-话题详情","click")
                if (AppPrefsUtils.getBoolean("is_login")) {
                    val bgTvStr: String
                    val isOneSelf = data.userId == AppPrefsUtils.getString("id") //自己只能删除自己
                    bgTvStr = if (isOneSelf) {
                        "删除动态"
                    } else {
                        "举报动态"
                    }
                    // The first callback is for delete and asks for confirmation before
                    // deleteDynamic. The second is for report.
                    activity!!.showDeleteOrReportDialog(isOneSelf, bgTvStr, { //删除
                        viewModel.buriedPoint("more_button_click","按钮点击-“更多”弹框组件","click",null,"删除动态")
                        activity!!.showConfirmDialog("删除动态", "是否删除该动态", "确定","取消",{
                            viewModel.deleteDynamic(data)
                        },{ })
                    }, { //举报
                        viewModel.buriedPoint("more_button_click","按钮点击-“更多”弹框组件","click",null,"举报动态")
                        val bundle = Bundle()
                        // Report screen receives type "3", the author as reverseInformerId, the
                        // post id and an empty image URL.
                        bundle.putString("type","3")
                        bundle.putString("reverseInformerId",data.userId)
                        bundle.putString("id",data.id)
                        bundle.putString("imgUrl","")
                        activity!!.readyGo(ReportActivity::class.java,bundle)
                    })
                }else{
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                }
            }
            holder.getView<TextView>(R.id.tv_share).setOnClickListener {
                viewModel.buriedPoint("forum_topicDetail_shareButton_click","分享点击-话题详情","click")
                var imgUrl = ""
                // When the post has images, the first one, with an image-processing query
                // appended, becomes the share thumbnail. Otherwise the thumbnail is empty.
                if (!data.imgUrl.isNullOrEmpty()) imgUrl = data.imgUrl!![0] + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
                activity!!.showShareDialog("https://seller.app.example/#/dynamic/" + data.id, data.name + "的动态",imgUrl)
            }
            // Tapping the content area opens the same detail screen as tapping the text.
            holder.getView<RelativeLayout>(R.id.rl_content1).setOnClickListener {
                viewModel.buriedPoint("forum_topicDetail_post_click","帖子内容点击-话题详情","click")
                val bundle = Bundle()
                bundle.putString("id",data.id)
                activity!!.readyGo(DynamicDetailsActivity::class.java,bundle)
            }

        }

        // Cancels Glide work on every image view, and on the target stored in the item tag, so
        // loads started for an earlier post cannot land in a row that now shows another post.
        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            val iv2: RoundImageView? = holder.getViewOrNull(R.id.iv2)
            val iv1: RoundImageView? = holder.getViewOrNull(R.id.iv1)
            val iv3: RoundImageView? = holder.getViewOrNull(R.id.iv3)
            val iv_dynamic: ImageView? = holder.getViewOrNull(R.id.iv_dynamic)
            if (iv1 != null) Glide.with(context).clear(iv1)
            if (iv2 != null) Glide.with(context).clear(iv2)
            if (iv3 != null) Glide.with(context).clear(iv3)
            if (iv_dynamic != null) Glide.with(context).clear(iv_dynamic)
            (holder.itemView.getTag(R.id.iv_dynamic) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Must run after the view exists, since getRvView and getSmartRefreshLayout use requireView.
     */
    private fun initAdaptet() {
        hotAdpter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nodynamic))
        getRvView().adapter = hotAdpter
        getRvView().layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // With no item animator, the setData and removeAt calls made by the bus observers redraw
        // rows without change animations.
        getRvView().itemAnimator = null
        hotAdpter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nodata))
        // Refresh resets the page to 1 and load-more increments it before fetching. The hotTabdata
        // observer then uses the page to choose setList or addData.
        getSmartRefreshLayout().onRefreshListener(
            { //刷新事件监听
                page = 1
                viewModel.getDynamic(page,id)
            }, {  //加载更多监听
                page++
                viewModel.getDynamic(page,id)
            })
    }

    /**
     * Looked up on each call through requireView, so it throws if called before onCreateView or
     * after the view is destroyed.
     */
    private fun  getRvView() = requireView().findViewById<RecyclerView>(R.id.rvView_hottab)

    private fun  getSmartRefreshLayout() = requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hottab)
    /**
     * Registers the LiveData observers and the LiveEventBus channels with this fragment as owner,
     * so they stop with its lifecycle.
     */
    private fun initViewModel() {

        // A network error shows a toast and ends both the refresh and the load-more spinner, so
        // neither stays stuck.
        viewModel.isShowNetError.observe(this, Observer {
            activity!!.showToast(it)
            getSmartRefreshLayout().finishRefresh()
            getSmartRefreshLayout().finishLoadMore()
        })

        // An empty page marks no more data, and a non-empty one ends load-more. On page 1 the list
        // is replaced, and later pages are appended.
        viewModel.hotTabdata.observe(this, Observer {
            getSmartRefreshLayout().finishRefresh()
            if (it.isEmpty()) {
                getSmartRefreshLayout().finishRefreshWithNoMoreData() //没有更多数据了
            }else{
                getSmartRefreshLayout().finishLoadMore()
            }
            //处理数据
            if (page == 1) { //刷新
                hotAdpter.setList(it)
            } else { //加载更多
                hotAdpter.addData(it)
            }
        })

        // A non-empty result is the post id. It is posted on dynamic_update, and the observer
        // below then updates that row, while an empty result means failure.
        viewModel.hotTabIsDoPraiseSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) { //点赞成功
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doPraise"))
            } else { //点赞失败
                activity!!.showShotrToast("点赞失败，请稍后重试")
            }
        })

        viewModel.hotTabIsDoCanclePraiseSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) { //取消点赞成功
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doCanclePraise"))
            } else {
                activity!!.showShotrToast("取消点赞失败，请稍后重试")
            }
        })

        // The user id returned on success goes out on followstae_update, and the observer below
        // then restyles every post by that author.
        viewModel.hotTabIsAddFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) { //关注成功
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, true))
            } else {
                activity!!.showToast("关注失败，请稍后重试")
            }
        })

        // Only success is handled here, so a failed unfollow shows no message.
        viewModel.hotTabIsCancleFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, false))
            }
        })

        // The deleted post id is posted on delete_dynamic, and the observer below removes it from
        // the list.
        viewModel.hotTabIsDeleteDynamicSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) { //删除成功  动态ID
                LiveEventBus.get<String>("delete_dynamic").post(it)
            } else {
                activity!!.showToast("动态删除失败，请稍后重试")
            }
        })

        // One author can have several posts, so each item with a matching userId is updated before
        // a full redraw.
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this, Observer {
            for (data in hotAdpter.data) {
                if (data.userId == it.id) {
                    data.focus = it.isFollow
                }
            }
            hotAdpter.notifyDataSetChanged()
        })

        // A new post triggers a reload from page 1.
        LiveEventBus.get("send_dymaic", Boolean::class.java).observe(this, Observer {
            page = 1
            viewModel.getDynamic(page,id)
        })

        // Finds the first item with the matching id and removes it. An id that is not in the list
        // leaves the list unchanged.
        LiveEventBus.get("delete_dynamic", String::class.java).observe(this, Observer {

            val itemCount = hotAdpter.data.size
            var index = -1
            for (i in 0 until itemCount) {
                if (hotAdpter.data[i].id == it) {
                    index = i
                    break
                }
            }
            if (index >= 0) hotAdpter.removeAt(index)
        })

        // Finds the item by post id and applies the event type to its local like and comment
        // state. Unknown types still lead to setData with the item unchanged.
        LiveEventBus.get("dynamic_update", DynamicUpdateEvent::class.java).observe(this, Observer {
            val itemCount = hotAdpter.data.size
            var index = -1
            for (i in 0 until itemCount) {
                if (hotAdpter.data[i].id == it.id) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                val data = hotAdpter.data[index]
                when (it.type) {
                    "doPraise" -> { //点赞
                        data.praise = true
                        data.praiseNumber++
                    }
                    "doCanclePraise" -> { //取消点赞
                        data.praise = false
                        // Never goes below zero: a count of 0 stays 0 after an unlike.
                        data.praiseNumber = if (data.praiseNumber - 1 >= 0) data.praiseNumber - 1 else 0
                    }
                    "addComment" -> { //添加评论
                        data.commentsNumber++
                    }
                    "deleteComment" -> { //删除评论
                        data.commentsNumber = if (data.commentsNumber - 1 >= 0) data.commentsNumber - 1 else 0
                    }
                }
                // Rebinds that single row so the icon and counts show the new values.
                hotAdpter.setData(index, data)
            }
        })

        //个人信息更新
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            page = 1
            viewModel.getDynamic(page,id)
        })

        // Another screen can ask for a reload from page 1 through this channel.
        LiveEventBus.get("topicdetil_refrash", Boolean::class.java).observe(this, Observer {
            page = 1
            viewModel.getDynamic(page,id)
        })
    }
    /**
     * Line limit for collapsed post text. Longer text shows the "show all" view.
     */
    private val LINECOUNT = 7
    /**
     * Model carried in the text view's tag, kept between the steps of checkEllipsData.
     */
    private var tempModel: Data? = null
    private var ellCount = 0

    //根据行数判断是否显示“全文” 并把结果缓存到数据中
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView) {
        // The result depends on the laid-out text. e.g. 9 lines gives true because 9 > 7. Exactly
        // 7 lines gives true only if line index 6 reports ellipsized characters. 5 lines gives
        // ellCount 0 and false.
        ellCount = 0
        tempModel = tv_content.tag as Data
        if (tv_content.lineCount >= LINECOUNT) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        // The flag is stored on the model, so later binds of the same item take the immediate or
        // post branch instead of always measuring after layout.
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis == true) {
            // Truncated text is capped at 7 lines and the "show all" view is shown. Otherwise that
            // view is hidden.
            tv_content.maxLines = LINECOUNT
            tv_showAll.visibility = View.VISIBLE
        } else {
            tv_showAll.visibility = View.GONE
        }
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel

    }

}
