/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, binding each
 * Data item's author, text, images and counters, and sending clicks either to other screens or to
 * view-model calls. initView builds the adapter, subscribes to the view model's LiveData and to
 * several LiveEventBus channels, and only then asks for page 1. Results of praise, follow and
 * delete calls are posted again on bus channels that this fragment also observes, so its rows are
 * changed in place by the same events other screens receive. The page field is shared by the
 * refresh callbacks, the error observer and the hotdata observer, which uses it to choose between
 * replacing and appending.
 */
package com.braretra.mobile.community.fragment

import android.annotation.SuppressLint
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
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.fragment.viewmodel.HotDynamicViewModel
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.FragmentHotdynamicBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.main.widget.FastScrollLinearLayoutManager
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CustomLinkMovementMethod
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class HotDynamicFragment : BaseMvvmFragment<FragmentHotdynamicBinding,HotDynamicViewModel>(){

    /**
     * Assigned in initAdaptet, which initView runs before initViewModel, so every observer that
     * reads it finds it set.
     */
    private lateinit var adpter: BaseQuickAdapter<Data, BaseViewHolder>
    /**
     * Inflated without attaching to the container; the returned root is attached by the caller.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root  =
            LayoutInflater.from(context).inflate(R.layout.fragment_hotdynamic,container,false)
        return root
    }
    /**
     * Current page: reset to 1 by refresh and by the send_dymaic and userInfo_update events,
     * raised by load-more and lowered again by the error observer. The hotdata observer reads it,
     * so it must already hold the requested page when the result arrives.
     */
    private  var  page=1


    /**
     * Order matters: initAdaptet calls requireView and creates adpter, and the observers set up in
     * initViewModel use both, so the first request goes out only after both are ready.
     */
    override fun initView() {
        initAdaptet()
        initViewModel()
        viewModel.getDynamic(page)
    }

    private fun initAdaptet() {

        // One row per Data item, laid out from item_dynamic.
        adpter = object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_dynamic) {
            @SuppressLint("CheckResult")
            override fun convert(holder: BaseViewHolder, data: Data) {
                holder.getView<TextView>(R.id.tv_name).text = data.name
                Glide.with(context).load(data.userImg)
                    .error(R.mipmap.head_nor)
                    .placeholder(R.mipmap.head_nor)
                    .into(holder.getView<ImageView>(R.id.iv_headimg))
                // Only vip == 1 shows the badge; any other value, including unexpected ones, hides
                // it.
                if (data.vip == 1) {
                    holder.getView<ImageView>(R.id.iv_auth).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.iv_auth).visibility = View.GONE
                }
                holder.getView<ImageView>(R.id.iv_headimg).setOnClickListener {
                    viewModel.buriedPoint("forum_authorPic_click","发布者头像点击-社区","click")
                    var bundle = Bundle()
                    // Comparing the stored "id" with the author decides the profile mode: type 0
                    // with an empty id for the user's own profile, type 1 with the author's id
                    // otherwise.
                    if (AppPrefsUtils.getString("id") == data.userId) {
                        bundle.putInt("type", 0)// type 0 代表 自己
                        bundle.putString("id", "")

                    } else {
                        bundle.putInt("type", 1)
                        bundle.putString("id", data.userId)

                    }
                    bundle.let { it1 -> activity!!.readyGo(HomepageActivity::class.java, it1) }
                }



                val tv_publish = holder.getView<TextView>(R.id.tv_publish)
                // timeStamp and, below, content are read with !!, so an item with either one null
                // throws during binding.
                tv_publish.text = getTimeString(data.timeStamp!!)
                // 动态的内容
                if (data.content!!.endsWith("\n")) {
                    // Changes the Data itself, so later binds of the same item see the shorter
                    // text; only one trailing newline goes, e.g. "abc\n\n" becomes "abc\n".
                    data.content = data.content!!.substring(0, data.content!!.length - 1)
                }
                var dynamic_content = holder.getView<TextView>(R.id.tv_dynamic_content)
                var tv_showAll = holder.getView<TextView>(R.id.tv_showAll)

                dynamic_content.setOnClickListener {
                    viewModel.buriedPoint("forum_post_click","帖子内容点击-社区","click")
                    var bundle =Bundle()
                    bundle.putString("id",data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java,bundle)
                }

                // The tags carry the item so that checkEllipsData, which is given only the two
                // views, can find and update it.
                dynamic_content.tag = data
                tv_showAll.tag = data




                // With a topic, the text becomes "#" + topic + content and only the prefix is
                // clickable: topicInfo "Run" with content "hi" gives "#Runhi" with the span over
                // indices 0 to 4, and tapping it opens the topic screen with topicId.
                if (!TextUtils.isEmpty(data.topicInfo)) {
                    val title = "#" + data.topicInfo
                    val name = title + data.content
                    val spannableString = SpannableString(name)
                    spannableString.setSpan(
                        Clickable(View.OnClickListener {
                            var bundle =Bundle()
                            bundle.putString("topicId",data.topicId)
                            activity!!.readyGo(TopicDetilActivity::class.java,bundle)
                        },
                            true
                        ), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    dynamic_content.text = spannableString
                    // A transparent highlight keeps the tapped span from showing a coloured
                    // background.
                    dynamic_content.highlightColor = Color.parseColor("#00000000")

                } else {
                    dynamic_content.text = data.content!!
                }


                // lineCount and layout have no useful value until the TextView has been laid out,
                // so the check runs at once only when the item was measured before and a layout
                // exists; otherwise it is posted to run after the next layout pass.
                if (data.hasEllipsis != null && dynamic_content.layout != null) {
                    checkEllipsData(dynamic_content, tv_showAll)
                } else {
                    dynamic_content.post { checkEllipsData(dynamic_content, tv_showAll) }
                }




                dynamic_content.setOnTouchListener(
                    CustomLinkMovementMethod()
                )

                // The author's own posts have no follow button.
                if (data.userId == AppPrefsUtils.getString("id")) {
                    holder.getView<TextView>(R.id.tv_follow).visibility = View.GONE
                } else {
                    holder.getView<TextView>(R.id.tv_follow).visibility = View.VISIBLE
                    // The focus flag picks the background, label and colour together, so both
                    // states must set all three.
                    if (!data.focus) {
                        holder.getView<TextView>(R.id.tv_follow).background =
                            activity!!.getDrawable(R.drawable.tv_follow_sel_shape)
                        holder.getView<TextView>(R.id.tv_follow).text = "+关注"
                        holder.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#1AAD19"))
                    } else {
                        holder.getView<TextView>(R.id.tv_follow).background =
                            activity!!.getDrawable(R.drawable.tv_follw_nor_shape)
                        holder.getView<TextView>(R.id.tv_follow).text = "已关注"
                        holder.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#666666"))
                    }
                    // Logged-out users get a "to_loging" event instead of a request. Unfollowing
                    // asks for confirmation first, and following is sent at once; the row itself
                    // changes only when the result comes back through isAddFollowSuccess or
                    // isCancleFollowSuccess.
                    holder.getView<TextView>(R.id.tv_follow).setOnClickListener {
                        viewModel.buriedPoint("forum_authorFollowButton_click","关注发布者点击-社区","click")
                        if (AppPrefsUtils.getBoolean("is_login")) {
                            if (data.focus) {
                                activity!!.showConfirmDialog(
                                    "取消关注", "是否取消关注" + data.name,
                                    "确定",
                                    "取消", {
                                        viewModel.cancelFollow(data.userId)
                                    }, {

                                    }
                                )
                            } else {
                                viewModel.addFollow(data.userId)
                            }
                        } else {
                            LiveEventBus.get<Boolean>("to_loging").post(true)
                        }
                    }
                }

                // Only the icon is set here; the count text on the same view is set further down.
                if (data.praise) {
                    holder.getView<TextView>(R.id.tv_thumb_up)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            activity!!.getDrawable(R.mipmap.ic_thumbsup_sel),
                            null,
                            null,
                            null
                        )
                } else {
                    holder.getView<TextView>(R.id.tv_thumb_up)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            activity!!.getDrawable(R.mipmap.ic_thumbsup_nor),
                            null,
                            null,
                            null
                        )
                }

                // 图片最多显示三张图片


                holder.getView<ImageView>(R.id.iv_single_image).setTag(R.id.iv_single_image, data)
                // Four layouts by image count: none hides both containers; one uses the
                // single-image view; two show iv1 and iv2 with iv3 invisible; three or more show
                // three thumbnails, plus a "+N" label when there are more.
                if (data.imgUrl == null || data.imgUrl!!.isEmpty()) {
                    holder.getView<LinearLayout>(R.id.ll_images).setVisibility(View.GONE)
                    holder.getView<ImageView>(R.id.iv_single_image).setVisibility(View.GONE)
                } else {
                    if (data.imgUrl!!.size == 1) {
                        // INVISIBLE rather than GONE, so the row still takes up layout space; its
                        // height is set to match the single image once the bitmap arrives.
                        holder.getView<LinearLayout>(R.id.ll_images).setVisibility(View.INVISIBLE)
                        holder.getView<ImageView>(R.id.iv_single_image).setVisibility(View.VISIBLE)

                        holder.getView<ImageView>(R.id.iv_single_image).setOnClickListener {
                            observeImages(data,0)
                        }


                        // The image is first fetched as a bitmap only to read its size; this
                        // target is not tied to a view, so clearing the view on recycle does not
                        // cancel it.
                        Glide.with(context).asBitmap().load(data.imgUrl!![0]).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The tag was set to this item before the load; if the holder has
                                // been bound to another item by the time the bitmap arrives, the
                                // identity check fails and the result is dropped.
                                if (holder.getView<ImageView>(R.id.iv_single_image).getTag(R.id.iv_single_image) !== data) return
                                val width = resource.width
                                val height = resource.height
                                val layoutParams = holder.getView<ImageView>(R.id.iv_single_image).layoutParams
                                val layoutParams1 = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                                // Landscape images get 170dp, square 230dp and portrait 300dp;
                                // e.g. an 800×600 bitmap gets 170dp.
                                if (width > height) {
                                    layoutParams.height = DisplayUtil.dp2px(context, 170)
                                    layoutParams1.height = DisplayUtil.dp2px(context, 170)
                                } else if (width == height) {
                                    layoutParams.height = DisplayUtil.dp2px(context, 230)
                                    layoutParams1.height = DisplayUtil.dp2px(context, 230)

                                } else {
                                    layoutParams.height = DisplayUtil.dp2px(context, 300)
                                    layoutParams1.height = DisplayUtil.dp2px(context, 300)

                                }



                                // A second, view-bound load then shows the image with placeholder
                                // and error drawables at the height just chosen.
                                Glide.with(context).load(data.imgUrl!![0]) .error(R.mipmap.ic_load_normal)
                                    .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv_single_image))
                            }
                        })


                    } else {
                        holder.getView<LinearLayout>(R.id.ll_images).setVisibility(View.VISIBLE)
                        holder.getView<ImageView>(R.id.iv_single_image).setVisibility(View.GONE)
                        val layoutParams = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                        // A third of the window width less 50dp, in pixels; e.g. a 1080px-wide
                        // window at density 3 gives (1080 − 150) / 3 = 310px.
                        layoutParams.height = (DisplayUtil.getWindowsWidth(activity!!) - DisplayUtil.dp2px(
                            context,
                            50
                        )) / 3


                        // Any size other than 2 here is 3 or more, since 0 and 1 were handled
                        // above, so indices 0 to 2 exist.
                        if (data.imgUrl!!.size != 2) {
                            holder.getView<ImageView>(R.id.iv2).setVisibility(View.VISIBLE)
                            holder.getView<ImageView>(R.id.iv3).setVisibility(View.VISIBLE)
                            if (data.imgUrl!!.size > 3) {
                                holder.getView<TextView>(R.id.tv_imagenum).setVisibility(View.VISIBLE)
                                // Counts the images beyond the three shown, e.g. 5 images show
                                // "+2".
                                holder.getView<TextView>(R.id.tv_imagenum).setText("+" + (data.imgUrl!!.size - 3))
                            } else {
                                holder.getView<TextView>(R.id.tv_imagenum).setVisibility(View.GONE)
                            }
                            Glide.with(context).load(data.imgUrl!![0])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv1))
                            Glide.with(context).load(data.imgUrl!![1])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv2))
                            Glide.with(context).load(data.imgUrl!![2])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv3))
                        } else {
                            holder.getView<ImageView>(R.id.iv2).setVisibility(View.VISIBLE)
                            holder.getView<ImageView>(R.id.iv3).setVisibility(View.INVISIBLE)
                            holder.getView<TextView>(R.id.tv_imagenum).setVisibility(View.GONE)
                            Glide.with(context).load(data.imgUrl!![0])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv1))
                            Glide.with(context).load(data.imgUrl!![1])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv2))
                        }

                        // The index tells the viewer which image to open at.
                        holder.getView<ImageView>(R.id.iv1).setOnClickListener {
                            observeImages(data, 0)
                        }

                        holder.getView<ImageView>(R.id.iv2).setOnClickListener {
                            observeImages(data, 1)
                        }

                        holder.getView<ImageView>(R.id.iv3).setOnClickListener {
                            observeImages(data, 2)
                        }


                    }
                }

                // A count of zero shows the label instead of a number; positive counts are
                // formatted by getnum.
                if (data.praiseNumber > 0) {
                    holder.getView<TextView>(R.id.tv_thumb_up).text = getnum(data.praiseNumber).toString()
                } else {
                    holder.getView<TextView>(R.id.tv_thumb_up).text = "点赞"
                }
                if (data.commentsNumber > 0) {
                    holder.getView<TextView>(R.id.tv_comments).text = getnum(data.commentsNumber).toString()
                } else {
                    holder.getView<TextView>(R.id.tv_comments).text = "评论"
                }
                holder.getView<TextView>(R.id.tv_comments).setOnClickListener {
                    viewModel.buriedPoint("forum_commentButton_click","评论点击-社区","click")
                    var bundle =Bundle()
                    bundle.putString("id",data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java,bundle)
                }



                // The current praise flag picks praise or its reversal; the flag and count change
                // only when the dynamic_update event arrives after the call succeeds.
                holder.getView<TextView>(R.id.tv_thumb_up).setOnClickListener {
                    viewModel.buriedPoint("forum_likeButton_click","点赞点击-社区","click")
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
                // Needs login. For the author's own post the dialog offers delete, confirmed a
                // second time before deleteDynamic; for others it opens the report screen with
                // type "3", the author as reverseInformerId, the post id and an empty imgUrl.
                holder.getView<ImageView>(R.id.iv_menu).setOnClickListener {
                    viewModel.buriedPoint("forum_moreButton_click","更多点击-社区","click")
                    if (AppPrefsUtils.getBoolean("is_login")) {
                        var isDelete = data.userId == AppPrefsUtils.getString("id")
                        var title = if (isDelete) "删除动态" else "举报动态"
                        activity!!.showDeleteOrReportDialog(isDelete, title, {
                            viewModel.buriedPoint("more_button_click","按钮点击-“更多”弹框组件","click",null,"删除动态")
                            activity!!.showConfirmDialog(
                                "删除动态", "是否删除该动态",
                                "确定",
                                "取消", {
                                    viewModel.deleteDynamic(data)
                                }, {

                                }
                            )
                        }, {
                            viewModel.buriedPoint("more_button_click","按钮点击-“更多”弹框组件","click",null,"举报动态")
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

                holder.getView<TextView>(R.id.tv_share).setOnClickListener {
                    viewModel.buriedPoint("forum_shareButton_click","分享点击-社区","click")
                    var img = ""
                    // The share image is the first image URL with an image-processing query
                    // appended, or an empty string when the post has no images.
                    if (data.imgUrl != null && !data.imgUrl!!.isEmpty()) {
                        img =
                            data.imgUrl!![0] + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
                    }
                    activity!!.showShareDialog(
                        "https://seller.community.example/#/dynamic/" + data.id,
                        data.name + "的动态",
                        img
                    )

                }


                // The whole content area opens the same details screen as tapping the text.
                holder.getView<RelativeLayout>(R.id.rl_content).setOnClickListener {
                    viewModel.buriedPoint("forum_post_click","帖子内容点击-社区","click")
                    var bundle =Bundle()
                    bundle.putString("id",data.id)
                    activity!!.readyGo(DynamicDetailsActivity::class.java,bundle)
                }

            }

            // The image list and start index go to the viewer only through the "image_data" bus
            // channel, posted just before the screen starts with no extras; the list is copied
            // with toMutableList first.
            private fun observeImages(data: Data, index:Int) {
                LiveEventBus.get<ImageData>("image_data").post(ImageData(data.imgUrl!!.toMutableList(), index,false,false,data.userId,data.id,data.name))
                activity!!.readyGo(PicViewerActivity::class.java)
            }

            // Clears Glide requests on the image views so that a load started for an earlier item
            // cannot land in a recycled holder; getViewOrNull leaves out any view this holder does
            // not have.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                var iv2 = holder.getViewOrNull<RoundImageView>(R.id.iv2)
                var iv1 = holder.getViewOrNull<RoundImageView>(R.id.iv1)
                var iv3 = holder.getViewOrNull<RoundImageView>(R.id.iv3)
                var iv = holder.getViewOrNull<RoundImageView>(R.id.iv_single_image)


                if (iv1 != null) {
                    Glide.with(context).clear(iv1)
                }


                if (iv2 != null) {
                    Glide.with(context).clear(iv2)
                }

                if (iv3 != null) {
                    Glide.with(context).clear(iv3)
                }


                if (iv != null) {
                    Glide.with(context).clear(iv)
                }
            }


        }.apply {
            // Shown in place of the list whenever it is empty.
            setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nodynamic))
        }
        requireView().findViewById<RecyclerView>(R.id.rvView_hot).apply {
            adapter = adpter
        }
        requireView().findViewById<RecyclerView>(R.id.rvView_hot).layoutManager =
            FastScrollLinearLayoutManager(LinearLayoutManager.VERTICAL, activity, 0.02f)

        // Without an item animator, the setData and notifyDataSetChanged updates below redraw rows
        // without change animations.
        requireView().findViewById<RecyclerView>(R.id.rvView_hot).itemAnimator = null
        // Refresh resets to page 1, reloads and asks the banner to update; load-more raises page
        // before the request, so the result observer sees a page above 1 and appends.
        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).onRefreshListener({
            page=1
            viewModel.getDynamic(page)
            LiveEventBus.get<Boolean>("community_banner_update").post(true)
        },{
            page++
            viewModel.getDynamic(page)
        })

    }


    /**
     * Scratch state for checkEllipsData, reset at the start of every call.
     */
    private var ellCount: Int = 0

    /**
     * The item being checked, taken from the text view's tag.
     */
    private var tempModel: Data ?= null

    /**
     * Posts taller than this many lines are cut to this many lines and get the show-all control.
     */
    private val LINECOUNT = 7

    /**
     * Runs after layout. With at least 7 lines it counts the ellipsized characters on the seventh
     * line (index 6); the post counts as long if any are cut or there are more than 7 lines. E.g.
     * 9 lines gives true, and exactly 7 lines with nothing ellipsized gives false. The result is
     * stored on the item so later binds can check it at once.
     */
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView) {
        ellCount = 0
        tempModel = tv_content.tag as Data
        if (tv_content.lineCount >= LINECOUNT) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis == true) {
            //超过LINECOUNT行折叠，显示展开
            tv_showAll.visibility = View.VISIBLE
            tv_content.maxLines = LINECOUNT
        } else {
            tv_showAll.visibility = View.GONE
        }
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel
    }


    private  fun initViewModel(){
        viewModel.isShowNetError.observe(this, Observer {
            // Offline, a load-more gets only this error, so the page it raised goes back. A failed
            // request also posts an empty list, which ends paging and keeps the page.
            if (page > 1 && requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).isLoading && !viewModel.checkNetWork()) page--
            activity!!.showToast(it)
            // Both finish calls run, so whichever of refresh or load-more is in progress stops
            // after an error.
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).finishRefresh()
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).finishLoadMore()
        })
        // Each result ends the refresh; an empty list ends paging, and a non-empty one ends the
        // current load-more. Page 1 replaces the whole list and higher pages append, e.g. a
        // refresh after page 3 has reset page to 1, so the list is replaced.
        viewModel.hotdata.observe(this, Observer {
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).finishRefresh()

            if(it.isEmpty()){
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).finishRefreshWithNoMoreData()
            }else{
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).finishLoadMore()
            }
            if (page == 1) {
                adpter.setList(it)
            } else {
                adpter.addData(it)
            }
        })

        // A non-empty result is the post id; it is posted as a dynamic_update event, which the
        // observer below uses to set this row's praise flag and count.
        viewModel.isDoPraiseSuccess.observe(this, Observer {
            if(!TextUtils.isEmpty(it)){
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it,"doPraise"))
            }else{
                activity!!.showShotrToast("点赞失败，请稍后重试")
            }

        })

        viewModel.isDoCanclePraiseSuccess.observe(this, Observer {
            if(!TextUtils.isEmpty(it)){
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it,"doCanclePraise"))
            }else{
                activity!!.showShotrToast("取消点赞失败，请稍后重试")
            }

        })
        // A non-empty result is the followed user's id, posted as a FollowState that the
        // followstae_update observer below applies to every post by that user.
        viewModel.isAddFollowSuccess.observe(this, Observer {
            if(TextUtils.isEmpty(it)){
                activity!!.showToast("关注失败，请稍后重试")
            }else{
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it,true))
            }
        })

        // An empty result here is ignored with no message.
        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if(!TextUtils.isEmpty(it)){
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it,false))
            }
        })

        // A non-empty result is the deleted post's id; the delete_dynamic observer below removes
        // its row.
        viewModel.isDeleteDynamicSuccess.observe(this, Observer {
            if(!TextUtils.isEmpty(it)){
                LiveEventBus.get<String>("delete_dynamic").post(it)
            }else{
                activity!!.showToast("动态删除失败，请稍后重试")
            }
        })

        // One author can have several posts in the list, so every matching item is updated and the
        // whole list is redrawn.
        LiveEventBus.get<FollowState>("followstae_update").observe(this, Observer {
            var data = adpter.data
            for (i in data.indices) {
                if (data.get(i).userId == it.id) {
                    data.get(i).focus = it.isFollow
                }
            }
            adpter.notifyDataSetChanged()
        })

        // A new post reloads from page 1, so the list is replaced.
        LiveEventBus.get<Boolean>("send_dymaic").observe(this, Observer {
            page=1
            viewModel.getDynamic(page)
        })

        // Removes the first row with that id; an id not in the list changes nothing.
        LiveEventBus.get<String>("delete_dynamic").observe(this, Observer {
            var postion = -1
            for (i in 0 until adpter.data.size) {
                if (adpter.data.get(i).id == it) {
                    postion = i
                    break
                }
            }
            if (postion >= 0) {
                adpter.removeAt(postion)
            }
        })

        // Changes the first row with the matching id according to the event type. Decrements stop
        // at zero, e.g. praiseNumber 0 with doCanclePraise goes to −1 and back to 0. Any other
        // type leaves the item unchanged but still rebinds it.
        LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").observe(this, Observer {
            var position=-1
            val data = adpter.data
            for (i in 0 until data.size) {
                if(data.get(i).id == it.id){
                    position=i
                    break
                }
            }
            if(position>=0){
                var bean= adpter.data.get(position)
                when(it.type){
                    "doPraise"->{
                        bean.praise=true
                        bean.praiseNumber++
                    }
                    "doCanclePraise"->{
                        bean.praise=false
                        bean.praiseNumber--
                        if(bean.praiseNumber<0){
                            bean.praiseNumber=0
                        }
                    }
                    "addComment"->{
                        bean.commentsNumber++
                    }
                    "deleteComment"->{
                        bean.commentsNumber--
                        if(bean.commentsNumber<0){
                            bean.commentsNumber=0
                        }
                    }
                }
                // Putting the changed item back at its position makes the adapter bind that row
                // again with the new flag and counts.
                adpter.setData(position,bean)
            }
        })

        // A profile change reloads from page 1 so names and avatars in the list are shown again
        // from fresh data.
        LiveEventBus.get<Boolean>("userInfo_update").observe(this, Observer {
            page=1
            viewModel.getDynamic(page)
        })

        // Acts on value 2 only when the list has items and isOnResume is true. If the list is not
        // at the top it scrolls back up; if it is already at the top it starts a refresh. Either
        // way it then posts Community_restore.
        LiveEventBus.get<Int>("current_postion").observe(this, Observer {
            if(it==2){
                if(adpter.data.size>0 &&isOnResume){
                    if(requireView().findViewById<RecyclerView>(R.id.rvView_hot).canScrollVertically(-1)){
                        requireView().findViewById<RecyclerView>(R.id.rvView_hot).smoothScrollToPosition(0)
                    }else{
                        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout_hot).autoRefresh()
                    }
                    LiveEventBus.get<Boolean>("Community_restore").post(true)
                }

            }
        })

    }







}
