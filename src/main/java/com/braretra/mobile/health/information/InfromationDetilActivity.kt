/*
 * Shows one article's detail page: its HTML body in a WebView, followed by a paged comment list
 * with like, delete, report and expand/collapse actions. init wires the views, builds the adapter,
 * registers the LiveData observers and then requests the detail. The detail observer resets page
 * to 1 and requests comments, and the comment observer replaces or appends rows depending on page.
 * Every write action first checks the login flag in AppPrefsUtils and, when logged out, posts to
 * the "to_loging" bus instead. Adapter positions go to the view model and come back through
 * observers, where a negative value means failure.
 */
package com.braretra.mobile.health.information

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.CommentBean
import com.braretra.mobile.commond.getDateToString
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.databinding.ActivityInfromationDetilBinding
import com.braretra.mobile.health.information.viewmodel.InfromationDetilViewmodel
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.SoftKeyboardStateWatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_infromation_detil.*
import java.text.SimpleDateFormat
import java.util.Date

class InfromationDetilActivity : BaseMvvmActivity<ActivityInfromationDetilBinding, InfromationDetilViewmodel>() {

    private lateinit var commentAdapter: BaseQuickAdapter<CommentBean, BaseViewHolder>

    private var articleId = ""
    private var title = ""
    /**
     * Mirrors the server's comment total; delete decrements it locally so the header count stays
     * current without refetching.
     */
    private var total = 0
    /**
     * 1-based number of the last requested comment page; load-more increments it, while a detail
     * reload or a posted comment resets it to 1.
     */
    private var page = 1

    private var thumbImage = ""
    override fun init() {
        // String?.toString() turns a missing extra into the literal text "null" rather than
        // throwing.
        articleId = intent.getStringExtra("id").toString()
        thumbImage = intent.getStringExtra("thumbImage").toString()
        tv_back.onclick(mEventStream) {
            this@InfromationDetilActivity.finish()
        }
        // Logged-out users see the hint instead of the input, and tapping the hint asks for login;
        // the same toggle runs again on userInfo_update.
        if (!AppPrefsUtils.getBoolean("is_login")) {
            tv_hint.visibility = View.VISIBLE
            et_send.visibility = View.GONE
        } else {
            tv_hint.visibility = View.GONE
            et_send.visibility = View.VISIBLE
        }
        // The back bar shows the title only after scrolling downward past 300 px and clears it
        // only at the very top. For example, moving from 310 to 320 sets it, scrolling back up to
        // 100 leaves it, and reaching 0 clears it.
        nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY == 0) {
                tv_back.text = ""
            }
            if (scrollY > oldScrollY && scrollY > 300) {
                tv_back.text = title
            }
        }
        // imm is lateinit and is used by rl_close and the comment-success observer, so it must be
        // set before those can fire.
        imm = application.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        tv_send.onclick(mEventStream) {
            addInformationComment()
        }
        tv_share.onclick(mEventStream){
            // The suffix is written back into the field, so the contains check makes later taps
            // skip it and it is appended at most once; an empty thumbnail stays empty.
            if (!TextUtils.isEmpty(thumbImage) && !thumbImage.contains("?x-oss-process")) {
                thumbImage = thumbImage + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
            }
            this@InfromationDetilActivity.showShareDialog(
                "https://seller.example/#/articleinfo/" + articleId,
                title, thumbImage
            )
        }
        intAdapter()
        initViewModel()
        // Only the detail is requested here; the first comment page follows from the data
        // observer.
        viewModel.getInformationDetil(articleId)
        // The retry button is visible only for the network-error case chosen in the isShowNetError
        // observer.
        bt_refrash.onclick(mEventStream) {
            viewModel.getInformationDetil(articleId)
        }
        tv_hint.setOnClickListener {
            viewModel.buriedPoint("health_news_input_click", "评论输入栏点击-文章详情", "click")
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
        // rl_close is visible only while the keyboard is open, so tapping outside the input
        // dismisses the keyboard.
        rl_close.onclick(mEventStream) {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
        softKeyboardStateWatcher =
            SoftKeyboardStateWatcher(
                rl_content, this
            )
        lisenter = object :
            SoftKeyboardStateWatcher.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                rl_close.visibility = View.VISIBLE
            }

            override fun onSoftKeyboardClosed() {
                rl_close.visibility = View.GONE
            }
        }
        // The listener is removed in onDestroy; both non-null assertions rely on this assignment
        // in init having run.
        softKeyboardStateWatcher!!.addSoftKeyboardStateListener(lisenter!!)
    }

    private var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null
    private lateinit var imm: InputMethodManager
    private var lisenter: SoftKeyboardStateWatcher.SoftKeyboardStateListener? = null

    /**
     * Checks login, then blank input, then length, before posting. The 500 limit counts the
     * untrimmed text, so 498 characters plus three trailing spaces (501) is rejected. The result
     * arrives through isAddCommunicationSuccess.
     */
    private fun addInformationComment() {
        if (!AppPrefsUtils.getBoolean("is_login")) {
            LiveEventBus.get<Boolean>("to_loging").post(true)
        } else {
            if (TextUtils.isEmpty(et_send.text.toString().trim())) {
                this@InfromationDetilActivity.showShotrToast("请输入内容")
            } else {
                if (et_send.text.length > 500) {
                    this@InfromationDetilActivity.showToast("输入超过限制，最多支持500字")
                    return
                }
                viewModel.addInformationComments(
                    articleId,
                    et_send.text.toString().trim()
                )

            }
        }
    }


    /**
     * convert runs on recycled holders, so each branch sets every view state explicitly (name
     * colour, VIP badge, label visibility); otherwise values from the previously bound item would
     * remain.
     */
    private fun intAdapter() {
        commentAdapter = object : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_communication) {
            override fun convert(holder: BaseViewHolder, item: CommentBean) {
                // isLock 0 shows the commenter's name, avatar and VIP badge. Any other value shows
                // a fixed grey name, the default avatar and no badge.
                if (item.isLock == 0) {
                    holder.getView<TextView>(R.id.tv_user_name).text = item.name
                    holder.getView<TextView>(R.id.tv_user_name).setTextColor(Color.parseColor("#333333"))
                    Glide.with(context).load(item.pictureUrl).error(R.mipmap.head_nor)
                        .placeholder(R.mipmap.head_nor).into(
                            holder.getView<ImageView>(
                                R.id.img_heard
                            )
                        )
                    if (item.vip == 1) {
                        holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
                    }
                } else {
                    holder.getView<TextView>(R.id.tv_user_name).text = "注销用户"
                    holder.getView<TextView>(R.id.tv_user_name).setTextColor(Color.parseColor("#999999"))
                    Glide.with(context).load(R.mipmap.head_nor)
                        .into(holder.getView<ImageView>(R.id.img_heard))
                    holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
                }
                holder.getView<ImageView>(R.id.img_heard).setOnClickListener {
                    viewModel.buriedPoint(
                        "health_news_commenterPic_click",
                        "评论者头像点击-文章详情",
                        "click"
                    )
                    if (!AppPrefsUtils.getBoolean("is_login")) {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    } else {
                        val bundle = Bundle()
                        // The user's own comment opens the homepage with type 0 and an empty id;
                        // anyone else's passes type 1 and the commenter's userId.
                        if (item.userId == AppPrefsUtils.getString("id")) {
                            bundle.putInt(
                                "type",
                                0
                            )
                            bundle.putString("id", "")
                        } else {
                            bundle.putInt("type", 1)
                            bundle.putString("id", item.userId)
                        }
                        this@InfromationDetilActivity.readyGo(
                            HomepageActivity::class.java,
                            bundle
                        )
                    }
                }
                when (item.identityState) {
                    1 -> {
                        holder.getView<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_label).setImageDrawable(
                            context.getDrawable(R.mipmap.ic_author)
                        )
                    }
                    2 -> {
                        holder.getView<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_label).setImageDrawable(
                            context.getDrawable(R.mipmap.ic_user)
                        )
                    }
                    else -> holder.getView<ImageView>(R.id.iv_label).visibility =
                        View.GONE
                }
                holder.getView<TextView>(R.id.tv_time).text =
                    getTimeString(item.timeStamp)

                val ellview = holder.getView<TextView>(R.id.tv_content)
                val showAll = holder.getView<TextView>(R.id.tv_showAll)

                //全文收起
                ellview.text = item.content
                ellview.tag = item
                showAll.tag = item
                //判断是否有show all
                if (item.hasEllipsis == null || ellview.layout == null) {
                    ellview.post {
                        checkEllipsData(ellview, showAll, item)

                    }
                } else {
                    checkEllipsData(ellview, showAll, item)
                }
                showAll.setOnClickListener {
                    viewModel.buriedPoint("health_news_commentShowAll_click", "评论全文点击-文章详情", "click")
                    item?.isShowAll = !item!!.isShowAll
                    // getItemPosition returns -1 once the item has left the adapter, for example
                    // after a delete, and then nothing is refreshed.
                    if (commentAdapter.getItemPosition(item) != -1) {
                        val position = commentAdapter.getItemPosition(item)
                        notifyItemChanged(position)

                    }
                }

                holder.getView<ImageView>(R.id.iv_dianzan).setSelected(item.praise)
                //点赞
                holder.getView<RelativeLayout>(R.id.rl_praise).setOnClickListener {
                    viewModel.buriedPoint("health_news_commentLikeButton_click", "评论点赞点击-文章详情", "click")
                    if (!AppPrefsUtils.getBoolean("is_login")) {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    } else {
                        val position = commentAdapter.getItemPosition(item)
                        if (position == -1) {
                            this@InfromationDetilActivity.showToast(
                                "数据错误，请稍后重试"
                            )
                            return@setOnClickListener
                        }
                        if (item.praise) {
                            viewModel.doCanclePraise(item.id, position)
                        } else {
                            viewModel.doPraise(item.id, position)
                        }
                    }
                }
                if (item.praiseNumber > 0) {
                    holder.getView<TextView>(R.id.tv_praise).text =
                        getnum(item.praiseNumber).toString()
                } else {
                    holder.getView<TextView>(R.id.tv_praise).text = "点赞"
                }
                holder.getView<ImageView>(R.id.iv_report).setOnClickListener {
                    viewModel.buriedPoint(
                        "health_news_commentMoreButton_click",
                        "评论更多点击-文章详情",
                        "click"
                    )
                    if (!AppPrefsUtils.getBoolean("is_login")) {
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    } else {
                        // If the comment's author matches the stored user id, the dialog offers
                        // delete behind a confirmation; otherwise it offers report.
                        var isDelete = item.userId == AppPrefsUtils.getString("id")
                        this@InfromationDetilActivity.showDeleteOrReportDialog(
                            isDelete,
                            if (isDelete) "删除评论" else "举报评论",
                            {
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", attParams = "删除评论")
                                this@InfromationDetilActivity.showConfirmDialog(
                                    "删除评论",
                                    "是否删除该评论",
                                    "确定",
                                    "取消",
                                    {
                                        // The position is read again at confirm time because the
                                        // list may change while the dialog is open.
                                        val position = commentAdapter.getItemPosition(item)
                                        if (position != -1) {
                                            viewModel.deleteInformationComment(
                                                articleId,
                                                item.id,
                                                position
                                            )
                                        }

                                    }, {

                                    })

                            }, {
                                viewModel.buriedPoint("more_button_click", "按钮点击-“更多”弹框组件", "click", attParams = "举报评论")
                                // The report screen receives the commenter's id, the comment's id
                                // and an empty image URL.
                                val bundle = Bundle()
                                bundle.putString("type", "6")
                                bundle.putString("reverseInformerId", item.userId)
                                bundle.putString("id", item.id)
                                bundle.putString("imgUrl", "")
                                this@InfromationDetilActivity.readyGo(
                                    ReportActivity::class.java,
                                    bundle
                                )
                            })
                    }
                }
            }
        }
        rvView.adapter = commentAdapter

        rvView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With no item animator, the notifyItemChanged calls from like and expand rebind the row
        // in place without a change animation.
        rvView.itemAnimator = null

        // The first lambda, for pull-to-refresh, is empty. The second handles load-more: it
        // increments page before requesting, so the comment observer sees page > 1 and appends.
        smartRefreshLayout.onRefreshListener(
            {

            },
            {
                page += 1
                viewModel.getInformationComment(page, articleId)
            })
    }

    /**
     * Number of lines a comment shows while collapsed.
     */
    private val LINECOUNT = 7
    private var ellCount = 0
    private var tempModel: CommentBean? = null
    /**
     * Decides whether a comment needs the show-all toggle and caches the answer in hasEllipsis, so
     * later binds can skip the post. The item is read from the view's tag, and the tags are
     * written back at the end so the view and the button stay paired with it.
     */
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView, item: CommentBean) {
        ellCount = 0
        tempModel = tv_content.tag as CommentBean
        // getEllipsisCount takes a 0-based line index, so LINECOUNT - 1 = 6 is the seventh and
        // last visible line. With fewer than 7 lines nothing is truncated and the count stays 0.
        if (tv_content.lineCount >= LINECOUNT) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis != null && tempModel!!.hasEllipsis == true) {
            if (item.isShowAll) {
                tv_showAll.visibility = View.GONE
                //收起全文
                val str = item.content + " 收起"
                val content = SpannableString(str)
                val clickableSpan =
                Clickable(View.OnClickListener {
                    viewModel.buriedPoint(
                        "health_news_commentShowAllClose_click",
                        "评论收起点击-文章详情",
                        "click"
                    )
                    val position = commentAdapter.getItemPosition(item)
                    if (position != -1) {
                        item.isShowAll = !item.isShowAll
                        commentAdapter.notifyItemChanged(position)
                    }
                }, true, true)
                content.setSpan(
                    clickableSpan,
                    item.content!!.length,
                    str.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                tv_content.text = content
                // The transparent highlight stops a tap from tinting the span. LinkMovementMethod
                // is needed for ClickableSpan to receive clicks at all.
                tv_content.highlightColor = Color.parseColor("#00000000")
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                // setMaxHeight replaces the TextView's maxLines limit, so a recycled view that was
                // capped at 7 lines shows the full text.
                tv_content.maxHeight = Integer.MAX_VALUE
            } else {
                tv_showAll.visibility = View.VISIBLE
                // Collapsed state: the show-all button is visible and the text is capped at
                // LINECOUNT lines.
                tv_content.maxLines = LINECOUNT
            }
        } else {
            tv_showAll.visibility = View.GONE
        }
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel
    }

    private fun initViewModel() {
        // Each detail result hides the error panel, fills the header and loads the body HTML.
        viewModel.data.observe(this, {
            rl_data_erro.visibility = View.GONE
            tv_share.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(it.title)) {
                title = it.title
                tv_title.text = it.title
            }
            if (!TextUtils.isEmpty(it.typeName)) {
                tv_tag.text = it.typeName
            }
            // Compares the first four characters with the current year. For a date in yyyy-MM-dd
            // layout, the same year shows only MM-dd (characters 5 to 9), and other years show the
            // full string. substring needs at least 10 characters.
            val date = getDateToString(it.timeStamp)
            val dateYear = SimpleDateFormat("yyyy-MM-dd").format(Date())
            if (date.substring(0, 4) == dateYear.substring(0, 4)) {
                tv_time.text = date.substring(5, 10)
            } else {
                tv_time.text = date
            }
            tv_num.text = getnum(it.showReadNumber).toString() + "次阅读"
            if (!TextUtils.isEmpty(it.content)) {
                val webSettings: WebSettings = content.settings


                // The same settings are applied on every detail reload before content is loaded.
                webSettings.javaScriptEnabled = true
                webSettings.setSupportMultipleWindows(true)
                webSettings.blockNetworkImage = false
                webSettings.displayZoomControls = false

                webSettings.allowFileAccess = false // 不允许访问文件
                webSettings.domStorageEnabled = true
                webSettings.defaultTextEncodingName = "utf-8"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    content.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }

                // The HTML is loaded with a null base URL. Tables fixed at width 450 are widened
                // to 100%, and every img tag gets an inline style, so `<img src=...>` becomes
                // `<img style="width:100%;height:auto" src=...>` and fits the screen width.
                if (it.content.contains("<table width=\"450\"")) {
                    var fixedHtml = it.content.replace("<table width=\"450\" ", "<table width=\"100%\"")
                    content.loadDataWithBaseURL(
                        null,
                        fixedHtml.replace("<img", "<img style=\"width:100%;height:auto\""),
                        "text/html",
                        "UTF-8",
                        null
                    )
                } else {
                    content.loadDataWithBaseURL(
                        null,
                        it.content.replace("<img", "<img style=\"width:100%;height:auto\""),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }

            // Every detail reload, including the one after userInfo_update, also refetches
            // comments from page 1.
            page = 1
            viewModel.getInformationComment(page, articleId)
        })
        viewModel.commentdata.observe(this, {

            // total and the header change only when total > 0, so an empty result leaves the
            // previous header text.
            if (it.total > 0) {
                total = it.total
                tv.text = "全部评论(" + getnum(it.total) + ")"
            }

            // Page 1 replaces the list (initial load, reload or new comment); later pages append.
            if (page == 1) {
                commentAdapter.setList(it.rows)
            } else {
                commentAdapter.addData(it.rows)
            }
            // Example: total 25 with 20 rows loaded keeps load-more enabled, and after the next
            // page 25 == 25 marks no more data. An empty first page with total 0 also matches, 0
            // == 0.
            if (commentAdapter.data.size == it.total) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.setNoMoreData(false)
                smartRefreshLayout.finishLoadMore()
            }
        })

        viewModel.isDoPraiseSuccess.observe(this, {
            //点赞成功
            if (it.toInt() >= 0) {
                val item = commentAdapter.getItem(it)
                item.praise = true
                item.praiseNumber++
                commentAdapter.setData(it, item)
            } else {
                this@InfromationDetilActivity.showShotrToast("点赞失败，请稍后重试")
            }
        })
        viewModel.isDoCanclePraiseSuccess.observe(this, {
            //取消点赞成功
            if (it.toInt() >= 0) {
                val item = commentAdapter.getItem(it)
                item.praise = false
                item.praiseNumber--
                commentAdapter.setData(it, item)
            } else {
                showShotrToast("取消点赞失败，请稍后重试")
            }
        })

        // The message text also picks the error UI: only this exact network-error text shows the
        // no-network image and the retry button, and any other message shows the generic error
        // image.
        viewModel.isShowNetError.observe(this, {
            showToast(it)
            rl_data_erro.visibility = View.VISIBLE
            tv_share.visibility = View.GONE
            if (it == "网络错误，请稍后重试") {
                iv_no_netwoke.visibility = View.VISIBLE
                bt_refrash.visibility = View.VISIBLE
                iv_erro.visibility = View.GONE
            } else {
                iv_no_netwoke.visibility = View.GONE
                bt_refrash.visibility = View.GONE
                iv_erro.visibility = View.VISIBLE
            }

        })
        // On success, page is reset to 1 so the reloaded list replaces the rows and includes the
        // new comment; then the input is cleared and the keyboard hidden.
        viewModel.isAddCommunicationSuccess.observe(this, {
            if (it == true) {
                showToast("评论成功")
                page = 1
                viewModel.getInformationComment(page, articleId)
                et_send.text.clear()
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            } else {
                showToast("评论失败,请稍后重试")
            }

        })
        // Removes the row at the echoed position and decrements the local total. This header
        // writes the raw number, while the other header update passes it through getnum.
        viewModel.deleteCommunicationSuccess.observe(this, {
            if (it.toInt() >= 0) {
                commentAdapter.removeAt(it)
                total -= 1
                tv.text = "全部评论(" + total + ")"
            } else {
                showToast("删除失败,请稍后重试")
            }

        })

        // A userInfo_update event reloads the detail, which also reloads comments, and switches
        // between the login hint and the input for the new login state.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, { create ->
            viewModel.getInformationDetil(articleId)
            if (!AppPrefsUtils.getBoolean("is_login")) {
                tv_hint.visibility = View.VISIBLE
                et_send.visibility = View.GONE
            } else {
                tv_hint.visibility = View.GONE
                et_send.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The WebView is detached from its parent before destroy. The keyboard listener is removed and
     * the watcher dropped so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (content != null) {
            content.clearHistory()
            (content.parent as ViewGroup).removeView(content)
            content.destroy()
        }
        softKeyboardStateWatcher!!.removeSoftKeyboardStateListener(lisenter!!)
        softKeyboardStateWatcher = null
    }

    override fun setLayoutId() = R.layout.activity_infromation_detil


}
