/*
 * Shows a single comment with its paged list of replies, and lets a signed-in user like it, follow
 * its writer, reply to it and expand or collapse long replies. The comment arrives through the
 * sticky "reply_info" event. setView then fills the header, wires the click handlers and asks the
 * view model for page 1 of replies. Each view-model result is shown as a toast and then re-posted
 * on the event bus. This activity also observes those same bus channels, so its own like, reply
 * and delete results reach the screen only through that round trip. The adapter, badge drawables
 * and keyboard watcher are all created in init.
 */
package com.braretra.mobile.community.dynamic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.Info
import com.braretra.mobile.bean.ReplyUpdateEvent
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.ReplyDetaileViewModel
import com.braretra.mobile.databinding.ActivityReplyDetaileBinding
import com.braretra.mobile.main.widget.VerticalImageSpan
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.SoftKeyboardStateWatcher
import com.braretra.mobile.utils.SoftKeyboardStateWatcher.SoftKeyboardStateListener
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_reply_detaile.*

class ReplyDetaileActivity : BaseMvvmActivity<ActivityReplyDetaileBinding, ReplyDetaileViewModel>() {
    // The comment on display, assigned only by the "reply_info" event; most handlers below
    // dereference it, so they depend on that event having arrived.
    internal lateinit var item: DynamicCommentsVO
    // Assigned in setView and used to show or hide the soft keyboard for et_send.
    internal lateinit var imm: InputMethodManager
    internal lateinit var commentAdapter: BaseQuickAdapter<Info, BaseViewHolder>
    // Current reply page; the list observer uses it to choose between replacing the list (1) and
    // appending to it.
    private var page = 1
    // Comment id sent to addReply as the reply target; setView and the reply button both reset it
    // to item.id.
    internal var dynamicCommentsId = ""
    internal var replyUserId: String = ""
    internal var replyUserName: String = ""
    // Picks the addReply overload in addCommentsOrReply; replyUserId, replyUserName and
    // replyCommentsId are sent only when it is 2.
    internal var sendType = 1 //发送类型 1：回复评论  2：回复回复
    internal var replyCommentsId: String = ""
    // Author of the dynamic; replies and comments written by this user get the author badge.
    var dynamicUserId: String = ""

    // Local like count, changed by "reply_update" events instead of reloading item.
    private var praiseNumber: Int = 0


    private var lisenter: SoftKeyboardStateListener? = null
    private var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null
    // The Info read from the text view's tag in checkEllipsData and written back to the tags at
    // its end.
    private var tempModel: Info? = null
    private var ellCount = 0 //折叠的行数
    private val LINECOUNT = 7 //折叠时显示的行数
    //作者标志的图片
    private lateinit var authorDrawable: Drawable
    private lateinit var userDrawable: Drawable
    // initAdapter runs before any observer is registered because setView and the list observer
    // both use commentAdapter.
    override fun init() {
        initAdapter()
        initViewModel()
        // Sticky, so an event posted before this activity started is still delivered; each
        // delivery replaces item and re-renders the whole header.
        LiveEventBus.get("reply_info", DynamicCommentsVO::class.java).observeSticky(this, Observer {
            if (it != null) {
                item = it
                dynamicUserId = item.dynamicUserId!!
                setView()
            }
        })
        tv_back.onclick(mEventStream) {
            finish()
        }
        //监听登录后更新用户信息
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            // Re-rendering swaps between the login hint and the input box, because setView reads
            // "is_login" again.
            if (item != null)
                setView()
        })

        rl_close.onclick(mEventStream) {
            imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
        // Watches rl_content; the listener shows the rl_close overlay while the keyboard is open,
        // and tapping that overlay hides the keyboard.
        softKeyboardStateWatcher = SoftKeyboardStateWatcher(rl_content, this)
        lisenter = object : SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                rl_close.visibility = View.VISIBLE
            }

            override fun onSoftKeyboardClosed() {
                rl_close.visibility = View.GONE
            }
        }
        softKeyboardStateWatcher!!.addSoftKeyboardStateListener(lisenter!!)

        //未登录时点击去登录
        tv_hint.onclick(mEventStream) {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }

    // Called on every "reply_info" and "userInfo_update" event; each call re-registers the click
    // handlers and reloads reply page 1.
    private fun setView() {
        if (!AppPrefsUtils.getBoolean("is_login")){
            tv_hint.visibility=View.VISIBLE
            et_send.visibility=View.GONE
        }else{
            tv_hint.visibility=View.GONE
            et_send.visibility=View.VISIBLE
        }

        dynamicCommentsId = item.id
        imm = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // isLock 0 is an active account; any other value shows the default avatar, a fixed grey
        // name and no VIP mark.
        if (item.isLock == 0) {//未注销
            Glide.with(this).load(item.pictureUrl).placeholder(R.mipmap.head_nor)
                .error(R.mipmap.head_nor).into(iv_head)
            tv_name.text = item.nickName
            if (item.vip == 1) {
                iv_vip.visibility = View.VISIBLE
            } else {
                iv_vip.visibility = View.GONE
            }
            // The current-user badge takes priority over the author badge when the writer is both;
            // if neither matches, iv_identity keeps its previous visibility.
            if (AppPrefsUtils.getString("id").equals(item.userId)) {
                iv_identity.visibility = View.VISIBLE
                iv_identity.setImageDrawable(getDrawable(R.mipmap.ic_user))
            } else if (item.userId.equals(dynamicUserId)) {
                iv_identity.visibility = View.VISIBLE
                iv_identity.setImageDrawable(getDrawable(R.mipmap.ic_author))
            }
        } else {
            Glide.with(this).load(R.mipmap.head_nor).into(iv_head)
            tv_name.text = "注销用户"
            tv_name.setTextColor(Color.parseColor("#999999"))
            iv_vip.visibility = View.GONE
        }
        iv_head.onclick(mEventStream) {
            val bundle = Bundle()
            // Tapping your own avatar opens the homepage with type 0 and an empty id; anyone
            // else's opens it with type 1 and their id.
            if (item.userId==AppPrefsUtils.getString("id")){
                bundle.putInt("type", 0)
                bundle.putString("id","")
            }else{
                bundle.putInt("type", 1)
                bundle.putString("id", item.userId)
            }
            this@ReplyDetaileActivity.readyGo(HomepageActivity::class.java, bundle)
        }
        tv_time.text = getTimeString(item.timeStamp!!)
        tv_Content.text = item.content
        //点赞数
        praiseNumber = item.praiseNumber
        // A count of zero or less shows the text label instead of a number; getnum formats
        // positive counts.
        if (item.praiseNumber > 0) {
            tv_praise_num.text = getnum(item.praiseNumber).toString()
        } else {
            tv_praise_num.text = "点赞"
        }
        // The follow button is hidden on your own comment and on comments from locked accounts.
        if (item.userId != AppPrefsUtils.getString("id")) {
            if (item.isLock == 0) {
                tv_follow_state.visibility = View.VISIBLE
                //未关注
                if (!item.focus) {
                    tv_follow_state.background = getDrawable(R.drawable.tv_follow_sel_shape)
                    tv_follow_state.text = "+关注"
                    tv_follow_state.setTextColor(Color.parseColor("#24B224"))
                } else {//已关注
                    tv_follow_state.background = getDrawable(R.drawable.tv_follw_nor_shape)
                    tv_follow_state.text = "已关注"
                    tv_follow_state.setTextColor(Color.parseColor("#666666"))
                }
                //关注或取消关注
                tv_follow_state.onclick(mEventStream, FollowClickAction(this))
            } else {
                tv_follow_state.visibility = View.GONE
            }

        } else {
            tv_follow_state.visibility = View.GONE
        }

        //更多操作
        iv_more.onclick(mEventStream, MoreMenuAction(this))
        //回复评论
        tv_comments.onclick(mEventStream) {
            // Replying to the comment resets sendType to 1 and the target to item.id, then focuses
            // the input and opens the keyboard.
            if (AppPrefsUtils.getBoolean("is_login")) {
                et_send.hint = "回复" + item.nickName
                sendType = 1
                dynamicCommentsId = item.id
                et_send.isFocusable = true
                et_send.isFocusableInTouchMode = true
                et_send.requestFocus()
                imm?.showSoftInput(et_send, 0)
            } else LiveEventBus.get<Boolean>("to_loging").post(true)

        }

        //点赞
        if (item.praise) {
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.mipmap.ic_thumbsup_sel),
                null,
                null,
                null
            )
        } else {
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.mipmap.ic_thumbsup_nor),
                null,
                null,
                null
            )
        }
        // The choice between like and unlike reads item.praise, which only changes when the
        // matching "reply_update" event comes back after a successful request.
        tv_praise_num.setOnClickListener {
            if (AppPrefsUtils.getBoolean("is_login")) {
                if (item.praise) {
                    viewModel.doCanclePraise(item.id!!)
                } else {
                    viewModel.doPraise(item.id!!)
                }
            } else {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            }
        }

        tv_send.onclick(mEventStream) {
            addCommentsOrReply()
        }
        // Every setView call starts the reply list over from the first page.
        page = 1
        viewModel.getReplyList(item.id!!, 1)
    }

    // The badge drawables get bounds equal to their intrinsic size before checkEllipsData wraps
    // them in spans, so they have a non-zero size when drawn inside text.
    private fun initAdapter() {
        authorDrawable = getDrawable(R.mipmap.ic_author)!!
        val dd = authorDrawable.intrinsicWidth
        authorDrawable.setBounds(0, 0, dd, authorDrawable.intrinsicHeight)
        userDrawable = getDrawable(R.mipmap.ic_user)!!
        val us = userDrawable.intrinsicWidth
        userDrawable.setBounds(0, 0, us, userDrawable.intrinsicHeight)

        //回复列表
        commentAdapter = ReplyDetailAdapter(this, R.layout.item_reply)
        rvView.adapter = commentAdapter
        rvView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With no item animator, the notifyItemChanged from expand or collapse redraws the row
        // without a change animation.
        rvView.itemAnimator = null
        commentAdapter.setEmptyView(getEmptyView(this, R.mipmap.ic_nodata))
        // Refresh resets to page 1. Load more increments page before the request, so the observer
        // appends the result.
        smartRefreshLayout.onRefreshListener(onRefresh = {
            page = 1
            viewModel.getReplyList(item.id!!, page)
        }, onLoadMore = {
            page++
            viewModel.getReplyList(item.id!!, page)

        })
    }


    //检查评论内容的有效行数 tv_content：内容控件 info：评论数据 lenght：灰色前缀的长度
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView, info: Info, lenght: Int,replyContent: String) {
        ellCount = 0
        // The tag must hold an Info, or this cast throws.
        tempModel = tv_content.tag as Info
        if (tv_content.lineCount < LINECOUNT) {
        } else {
            val layout = tv_content.layout
            // Counts the ellipsized characters on the last allowed line, index 6.
            ellCount = layout.getEllipsisCount(LINECOUNT - 1)
        }
        // True when that line is ellipsized or the text runs past 7 lines. For example, lineCount
        // 7 with ellCount 0 gives false, and lineCount 9 gives true.
        tempModel!!.hasEllipsis = !(ellCount < 1 && tv_content.lineCount <= LINECOUNT)
        if (tempModel!!.hasEllipsis!!) {//收起全文
            // Adds the collapse label. The clickable span runs from replyContent.length to the
            // end, which covers the space and the label.
            val content = "$replyContent 收起"
            val stringBuilder = SpannableString(content)
            if (lenght > 0) {
                if (info.replyUserId == AppPrefsUtils.getString("id")) {//回复人
                    stringBuilder.setSpan(VerticalImageSpan(userDrawable), lenght + 1, lenght + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (info.replyUserId == dynamicUserId) {//作者
                    stringBuilder.setSpan(VerticalImageSpan(authorDrawable), lenght + 1, lenght + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
                stringBuilder.setSpan(colorSpan, 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Flips isShowAll and rebinds the row. An index of -1 means the Info is no longer in
            // the adapter, so nothing changes.
            val clickable = Clickable(View.OnClickListener {
                viewModel.buriedPoint("forum_postDetail_replyPage_replyShowAllClose_click", "回复内容收起点击-评论详情", "click")
                val index = commentAdapter.getItemPosition(info)
                if (index != -1) {
                    info.isShowAll = !info.isShowAll
                    commentAdapter.notifyItemChanged(index)
                }
            }, true, true)
            stringBuilder.setSpan(clickable, replyContent.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Expanded rows lift the height limit and hide the "show all" view; collapsed rows are
            // capped at LINECOUNT lines.
            if (info.isShowAll) {
                tv_showAll.visibility = View.GONE
                tv_content.maxHeight = Integer.MAX_VALUE
            } else {
                tv_content.maxLines = LINECOUNT
                tv_showAll.visibility = View.VISIBLE
            }
            tv_content.text = stringBuilder
            // A transparent highlight keeps a tap from tinting the label. LinkMovementMethod is
            // what routes taps to the clickable span.
            tv_content.highlightColor = Color.parseColor("#00000000")
            tv_content.movementMethod = LinkMovementMethod.getInstance()

        } else {
            // Short replies carry no collapse label; they still get the grey prefix and badge when
            // a prefix exists.
            if (lenght > 0) {
                val stringBuilder = SpannableString(replyContent)
                if (info.replyUserId == AppPrefsUtils.getString("id")) {//回复人
                    stringBuilder.setSpan(VerticalImageSpan(userDrawable), lenght + 1, lenght + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (info.replyUserId == dynamicUserId) {//作者
                    stringBuilder.setSpan(VerticalImageSpan(authorDrawable), lenght + 1, lenght + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
                stringBuilder.setSpan(colorSpan, 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_content.text = stringBuilder
            } else {
                tv_content.text = replyContent
            }


            tv_showAll.visibility = View.GONE
        }

        // Writes the Info back so both views keep the updated hasEllipsis value.
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel
    }


    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, Observer {
            showToast(it)
        })
        // A non-empty string counts as success and is used as the followed id in the broadcast
        // FollowState; an empty one is a failure.
        viewModel.isAddFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                showToast("关注成功")
                LiveEventBus.get<FollowState>("followstae_update")
                    .post(FollowState(it, true))
            } else {
                showToast("关注失败，请稍后重试")
            }

        })
        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                showToast("取消关注成功")
                LiveEventBus.get<FollowState>("followstae_update")
                    .post(FollowState(it, false))
            } else {
                showToast("取消关注失败，请稍后重试")
            }
        })
        // On success this only posts "reply_update"; the observer further down changes the icon
        // and the count.
        viewModel.isDoPraiseSuccess.observe(this, Observer {
            if (it) {
                showShotrToast("点赞成功")
                LiveEventBus.get<ReplyUpdateEvent>("reply_update")
                    .post(ReplyUpdateEvent(item.dynamicId!!, "doPraise"))
            } else {
                showShotrToast("点赞失败，请稍后重试")

            }
        })
        // Clears the input and hides the keyboard; the list reload comes from the "addReply" event
        // this posts.
        viewModel.isAddReplySuccess.observe(this, Observer {
            if (it) {
                showShotrToast("回复成功")
                et_send.text!!.clear()
                imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                LiveEventBus.get<ReplyUpdateEvent>("reply_update")
                    .post(ReplyUpdateEvent(item.dynamicId!!, "addReply"))
            } else {
                showShotrToast("回复失败，请稍后重试")

            }
        })
        // Page 1 replaces the list and later pages append. When the adapter size equals total,
        // loading stops with no more data; otherwise the no-more flag is cleared so load-more
        // keeps working.
        viewModel.isgetReplyListSuccess.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
            if (page == 1) commentAdapter.setList(it.rows)
            else commentAdapter.addData(it.rows)
            if (commentAdapter.data.size == it.total) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.setNoMoreData(false)
                smartRefreshLayout.finishLoadMore()
            }
        })
        viewModel.isDoCanclePraiseSuccess.observe(this, Observer {
            if (it) {
                showShotrToast("取消点赞成功")
                LiveEventBus.get<ReplyUpdateEvent>("reply_update")
                    .post(ReplyUpdateEvent(item.dynamicId!!, "doCanclePraise"))
            } else {
                showShotrToast("取消点赞失败，请稍后重试")
            }

        })
        // Posts "delete_comment" with this comment, which this activity's own observer below then
        // handles.
        viewModel.isDeleteCommentsSuccess.observe(this, Observer {
            if (it) {
                LiveEventBus.get<DynamicCommentsVO>("delete_comment").post(item)
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(item.dynamicId!!, "deleteComment"))
                showToast("评论删除成功")
            } else {
                showToast("评论删除失败，请稍后重试");
            }
        })
        viewModel.isDeleteReplySuccess.observe(this, Observer {
            // Any non-negative value counts as success.
            if (it >= 0) {
                LiveEventBus.get<ReplyUpdateEvent>("reply_update").post(ReplyUpdateEvent(item.dynamicId!!, "deleteReply"))
                showToast("回复删除成功")
            } else {
                showToast("回复删除失败，请稍后重试")

            }
        })
        //监听关注状态是否变化
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this, Observer {
            if (it.id == item.userId) {
                if (it.isFollow) {
                    item.focus = true
                    tv_follow_state.background = getDrawable(R.drawable.tv_follw_nor_shape)
                    tv_follow_state.text = "已关注"
                    tv_follow_state.setTextColor(Color.parseColor("#666666"))
                } else {
                    item.focus = false
                    tv_follow_state.background = getDrawable(R.drawable.tv_follow_sel_shape)
                    tv_follow_state.text = "+关注"
                    tv_follow_state.setTextColor(Color.parseColor("#24B224"))
                }
            }
        })

        //删除动态观察者
        LiveEventBus.get("delete_dynamic", String::class.java).observe(this, Observer {
            if (it == item.dynamicId) {
                rl_data_erro.visibility = View.VISIBLE
            }
        })
        //删除评论观察者
        LiveEventBus.get("delete_comment", DynamicCommentsVO::class.java).observe(this, Observer {
            if (it.id == item.id) {
                if (this.javaClass == ActivityManager.currentActivity().javaClass){
                    finish()
                }else{
                    rl_data_erro.visibility = View.VISIBLE
                }
            }
        })
        //回复更新
        LiveEventBus.get("reply_update", ReplyUpdateEvent::class.java).observe(this, Observer {
            // Events are matched by dynamicId, not comment id, so any reply event for the same
            // dynamic reaches this screen.
            if (it.id == item.dynamicId) {
                when (it.type) {
                    "doPraise" -> {
                        item.praise = true
                        tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.mipmap.ic_thumbsup_sel),
                            null,
                            null,
                            null
                        )
                        // For example, a count of 3 becomes 4 and is shown through getnum.
                        praiseNumber++
                        tv_praise_num.text = getnum(praiseNumber).toString()
                    }
                    "doCanclePraise" -> {
                        item.praise = false
                        tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.mipmap.ic_thumbsup_nor),
                            null,
                            null,
                            null
                        )
                        // Dropping from 1 to 0 switches the text back to the label.
                        praiseNumber--
                        if (praiseNumber <= 0) {
                            tv_praise_num.text = "点赞"
                        } else {
                            tv_praise_num.text = getnum(praiseNumber).toString()
                        }


                    }
                    "addReply" -> {
                        // Adding or deleting a reply reloads the list from page 1.
                        page = 1;
                        viewModel.getReplyList(item.id!!, page)
                    }
                    "deleteReply" -> {
                        page = 1;
                        viewModel.getReplyList(item.id!!, page)
                    }
                }

            }
        })


    }


    // Runs when send is tapped. Blank text after trimming shows a toast. The 500-character limit
    // is checked on the untrimmed text, but the trimmed text is what gets sent. Logged-out users
    // get a login request instead.
    fun addCommentsOrReply() {
        if (AppPrefsUtils.getBoolean("is_login")) {
            if (TextUtils.isEmpty(et_send.text.toString().trim())) {
                showToast("请输入内容");
            } else if (et_send.text.length > 500) {//文字限制
                showToast("输入超过限制，最多支持500字")
                return
            } else {
                when (sendType) {
                    1 -> { //发送 回复评论
                        // Reply to the comment itself, with only the comment id, text and current
                        // user id.
                        viewModel.addReply(
                            dynamicCommentsId,
                            et_send.text.toString().trim(),
                            AppPrefsUtils.getString("id")
                        )
                    }
                    2 -> {//回复回复
                        // Reply to a reply, which also sends the target user and reply ids.
                        viewModel.addReply(
                            dynamicCommentsId,
                            et_send.text.toString().trim(),
                            AppPrefsUtils.getString("id"),
                            replyUserId,
                            replyUserName,
                            replyCommentsId
                        )
                    }
                }
            }
        } else
            LiveEventBus.get<Boolean>("to_loging").post(true)


    }


    // Removes the keyboard listener before the watcher is dropped; this relies on init having
    // created both.
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardStateWatcher!!.removeSoftKeyboardStateListener(lisenter!!)
        softKeyboardStateWatcher = null
    }

    // Layout inflated for this activity.
    override fun setLayoutId(): Int {
        return R.layout.activity_reply_detaile
    }
}
