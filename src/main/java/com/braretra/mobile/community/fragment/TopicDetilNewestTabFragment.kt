/*
 * Shows a topic's newest posts in a paged list with pull-to-refresh and load-more. initView reads
 * the topic id, builds the adapter, registers observers, and requests page 1. The shared `page`
 * field is set before each getDynamic call, and the newestdata observer reads it to decide whether
 * to replace the list (page 1) or append to it. Row actions such as praise, follow and delete go
 * through the view model, and its success values are rebroadcast on LiveEventBus channels. This
 * fragment listens on those same channels and patches matching rows in place, so changes made here
 * and on other screens take the same route.
 */
package com.braretra.mobile.community.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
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
import com.braretra.mobile.community.fragment.viewmodel.NewestTabViewModel
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.FragmentNewesttabBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Hosts the list inside a BaseMvvmFragment, which supplies `viewModel`; the content view is
 * inflated by hand in getContentView.
 */
class TopicDetilNewestTabFragment : BaseMvvmFragment<FragmentNewesttabBinding, NewestTabViewModel>()  {
    /**
     * Maximum number of lines a collapsed post shows; line index LINECOUNT-1 (the 7th line) is the
     * one checked for an ellipsis.
     */
    private val LINECOUNT=7
    /**
     * Scratch value reset at the start of every checkEllipsData call; it only holds the ellipsis
     * count of the row being measured.
     */
    private var ellCount = 0//省略的行数
    /**
     * Scratch reference to the Data taken from the content view's tag while checkEllipsData runs.
     */
    private var tempModel: Data?=null
    private lateinit var newestAdpter:BaseQuickAdapter<Data,BaseViewHolder>
    /**
     * 1-based page of the last request; the refresh and load-more callbacks and the event
     * listeners set it before fetching, and the newestdata observer reads it.
     */
    private var page=1
    /**
     * Topic id, set once in initView; every getDynamic call uses it, so it must be assigned before
     * any refresh callback can fire.
     */
    private lateinit var id: String
    companion object {
        /**
         * Puts the id under the "id" key that initView reads back.
         */
        fun newInstance(id:String): TopicDetilNewestTabFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            val fragment = TopicDetilNewestTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * attachToRoot is false, so the view is returned unattached and the fragment machinery adds it
     * to the container.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_newesttab, container,false)
    }
    override fun initView() {
        // arguments!! throws if the fragment was not built through newInstance; toString turns a
        // missing "id" into the text "null" instead of failing.
        id=arguments!!.getString("id").toString()
        // The adapter is built before the observers because several observers use the lateinit
        // newestAdpter, and the first fetch runs only after both are ready.
        initAdaptet()
        initViewModel()
        viewModel.getDynamic(page,id)
    }

    private fun initAdaptet() {
        // Rows are reused, so convert sets both the shown and hidden state of each view in every
        // branch rather than relying on defaults.
        newestAdpter=object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_dynamic){
            override fun convert(holder: BaseViewHolder, data: Data) {
                holder.getView<TextView>(R.id.tv_name).text = data.name
                holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#333333"))
                Glide.with(context).load(data.userImg).error(R.mipmap.head_nor)
                    .placeholder(R.mipmap.head_nor).into(holder.getView<ImageView>(R.id.iv_head))
                if(data.vip==1){
                    holder.getView<ImageView>(R.id.iv_vupic).visibility=View.VISIBLE
                }else{
                    holder.getView<ImageView>(R.id.iv_vupic).visibility=View.GONE
                }
                holder.getView<ImageView>(R.id.iv_head).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        viewModel.buriedPoint("forum_topicDetail_authorPic_click", "作者头像点击-话题详情", "click")
                        val mbundle = Bundle()
                        // The logged-in user's id from prefs decides the profile mode: the user's
                        // own head opens type 0 with an empty id, anyone else's opens type 1 with
                        // their userId.
                        if (AppPrefsUtils.getString("id") == data.userId) {
                            mbundle.putInt("type", 0)
                            mbundle.putString("id", "")
                        } else {
                            mbundle.putInt("type", 1)
                            mbundle.putString("id", data.userId)
                        }
                        activity!!.readyGo(HomepageActivity::class.java, mbundle)

                    }
                })
                // timeStamp!! throws if the item has no timestamp.
                holder.getView<TextView>(R.id.tv_time).text= getTimeString(data.timeStamp!!)
                // Drops one trailing newline and writes it back into the item, so the trimmed text
                // is also what later binds see.
                if (data.content!!.endsWith("\n")) {
                    data.content= data.content!!.substring(0, data.content!!.length-1)
                }

                val tv_dynamicContent = holder.getView<TextView>(R.id.tv_dynamicContent)
                tv_dynamicContent.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        viewModel.buriedPoint("forum_topicDetail_post_click", "帖子内容点击-话题详情", "click")
                        val bundle = Bundle()
                        bundle.putString("id", data.id)
                        activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
                    }

                })

                val tv_showAll = holder.getView<TextView>(R.id.tv_showAll)

                // With a topic, "#topic" is prepended and only that prefix is colored; e.g.
                // topicInfo "Run" and content "Today" give "#RunToday" with the span over 0..4,
                // covering "#Run".
                if (!TextUtils.isEmpty(data.topicInfo)) {
                    val topic="#${data.topicInfo}"
                    val content="#${data.topicInfo}${data.content}"
                    val styledText = SpannableString(content)
                    val span = ForegroundColorSpan(Color.parseColor("#24B224"))
                    styledText.setSpan(span, 0, topic.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv_dynamicContent.text=styledText

                } else {
                    tv_dynamicContent.text=data.content

                }
                // Both views carry the bound item so deferred callbacks can read it and check
                // which item the row still shows.
                tv_dynamicContent.tag=data
                tv_showAll.tag=data
                // Without a laid-out TextView the line count is unknown, so check after layout
                if (data.hasEllipsis != null && tv_dynamicContent.layout != null) {
                    // The direct call is taken only when the item was measured before and the view
                    // already has a layout; otherwise the post defers the check until after the
                    // next layout pass, when lineCount is valid.
                    checkEllipsData(tv_dynamicContent,tv_showAll)
                }
                else {
                    tv_dynamicContent.post(Runnable {
                        checkEllipsData(tv_dynamicContent,tv_showAll)
                    })
                }


                // The follow button is hidden for the user's own posts.
                if (data.userId == AppPrefsUtils.getString("id")){
                    holder.getView<TextView>(R.id.tv_follow).visibility=View.GONE
                }else{
                    holder.getView<TextView>(R.id.tv_follow).visibility=View.VISIBLE

                    if (!data.focus){
                        holder.getView<TextView>(R.id.tv_follow).background=activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                        holder.getView<TextView>(R.id.tv_follow).text="+关注"
                        holder.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#24B224"))
                    }else{
                        holder.getView<TextView>(R.id.tv_follow).background=activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                        holder.getView<TextView>(R.id.tv_follow).text="已关注"
                        holder.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#666666"))
                    }
                    //去关注
                    holder.getView<TextView>(R.id.tv_follow).setOnClickListener{
                        // The click is logged before the login check, so logged-out taps are
                        // recorded too.
                        viewModel.buriedPoint("forum_topicDetail_authorFollow_click", "作者关注点击-话题详情", "click")
                        // Logged-out users get a "to_loging" event instead of an action; another
                        // listener is expected to handle it.
                        if (AppPrefsUtils.getBoolean("is_login")) {
                            if (data.focus) {
                                // Unfollowing asks for confirmation first, while following is
                                // immediate; in both cases the row changes only when a
                                // followstae_update event arrives.
                                activity!!.showConfirmDialog("取消关注", "是否取消关注${data.name}", "确定", "取消", {
                                    viewModel.cancelFollow(data.userId)
                                },{
                                })
                            }else{
                                viewModel.addFollow(data.userId)
                            }

                        }else{
                            LiveEventBus.get<Boolean>("to_loging").post(true)
                        }

                    }

                }
                //点赞
                if (data.praise) {
                    // The praise icon reflects data.praise, which is changed only by the
                    // dynamic_update listener below.
                    holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(activity!!.getDrawable(R.mipmap.ic_thumbsup_sel),null,null,null)
                }else{
                    holder.getView<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(activity!!.getDrawable(R.mipmap.ic_thumbsup_nor),null,null,null)
                }

                // Image layout: one image uses the single large view, two fill two of three grid
                // cells, and three or more fill all three cells plus a "+N" badge.
                if (!data.imgUrl.isNullOrEmpty()){
                    if (data.imgUrl!!.size==1){
                        // The grid is made INVISIBLE rather than GONE, so it keeps taking layout
                        // space; its height is set together with the single image's height below.
                        holder.getView<LinearLayout>(R.id.ll_images).visibility=View.INVISIBLE
                        holder.getView<ImageView>(R.id.iv_dync_one).visibility=View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_dync_one).setOnClickListener{
                            // The full list and start index are passed on the "image_data" channel
                            // before the viewer starts, since readyGo is given no bundle here.
                            LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),0,userId = data.userId,dynamicId = data.id,name = data.name))
                            activity!!.readyGo(PicViewerActivity::class.java)
                        }
                        // The bitmap is fetched first only to learn its aspect ratio. The target
                        // is not bound to a view, so recycling does not cancel it.
                        Glide.with(context).asBitmap().load(data.imgUrl!![0]).into(object : SimpleTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // If the row was rebound to another item while loading, the result
                                // is dropped so the wrong row is not resized.
                                if (holder.getView<TextView>(R.id.tv_dynamicContent).tag !== data) return
                                val imgWidth=resource.getWidth()
                                val imgHeight=resource.getHeight()
                                val ivLp=holder.getView<ImageView>(R.id.iv_dync_one).layoutParams
                                val llImagesLp=holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                                // Landscape gets 170dp, square gets 230dp, and portrait gets
                                // 300dp; e.g. a 1200x800 image gives 170dp.
                                if (imgWidth>imgHeight){
                                    ivLp.height=DisplayUtil.dp2px(context,170)
                                    llImagesLp.height=DisplayUtil.dp2px(context,170)
                                }else if (imgWidth==imgHeight){
                                    ivLp.height=DisplayUtil.dp2px(context,230)
                                    llImagesLp.height=DisplayUtil.dp2px(context,230)
                                }else{
                                    ivLp.height=DisplayUtil.dp2px(context,300)
                                    llImagesLp.height=DisplayUtil.dp2px(context,300)
                                }

                                // The visible image is loaded again through a view-bound request
                                // with placeholders; the earlier bitmap only set the sizes.
                                Glide.with(context).load(data.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                                    .placeholder(R.mipmap.ic_load_normal).into(holder.getView(R.id.iv_dync_one))
                            }
                        })

                    }else{
                        holder.getView<LinearLayout>(R.id.ll_images).visibility=View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_dync_one).visibility=View.GONE
                        // Cell size is a third of the window width after a 50dp margin; e.g. a
                        // 1080px width with dp2px(context,50) giving 150 yields (1080-150)/3 =
                        // 310px.
                        val iv_height= (DisplayUtil.getWindowsWidth(activity!!)-DisplayUtil.dp2px(context,50))/3
                        val llp=holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                        llp.height=iv_height
                        if (data.imgUrl!!.size==2){
                            holder.getView<ImageView>(R.id.iv2).visibility=View.VISIBLE
                            // iv3 is made INVISIBLE instead of GONE, so it keeps its slot and the
                            // two images keep one-third widths.
                            holder.getView<ImageView>(R.id.iv3).visibility=View.INVISIBLE
                            holder.getView<TextView>(R.id.tv_imagenum).visibility=View.GONE
                            Glide.with(context).load(data.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(holder.getView(R.id.iv1))
                            Glide.with(context).load(data.imgUrl!![1]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(holder.getView(R.id.iv2))
                        }else{
                            holder.getView<ImageView>(R.id.iv2).visibility=View.VISIBLE
                            holder.getView<ImageView>(R.id.iv3).visibility=View.VISIBLE
                            // The badge counts images beyond the three shown; e.g. 5 images give
                            // "+2".
                            if (data.imgUrl!!.size>3){
                                holder.getView<TextView>(R.id.tv_imagenum).visibility=View.VISIBLE
                                holder.getView<TextView>(R.id.tv_imagenum).text="+"+(data.imgUrl!!.size-3)
                            }else{
                                holder.getView<TextView>(R.id.tv_imagenum).visibility=View.GONE
                            }
                            Glide.with(context).load(data.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(holder.getView(R.id.iv1))
                            Glide.with(context).load(data.imgUrl!![1]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(holder.getView(R.id.iv2))
                            Glide.with(context).load(data.imgUrl!![2]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(holder.getView(R.id.iv3))
                        }
                        // Each cell opens the viewer with the whole list and its own start index:
                        // 0, 1 or 2.
                        holder.getView<ImageView>(R.id.iv1).setOnClickListener{
                            LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),0,userId = data.userId,dynamicId = data.id,name = data.name))
                            activity!!.readyGo(PicViewerActivity::class.java)
                        }
                        holder.getView<ImageView>(R.id.iv2).setOnClickListener{
                            LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),1,userId = data.userId,dynamicId = data.id,name = data.name))
                            activity!!.readyGo(PicViewerActivity::class.java)
                        }
                        holder.getView<ImageView>(R.id.iv3).setOnClickListener{
                            LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(),2,userId = data.userId,dynamicId = data.id,name = data.name))
                            activity!!.readyGo(PicViewerActivity::class.java)
                        }
                    }
                }else{
                    // With no images, both the grid and the single view are removed from layout.
                    holder.getView<LinearLayout>(R.id.ll_images).visibility=View.GONE
                    holder.getView<ImageView>(R.id.iv_dync_one).visibility=View.GONE
                }
                // A positive count is shown formatted by getnum; zero shows a text label instead
                // of a number.
                if (data.praiseNumber>0){
                    holder.getView<TextView>(R.id.tv_praise).text= getnum(data.praiseNumber).toString()
                }else{
                    holder.getView<TextView>(R.id.tv_praise).text= "点赞"
                }
                if (data.commentsNumber>0){
                    holder.getView<TextView>(R.id.tv_pinglun).text= getnum(data.commentsNumber).toString()
                }else{
                    holder.getView<TextView>(R.id.tv_pinglun).text= "评论"

                }
                // The comment button opens the same details screen as a tap on the content.
                holder.getView<TextView>(R.id.tv_pinglun).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        viewModel.buriedPoint("forum_topicDetail_commentButton_click", "评论点击-话题详情", "click")
                        val bundle = Bundle()
                        bundle.putString("id", data.id)
                        activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
                    }

                })
                //点赞
                holder.getView<TextView>(R.id.tv_praise).setOnClickListener{
                    viewModel.buriedPoint("forum_topicDetail_likeButton_click", "点赞点击-话题详情", "click")
                    // The praise state is not flipped locally; the view model call succeeds or
                    // fails, and only a dynamic_update event changes the row.
                    if (AppPrefsUtils.getBoolean("is_login")) {
                        if (data.praise) {
                            viewModel.doCanclePraise(data.id)
                        }else{
                            viewModel.doPraise(data.id)
                        }

                    }else{
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    }

                }

                holder.getView<ImageView>(R.id.iv_share).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        viewModel.buriedPoint("forum_topicDetail_moreButton_click", "更多点击-话题详情", "click")
                        if (AppPrefsUtils.getBoolean("is_login")) {
                            // isMyo picks the dialog mode: the author's own post offers delete,
                            // anyone else's offers report.
                            val isMyo=data.userId == AppPrefsUtils.getString("id")
                            val text=if (isMyo) "删除动态" else "举报动态"
                            activity!!.showDeleteOrReportDialog(isMyo,text,{
                                //删除动态
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click",null,"删除动态")

                                activity!!.showConfirmDialog("删除动态", "是否删除该动态", "确定", "取消", {

                                    // The whole item goes to the view model; a non-empty result
                                    // comes back through newestIsDeleteDynamicSuccess and then
                                    // "delete_dynamic", which removes the row.
                                    viewModel.deleteDynamic(data)
                                },{
                                })
                            },{
                                //举报动态
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click",null,"举报动态")

                                val mBundle = Bundle()
                                // The report screen gets type "3", the author as
                                // reverseInformerId, the post id and an empty imgUrl.
                                mBundle.putString("type", "3")
                                mBundle.putString("reverseInformerId",data.userId)
                                mBundle.putString("id", data.id)
                                mBundle.putString("imgUrl", "")
                                activity!!.readyGo(ReportActivity::class.java,mBundle)

                            })

                        }else{
                            LiveEventBus.get<Boolean>("to_loging").post(true)
                        }
                    }
                })

                holder.getView<TextView>(R.id.tv_fenxiang).setOnClickListener{
                    viewModel.buriedPoint("forum_topicDetail_shareButton_click", "分享点击-话题详情", "click")
                    // The share thumbnail is the first image URL with an image-processing query
                    // appended, or an empty string when the post has no images.
                    var imageUrl = if (data.imgUrl!=null&&data.imgUrl!!.isNotEmpty()) data.imgUrl!![0]+"?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40" else ""
                    activity!!.showShareDialog("https://share.app.example/#/dynamic/${data.id}","${data.name}的动态",imageUrl)
                }

                // The whole content block opens the details screen, the same as a tap on the text.
                holder.getView<RelativeLayout>(R.id.rl_content).setOnClickListener{
                    viewModel.buriedPoint("forum_topicDetail_post_click", "帖子内容点击-话题详情", "click")
                    val bundle = Bundle()
                    bundle.putString("id", data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
                }
            }

            // Clears Glide requests on the image views so pending loads do not land in a recycled
            // row; getViewOrNull tolerates rows whose layout lacks a view.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                val imageView2 = holder.getViewOrNull<RoundImageView>(R.id.iv2)
                val imageView1 = holder.getViewOrNull<RoundImageView>(R.id.iv1)
                val imageView3 = holder.getViewOrNull<RoundImageView>(R.id.iv3)
                val imageViewOne = holder.getViewOrNull<ImageView>(R.id.iv_dync_one)

                if (imageView1 != null) {
                    Glide.with(context).clear(imageView1)
                }
                if (imageView2 != null) {
                    Glide.with(context).clear(imageView2)
                }
                if (imageView3 != null) {
                    Glide.with(context).clear(imageView3)
                }
                if (imageViewOne != null) {
                    Glide.with(context).clear(imageViewOne)
                }

            }

        }
        newestAdpter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nodynamic))
        val rvView_newest: RecyclerView = requireView().findViewById(R.id.rvView_newest)
        rvView_newest.adapter = newestAdpter
        val rvView_newest1: RecyclerView = requireView().findViewById(R.id.rvView_newest)
        rvView_newest1.layoutManager =  LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false)
        // With no item animator, setData and notifyDataSetChanged redraw rows without change
        // animations.
        rvView_newest.itemAnimator = null
        // This is the last empty view set on the adapter, so it is the one shown when the list has
        // no items.
        newestAdpter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nodata))
        // The first lambda resets to page 1 and refetches; the second advances `page` before
        // fetching, so the data observer appends.
        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_newest).onRefreshListener(
            {
                page=1
                viewModel.getDynamic(page,id)
            },
            {
                page++
                viewModel.getDynamic(page,id)
            }
        )
    }

    private fun initViewModel() {
        // On a network error, both refresh and load-more indicators are stopped and a message is
        // shown.
        viewModel.isShowNetError.observe(this, Observer {
            activity!!.showToast(it)

            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_newest).finishRefresh()
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_newest).finishLoadMore()

        })
        // Page results stop the refresh indicator; an empty page marks that there is no more data,
        // and a non-empty page ends load-more.
        viewModel.newestdata.observe(this, Observer {
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_newest).finishRefresh()
            if (it.isEmpty()){
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_newest).finishRefreshWithNoMoreData()
            }else{
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_newest).finishLoadMore()
            }
            // Page 1 replaces the list and later pages append; e.g. refreshing after loading page
            // 3 sets page to 1, so setList discards pages 2 and 3.
            if(page==1){
                newestAdpter.setList(it)
            }else{
                newestAdpter.addData(it)
            }
        })
        // A non-empty value is the post id. It is rebroadcast as a "doPraise" dynamic_update
        // event, which the listener below also receives to update this list.
        viewModel.newestIsDoPraiseSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doPraise"))
            } else
                activity!!.showShotrToast("点赞失败，请稍后重试")
        })
        viewModel.newestIsDoCanclePraiseSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doCanclePraise"))
            }else
                activity!!.showShotrToast("取消点赞失败，请稍后重试")
        })
        viewModel.newestIsAddFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, true))
            }else
                activity!!.showToast("关注失败，请稍后重试")
        })
        // Unlike the other results, an empty value here shows no message.
        viewModel.newestIsCancleFollowSuccess.observe(this, Observer {

            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, false))
            }

        })
        viewModel.newestIsDeleteDynamicSuccess.observe(this, Observer {

            if (!TextUtils.isEmpty(it)) {

                LiveEventBus.get<String>("delete_dynamic").post(it)
            }else
                activity!!.showToast("动态删除失败，请稍后重试")

        })

        // Every row by the same author takes the new follow state; e.g. following an author with
        // three visible posts switches all three buttons.
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this, Observer {
            for (i in newestAdpter.data.indices) {
                val user = newestAdpter.data[i]
                if (user.userId == it.id) {
                    user.focus = it.isFollow
                }
            }
            newestAdpter.notifyDataSetChanged()
        })

        // Removes the first row whose id matches; an id not in this list changes nothing.
        LiveEventBus.get("delete_dynamic", String::class.java).observe(this, Observer {
            val index=newestAdpter.data.indexOfFirst {data ->data.id==it}
            if(index>=0){
                newestAdpter.removeAt(index)
            }
        })
        // A new post reloads the list from page 1.
        LiveEventBus.get("send_dymaic", Boolean::class.java).observe(this, Observer {

            page=1
            viewModel.getDynamic(page,id)

        })
        // Patches one row's counters by event type. Decrements are clamped at 0, so a
        // cancel-praise at 0 stays 0. Unknown types leave the item unchanged, but it is still
        // rebound.
        LiveEventBus.get("dynamic_update", DynamicUpdateEvent::class.java).observe(this, Observer {
            val index=newestAdpter.data.indexOfFirst {data ->data.id==it.id}
            if (index>=0){
                val data=newestAdpter.data[index]
                when(it.type){
                    "addComment" ->{//添加评论
                        data.commentsNumber+=1
                    }
                    "deleteComment" ->{//删除评论
                        data.commentsNumber=if ((data.commentsNumber-1)>=0)(data.commentsNumber-1) else 0
                    }
                    "doPraise" ->{//添加点赞
                        data.praise=true
                        data.praiseNumber+=1
                    }
                    "doCanclePraise" ->{//取消点赞
                        data.praise=false
                        data.praiseNumber=if ((data.praiseNumber-1)>=0)(data.praiseNumber-1) else 0
                    }
                }
                // Rebinding only this index redraws the row with the updated praise and comment
                // state.
                newestAdpter.setData(index,data)
            }

        })
        // A user-info change reloads from page 1 so names and avatars are refetched.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            page=1
            viewModel.getDynamic(page,id)
        })

        // An explicit refresh request for topic details also restarts at page 1.
        LiveEventBus.get("topicdetil_refrash", Boolean::class.java).observe(this, Observer {
            page=1
            viewModel.getDynamic(page,id)
        })
    }
    /**
     * Requires tv_content.tag to hold a Data, or the cast throws. lineCount is 0 when there is no
     * layout, so the ellipsis check is skipped then. hasEllipsis is true when the 7th line is
     * ellipsized or there are more than 7 lines; e.g. 10 lines set maxLines to 7 and show "show
     * all", while exactly 7 lines with no ellipsis hide it.
     */
    fun checkEllipsData(tv_content: TextView,tv_showAll: TextView) {
        ellCount=0
        tempModel=tv_content.tag as Data
        if (tv_content.lineCount>=LINECOUNT){
            ellCount = tv_content.getLayout().getEllipsisCount(LINECOUNT-1)
        }

        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis == true) {
            tv_content.setMaxLines(LINECOUNT)
            tv_showAll.visibility = View.VISIBLE
        }
        else{
            tv_showAll.visibility = View.GONE
        }
        // The updated item, now carrying hasEllipsis, is written back to both tags so later binds
        // take the direct check path.
        tv_content.tag=tempModel
        tv_showAll.tag=tempModel

    }
}
