/*
 * Shows the paged comment list for one video and lets a logged-in user post, like, unlike, delete
 * or report comments, with long comments collapsed to seven lines behind a toggle. initView reads
 * the video id, sets the input bar by login state, builds the adapter and the LiveData observers,
 * and hooks the keyboard watcher; initData then asks for the first page. User actions call view
 * model methods, and their results come back through the observers, which update adapter rows by
 * position. The `page` field is shared: refresh and load-more callbacks set it, and the data
 * observer reads it to choose between replacing and appending rows. A successful post, a
 * "video_update" event or a "userInfo_update" event resets it to 1 and reloads.
 */
package com.braretra.mobile.home.video.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.CommunicationInfo
import com.braretra.mobile.bean.VideoUpdate
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.databinding.FragmentCommunicationBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.home.video.viewmodel.CommunicationViewModel
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.SoftKeyboardStateWatcher
import com.jeremyliao.liveeventbus.LiveEventBus

class CommunicationFragment : BaseMvvmFragment<FragmentCommunicationBinding, CommunicationViewModel>() {
    companion object {
        /**
         * Stores the id under "videoId", the key initView reads back with arguments!!, so
         * instances should be created here or that read throws.
         */
        fun newInstance(videoId: String): CommunicationFragment {
            val bundle = Bundle()
            bundle.putString("videoId", videoId)
            val fragment = CommunicationFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private lateinit var commentAdapter: BaseQuickAdapter<CommunicationInfo, BaseViewHolder>
    /**
     * One-based page number of the last request: refresh sets 1, load-more adds 1, and the error
     * observer steps it back.
     */
    private var page = 1
    /**
     * Scratch value for checkEllipsData: characters ellipsized on the last visible line, reset on
     * every call.
     */
    private var ellCount = 0
    /**
     * Model read from the content view's tag in checkEllipsData and written back to both tags at
     * its end.
     */
    private var tempModel: CommunicationInfo? = null
    private lateinit var imm: InputMethodManager

    private var lisenter: SoftKeyboardStateWatcher.SoftKeyboardStateListener? = null
    private var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null
    /**
     * Collapsed height in lines; with 7, the last visible line has index 6, which checkEllipsData
     * inspects.
     */
    private val LINECOUNT = 7
    /**
     * Current video; replaced on "video_update", so later posts, deletes and reloads go to the new
     * video.
     */
    var videoId = ""


    public override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_communication, container, false)
    }

    override fun initView() {
        // getString returns a nullable String, and toString on a missing value yields the text
        // "null" rather than throwing.
        videoId = arguments!!.getString("videoId").toString()
        // Logged-out users see the hint view instead of the edit box; the "userInfo_update"
        // observer repeats this toggle when login state changes.
        if (!AppPrefsUtils.getBoolean("is_login")) {
            requireView().findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.et_send).visibility = View.GONE

        } else {
            requireView().findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.et_send).visibility = View.VISIBLE
        }
        // The adapter is built before the observers because they call commentAdapter, which is
        // lateinit.
        initAdapter()
        initViewModel()
        // Used to hide the keyboard after a successful post and when the close overlay is tapped.
        imm =
            requireActivity().application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireView().findViewById<TextView>(R.id.tv_send).onclick(mEventStream) {
            addVideoCommunication()
        }
        requireView().findViewById<TextView>(R.id.tv_hint).onclick(mEventStream) {
            // Asks whatever observes "to_loging" on the event bus to handle login, since the hint
            // only shows while logged out.
            LiveEventBus.get<Boolean>("to_loging").post(true)
            viewModel.buriedPoint("videoPage_input_click", "评论输入栏点击-视频详情", "click")

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_close).onclick(mEventStream) {
            imm?.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
        }

        // Watches the content layout so the rl_close overlay is shown only while the keyboard is
        // open; tapping the overlay hides the keyboard, which fires onSoftKeyboardClosed and hides
        // it again.
        softKeyboardStateWatcher =
            SoftKeyboardStateWatcher(requireView().findViewById<ConstraintLayout>(R.id.content), requireActivity())

        lisenter = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                requireView().findViewById<RelativeLayout>(R.id.rl_close).visibility = View.VISIBLE
            }

            override fun onSoftKeyboardClosed() {
                requireView().findViewById<RelativeLayout>(R.id.rl_close).visibility = View.GONE

            }
        }


        // The same listener instance is removed in onDestroy, so it must be kept in the field.
        softKeyboardStateWatcher!!.addSoftKeyboardStateListener(lisenter!!)

    }

    /**
     * Checks run in order: login, empty after trimming, then a 500 limit on the untrimmed length,
     * so 498 characters plus three trailing spaces (501) are rejected though only the trimmed text
     * would be sent.
     */
    private fun addVideoCommunication() {
        if (!AppPrefsUtils.getBoolean("is_login")) {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        } else {
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_send).text.toString().trim())) {
                requireActivity().showShotrToast("请输入内容")
            } else if (requireView().findViewById<EditText>(R.id.et_send).text.length > 500) {
                requireActivity().showToast("输入超过限制，最多支持500字")
            } else {
                viewModel.addVideoCommunication(
                    videoId,
                    requireView().findViewById<EditText>(R.id.et_send).text.toString().trim()
                )
            }
        }
    }

    private fun initAdapter() {
        // convert binds each row and sets its click handlers; handlers capture the item and look
        // its position up again at click time.
        commentAdapter = object : BaseQuickAdapter<CommunicationInfo, BaseViewHolder>(
            R.layout.item_communication
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: CommunicationInfo) {
                // isLock 0 shows the real name, avatar and VIP badge; any other value shows a
                // fixed grey placeholder name, the default avatar and no badge.
                if (item.isLock == 0) {
                    holder.getView<TextView>(R.id.tv_name).text = item.nickName
                    holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#333333"))
                    Glide.with(context)
                        .load(item.pictureUrl)
                        .error(R.mipmap.head_nor)
                        .placeholder(R.mipmap.head_nor)
                        .into(holder.getView<ImageView>(R.id.iv_icon))
                    if (item.vip == 1) {
                        holder.getView<ImageView>(R.id.iv_is_vip).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.iv_is_vip).visibility = View.GONE
                    }

                } else {
                    holder.getView<TextView>(R.id.tv_name).text = "注销用户"
                    holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#999999"))
                    Glide.with(context)
                        .load(R.mipmap.head_nor)
                        .into(holder.getView<ImageView>(R.id.iv_icon))
                    holder.getView<ImageView>(R.id.iv_is_vip).visibility = View.GONE

                }

                // identityState 1 shows the author badge and 2 the user badge; any other value
                // hides the badge view.
                when (item.identityState) {
                    1 -> {
                        holder.getView<ImageView>(R.id.iv_publisher).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_publisher)
                            .setImageDrawable(context.getDrawable(R.mipmap.ic_author))
                    }
                    2 -> {
                        holder.getView<ImageView>(R.id.iv_publisher).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_publisher)
                            .setImageDrawable(context.getDrawable(R.mipmap.ic_user))
                    }
                    else -> {
                        holder.getView<ImageView>(R.id.iv_publisher).visibility = View.GONE
                    }
                }
                // Tapping one's own avatar opens HomepageActivity with type 0 and an empty id;
                // anyone else's opens it with type 1 and their userId.
                holder.getView<ImageView>(R.id.iv_icon).setOnClickListener {
                    viewModel.buriedPoint("videoPage_commenterPic_click", "评论者头像点击-视频详情", "click")

                    val bundle = Bundle()
                    if (item.userId == AppPrefsUtils.getString("id")) {
                        bundle.putInt("type", 0)
                        bundle.putString("id", "")
                    } else {
                        bundle.putInt("type", 1)
                        bundle.putString("id", item.userId)
                    }
                    requireActivity().readyGo(HomepageActivity::class.java, bundle)
                }

                holder.getView<TextView>(R.id.tv_release_time).text =
                    getTimeString(item.timeStamp)

                val tv_Content = holder.getView<TextView>(R.id.tv_content)
                val tv_showAll = holder.getView<TextView>(R.id.tv_showAll)


                tv_Content.text = item.content
                // Both views carry the item so checkEllipsData can read and update the model from
                // the view.
                tv_Content.tag = item
                tv_showAll.tag = item

                // A null hasEllipsis means not yet measured, and a null layout means lineCount and
                // getEllipsisCount are not usable, so the check is posted to run after layout;
                // otherwise it runs at once.
                if (item.hasEllipsis == null || tv_Content.layout == null) {
                    tv_Content.post {
                        checkEllipsData(tv_Content, tv_showAll, item)
                    }

                } else {
                    checkEllipsData(tv_Content, tv_showAll, item)
                }
                tv_showAll.setOnClickListener {
                    viewModel.buriedPoint("videoPage_commentShowAll_click", "评论全文点击-视频详情", "click")

                    // The position is looked up when clicked rather than at bind time, because
                    // rows shift on delete and reload; -1 means the item is gone from the list.
                    var itemPosition = commentAdapter.getItemPosition(item)
                    if (itemPosition == -1) {
                        requireActivity().showToast("服务器错误,请稍后重试")
                        return@setOnClickListener
                    }
                    // Flipping the flag on the model and rebinding lets checkEllipsData draw the
                    // expanded or collapsed form.
                    item.isShowAll = !item.isShowAll
                    notifyItemChanged(itemPosition)

                }

                // The selected state of the like icon follows item.praise.
                holder.getView<ImageView>(R.id.iv_like).isSelected = item.praise

                holder.getView<RelativeLayout>(R.id.rl_like).setOnClickListener {
                    viewModel.buriedPoint("videoPage_commentLikeButton_click", "评论者头像点击-视频详情", "click")
                    if (!AppPrefsUtils.getBoolean("is_login")) {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    } else {
                        // The position is sent to the view model and handed back through
                        // isDoPraiseSuccess or isDoCanclePraiseSuccess, whose observers update
                        // that row.
                        var itemPosition = commentAdapter.getItemPosition(item)
                        if (itemPosition == -1) {
                            requireActivity().showToast("服务器错误,请稍后重试")
                            return@setOnClickListener
                        }
                        if (item.praise) {
                            //取消点赞
                            viewModel.doCanclePraise(item.id, itemPosition)

                        } else {
                            //点赞
                            viewModel.doPraise(item.id, itemPosition)
                        }
                    }
                }
                // A count of zero or less shows a text label instead of a number.
                if (item.praiseNumber > 0) {
                    holder.getView<TextView>(R.id.tv_like).text = getnum(item.praiseNumber)
                } else {
                    holder.getView<TextView>(R.id.tv_like).text = "点赞"
                }





                //点击更多
                holder.getView<ImageView>(R.id.iv_more).setOnClickListener {
                    viewModel.buriedPoint("videoPage_commentMoreButton_click", "评论更多点击-视频详情", "click")

                    if (!AppPrefsUtils.getBoolean("is_login")) {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    } else {
                        // The dialog offers deletion for one's own comment and reporting for
                        // anyone else's.
                        val boolean = item.userId == AppPrefsUtils.getString("id")
                        val leftBtnText = if (boolean) {
                            "删除评论"
                        } else "举报评论"
                        requireActivity().showDeleteOrReportDialog(
                            boolean,
                            leftBtnText,
                            {
                                //删除评论

                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", null, "删除评论")

                                requireActivity().showConfirmDialog(
                                    "删除评论",
                                    "是否删除该评论",
                                    "确定",
                                    "取消",
                                    {
                                        // The position passed here returns through
                                        // deleteCommunicationSuccess, whose observer removes that
                                        // row when it is 0 or more.
                                        viewModel.deleteVideoComments(
                                            videoId,
                                            item.id,
                                            commentAdapter.getItemPosition(
                                                item
                                            )
                                        )

                                    }, {}
                                )


                            },
                            {
                                //举报评论
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", null, "举报评论")

                                // The report screen gets type "5", the commenter's id as the
                                // reported user, the comment id and an empty image url.
                                val bundle = Bundle()
                                bundle.putString("type", "5")
                                bundle.putString("reverseInformerId", item.userId)
                                bundle.putString("id", item.id)
                                bundle.putString("imgUrl", "")
                                requireActivity().readyGo(ReportActivity::class.java, bundle)
                            })
                    }
                }

            }


        }
        // With no item animator, notifyItemChanged and setData rebind rows in place without change
        // animations.
        with(requireView().findViewById<RecyclerView>(R.id.rvView)) {
            adapter = commentAdapter
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            itemAnimator = null

        }
        // Shown by the adapter while the list holds no rows.
        commentAdapter.setEmptyView(getEmptyView(requireActivity(), R.mipmap.ic_no_comment))

        // Refresh resets to page 1; load-more increments first and then requests, and the data
        // observer uses page to replace or append.
        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener({
            page = 1
            viewModel.getVideoCommunication(videoId, page)
        }, {
            page++
            viewModel.getVideoCommunication(videoId, page)

        })

    }

    /**
     * Decides whether a bound comment needs the show-all toggle and renders it expanded or
     * collapsed. hasEllipsis is true when the seventh line has ellipsized characters or the text
     * has more than seven lines; for example a 9-line text gives lineCount 9 > 7 and is true,
     * while a 5-line text skips the ellipsis check and is false.
     */
    public fun checkEllipsData(tv_content: TextView, tv_showAll: TextView, item: CommunicationInfo) {
        ellCount = 0
        tempModel = tv_content.tag as CommunicationInfo
        if (tv_content.lineCount >= LINECOUNT) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        // Saving the result on the model lets later binds of a laid-out view skip the posted
        // re-check.
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis == true) {
            // Expanded: the toggle view is hidden and a space plus a collapse label is appended to
            // the text as a clickable span.
            if (item.isShowAll) {
                tv_showAll.visibility = View.GONE
                var s1: String = item.content + " 收起"
                val s = s1
                val string = SpannableString(s)
                val clickable1 =
                    Clickable(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            viewModel.buriedPoint(
                                "videoPage_commentShowAllClose_click",
                                "评论收起点击-视频详情",
                                "click"
                            )

                            // Same position lookup as the toggle, but a missing item is ignored
                            // silently here.
                            var itemPosition = commentAdapter.getItemPosition(item)
                            if (itemPosition == -1) {
                                return
                            }
                            item.isShowAll = !item.isShowAll
                            commentAdapter.notifyItemChanged(itemPosition)


                        }

                    }, true, true)
                // The span runs from the content length to the end; for content "abc" (3) the full
                // string has length 6, so [3, 6) covers only the appended label.
                string.setSpan(
                    clickable1,
                    item.content!!.length,
                    s1.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                tv_content.text = string
                // A transparent highlight avoids a coloured flash on tap, and LinkMovementMethod
                // lets taps reach the span.
                tv_content.highlightColor = Color.parseColor("#00000000")
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                // TextView keeps one maximum, in lines or in pixels, so this also replaces the
                // seven-line limit a recycled view may still hold.
                tv_content.maxHeight = Int.MAX_VALUE

            } else {
                tv_showAll.visibility = View.VISIBLE
                // Collapsed: the toggle view is shown and the text, set plain in convert, is cut
                // to seven lines.
                tv_content.maxLines = LINECOUNT
            }
        } else {
            tv_showAll.visibility = View.GONE
        }
        // Writes the model with the updated hasEllipsis back to both views.
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel


    }

    private fun initViewModel() {
        // Both finish calls run because the failed request may have been either a refresh or a
        // load-more.
        viewModel.isShowNetError.observe(this) {
            val refreshLayout = requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
            // A failed load-more leaves the page counter on the page that was not loaded.
            if (refreshLayout.isLoading && page > 1) {
                page--
            }
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            requireActivity().showToast(it)
        }
        viewModel.data.observe(this) {

            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishRefresh()
            // Page 1 replaces the whole list; later pages append their rows.
            if (page == 1) {
                commentAdapter.setList(it.rows)
            } else {
                commentAdapter.addData(it.rows)
            }
            // When the adapter holds as many rows as the server total, for example 25 of 25,
            // load-more stops; otherwise the no-more flag is cleared so paging can continue.
            if (commentAdapter.data.size == it.total) {
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishRefreshWithNoMoreData()
            } else {
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                    .setNoMoreData(false)
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishLoadMore()
            }

        }
        viewModel.isAddCommunicationSuccess.observe(this) {
            if (it) {
                // After a successful post the list reloads from page 1, the input is cleared, the
                // keyboard hidden, and "VIDEOCOMMUNICATION_UPDATE" is posted for other observers.
                page = 1
                viewModel.getVideoCommunication(videoId, page)
                requireActivity().showShotrToast("评论成功")
                requireView().findViewById<EditText>(R.id.et_send).text!!.clear()
                imm?.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)

                LiveEventBus.get<Boolean>("VIDEOCOMMUNICATION_UPDATE").post(true)

            } else {
                requireActivity().showShotrToast("评论失败，请稍后重试")
            }
        }
        viewModel.deleteCommunicationSuccess.observe(this) {
            // The value is the removed row's position; a negative value means failure.
            if (it >= 0) {
                requireActivity().showShotrToast("评论删除成功")
                LiveEventBus.get<Boolean>("VIDEOCOMMUNICATION_UPDATE").post(true)
                commentAdapter.removeAt(it)

            } else {
                requireActivity().showShotrToast("评论删除失败")
            }
        }
        // Switches the fragment to another video and reloads its first page.
        LiveEventBus.get("video_update", VideoUpdate::class.java).observe(this) {
            page = 1
            videoId = it.videoId
            viewModel.getVideoCommunication(it.videoId, page)
        }
        // Login state may have changed, so the list reloads and the input bar is toggled again.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this) {
            page = 1
            viewModel.getVideoCommunication(videoId, page)
            if (!AppPrefsUtils.getBoolean("is_login")) {
                requireView().findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.et_send).visibility = View.GONE

            } else {
                requireView().findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.et_send).visibility = View.VISIBLE
            }

        }
        viewModel.isDoPraiseSuccess.observe(this) {
            // The value is the row position; the like flag and count change locally and setData
            // rebinds the row without a reload.
            if (it >= 0) {
                //点赞成功
                var data = commentAdapter.getItem(it)
                data.praise = true
                data.praiseNumber += 1
                commentAdapter.setData(it, data)
            } else {
                requireActivity().showShotrToast("点赞失败，请稍后重试")
            }
        }
        viewModel.isDoCanclePraiseSuccess.observe(this) {
            // Mirrors the like observer: clears the flag, lowers the count by one and rebinds the
            // row at the returned position.
            if (it >= 0) {
                //取消点赞成功
                var data = commentAdapter.getItem(it)
                data.praise = false
                data.praiseNumber -= 1
                commentAdapter.setData(it, data)
            } else {
                requireActivity().showShotrToast("取消点赞失败，请稍后重试")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the watcher calling back into this fragment's views after it
        // is destroyed.
        softKeyboardStateWatcher!!.removeSoftKeyboardStateListener(lisenter!!)
        softKeyboardStateWatcher = null
    }

    override fun initData() {
        // page is still 1 here on first creation, so the first page is requested.
        viewModel.getVideoCommunication(videoId, page)

    }
}
