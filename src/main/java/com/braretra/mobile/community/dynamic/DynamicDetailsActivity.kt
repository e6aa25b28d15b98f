/*
 * Shows one community post, with its author header, text, pictures, praise and comment counts and
 * a paged comment list, and lets a logged-in user follow, praise, comment and reply. init wires
 * input, adapters and observers, then asks the view model for page 1; each result arrives in
 * setView, which builds the post body only once and then replaces or appends comments based on the
 * shared page field. Action results become toasts and LiveEventBus posts, and this activity also
 * observes several of those keys, so many successful actions end in a reload of page 1. The
 * reply-target fields are read by addCommentsOrReply when sending, and checkEllipsData decides per
 * list row whether a comment or reply is collapsed.
 */
package com.braretra.mobile.community.dynamic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.DynamicCommentsReplyVO
import com.braretra.mobile.bean.DynamicCommentsVO
import com.braretra.mobile.bean.DynamicDetailsData
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.ReplyUpdateEvent
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onItemClick
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.DynamicDetailsViewModel
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.ActivityDynamicDetailsctivityBinding
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.DisplayUtil
import com.braretra.mobile.utils.SoftKeyboardStateWatcher
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.activity_dynamic_detailsctivity.*

class DynamicDetailsActivity: BaseMvvmActivity<ActivityDynamicDetailsctivityBinding,DynamicDetailsViewModel>() {
    // Post id from the launching intent; bus events are compared against it so that only this
    // post's updates trigger a reload.
    var id = ""
    // Comment page last requested; setView reads it to choose between replacing and appending, so
    // it must be set before every getDynamicDetail call.
    var page = 1
    // Reply-target fields are internal, so code outside this class can set them; here they are
    // only ever reset to empty.
    internal var dynamicCommentsId = ""
    internal var replyUserId = ""
    internal var replyUserName = ""
    internal var replyCommentsId = ""
    internal var dynamicUserId = ""
    internal lateinit var imm: InputMethodManager
    // Send mode read by addCommentsOrReply: 0 posts a top-level comment, 1 replies to a comment, 2
    // replies to a reply.
    internal var sendType = 0
    // Ellipsis count of the last visible line, recomputed at the start of each checkEllipsData
    // call.
    private var ellCount = 0
    // Number of lines a comment or reply shows before it is collapsed behind the show-all control.
    private val LINECOUNT = 7
    // Row models read from the TextView tags in checkEllipsData and written back after hasEllipsis
    // is set.
    private var tempModel: DynamicCommentsVO? = null
    private var replyTag: DynamicCommentsReplyVO? = null
    private var softKeyboardStateWatcher: SoftKeyboardStateWatcher? = null
    // Comment being replied to; while it is null, reply sends in addCommentsOrReply do nothing.
    internal var info: DynamicCommentsVO? = null
    private lateinit var imageAdapter:BaseQuickAdapter<String,BaseViewHolder>
    internal lateinit var commentAdapter: BaseQuickAdapter<DynamicCommentsVO,BaseViewHolder>
    // Badge drawables whose bounds are set to their intrinsic size in init, so they can be placed
    // without further measuring.
    internal lateinit var authorDrawable: Drawable
    internal lateinit var userDrawable: Drawable
    private var lisenter: SoftKeyboardStateWatcher.SoftKeyboardStateListener?=null
    // Set after the first setView, so later refreshes and page loads leave the post text and
    // pictures untouched.
    private var dynamicContentIsLoad = false


    override fun setLayoutId(): Int  = R.layout.activity_dynamic_detailsctivity


    override fun init() {
        // The string template turns a missing extra into the text "null" rather than a null id.
        id = "${getIntent().getStringExtra("id")}"
        imm = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Logged-out users see the hint view, which opens login, instead of the input box.
        if (!AppPrefsUtils.getBoolean("is_login")){
            tv_hint.visibility = View.VISIBLE
            et_send.visibility = View.GONE
        }else{
            tv_hint.visibility = View.GONE
            et_send.visibility = View.VISIBLE
        }
        // The double-bang throws if the resource cannot be resolved.
        authorDrawable = getDrawable(R.mipmap.ic_author)!!
        authorDrawable.setBounds(0, 0, authorDrawable.getIntrinsicWidth(), authorDrawable.getIntrinsicHeight())
        userDrawable = getDrawable(R.mipmap.ic_user)!!
        userDrawable.setBounds(0, 0, userDrawable.getIntrinsicWidth(), userDrawable.getIntrinsicHeight())
        // commentAdapter must exist before any observer fires, so initAdapter runs before
        // initViewModelAndBus and before the first request.
        initAdapter()
        initViewModelAndBus()
        tv_back.onclick(mEventStream){
            finish()
        }
        // rl_close is visible only while the keyboard is open, and tapping it hides the keyboard.
        rl_close.onclick(mEventStream){
            imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
        softKeyboardStateWatcher = SoftKeyboardStateWatcher(rl_content, this)
        lisenter = object : SoftKeyboardStateWatcher.SoftKeyboardStateListener{
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                rl_close.visibility = View.VISIBLE
            }

            // When the keyboard closes with an empty input, the target is reset to a plain
            // comment; typed text keeps the chosen reply target for later sending.
            override fun onSoftKeyboardClosed() {
                rl_close.visibility = View.GONE
                if (TextUtils.isEmpty(et_send.text.toString().trim())){
                    sendType = 0
                    et_send.hint = "说点什么"
                    dynamicCommentsId = ""
                    replyUserId = ""
                    replyUserName = ""
                    info = null
                }
            }
        }
        // Registered here and removed in onDestroy.
        softKeyboardStateWatcher!!.addSoftKeyboardStateListener(lisenter!!)
        page = 1
        // First load is always page 1, so setView replaces the list.
        viewModel.getDynamicDetail(id,page)
        // Retry button, shown only for the network-error message.
        bt_refrash.onclick(mEventStream){
            page = 1
            viewModel.getDynamicDetail(id, page)
        }
        tv_hint.onclick(mEventStream){
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }

    // Connects view-model results to toasts and bus posts, and subscribes to bus keys that trigger
    // reloads or close this screen.
    private fun initViewModelAndBus(){
        // Any error shows the error panel; only the exact network message also offers the retry
        // button, while other messages show the generic error image.
        viewModel.isShowNetError.observe(this, Observer {
            rl_data_erro.visibility = View.VISIBLE
            if (it == "网络错误,请检查网络"){
                showToast(it)
                iv_no_netwoke.visibility = View.VISIBLE
                bt_refrash.visibility = View.VISIBLE
                iv_erro.visibility = View.GONE
            }else{
                iv_no_netwoke.visibility = View.GONE
                bt_refrash.visibility = View.GONE
                iv_erro.visibility = View.VISIBLE
            }

        })

        // A non-empty result counts as success and is forwarded in a FollowState; an empty one
        // means failure.
        viewModel.isAddFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)){
                showToast("关注成功")
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it,true))

            }else{
                showToast("关注失败，请稍后重试")
            }
        })

        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)){
                showToast("取消关注成功")
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(it,false))
            }else{
                showToast("取消关注失败，请稍后重试")
            }
        })

        // Ends a pull-to-refresh before setView decides on the load-more state.
        viewModel.data.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
            setView(it)
        })

        // For the post itself a bus event triggers a reload; for a comment the adapter item at the
        // reported position is patched in place, e.g. praiseNumber 4 becomes 5, without a reload.
        viewModel.isDoPraiseSuccess.observe(this, Observer {
            if (it.isSuccess){
                showShotrToast("点赞成功")
                when(it.type){
                    //帖子
                    0->{
                        LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(id,"doPraise"))
                    }

                    //评论
                    1->{
                        commentAdapter.getItem(it.positions).apply {
                            this.praise =true
                            this.praiseNumber = this.praiseNumber+1
                            commentAdapter.setData(it.positions,this)

                        }
                    }
                }
            }else{
                showShotrToast("点赞失败，请稍后重试")
            }
        })

        viewModel.isAddCommentsSuccess.observe(this, Observer {
            if (it){
                showShotrToast("评论成功")
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(id,"addComment"))
            }else{
                showShotrToast("评论失败，请稍后重试")
            }
        })

        // After a successful reply, if the comment now has more than two replies the reply detail
        // screen opens; e.g. replyNumber 2 gives 3 > 2 and opens it, while 1 gives 2 and does not.
        viewModel.isAddReplySuccess.observe(this, Observer {
            if (it.isSuccess){
                showShotrToast("回复成功")
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(id,"addReply"))
                if ((it.item.replyNumber +1) >2){
                    // The detail screen gets the comment with this post's id and author stamped on
                    // it through the reply_info key.
                    it.item.apply {
                        this.dynamicId = this@DynamicDetailsActivity.id
                        this.dynamicUserId = this@DynamicDetailsActivity.dynamicUserId
                    }
                    LiveEventBus.get<DynamicCommentsVO>("reply_info").post(it.item)
                    readyGo(ReplyDetaileActivity::class.java)
                }
            }else{
                showShotrToast("回复失败，请稍后重试")
            }
        })

        // Mirrors the praise observer: a reload for the post, or an in-place decrement of the
        // comment at the reported position.
        viewModel.isDoCanclePraiseSuccess.observe(this, Observer {
            if (it.isSuccess){
                showShotrToast("取消点赞成功")
                when (it.type) {
                    //帖子
                    0 -> {
                        LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(id,"doCanclePraise"))
                    }
                    //评论
                    1 -> {
                        commentAdapter.getItem(it.postion).apply {
                            this.praise = false
                            this.praiseNumber = this.praiseNumber - 1
                            commentAdapter.setData(it.postion, this)
                        }
                    }
                }
            }else{
                showShotrToast("取消点赞失败，请稍后重试")
            }
        })

        // The posted id is also observed below, which closes or blanks this screen.
        viewModel.isDeleteDynamicSuccess.observe(this, Observer {
            if (!TextUtils.isEmpty(it)){
                showToast("动态删除成功")
                LiveEventBus.get<String>("delete_dynamic").post(it)
            }else{
                showToast("动态删除失败，请稍后重试")
            }
        })

        // Posts the deleted comment for other listeners and then a dynamic_update that reloads
        // this list.
        viewModel.isDeleteCommentsSuccess.observe(this, Observer {
            if(it.isDelete){
                showToast("评论删除成功")
                LiveEventBus.get<DynamicCommentsVO>("delete_comment").post(it.item)
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(id,"deleteComment"))
            }else{
                showToast("评论删除失败，请稍后重试")
            }
        })


        //监听关注状态
        LiveEventBus.get("followstae_update", FollowState::class.java)
            .observe(this, Observer {
                // Any follow change reloads page 1, whichever user it concerns, so the follow
                // button shows the new state.
                page = 1
                viewModel.getDynamicDetail(id,page)
            })
        //监听回复更新
        LiveEventBus.get("reply_update", ReplyUpdateEvent::class.java)
            .observe(this, Observer {
                // Only reply changes for this post reload it.
                if (it.id == id){
                    page = 1
                    viewModel.getDynamicDetail(id,page)
                }
            })

        //监听帖子删除
        LiveEventBus.get("delete_dynamic", String::class.java)
            .observe(this, Observer {
                if (it == id){
                    // Finishes only when this activity's class matches the current foreground
                    // activity's class; otherwise it shows the error panel instead.
                    if (this.javaClass == ActivityManager.currentActivity().javaClass) finish()
                    else rl_data_erro.visibility = View.VISIBLE
                }
            })

        //监听登录状态变化
        LiveEventBus.get("userInfo_update", Boolean::class.java)
            .observe(this, Observer { isLogin ->
                page = 1
                // A login change reloads the post and swaps the input box and login hint to match
                // the stored login flag.
                viewModel.getDynamicDetail(id, page)
                if (!AppPrefsUtils.getBoolean("is_login")){
                    tv_hint.visibility = View.VISIBLE
                    et_send.visibility = View.GONE
                }else{
                    tv_hint.visibility = View.GONE
                    et_send.visibility = View.VISIBLE
                }

            })

        //监听动态更新
        LiveEventBus.get("dynamic_update", DynamicUpdateEvent::class.java)
            .observe(this, Observer {
                // Events for other posts are ignored, as are any type strings not listed here.
                if (it.id == id){
                    when (it.type) {
                        "addComment", "addReply" ->{
                            page = 1
                            viewModel.getDynamicDetail(id, page)
                            // After a comment or reply the input is cleared and the keyboard
                            // hidden along with the reload.
                            et_send.text.clear()
                            imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                        }

                        "doPraise", "doCanclePraise","deleteComment" -> {
                            page = 1
                            viewModel.getDynamicDetail(id, page)
                        }
                    }
                }
            })
    }

    // Sets up the comment list and paging: refresh returns to page 1, and load-more increments
    // page before requesting.
    private fun initAdapter() {
        commentAdapter = DynamicCommentsAdapter(this, R.layout.item_comment)
        rvView.adapter = commentAdapter
        commentAdapter.setEmptyView(getEmptyView(this,R.mipmap.ic_no_comment))
        rvView.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL,false)
        // Item animations are off, so in-place setData updates redraw without change animations.
        rvView.itemAnimator = null
        smartRefreshLayout.onRefreshListener({
            page = 1
            viewModel.getDynamicDetail(id,page)
        },{
            page += 1
            viewModel.getDynamicDetail(id,page)
        })
    }

    // Fills the screen from one detail response; it runs on every page load, but the post body is
    // built only on the first call.
    private fun setView(data: DynamicDetailsData) {
        rl_data_erro.visibility = View.GONE
        // The avatar loads only when a URL is present; otherwise the view keeps what it had.
        if (!TextUtils.isEmpty(data.userImg)){
            Glide.with(this).load(data.userImg).into(iv_head)
        }
        if (data.vip==1){
            iv_vip.visibility = View.VISIBLE
        }else{
            iv_vip.visibility = View.GONE
        }
        iv_head.setOnClickListener {
            viewModel.buriedPoint("forum_postDetail_authorPic_click",
                "发布者头像点击-动态详情","click")
            val bundle = Bundle()
            // The current user's own avatar opens the homepage with type 0 and an empty id, while
            // another author opens with type 1 and their id.
            if (AppPrefsUtils.getString("id") == data.userId){
                bundle.putInt("type",0)
                bundle.putString("id","")
            }else{
                bundle.putInt("type",1)
                bundle.putString("id",data.userId)
            }
            readyGo(HomepageActivity::class.java,bundle)
        }
        dynamicUserId = data.userId
        // The follow button is hidden on the user's own post, and its style follows data.focus.
        if (AppPrefsUtils.getString("id") != data.userId){
            tv_follow_state.visibility = View.VISIBLE
            if (!data.focus){
                tv_follow_state.background = getDrawable(R.drawable.tv_follow_sel_shape)
                tv_follow_state.text = "+关注"
                tv_follow_state.setTextColor(Color.parseColor("#1AAD19"))
            }else{
                tv_follow_state.background = getDrawable(R.drawable.tv_follw_nor_shape)
                tv_follow_state.text = "已关注"
                tv_follow_state.setTextColor(Color.parseColor("#666666"))
            }
            tv_follow_state.onclick(mEventStream,FollowClickAction(this,data))
        }else{
            tv_follow_state.visibility = View.GONE
        }

        iv_more.onclick(mEventStream,MoreClickAction(this,data))

        tv_name.text = data.nickName
        // Text, time and pictures are set once; name, praise, counts and comments below are
        // refreshed on every call.
        if (!dynamicContentIsLoad){
            // The double-bang throws if the response has no timestamp.
            tv_time.text = getTimeString(data.timeStamp!!)
            if (!TextUtils.isEmpty(data.topicInfo)){
                // The topic is prefixed with "#" and only that prefix is clickable; e.g. topicInfo
                // "cats" gives "#cats", so the span covers 0 to 5.
                val cost = "#"+data.topicInfo
                val stringBuffer = cost + data.content
                val string = SpannableString(stringBuffer)
                val clickable1 = Clickable(
                    View.OnClickListener {
                        val bundle = Bundle()
                        bundle.putString("topicId", data.topicId)
                        readyGo(TopicDetilActivity::class.java, bundle)
                    }, true
                )
                string.setSpan(clickable1, 0, cost.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_dynamicContent.text = string
                // LinkMovementMethod is needed for the clickable span to receive taps.
                tv_dynamicContent.movementMethod =  LinkMovementMethod.getInstance()
            }else{
                tv_dynamicContent.text = data.content
            }

            if (data.pictureUrl.isNullOrEmpty()){
                rc_image.visibility = View.GONE
                roundImageView.visibility = View.GONE
            }else{
                // A single picture is shown large in roundImageView, while two or more go into a
                // three-column grid.
                val images = data.pictureUrl!!.asList()
                rc_image.visibility = View.VISIBLE
                if (images.size==1){
                    roundImageView.visibility = View.VISIBLE
                    roundImageView.setOnClickListener {
                        LiveEventBus.get<ImageData>("image_data").post(ImageData(images.toMutableList(),0,
                            userId = data.userId, dynamicId = data.id, name = data.nickName))
                        readyGo(PicViewerActivity::class.java)
                    }
                    // The bitmap is loaded first only to read its size; the picture is then loaded
                    // into the view with placeholders.
                    Glide.with(this)
                        .asBitmap()
                        .load(images[0])
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val width = resource.width
                                val height = resource.height
                                val layoutParams = roundImageView.layoutParams
                                val layoutParams1 = rc_image.layoutParams
                                // Landscape gets 170dp, square 230dp and portrait 300dp, applied
                                // to both views; e.g. 1080x720 is wider than tall, so 170dp.
                                when {
                                    width > height -> {
                                        layoutParams.height = DisplayUtil.dp2px(this@DynamicDetailsActivity,170)

                                        layoutParams1.height = DisplayUtil.dp2px(this@DynamicDetailsActivity,170)
                                    }
                                    width == height -> {
                                        layoutParams.height = DisplayUtil.dp2px(this@DynamicDetailsActivity,230)
                                        layoutParams1.height = DisplayUtil.dp2px(this@DynamicDetailsActivity,230)
                                    }
                                    else -> {
                                        layoutParams.height = DisplayUtil.dp2px(this@DynamicDetailsActivity,300)
                                        layoutParams1.height = DisplayUtil.dp2px(this@DynamicDetailsActivity,300)
                                    }
                                }

                                Glide.with(this@DynamicDetailsActivity)
                                    .load(images[0])
                                    .error(R.mipmap.ic_load_normal)
                                    .placeholder(R.mipmap.ic_load_normal)
                                    .into(roundImageView)

                            }
                        })

                }else{
                    roundImageView.visibility = View.GONE
                    imageAdapter = object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_iamge){
                        override fun convert(holder: BaseViewHolder, item: String) {
                            if (!TextUtils.isEmpty(item)){
                                // Cells are square thirds of the screen minus 30dp; e.g. a
                                // 1080px-wide screen at 3x density gives (1080 - 90) / 3 = 330px.
                                holder.getView<ConstraintLayout>(R.id.cl).layoutParams.height = (DisplayUtil.getWindowsWidth(this@DynamicDetailsActivity)- DisplayUtil.dp2px(
                                    this@DynamicDetailsActivity,30))/3
                                Glide.with(this@DynamicDetailsActivity)
                                    .load(item)
                                    .error(R.mipmap.ic_load_normal)
                                    .placeholder(R.mipmap.ic_load_normal)
                                    .into(holder.getView<ImageView>(R.id.iv_after))
                            }
                        }
                    }

                    // The viewer receives the whole list and the tapped index.
                    imageAdapter.onItemClick { _, i ->
                        LiveEventBus.get<ImageData>("image_data").post(ImageData(imageAdapter.data,i,
                            userId = data.userId, dynamicId = data.id, name = data.nickName))
                        readyGo(PicViewerActivity::class.java)
                    }
                    rc_image.adapter = imageAdapter
                    rc_image.layoutManager = GridLayoutManager(this,3)

                    imageAdapter.addData(data.pictureUrl!!.asList())

                }
            }
            // Tapping the comment count resets the target to a top-level comment, focuses the
            // input and opens the keyboard; logged-out users are sent to login.
            tv_comments_num.onclick(mEventStream) {
                if (AppPrefsUtils.getBoolean("is_login")) {
                    sendType = 0
                    et_send.hint = "说点什么"
                    dynamicCommentsId = ""
                    replyUserId = ""
                    replyUserName = ""
                    info = null
                    et_send.isFocusable = true
                    et_send.isFocusableInTouchMode = true
                    et_send.requestFocus()
                    imm.showSoftInput(et_send, 0)
                }else{
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                }
            }
            dynamicContentIsLoad = true
        }
        // The praise icon and label reflect the latest response; zero praises show the word label
        // instead of a number.
        if (data.praise){
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.ic_thumbsup_sel),null,null,null)
        }else{
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.ic_thumbsup_nor),null,null,null)
        }
        if (data.praiseNumber>0){
            tv_praise_num.text = getnum(data.praiseNumber).toString()
        }else{
            tv_praise_num.text = "点赞"
        }
        if (data.commentsNumber == 0)
            tv_dynamic_num.text = "全部评论"
        else
            tv_dynamic_num.text = "全部评论" + "(${getnum(data.commentsNumber)})"




        // Page 1 replaces the list, and later pages append to it.
        if (page == 1)
            commentAdapter.setList(data.comments)
        else
            commentAdapter.addData(data.comments)
        // Load-more stops once the loaded count equals the reported total; e.g. 20 loaded of 20
        // ends paging.
        if (commentAdapter.data.size == data.commentsNumber){
            smartRefreshLayout.finishRefreshWithNoMoreData()
        }else{
            smartRefreshLayout.setNoMoreData(false)
            smartRefreshLayout.finishLoadMore()
        }

        // Re-bound on every setView, so the click reads this response's praise state; type 0 marks
        // the post rather than a comment.
        tv_praise_num.setOnClickListener {
            viewModel.buriedPoint("forum_postDetail_likeButton_click",
                "作者内容点赞点击-动态详情", "click")
            if (AppPrefsUtils.getBoolean("is_login")){
                if (data.praise == true){
                    viewModel.doCanclePraise(data.id,0)
                }else{
                    viewModel.doPraise(data.id,0)
                }
            }else{
                LiveEventBus.get<Boolean>("to_loging").post(true)
            }



        }

        tv_send.onclick(mEventStream){
            addCommentsOrReply()
        }

       // The share title is the author's nickname, or empty; the image is the first picture with a
       // fixed query suffix, or empty if there are no pictures.
       tv_share.onclick(mEventStream){
           viewModel.buriedPoint("forum_postDetail_shareButton_click",
               "分享点击-动态详情", "click")
           val title = if (!TextUtils.isEmpty(data.nickName)){
               data.nickName!!
           }else{
               ""
           }
           var imageUrl = ""
           if (!data.pictureUrl.isNullOrEmpty())
           imageUrl = data.pictureUrl!![0]+"?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
           showShareDialog("https://share.example/#/dynamic/$id","$title" +"的动态",imageUrl)
       }

    }



    // Decides whether a comment row collapses, and applies the expand or collapse state from
    // item.isShowAll. tv_content.tag must already hold a DynamicCommentsVO, or the cast throws.
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView, item: DynamicCommentsVO){
        ellCount = 0
        tempModel = tv_content.tag as DynamicCommentsVO
        // The ellipsis is checked only on the last allowed line (index 6) and only when at least
        // seven lines exist.
        if (tv_content.lineCount >= LINECOUNT) {
            val layout: Layout = tv_content.layout
            val lineEndIndex =
                layout.getEllipsisCount(LINECOUNT - 1)
            ellCount = lineEndIndex
        }
        // Collapsible if that line is ellipsized or there are more than seven lines; e.g. 9 lines
        // is true, while exactly 7 unellipsized lines is false.
        val hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        tempModel!!.hasEllipsis = hasEllipsis
        if (tempModel!!.hasEllipsis == true) {
            // When expanded, the full text gets a clickable label appended that toggles isShowAll
            // and redraws the row.
            if (item.isShowAll){
                tv_showAll.visibility = View.GONE
                val cost =     item.content + " 收起"
                val  string = SpannableString(cost)
                val clickable1 =  Clickable(
                    View.OnClickListener {
                        viewModel.buriedPoint("forum_postDetail_commentShowAllClose_click",
                            "评论内容收起点击-动态详情", "click")
                        // A position of -1 means the item is no longer in the adapter, so only a
                        // toast is shown.
                        val position = commentAdapter.getItemPosition(item)
                        if (position != -1){
                            item.isShowAll = !item.isShowAll
                            commentAdapter.notifyItemChanged(position)
                        }else{
                            showToast("服务器错误,请稍后重试")
                        }
                    },true,true)
                // The span runs from the end of the content to the end of the string, covering
                // just the appended label; the double-bang throws if content is null.
                string.setSpan(clickable1, item.content!!.length, cost.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The height limit is lifted so the expanded text is not clipped.
                tv_content.maxHeight=Int.MAX_VALUE
                tv_content.text = string
                tv_content.highlightColor = Color.parseColor("#00000000")
                tv_content.movementMethod =  LinkMovementMethod.getInstance()
            }else{
                // When collapsed, the row shows the show-all control and is capped at LINECOUNT
                // lines.
                tv_showAll.visibility = View.VISIBLE
                tv_content.maxLines = LINECOUNT
            }
        } else {
            // Short comments have no toggle; tapping the text opens the reply detail screen for
            // this comment.
            tv_showAll.visibility = View.GONE
            tv_content.setOnClickListener {
                item.apply {
                    this.dynamicId = this@DynamicDetailsActivity.id
                    this.dynamicUserId = this@DynamicDetailsActivity.dynamicUserId
                }
                LiveEventBus.get<DynamicCommentsVO>("reply_info").post(item)
                readyGo(ReplyDetaileActivity::class.java)
            }
        }
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel
    }

    // Reply-row variant: it sets only hasEllipsis, the show-all visibility and the line cap, with
    // no expand label. tv_content.tag must hold a DynamicCommentsReplyVO.
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView){
        ellCount = 0
        replyTag = tv_content.tag as DynamicCommentsReplyVO
        if (tv_content.lineCount >= LINECOUNT) {
            val layout: Layout = tv_content.layout
            val lineEndIndex =
                layout.getEllipsisCount(LINECOUNT - 1)
            ellCount = lineEndIndex
        }
        val hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        replyTag!!.hasEllipsis = hasEllipsis
        if (replyTag!!.hasEllipsis == true) {
            tv_showAll.visibility = View.VISIBLE
            tv_content.maxLines = LINECOUNT
        } else {
            tv_showAll.visibility = View.GONE
        }
        tv_content.tag = replyTag
        tv_showAll.tag = replyTag
    }

   // Removes the keyboard listener added in init and drops the watcher.
   override fun onDestroy() {
        super.onDestroy()
       softKeyboardStateWatcher!!.removeSoftKeyboardStateListener(lisenter!!)
       softKeyboardStateWatcher = null
    }


    // Sends the input as a comment or reply based on sendType; logged-out users are sent to login
    // instead.
    fun  addCommentsOrReply(){
        if (AppPrefsUtils.getBoolean("is_login")){
            if (TextUtils.isEmpty(et_send.text.toString().trim())){
                showToast("请输入内容")
                return
            }
            // The length check uses the untrimmed text, so 501 characters including spaces are
            // rejected.
            if (et_send.text.length>500){
               showToast("输入超过限制，最多支持500字")
                return
            }
            when(sendType){
                0->{
                    viewModel.addComments(id,et_send.text.toString().trim())
                }
                // Mode 1 replies to the comment in dynamicCommentsId; mode 2 also passes the
                // replied-to user and reply id. With info null, neither mode sends anything or
                // shows a message.
                1->{
                    info?.let {
                        viewModel.addReply(dynamicCommentsId,et_send.text.toString().trim(),
                            AppPrefsUtils.getString("id"),
                            it)
                    }
                }
                2->{
                    info?.let {
                        viewModel.addReply(dynamicCommentsId,et_send.text.toString().trim(),
                            AppPrefsUtils.getString("id"),
                            it,replyUserId, replyUserName,replyCommentsId)
                    }
                }
            }
        }else{
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }
    }
}
