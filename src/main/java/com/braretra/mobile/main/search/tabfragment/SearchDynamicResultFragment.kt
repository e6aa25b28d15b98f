/*
 * Shows a paged list of post search results and keeps each row in step with like, follow and
 * delete actions. The flow runs from a keyword on the "search_keyword" event bus channel to
 * viewModel.getSearchResult. The results LiveData then fills dynamicAdapter, which either replaces
 * or appends rows depending on the shared page counter. Row actions call the view model, and its
 * success LiveData posts bus events such as "dynamic_update", "followstae_update" and
 * "delete_dynamic". This fragment observes those same events and patches the matching rows, so
 * list changes made here and elsewhere take one path. initAdapter must run before initViewModel,
 * because the observers touch the lateinit adapter.
 */
package com.braretra.mobile.main.search.tabfragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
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
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.SearchDynamic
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
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.FragmentSearchdynamicBinding
import com.braretra.mobile.main.search.tabfragment.videmodel.SearchDynamicResultViewModel
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CustomLinkMovementMethod
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 搜索结果
 */
class SearchDynamicResultFragment : BaseMvvmFragment<FragmentSearchdynamicBinding, SearchDynamicResultViewModel>() {

    /**
     * Assigned in initAdapter; every observer in initViewModel reads or mutates its data list, so
     * it must exist before any observer fires.
     */
    private lateinit var dynamicAdapter:BaseQuickAdapter<SearchDynamic, BaseViewHolder>

    /**
     * The order matters: initAdapter needs requireView() and creates dynamicAdapter, which the
     * observers registered next depend on.
     */
    override fun initView() {
        initAdapter()
        initViewModel()
    }

    /**
     * Scratch state for checkEllipsData only; both are overwritten at the start of every call, so
     * no value carries over between rows.
     */
    private var ellCount: Int = 0
    private var tempModel: SearchDynamic? = null
    /**
     * The folded height of a post's text. A post is collapsed to this many lines when its text is
     * longer.
     */
    private val LINECOUNT = 7

    /**
     * One-based page index. It is reset to 1 by pull-to-refresh, a new keyword or a user-info
     * update, and incremented by load-more. The results observer reads it to choose between
     * replacing and appending rows.
     */
    private var page = 1

    /**
     * Set only by the sticky "search_keyword" event; refresh and load-more re-query with whatever
     * value it holds.
     */
    private var keyword =""

    /**
     * Builds the row adapter and wires the RecyclerView and the SmartRefreshLayout callbacks that
     * drive paging.
     */
    private fun initAdapter(){
        dynamicAdapter = object :BaseQuickAdapter<SearchDynamic, BaseViewHolder>(R.layout.item_dynamic) {
            // Binds one post row. Because holders are reused, each branch sets visibility, text
            // and listeners explicitly for both cases, so no state from a previous item leaks into
            // this row.
            override fun convert(holder: BaseViewHolder, data: SearchDynamic) {

                holder.getView<TextView>(R.id.tv_username).text = data.nickName
                holder.getView<TextView>(R.id.tv_username).setTextColor(Color.parseColor("#333333"))
                Glide.with(context).load(data.userImg).error(R.mipmap.head_nor)
                    .placeholder(R.mipmap.head_nor).into(holder.getView(R.id.iv_head_icon))
                if (data.vip == 1) {
                    holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
                }
                holder.getView<ImageView>(R.id.iv_head_icon).setOnClickListener {
                    //进入用户主页
                    viewModel.buriedPoint("search_searchPage_postTab_authorPic_click", "发布者头像点击-动态tab-搜索页面", "click")
                    val bundle = Bundle()
                    // Compares the stored login id with the author. Your own post opens the
                    // homepage with type 0 and an empty id. Anyone else's post opens it with type
                    // 1 and their userId.
                    if (AppPrefsUtils.getString("id") == data.userId) {
                        bundle.putInt("type", 0)//0表示自己，1表示他人
                        bundle.putString("id", "")//他人id
                    } else {
                        bundle.putInt("type", 1)//0表示自己，1表示他人
                        bundle.putString("id", data.userId)//他人id
                    }
                    activity!!.readyGo(HomepageActivity::class.java, bundle)
                }

                val view = holder.getView<TextView>(R.id.tv_time)
                // timeStamp and content are force-unwrapped here and below. A row with either one
                // null throws while binding.
                view.text = getTimeString(data.timeStamp!!)
                //去掉末尾换行的防止出现空行
                if (data.content!!.endsWith("\n")) {
                    // Drops only the single last character and writes the result back into the
                    // item. The trimmed text persists, so a later rebind sees the shortened
                    // string.
                    val s: String = data.content!!.substring(0, data.content!!.length - 1)
                    data.content = s
                }

                var tv_content = holder.getView<TextView>(R.id.tv_content)
                var tv_showAll = holder.getView<TextView>(R.id.tv_showAll)

                // With a topic, the text becomes "#" + topic + content, and only the "#topic"
                // prefix is a clickable span that opens the topic page with topicId.
                if (!TextUtils.isEmpty(data.topicInfo)) {
                    val string = SpannableString("#" + data.topicInfo + data.content)
                    val clickable1 = Clickable(View.OnClickListener {
                        val bundle = Bundle()
                        bundle.putString("topicId", data.topicId)
                        activity!!.readyGo(TopicDetilActivity::class.java, bundle)
                    }, true)

                    // The span covers exactly the prefix. For example, topicInfo "abc" gives the
                    // span range 0 to 4, leaving the content itself unclickable.
                    string.setSpan(clickable1, 0, ("#" + data.topicInfo).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    tv_content.text = string

                } else {
                    tv_content.text = data.content
                }

                // Both views carry the bound item. checkEllipsData reads it back from tv_content,
                // and the image callback below compares it by identity to detect a recycled row.
                tv_content.tag = data
                tv_showAll.tag = data

                // The line count is only valid once the TextView has a layout. Without one, the
                // check is posted to run after the next layout pass.
                if (data.hasEllipsis != null && tv_content.layout != null) {
                    checkEllipsData(tv_content, tv_showAll)
                } else {
                    tv_content.post { checkEllipsData(tv_content, tv_showAll) }
                }
                // Touch handling is given to CustomLinkMovementMethod, while the plain click
                // listener below opens the post details with the post id.
                tv_content.setOnTouchListener(CustomLinkMovementMethod())
                tv_content.setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_postTab_post_click", "动态内容点击-动态tab-搜索页面", "click")
                    var bundle = Bundle()
                    bundle.putString("id", data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)
                }

                // The follow button is hidden on your own posts. For others it shows "+关注" or
                // "已关注" from data.focus.
                if (AppPrefsUtils.getString("id") == data.userId) {
                    holder.getView<TextView>(R.id.tv_concern).visibility = View.GONE
                } else {
                    holder.getView<TextView>(R.id.tv_concern).visibility = View.VISIBLE
                    if (!data.focus) {
                        holder.getView<TextView>(R.id.tv_concern).background =
                            activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                        holder.getView<TextView>(R.id.tv_concern).text = "+关注"
                        holder.getView<TextView>(R.id.tv_concern).setTextColor(Color.parseColor("#24B224"))
                    } else {
                        holder.getView<TextView>(R.id.tv_concern).background =
                            activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                        holder.getView<TextView>(R.id.tv_concern).text = "已关注"
                        holder.getView<TextView>(R.id.tv_concern).setTextColor(Color.parseColor("#666666"))
                    }
                    holder.getView<TextView>(R.id.tv_concern).setOnClickListener {
                        viewModel.buriedPoint("search_searchPage_postTab_authorFollowButton_click", "关注发布者点击-动态tab-搜索页面", "click")

                        // Logged-out users get a "to_loging" bus event instead of any follow
                        // request.
                        if (AppPrefsUtils.getBoolean("is_login")) {
                            // Unfollowing asks for confirmation first. Following calls addFollow
                            // at once. Either result comes back through the follow LiveData
                            // observers in initViewModel.
                            if (data.focus) {
                                activity!!.showConfirmDialog(
                                    "取消关注", "是否取消关注" + data.nickName, "确定", "取消",
                                    { //确定回调

                                        viewModel.cancelFollow(data.userId)

                                    }, {}  //取消回调

                                )

                            } else {
                                viewModel.addFollow(data.userId)
                            }
                        } else {
                            LiveEventBus.get<Boolean>("to_loging").post(true)
                        }
                    }
                }
                // The thumbs-up icon reflects data.praise. It changes only after a
                // "dynamic_update" event rewrites the item and the row rebinds.
                if (data.praise) {
                    holder.getView<TextView>(R.id.tv_label).setCompoundDrawablesWithIntrinsicBounds(
                        activity!!.getDrawable(R.mipmap.ic_thumbsup_sel), null, null, null
                    )
                } else {
                    holder.getView<TextView>(R.id.tv_label).setCompoundDrawablesWithIntrinsicBounds(
                        activity!!.getDrawable(R.mipmap.ic_thumbsup_nor), null, null, null
                    )
                }
                // There are three layouts. One picture gets a single aspect-sized image, two or
                // more get the three-cell grid, and none hides both.
                if (data.pictureUrl != null && data.pictureUrl!!.isNotEmpty()) {

                    if (data.pictureUrl!!.size == 1) {
                        // ll_images is INVISIBLE rather than GONE here, because its height is also
                        // set below to match the single image.
                        holder.getView<LinearLayout>(R.id.ll_images).visibility = View.INVISIBLE
                        holder.getView<ImageView>(R.id.iv_one).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_one).setOnClickListener {
                            // The picture viewer gets its list through the "image_data" bus event
                            // before it is started. The index (0 here) is the picture to open
                            // first.
                            LiveEventBus.get<ImageData>("image_data").post(ImageData(data.pictureUrl!!.toMutableList(), 0, false, false, data.userId, data.id,data.nickName))
                            activity!!.readyGo(PicViewerActivity::class.java)
                        }
                        // The picture is first fetched as a Bitmap only to read its size and
                        // choose the row height. The visible load happens inside the callback.
                        Glide.with(context).asBitmap().load(data.pictureUrl!![0]).into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap, transition: Transition<in Bitmap>?
                                ) {
                                    // If the holder was rebound to another item while this bitmap
                                    // loaded, the callback exits so the wrong row is not resized.
                                    if (holder.getView<TextView>(R.id.tv_content).tag !== data) return
                                    val width = resource.width
                                    val height = resource.height
                                    val layoutParams = holder.getView<ImageView>(R.id.iv_one).layoutParams
                                    val layoutParams2 = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                                    // Landscape pictures get 170dp, square ones 230dp and portrait
                                    // ones 300dp. The height is applied to both the image and the
                                    // container.
                                    when {
                                        width > height -> { //宽大于高
                                            layoutParams.height = DisplayUtil.dp2px(context, 170)
                                            layoutParams2.height = DisplayUtil.dp2px(context, 170)
                                        }
                                        width == height -> //宽等于高
                                        {
                                            layoutParams.height = DisplayUtil.dp2px(context, 230)
                                            layoutParams2.height = DisplayUtil.dp2px(context, 230)
                                        }
                                        else -> //高大于宽
                                        {
                                            layoutParams.height = DisplayUtil.dp2px(context, 300)
                                            layoutParams2.height = DisplayUtil.dp2px(context, 300)
                                        }
                                    }
                                    // The second request loads the same URL into iv_one with
                                    // placeholder and error images, after the height has been
                                    // fixed.
                                    Glide.with(context).load(data.pictureUrl!![0]).error(R.mipmap.ic_load_normal).placeholder(
                                            R.mipmap.ic_load_normal
                                        ).into(holder.getView<ImageView>(R.id.iv_one))

                                }
                            })

                    } else {

                        holder.getView<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_one).visibility = View.GONE

                            val layoutParams3 =holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                            // Grid cells are square-ish, a third of the window width less 50dp. On
                            // a 1080-pixel-wide screen where dp2px(50) is 150, the height is (1080
                            // - 150) / 3 = 310 pixels.
                            layoutParams3.height = (DisplayUtil.getWindowsWidth(activity!!) -DisplayUtil.dp2px(context, 50))/ 3


                        // Sizes 0 and 1 were handled above, so this branch means three or more
                        // pictures and loads indices 0 to 2.
                        if (data.pictureUrl!!.size != 2) {
                            holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                            holder.getView<ImageView>(R.id.iv3).visibility = View.VISIBLE

                                // Extra pictures beyond the third are summarised as a count. Five
                                // pictures show "+2", and exactly three hide the label.
                                if (data.pictureUrl!!.size > 3) {
                                    holder.getView<TextView>(R.id.tv_imagenum).visibility = View.VISIBLE
                                    holder.getView<TextView>(R.id.tv_imagenum).text =
                                        "+" + (data.pictureUrl!!.size - 3)
                                } else {
                                    holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                                }

                            Glide.with(context).load(data.pictureUrl!![0]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(
                                    holder.getView(
                                        R.id.iv1
                                    )
                                )
                            Glide.with(context).load(data.pictureUrl!![1]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(
                                    holder.getView(
                                        R.id.iv2
                                    )
                                )
                            Glide.with(context).load(data.pictureUrl!![2]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(
                                    holder.getView(
                                        R.id.iv3
                                    )
                                )

                        } else {
                            holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                            // With two pictures, iv3 is INVISIBLE rather than GONE, so it keeps
                            // its space and the first two cells keep the same width as in the
                            // three-picture case.
                            holder.getView<ImageView>(R.id.iv3).visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                            Glide.with(context).load(data.pictureUrl!![0]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(
                                    holder.getView(
                                        R.id.iv1
                                    )
                                )
                            Glide.with(context).load(data.pictureUrl!![1]).error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal).into(
                                    holder.getView(
                                        R.id.iv2
                                    )
                                )
                        }

                        // Each grid cell opens the viewer at its own index (0, 1 or 2) over the
                        // full picture list, not just the visible three.
                        holder.getView<ImageView>(R.id.iv1).setOnClickListener {
                            LiveEventBus.get<ImageData>("image_data").post(ImageData(data.pictureUrl!!.toMutableList(), 0, false, false, data.userId, data.id,data.nickName))
                            activity!!.readyGo(PicViewerActivity::class.java)

                        }

                        holder.getView<ImageView>(R.id.iv2).setOnClickListener {
                            LiveEventBus.get<ImageData>("image_data").post(ImageData(data.pictureUrl!!.toMutableList(), 1, false, false,data.userId, data.id,data.nickName))

                            activity!!.readyGo(PicViewerActivity::class.java)

                        }

                        holder.getView<ImageView>(R.id.iv3).setOnClickListener {
                            LiveEventBus.get<ImageData>("image_data").post(ImageData(data.pictureUrl!!.toMutableList(), 2, false, false,data.userId, data.id,data.nickName))

                            activity!!.readyGo(PicViewerActivity::class.java)

                        }
                    }

                } else {
                    // With no pictures, both the grid and the single image are removed from the
                    // layout.
                    holder.getView<LinearLayout>(R.id.ll_images).visibility = View.GONE
                    holder.getView<ImageView>(R.id.iv_one).visibility = View.GONE
                }

                // Zero counts show the words "点赞" and "评论" in place of a number. Positive counts
                // are formatted by getnum.
                if (data.praiseNumber > 0) {
                    holder.getView<TextView>(R.id.tv_label).text = getnum(data.praiseNumber).toString()
                } else {
                    holder.getView<TextView>(R.id.tv_label).text = "点赞"
                }
                if (data.commentsNumber > 0) {
                    holder.getView<TextView>(R.id.tv_comment).text = getnum(data.commentsNumber).toString()
                } else {
                    holder.getView<TextView>(R.id.tv_comment).text = "评论"
                }

                holder.getView<TextView>(R.id.tv_comment).setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_postTab_commentButton_click", "评论点击-动态tab-搜索页面", "click")

                    var bundle = Bundle()
                    bundle.putString("id", data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)

                }

                // Like toggles on data.praise. The local item is not changed here; the counts
                // update when isDoPraiseSuccess or isDoCanclePraiseSuccess posts "dynamic_update".
                holder.getView<TextView>(R.id.tv_label).setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_postTab_likeButton_click", "点赞点击-动态tab-搜索页面", "click")

                    if (AppPrefsUtils.getBoolean("is_login")) {
                        if (data.praise) {
                            viewModel.doCanclePraise(data.id)

                        } else {
                            viewModel.doPraise(data.id)
                        }
                    } else {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    }
                }

                holder.getView<ImageView>(R.id.iv_more).setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_postTab_moreButton_click", "更多点击-动态tab-搜索页面", "click")
                    if (AppPrefsUtils.getBoolean("is_login")) {
                        // The dialog's first action is "delete" when the viewer is the author and
                        // "report" otherwise. Delete needs a second confirmation, and report opens
                        // ReportActivity with type "3".
                        activity!!.showDeleteOrReportDialog(data.userId== AppPrefsUtils.getString("id"),  if (data.userId== AppPrefsUtils.getString("id")) "删除动态" else "举报动态",
                            { //删除动态
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", null, "删除动态")

                                activity!!.showConfirmDialog(
                                    "删除动态", "是否删除该动态", "确定", "取消",
                                    { //确定回调

                                        viewModel.deleteDynamic(data)

                                    }, {}  //取消回调

                                )
                            }, {//举报动态
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", null, "举报动态")

                                var bundle = Bundle()
                                bundle.putString("type", "3")
                                bundle.putString("reverseInformerId", data.userId)
                                bundle.putString("id", data.id)
                                bundle.putString("imgUrl", "")

                                activity!!.readyGo(ReportActivity::class.java, bundle)
                            })

                    } else {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    }
                }

                // Shares a link built from the post id and a title of the nickname plus "的动态".
                holder.getView<TextView>(R.id.tv_share).setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_postTab_shareButton_click", "分享点击-动态tab-搜索页面", "click")
                    val imageurl:String
                    if (data.pictureUrl!=null&&data.pictureUrl!!.isNotEmpty()) {
                        // Only the first picture is used. Image-processing query parameters are
                        // appended to its URL. With no pictures, the share image is an empty
                        // string.
                        imageurl = data.pictureUrl!![0]+ "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"

                    }else{
                        imageurl=""
                    }
                    activity!!.showShareDialog("https://seller.host.example/#/dynamic/" + data.id, data.nickName +"的动态",
                       imageurl )
                }

               // A tap on the row container opens the same details page as a tap on the text.
               holder.getView<RelativeLayout>(R.id.rl).setOnClickListener {
                    viewModel.buriedPoint("search_searchPage_postTab_post_click", "动态内容点击-动态tab-搜索页面", "click")
                    var bundle = Bundle()
                    bundle.putString("id", data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java, bundle)

                }
            }

            // Cancels pending Glide loads on the four image views of a recycled row, so an earlier
            // request cannot fill a row that now shows a different post. getViewOrNull tolerates
            // layouts that lack a view.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)


                val iv2 = holder.getViewOrNull<RoundImageView>(R.id.iv2)
                val iv1 = holder.getViewOrNull<RoundImageView>(R.id.iv1)
                val iv3 = holder.getViewOrNull<RoundImageView>(R.id.iv3)
                val iv_one = holder.getViewOrNull<RoundImageView>(R.id.iv_one)

                iv1?.let {
                    Glide.with(context).clear(it)
                }
                iv2?.let {
                    Glide.with(context).clear(it)
                }
                iv3?.let {
                    Glide.with(context).clear(it)
                }
                iv_one?.let {
                    Glide.with(context).clear(it)
                }


            }
        }
        // Item animations are turned off, so that setData and removeAt redraw rows in place.
        requireView().findViewById<RecyclerView>(R.id.rc_dynamic).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rc_dynamic).adapter = dynamicAdapter
        requireView().findViewById<RecyclerView>(R.id.rc_dynamic).itemAnimator = null
        // Pull-to-refresh restarts at page 1. Load-more increments the page before requesting, and
        // the results observer uses that same value to decide whether to append.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .onRefreshListener({
            page = 1

           viewModel.getSearchResult(keyword,page)

        }, {
            page++
            viewModel.getSearchResult(keyword,page)
        })
    }

    /**
     * Decides whether a post's text needs folding and caches the answer in the item's hasEllipsis.
     * The item comes from tv_content's tag, so it works for whichever item the view currently
     * holds.
     */
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView) {
        ellCount = 0
        tempModel = tv_content.tag as SearchDynamic
        // getEllipsisCount is queried on line index 6, the seventh and last folded line, only when
        // at least seven lines exist, so the index is in range.
        if (tv_content.lineCount >= LINECOUNT) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        // The text is foldable if the seventh line is ellipsized or the text runs past seven
        // lines. For example, nine laid-out lines give true even with an ellipsis count of 0.
        tempModel!!.hasEllipsis = (ellCount >= 1 || tv_content.lineCount > LINECOUNT)
        if (tempModel!!.hasEllipsis==true) {
            // Capping maxLines and showing tv_showAll happen only in the true case. The false case
            // just hides the "show all" view.
            tv_content.maxLines = LINECOUNT
            tv_showAll.visibility = View.VISIBLE
        } else {
            tv_showAll.visibility = View.GONE

        }
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel

    }




    /**
     * Inflates the layout that holds rc_dynamic and smartRefreshLayout, which initAdapter looks up
     * through requireView().
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_searchdynamic,container,false)
    }

    /**
     * Registers every observer with this fragment as lifecycle owner, so the callbacks stop when
     * the fragment is destroyed.
     */
    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, Observer {
            activity!!.showToast(it)
        })

        viewModel.searchDynamicResultData.observe(this, Observer {
            // finishRefresh is always called. An empty or null page also marks no more data, and a
            // non-empty page ends the load-more spinner.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            if (it == null || it.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefreshWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }

            // Page 1 replaces the whole list, and later pages append. The check uses the page
            // value at the time the result arrives.
            if (page == 1) {
                dynamicAdapter.setList(it)
            } else {
                dynamicAdapter.addData(it)
            }

            // The empty-state view is reset after every result and shows only when the adapter
            // holds no rows.
            dynamicAdapter.setEmptyView(getEmptyView(activity!!,R.mipmap.ic_nodata))

        })

        // A non-empty value is taken as the id of the liked post and is re-posted as a "doPraise"
        // update. That update is handled by the "dynamic_update" observer below, along with any
        // other screen that listens.
        viewModel.isDoPraiseSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doPraise"))
            } else {
                activity!!.showShotrToast("点赞失败，请稍后重试")
            }
        })
        viewModel.isDoCanclePraiseSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doCanclePraise"))
            } else {

                activity!!.showShotrToast("取消点赞失败，请稍后重试")
            }
        })

        // Follow success broadcasts the author id with isFollow true. The "followstae_update"
        // observer below then flips the button on every row by that author.
        viewModel.isAddFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, true))
            } else {
                activity!!.showToast("关注失败，请稍后重试")
            }
        })

        // A failed unfollow gives no message. Only a non-empty id is broadcast, with isFollow
        // false.
        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it, false))
            }
        })
        // A successful delete is not removed here directly. The post id goes out on
        // "delete_dynamic", and the observer below removes the row.
        viewModel.isDeleteDynamicSuccess.observe(this, Observer {

            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<String>("delete_dynamic").post(it)
            } else {

                activity!!.showToast("动态删除失败，请稍后重试")
            }
        })



        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this, Observer {

            // Every row with the matching author is updated, not just the first, because one
            // author can have several posts in the results. The full list is then redrawn.
            for (data in dynamicAdapter.data){
                if (data.userId == it.id) {
                    data.focus = it.isFollow
                }

            }

            dynamicAdapter.notifyDataSetChanged()

        })

        // Linear search for the first row whose id matches. A missing id leaves index at -1, and
        // nothing is removed.
        LiveEventBus.get("delete_dynamic", String::class.java).observe(this, Observer {
            var index = -1
            var i = 0
            while (i < dynamicAdapter.data.size) {
                if (dynamicAdapter.data[i].id == it) {
                    index = i
                    break
                }
                i++
            }

            if (index >= 0) {
                dynamicAdapter.removeAt(index)
            }
        })

        // Applies a count change to the one matching row. Event types other than the four handled
        // here are ignored.
        LiveEventBus.get("dynamic_update", DynamicUpdateEvent::class.java).observe(this, Observer {
            var index = -1
            var i = 0
            while (i < dynamicAdapter.data.size) {
                if (dynamicAdapter.data[i].id == it.id) {
                    index = i
                    break
                }
                i++
            }

            if (index >= 0) {
                val data = dynamicAdapter.data[index]
                when (it.type) {
                    "deleteComment"  ->{ //删除动态评论

                        val pl = data.commentsNumber - 1
                        // Comment and like counts are clamped at zero, so a count of 0 stays 0
                        // after a removal event.
                        data.commentsNumber = if (pl >= 0) pl else 0
                    }
                    "addComment" -> { //添加动态评论

                        data.commentsNumber = data.commentsNumber + 1
                    }
                    "doPraise" -> {

                        data.praise = true
                        data.praiseNumber = data.praiseNumber + 1
                    }
                    "doCanclePraise" -> {
                        data.praise = false
                        val pl = data.praiseNumber - 1
                        data.praiseNumber = if (pl >= 0) pl else 0
                    }
                }

                // Writing the same item back through setData refreshes only that row, which
                // re-runs convert with the new icon and counts.
                dynamicAdapter.setData(index, data)
            }
        })

        // Any user-info change re-runs the current keyword from page 1, replacing the list.
        LiveEventBus.get("userInfo_update",Boolean::class.java).observe(this, Observer {
            //用户信息更新了，重新获取列表

            page =1
            viewModel.getSearchResult(keyword,page)

        })

        // Observed as sticky, so a keyword posted before this fragment existed is still delivered,
        // and it starts the first search.
        LiveEventBus.get("search_keyword",String::class.java).observeSticky(this ,androidx.lifecycle.Observer {
            keyword = it
            page =1
            viewModel.getSearchResult(keyword,page)
        })

    }


}
