/*
 * Shows one user's personal homepage: a profile header filled from the view model's user info, and
 * that user's posts in a RecyclerView with pull-to-refresh and load-more paging. init reads the
 * type and id extras, wires the view model observers, starts the first loads, and then registers
 * the adapter callbacks, the LiveEventBus observers and the app bar listener. Likes, follows and
 * deletions go through the view model. On success the activity posts a LiveEventBus event, and its
 * own bus observers patch single rows or reload the header, so changes made here and on other
 * pages take the same path. page and type are shared by the refresh callbacks and the bus
 * observers, and the userInfo field holds the latest header data for the collapsed app bar.
 */
package com.braretra.mobile.mine.personalhomepage

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.braretra.mobile.R
import com.braretra.mobile.adapter.DynamicAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.DynamicUpdateEvent
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showDeleteOrReportDialog
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showShotrToast
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.ActivityHomepageBinding
import com.braretra.mobile.mine.personalhomepage.viewmodel.HomepageActivityViewModel
import com.braretra.mobile.mine.userinfo.friendlist.FriendsListActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_homepage.*
import per.goweii.anylayer.dialog.DialogLayer

/**
 * Binds ActivityHomepageBinding to HomepageActivityViewModel through BaseMvvmActivity, which
 * supplies viewModel and mEventStream.
 */
class HomepageActivity : BaseMvvmActivity<ActivityHomepageBinding, HomepageActivityViewModel>() {

    /**
     * Created in init with an empty list and filled only by the data observer and the bus
     * observers, so it must not be touched before init runs.
     */
    lateinit var dynamicAdapter: DynamicAdapter

    /**
     * 当前位置
     */
    var p = 0
    /**
     * Read from the intent extra "type" and passed to every user-info and post request; the value
     * 1 turns on the follow buttons in setView and in the collapsed bar.
     */
    var type = 0
    /**
     * The latest profile from the view model, read when the collapsed bar is styled and when its
     * follow button is clicked, so the bar always reflects the most recent reload.
     */
    var userInfo: UserInfo? = null
    /**
     * The id of the user whose page this is, used for every load and as the key of the FollowState
     * events this page posts.
     */
    var id = ""
    /**
     * 1-based page number of the post list; the refresh callback resets it to 1 and the load-more
     * callback raises it by one.
     */
    private var page = 1
    /**
     * Dismissed and cleared in onDestroy when set.
     */
    private var deleteOrReportDialog: DialogLayer? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_homepage
    }

    override fun init() {
        // A missing extra gives 0, so the follow buttons stay hidden unless a caller passes 1.
        type = intent.getIntExtra("type", 0)
        // The string template turns a missing extra into the text "null" rather than a null value,
        // so id is never null.
        id = "${intent.getStringExtra("id")}"
        dynamicAdapter = DynamicAdapter(this, mutableListOf())
        rvView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvView.adapter = dynamicAdapter
        // 取消动画
        rvView.itemAnimator = null
        // On a network error both refresh and load-more are ended and the list is cleared to show
        // the empty image, whatever page was being loaded.
        viewModel.isShowNetError.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            dynamicAdapter.setList(mutableListOf())
            iv_nodynamic.visibility = View.VISIBLE
        })

        // setView gets the new value as its parameter, and the field is stored right after so the
        // app bar listener sees the same data.
        viewModel.userInfo.observe(this, Observer {
            setView(it)
            userInfo = it
        })
        // Receives one page of posts; page still holds the number that was requested, which
        // decides between replacing and appending.
        viewModel.data.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
            // The count text is set from total only when rows is present, and the delete observer
            // later parses this text as an integer.
            it.rows?.let { rows ->
                tv_dynamic_num.text = it.total.toString()
                iv_nodynamic.visibility = View.GONE
                // Page 1 replaces the whole list, so a pull-to-refresh drops posts loaded by
                // earlier load-mores.
                if (page == 1) {
                    dynamicAdapter.setList(it.rows!!.toMutableList())
                } else {
                    // An empty later page leaves the list as it is; the check below then ends
                    // paging.
                    if (rows.size > 0) {
                        dynamicAdapter.addList(it.rows!!.toMutableList())
                    }
                }
            } ?: run {
                // 第一次加载数据 返回数据为null 说明的确没有数据
                if (page == 1) {
                    dynamicAdapter.setList(mutableListOf())
                    iv_nodynamic.visibility = View.VISIBLE
                }
            }

            // A null or empty rows list ends paging as no more data; for example, if page 3 comes
            // back empty, further load-more is stopped.
            if (it.rows == null || it.rows!!.isEmpty()) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.finishLoadMore()
            }
        })

        // A non-empty value is taken as the id of the liked post and an empty one as failure; the
        // event also reaches the dynamic_update observer of this activity, which bumps the row's
        // like count.
        viewModel.isDoPraiseSuccess.observe(this, Observer {
            if (it.isNotEmpty()) {
                showShotrToast("点赞成功")
                // 点赞成功 通知其他页面
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doPraise"))
            } else {
                showShotrToast("点赞失败，请稍后重试")
            }
        })
        // Same pattern as the like result, but the event type makes the dynamic_update observer
        // clear the like and lower the count.
        viewModel.isDoCanclePraiseSuccess.observe(this, Observer {
            if (it.isNotEmpty()) {
                showShotrToast("取消点赞成功")
                // 取消点赞成功 通知其他页面
                LiveEventBus.get<DynamicUpdateEvent>("dynamic_update").post(DynamicUpdateEvent(it, "doCanclePraise"))
            } else {
                showShotrToast("取消点赞失败，请稍后重试")
            }
        })
        // On success the FollowState event reaches the followstae_update observer below, which
        // reloads the user info so both follow buttons change their look.
        viewModel.isAddFollowSuccess.observe(this, Observer {
            if (it) {
                showToast("关注成功")
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(id, true))
            } else {
                showToast("关注失败，请稍后重试")
            }
        })

        // Only success is handled; a failed unfollow shows no message.
        viewModel.isCancleFollowSuccess.observe(this, Observer {
            if (it) {
                showToast("取消关注成功")
                LiveEventBus.get<FollowState>("followstae_update").post(FollowState(id, false))
            }
        })
        // The value is the deleted post's id; posting it on delete_dynamic lets the observer
        // below, and other pages, remove that row.
        viewModel.isDeleteDynamicSuccess.observe(this, Observer {
            if (it.isNotEmpty()) {
                showToast("动态删除成功")
                LiveEventBus.get<String>("delete_dynamic").post(it)
            } else {
                showToast("动态删除失败，请稍后重试")
            }
        })

        // Both loads start with page 1, in parallel, before any listener is attached.
        viewModel.getUserInfo(type, id)
        viewModel.getDynamic(type, id, page)
        // The first lambda handles pull-to-refresh and the second load-more; for example, after
        // two load-mores page is 3, and a pull resets it to 1 and fetches again.
        smartRefreshLayout.onRefreshListener({
            page = 1
            viewModel.getDynamic(type, id, page)
        }, {
            page += 1
            viewModel.getDynamic(type, id, page)
        })
        dynamicAdapter.setmOnClickListener(object : DynamicAdapter.onClickListener {
            // Opens the post details with only the post id; onCommment does the same.
            override fun onClick(data: Data) {
                viewModel.buriedPoint("userPage_post_click", "帖子内容点击-个人主页", "click")
                val map = Bundle()
                map.putString("id", data.id)
                this@HomepageActivity.readyGo(DynamicDetailsActivity::class.java, map)
            }

            override fun onPraise(position: Int, id: String, isDopraise: Boolean) {
                viewModel.buriedPoint("userPage_likeButton_click", "点赞点击-个人主页", "click")
                // Liking needs a login; otherwise a to_loging event is posted and nothing is
                // requested.
                if (AppPrefsUtils.getBoolean("is_login")) {
                    p = position
                    // isDopraise comes from the adapter and tells which request to send; the row
                    // itself changes only after the result comes back on the bus.
                    if (isDopraise) {
                        viewModel.doPraise(id)
                    } else {
                        viewModel.doCanclePraise(id)
                    }
                } else {
                    // 未登录 显示登录页面
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                }
            }

            override fun onMore(data: Data, position: Int) {
                viewModel.buriedPoint("userPage_moreButton_click", "更多点击-个人主页", "click")
                if (AppPrefsUtils.getBoolean("is_login")) {
                    p = position
                    // A post is the viewer's own when its author id matches the stored login id;
                    // that choice decides between delete and report in the dialog.
                    val isCurrentUser = data.userId == AppPrefsUtils.getString("id")
                    val content = if (isCurrentUser) {
                        "删除动态"
                    } else {
                        "举报动态"
                    }
                    // The first lambda is the delete branch and the second the report branch; each
                    // logs which button was pressed before acting.
                    this@HomepageActivity.showDeleteOrReportDialog(
                        isCurrentUser, content, {
                            viewModel.buriedPoint(
                                "more_button_click",
                                "按钮点击-“更多”弹框组件",
                                "click",
                                attParams = "删除动态"
                            )
                            // The post is deleted only after the confirm dialog is accepted; the
                            // empty cancel lambda does nothing.
                            this@HomepageActivity.showConfirmDialog(
                                "删除动态", "是否删除该动态",
                                "确定", "取消",
                                {
                                    viewModel.deleteDynamic(
                                        data
                                    )
                                }, {}
                            )
                        }, {
                            viewModel.buriedPoint(
                                "more_button_click",
                                "按钮点击-“更多”弹框组件",
                                "click",
                                attParams = "举报动态"
                            )
                            // ReportActivity gets the report type "3", the author id as
                            // reverseInformerId, the post id and an empty imgUrl.
                            val bundle = Bundle()
                            bundle.putString("type", "3")
                            bundle.putString("reverseInformerId", data.userId)
                            bundle.putString("id", data.id)
                            bundle.putString("imgUrl", "")
                            this@HomepageActivity.readyGo(ReportActivity::class.java, bundle)
                        })
                } else {
                    // 未登录 显示登录页面
                    LiveEventBus.get<Boolean>("to_loging").post(true)
                }
            }

            override fun onShare(data: Data) {
                viewModel.buriedPoint("userPage_shareButton_click", "分享点击-个人主页", "click")
                // The thumbnail is the first image URL with image-processing query parameters
                // appended, or an empty string when the post has no images.
                val url = if (data.imgUrl != null && data.imgUrl!!.isNotEmpty()) {
                    data.imgUrl!![0] + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
                } else {
                    ""
                }
                this@HomepageActivity.showShareDialog(
                    "https://seller.example/#/dynamic/${data.id}",
                    "${data.name}的动态", url
                )
            }

            override fun onCommment(data: Data) {
                viewModel.buriedPoint("userPage_commentButton_click", "评论点击-个人主页", "click")
                val map = Bundle()
                map.putString("id", data.id)
                this@HomepageActivity.readyGo(DynamicDetailsActivity::class.java, map)
            }
        })
        // The toolbar's navigation icon just closes the page.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Any FollowState event reloads the header, even one about another user, so follows made
        // on other pages also show here.
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(
            this,
            Observer {
                viewModel.getUserInfo(type, id)
            })
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            // When the edited profile is the viewer's own, type is reset to 0 so the reload hides
            // the follow buttons; page is reset so the post list is replaced, not appended.
            if (id == AppPrefsUtils.getString("id")) {
                // 当前用户修改了 用户信息 将type 重置为0
                type = 0
            }
            page = 1
            viewModel.getUserInfo(type, id)
            viewModel.getDynamic(type, id, page)
        })
        LiveEventBus
            .get("delete_dynamic", String::class.java)
            .observe(this, Observer {
                // The row is found by matching post ids; a post that is not loaded gives -1 and is
                // ignored.
                val position = dynamicAdapter.mData.map {
                    it.id
                }.indexOf(it)
                if (position >= 0) {
                    dynamicAdapter.delete(position)
                    // The count text is taken as an integer and lowered by one, for example "12"
                    // becomes "11"; it relies on the text having been set from total.
                    tv_dynamic_num.text =
                        "${tv_dynamic_num.text.toString().toInt() - 1}"
                    if (dynamicAdapter.mData.size == 0) {
                        iv_nodynamic.visibility = View.VISIBLE
                    }
                }
            })
        LiveEventBus
            .get("dynamic_update", DynamicUpdateEvent::class.java)
            .observe(this, Observer {
                // Updates only the loaded row whose id matches; unknown event types are ignored.
                val index = dynamicAdapter.mData.map {
                    it.id
                }.indexOf(it.id)
                if (index >= 0) {
                    when (it.type) {
                        "doCanclePraise" -> {
                            // 取消点赞
                            dynamicAdapter.mData[index].praise = false
                            // Counts are clamped at zero, so unliking a row that shows 0 likes
                            // gives -1, which is set back to 0.
                            var praiseNumber = dynamicAdapter.mData[index].praiseNumber - 1
                            if (praiseNumber < 0) {
                                praiseNumber = 0
                            }
                            dynamicAdapter.mData[index].praiseNumber = praiseNumber
                            dynamicAdapter.notifyItemChanged(index)
                        }
                        "doPraise" -> {
                            // 点赞
                            dynamicAdapter.mData[index].praise = true
                            dynamicAdapter.mData[index].praiseNumber =
                                dynamicAdapter.mData[index].praiseNumber + 1
                            dynamicAdapter.notifyItemChanged(index)
                        }
                        "addComment" -> {
                            // Adding a comment raises the count by one with no upper bound.
                            dynamicAdapter.mData[index].commentsNumber =
                                dynamicAdapter.mData[index].commentsNumber + 1
                            dynamicAdapter.notifyItemChanged(index)
                        }
                        "deleteComment" -> {
                            // Same clamp as for likes: a count of 0 stays 0 after a deleted
                            // comment.
                            var comments = dynamicAdapter.mData[index].commentsNumber - 1
                            if (comments < 0) {
                                comments = 0
                            }
                            dynamicAdapter.mData[index].commentsNumber = comments
                            dynamicAdapter.notifyItemChanged(index)
                        }
                    }

                }
            })
        // The compact title and the top follow button are shown only when the header is collapsed;
        // the intermediate state changes nothing.
        appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        //展开状态
                        tv_title.visibility = View.GONE
                        tv_follow_state_top.visibility = View.GONE
                    }
                    State.COLLAPSED -> {
                        //折叠状态
                        tv_title.visibility = View.VISIBLE
                        // The top button appears only for type 1 and once user info has arrived;
                        // before that it stays hidden.
                        if (type == 1 && userInfo != null) {
                            // isLock 0 gives a working follow button, 1 a blocked label and 2
                            // hides it; any other value leaves the visibility as it was.
                            when (userInfo!!.isLock()) {
                                0 -> {
                                    tv_follow_state_top.visibility = View.VISIBLE
                                    if (userInfo!!.follow.equals("0")) {
                                        tv_follow_state_top.background =
                                            getDrawable(R.drawable.tv_follow_sel_shape)
                                        tv_follow_state_top.text = "+关注"
                                        tv_follow_state_top.setTextColor(Color.parseColor("#1AAD19"))
                                    } else {
                                        tv_follow_state_top.background =
                                            getDrawable(R.drawable.tv_follw_nor_shape)
                                        tv_follow_state_top.text = "已关注"
                                        tv_follow_state_top.setTextColor(Color.parseColor("#666666"))
                                    }
                                    // The click handler is set again on each collapse and reads
                                    // the userInfo field when clicked, so it acts on the latest
                                    // follow state.
                                    tv_follow_state_top.onclick(mEventStream) {
                                        viewModel.buriedPoint(
                                            "userPage_authorFollowButton_click",
                                            "关注点击-个人主页",
                                            "click"
                                        )
                                        if (AppPrefsUtils.getBoolean("is_login")) {
                                            if (userInfo!!.follow.equals("0")) {
                                                viewModel.addFollow(userInfo!!.id)
                                            } else {
                                                this@HomepageActivity.showConfirmDialog(
                                                    "取消关注",
                                                    "是否取消关注${userInfo!!.nickName}",
                                                    "确定", "取消",
                                                    {
                                                        viewModel.cancelFollow(userInfo!!.id)
                                                    }, {}
                                                )
                                            }
                                        } else {
                                            LiveEventBus
                                                .get<Boolean>("to_loging")
                                                .post(true)
                                        }
                                    }
                                }
                                1 -> {
                                    tv_follow_state_top.visibility = View.VISIBLE
                                    tv_follow_state_top.background =
                                        getDrawable(R.drawable.blocked_shape)
                                    tv_follow_state_top.text = "用户已封禁"
                                    tv_follow_state_top.setTextColor(Color.parseColor("#F8611E"))
                                }
                                2 -> {
                                    tv_follow_state_top.visibility = View.GONE
                                }
                            }
                        } else {
                            tv_follow_state_top.visibility = View.GONE
                        }

                    }
                    State.IDLE -> {
                        //中间状态
                    }
                }

            }
        })
    }

    /**
     * Fills the header from one profile; it runs on every user-info reload, so each branch must
     * set or reset every view it shares with the others.
     */
    private fun setView(userInfo: UserInfo) {
        // The default head image is shown while loading and when the URL is missing or fails.
        Glide.with(this).load(userInfo.pictureUrl)
            .placeholder(R.mipmap.head_nor)
            .error(R.mipmap.head_nor)
            .into(iv_head)
        when (userInfo.isLock()) {
            0, 1 -> {
                // Only an unlocked user with an avatar URL gets the full-size viewer; a locked
                // user falls through with no click handler set here.
                if (!TextUtils.isEmpty(userInfo.pictureUrl) && userInfo.isLock() == 0) {
                    // 查看原图
                    val imgList = mutableListOf<String>()
                    imgList.add(userInfo.pictureUrl!!)
                    iv_head.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            viewModel.buriedPoint("userPage_authorPic_click", "用户头像点击-个人主页", "click")
                            // The one-image list and start index 0 are posted on image_data before
                            // PicViewerActivity is started.
                            LiveEventBus
                                .get<ImageData>("image_data")
                                .post(
                                    ImageData(
                                        imgList,
                                        0,
                                        false,
                                        false
                                    )
                                )
                            this@HomepageActivity.readyGo(PicViewerActivity::class.java)
                        }
                    })
                }
                // An empty nickname leaves both name views unchanged.
                if (!TextUtils.isEmpty(userInfo.nickName)) {
                    tv_name.text = userInfo.nickName
                    tv_title.text = userInfo.nickName
                }


                // 设置数据统计
                tv_follow_num.text = getNum(userInfo.followNumber)
                tv_fans_num.text = getNum(userInfo.fansNumber)

                // vip图标
                if (userInfo.vip == 1) {
                    iv_vip.visibility = View.VISIBLE
                } else {
                    iv_vip.visibility = View.GONE
                }

                // 简介
                if (!TextUtils.isEmpty(userInfo.introduce)) {
                    tv_introduct.text = userInfo.introduce
                } else {
                    tv_introduct.text = "暂无简介"
                }
                // 标签
                if (!TextUtils.isEmpty(userInfo.describes)) {
                    tv_tag.text = userInfo.describes
                } else {
                    tv_tag.text = ""
                }
                // This comes after the intro, tag and VIP steps so a locked account overrides
                // them, for example replacing the intro with the blocked notice.
                if (userInfo.isLock() == 1) {
                    tv_introduct.text = "该账号已被封禁"
                    tv_tag.text = ""
                    iv_vip.visibility = View.GONE
                }
                // 性别
                when (userInfo.gender) {
                    "1" -> {
                        // Only the gender codes "1" and "2" change the icon; any other value keeps
                        // the current one.
                        iv_gender.setImageDrawable(getDrawable(R.mipmap.sex_man))
                    }
                    "2" -> {
                        iv_gender.setImageDrawable(getDrawable(R.mipmap.sex_women))
                    }
                }

                // The follow button appears only for type 1; the top button gets the same look
                // here, so expanding and collapsing show the same state.
                if (type == 1) {
                    tv_follow_state.visibility = View.VISIBLE
                    if (userInfo.isLock() == 0) {
                        if (userInfo.follow.equals("0")) {
                            tv_follow_state.background = getDrawable(R.drawable.tv_follow_sel_shape)
                            tv_follow_state.text = "+关注"
                            tv_follow_state.setTextColor(Color.parseColor("#1AAD19"))
                            tv_follow_state_top.background =
                                getDrawable(R.drawable.tv_follow_sel_shape)
                            tv_follow_state_top.text = "+关注"
                            tv_follow_state_top.setTextColor(Color.parseColor("#1AAD19"))
                        } else {
                            tv_follow_state.background = getDrawable(R.drawable.tv_follw_nor_shape)
                            tv_follow_state.text = "已关注"
                            tv_follow_state.setTextColor(Color.parseColor("#666666"))
                            tv_follow_state_top.background =
                                getDrawable(R.drawable.tv_follw_nor_shape)
                            tv_follow_state_top.text = "已关注"
                            tv_follow_state_top.setTextColor(Color.parseColor("#666666"))
                        }
                        // The handler keeps this call's userInfo, so a follow or unfollow is based
                        // on the profile loaded when setView ran; the reload after a follow event
                        // sets a new handler.
                        tv_follow_state.onclick(mEventStream) {
                            viewModel.buriedPoint(
                                "userPage_authorFollowButton_click",
                                "关注点击-个人主页",
                                "click"
                            )
                            if (AppPrefsUtils.getBoolean("is_login")) {
                                if (userInfo.follow.equals("0")) {
                                    this.viewModel.addFollow(userInfo.id)
                                } else {
                                    this.showConfirmDialog(
                                        "取消关注", "是否取消关注${userInfo.nickName}",
                                        "确定", "取消",
                                        {
                                            this.viewModel.cancelFollow(userInfo.id)
                                        }, {}
                                    )
                                }
                            } else {
                                LiveEventBus
                                    .get<Boolean>("to_loging")
                                    .post(true)
                            }
                        }
                    } else {
                        // In this branch isLock is 1, so the blocked style is applied to both
                        // buttons and no click handler is set.
                        tv_follow_state.background = getDrawable(R.drawable.blocked_shape)
                        tv_follow_state.text = "用户已封禁"
                        tv_follow_state.setTextColor(Color.parseColor("#F8611E"))
                        tv_follow_state_top.background = getDrawable(R.drawable.blocked_shape)
                        tv_follow_state_top.text = "用户已封禁"
                        tv_follow_state_top.setTextColor(Color.parseColor("#F8611E"))
                    }
                } else {
                    tv_follow_state.visibility = View.GONE
                }


                // Opens the friends list on tab "postion" 0 (follows) for this user; the fans view
                // below uses 1.
                tv_follow.onclick(mEventStream) {
                    viewModel.buriedPoint("userPage_followAndFans_click", "关注、粉丝点击-个人主页", "click")
                    val bundle = Bundle()
                    bundle.putInt("postion", 0)
                    bundle.putString("userId", userInfo.id)
                    this@HomepageActivity.readyGo(FriendsListActivity::class.java, bundle)
                }

                // 查看粉丝
                tv_fans.onclick(mEventStream) {
                    viewModel.buriedPoint("userPage_followAndFans_click", "关注、粉丝点击-个人主页", "click")
                    val bundle = Bundle()
                    bundle.putInt("postion", 1)
                    bundle.putString("userId", userInfo.id)
                    this@HomepageActivity.readyGo(FriendsListActivity::class.java, bundle)
                }
            }
            // A deactivated account shows fixed grey texts and hides the stats, VIP, gender and
            // follow views; nothing here turns them back on if a later reload returns 0 or 1.
            2 -> {
                tv_name.text = "注销账户"
                tv_title.text = "注销账户"
                tv_follow_state.visibility = View.GONE
                tv_introduct.text = "该账号已注销账号"
                tv_title.setTextColor(Color.parseColor("#999999"))
                tv_introduct.setTextColor(Color.parseColor("#999999"))
                tv_name.setTextColor(Color.parseColor("#999999"))
                tv_tag.text = ""
                iv_vip.visibility = View.GONE
                iv_gender.visibility = View.GONE
                tv_follow_num.visibility = View.GONE
                tv_fans_num.visibility = View.GONE
                tv_fans.visibility = View.GONE
                tv_follow.visibility = View.GONE
            }
        }

    }

    /**
     * Below 10000 the number is shown as is. From 10000 up it is shown in 万 with one decimal, as
     * commond getnum does. For example, 9999 gives "9999" and 12345 gives "1.2万".
     */
    fun getNum(num: Int): String {
        return getnum(num)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog when the page is destroyed keeps it from outliving the activity;
        // the field is then cleared.
        deleteOrReportDialog?.let {
            it.dismiss()
            deleteOrReportDialog = null
        }

    }

}
