/*
 * Shows a paged list of comment messages and lets the user open each message or select several and
 * delete them. Rows come from the view model's commentMessageData in pages of 10. Page 1 replaces
 * the adapter list and later pages are appended. Pull-to-refresh, load-more and the
 * message_num_update event each reset or advance page before querying. A selection mode flag is
 * copied onto every Row so the adapter can draw checkboxes, and the delete-result observer removes
 * the rows collected when the user confirmed.
 */
package com.braretra.mobile.mine.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braretra.mobile.R
import com.braretra.mobile.adapter.CommentMessageAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.Row
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.databinding.ActivityCommentMessageBinding
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.mine.message.viewmodel.CommentMessageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_comment_message.*

class CommentMessageActivity : BaseMvvmActivity<ActivityCommentMessageBinding,CommentMessageViewModel>() {
    lateinit var  commentMessageAdapter: CommentMessageAdapter
    // True while the list is in select-and-delete mode. It is copied onto each Row's isOperation,
    // including rows loaded later.
    private var isOperation = false
    // Tracks whether every row is checked. It drives the select-all icon and decides which way
    // rl_check toggles.
    private var isSellcteAll = false
    // Holds the rows sent in the last delete request, so the success observer removes those same
    // objects from the adapter list.
    var selecterData = mutableListOf<Row>()
    // The data observer uses this to decide whether a result replaces the list (page 1) or is
    // appended to it.
    private var page = 1//第一页
    override fun getview(): View = findViewById<TextView>(R.id.tv_back)
    override fun setLayoutId() = R.layout.activity_comment_message
    override fun init() {
        // Falls back to an empty list when the intent has no idList extra. Only the first query is
        // filtered by these ids.
        val commentMessageIds =  intent.getStringArrayListExtra("idList") ?: arrayListOf()
        val drawable = getDrawable(R.mipmap.ic_user)!!
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        val draw = getDrawable(R.mipmap.ic_author)!!
        // 这一步必须要做,否则不会显示.
        draw.setBounds(0, 0, draw.intrinsicWidth, draw.intrinsicHeight)
        // The adapter starts empty and gets both bounded icons. Its rows arrive only through the
        // data observer.
        commentMessageAdapter =  CommentMessageAdapter(this, mutableListOf(), drawable, draw)
        commentMessageAdapter.setmOnClickListener(object : CommentMessageAdapter.onClickListener {
            override fun onItemClick(data: Row, postion: Int) {
                // In selection mode a tap toggles the row's check instead of opening its detail
                // screen.
                if (data.isOperation) {//操作状态
                    data.isCheck = !data.isCheck
                   commentMessageAdapter.setData(postion, data)
                    //判断是否需要更新处于全选还是正常状态
                    var selectCount = 0
                   commentMessageAdapter.mData.forEach {
                        if (it.isCheck) selectCount++
                    }
                    if (selectCount > 0) {//有选择
                        tv_cancle.setTextColor(Color.parseColor("#FF4C00"))
                        tv_cancle.isEnabled = true
                        if (selectCount ==  commentMessageAdapter.mData.size) {//选择的和总数一样
                            isSellcteAll = true
                            iv_check.setImageResource(R.mipmap.ic_checked)
                        } else {
                            isSellcteAll = false
                            iv_check.setImageResource(R.mipmap.ic_check_nor)
                        }
                    } else {//没选择
                        isSellcteAll = false
                        iv_check.setImageResource(R.mipmap.ic_check_nor)
                        tv_cancle.setTextColor(Color.parseColor("#999999"))
                        tv_cancle.isEnabled = false
                    }
                } else {//正常状态
                    // Types 1, 2 and 6 open DynamicDetailsActivity with "id", 3 opens
                    // VideoPlayActivity with "videoId", and 5 opens the information screen. Any
                    // other type does nothing.
                    when (data.praiseType) {
                        1 -> {  //动态
                            val bundle = Bundle()//参数
                            bundle.putString("id", data.obj.id)
                            this@CommentMessageActivity.readyGo(DynamicDetailsActivity::class.java, bundle);
                        }
                        2 -> {  //点赞评论(跳转动态详情)
                            val bundle = Bundle()//参数
                            bundle.putString("id", data.obj.id)
                            this@CommentMessageActivity.readyGo(DynamicDetailsActivity::class.java, bundle);
                        }
                        3 -> {  //视频
                            val bundle = Bundle()//参数
                            bundle.putString("videoId", data.obj.id)
                            this@CommentMessageActivity.readyGo(VideoPlayActivity::class.java, bundle)
                        }
                        5 -> {  //资讯
                            val bundle = Bundle()//参数
                            bundle.putString("id", data.obj.id)
                            // Passes the first image URL as thumbImage, or an empty string when
                            // the list is null or empty.
                            if(data.obj.imgUrl!=null&&data.obj.imgUrl?.isNotEmpty()==true){
                                bundle.putString("thumbImage",data.obj.imgUrl?.get(0))
                            }else{
                                bundle.putString("thumbImage", "")
                            }
                            this@CommentMessageActivity.readyGo(InfromationDetilActivity::class.java, bundle)
                        }
                        6 -> {  //相册
                            val bundle = Bundle()//参数
                            bundle.putString("id", data.obj.id)
                            this@CommentMessageActivity.readyGo(DynamicDetailsActivity::class.java, bundle);
                        }
                    }
                }
            }
        });
        rvView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        rvView.adapter =  commentMessageAdapter

        // With no item animator, per-row updates from setData redraw in place without change
        // animations.
        rvView.itemAnimator = null

        viewModel.isShowNetError.observe(this, Observer {
            iv_nodata.visibility = View.VISIBLE
            // Offline, a load-more gets only this error, so the page it raised goes back. A failed
            // request also posts an empty list, which ends paging and keeps the page.
            if (page > 1 && smartRefreshLayout.isLoading && !viewModel.checkNetWork()) page--
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            showToast(it)
        })
        // A null or empty result stops further load-more. Otherwise the load-more or refresh
        // indicator is simply closed.
        viewModel.commentMessageData.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
            if (it.isNullOrEmpty()) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.finishLoadMore()
            }
            if (it != null) {
                it.forEach{
                    // New rows take the current mode, so rows loaded while selecting also show
                    // checkboxes.
                    it.isOperation = isOperation
                }
                if (page == 1) {
                    commentMessageAdapter.setList(it.toMutableList())
                } else {
                    if (it.size > 0) {
                        commentMessageAdapter.addList(it.toMutableList())
                    }
                }

                // The placeholder depends on the whole adapter list, so an empty later page keeps
                // earlier rows visible.
                if  (commentMessageAdapter.mData.size == 0) {
                    iv_nodata.visibility = View.VISIBLE
                } else {
                    iv_nodata.visibility = View.GONE
                }
            }
        })

        viewModel.isDeleteMessageSuccess.observe(this, Observer {
            if (it) {
                showToast("评论消息删除成功")
               // Removes only the rows captured when the user confirmed, so rows added after that
               // stay in the list.
               commentMessageAdapter.mData.removeAll(selecterData)
               commentMessageAdapter.notifyDataSetChanged()
                // No row is checked after removal, so the select-all icon and delete button go
                // back to their idle look.
                iv_check.setImageResource(R.mipmap.ic_check_nor)
                tv_cancle.setTextColor(Color.parseColor("#999999"))
                tv_cancle.isEnabled = false
                if ( commentMessageAdapter.mData.size == 0) {
                    iv_nodata.visibility = View.VISIBLE
                }
            } else {
                showToast("评论消息删除失败，请稍后重试")
            }
        })
        // Every observer is registered before this first request, so its result is not missed.
        viewModel.queryCommentInfo(page, 10,commentMessageIds)
        // Refresh clears the list at once and asks for page 1 without the id filter. Load-more
        // raises page first, so the observer appends the result.
        smartRefreshLayout.onRefreshListener({
            page = 1//第一页
           commentMessageAdapter.mData.clear()
           commentMessageAdapter.notifyDataSetChanged()
            viewModel.queryCommentInfo(page, 10,arrayListOf())
        }, {
            page++
            viewModel.queryCommentInfo(page, 10,arrayListOf())
        })
        // When another screen posts 1 on this event, the list reloads from page 1, the same as a
        // pull-to-refresh.
        LiveEventBus.get("message_num_update", Int::class.java).observe(this@CommentMessageActivity, androidx.lifecycle.Observer {
            if(it==1){
                page = 1//第一页
               commentMessageAdapter.mData.clear()
               commentMessageAdapter.notifyDataSetChanged()
                viewModel.queryCommentInfo(page, 10,arrayListOf())
            }
        })
        tv_back.setOnClickListener {
            finish()
        }

        tv_administration.setOnClickListener {
            viewModel.buriedPoint("myMessage_comment_manage_click", "管理点击-观看历史", "click")
            // Flips selection mode and pushes the new flag to every loaded row so the adapter
            // redraws the checkboxes.
            isOperation = !isOperation
            if (!commentMessageAdapter.mData.isNullOrEmpty()) {
               commentMessageAdapter.mData.forEach {
                    it.isOperation = isOperation
                }
               commentMessageAdapter.notifyDataSetChanged()
            }
            // Entering the mode shows the bottom bar with nothing selected and delete disabled.
            if (isOperation) {
                rl_bottom.visibility = View.VISIBLE
                iv_check.setImageResource(R.mipmap.ic_check_nor)
                tv_administration.text = "取消"
                tv_cancle.setTextColor(Color.parseColor("#999999"))
                tv_cancle.isEnabled = false
            } else {
                // Leaving the mode unchecks every row and clears select-all, so the next entry
                // starts with no selection.
                isSellcteAll = false
                tv_administration.text = "管理"
                rl_bottom.visibility = View.GONE
                if (!commentMessageAdapter.mData.isNullOrEmpty()) {
                   commentMessageAdapter.mData.forEach {
                        it.isCheck = false
                    }
                   commentMessageAdapter.notifyDataSetChanged()
                }
            }
        }
        rl_check.setOnClickListener {
            // With no rows there is nothing to select, so only a toast is shown.
            if ( commentMessageAdapter.mData.size == 0) {
                showToast("暂无评论消息")
            } else {
                // The icon and delete button are set for the new state before isSellcteAll flips.
                // Then every row's isCheck is set to the new value.
                if (isSellcteAll) {
                    iv_check.setImageResource(R.mipmap.ic_check_nor)
                    tv_cancle.setTextColor(Color.parseColor("#999999"))
                    tv_cancle.isEnabled = false
                } else {
                    iv_check.setImageResource(R.mipmap.ic_checked)
                    tv_cancle.setTextColor(Color.parseColor("#FF4C00"))
                    tv_cancle.isEnabled = true
                }
                isSellcteAll = !isSellcteAll
                if (!commentMessageAdapter.mData.isNullOrEmpty()) {
                   commentMessageAdapter.mData.forEach {
                        it.isCheck = isSellcteAll
                    }
                   commentMessageAdapter.notifyDataSetChanged()
                }
            }
        }

        // The confirm callback collects the praiseId of each checked row, plus the rows
        // themselves, then requests deletion. Cancel does nothing.
        tv_cancle.onclick(mEventStream) {
            showConfirmDialog("删除评论消息", "是否删除评论消息", "确定", "取消", {
                // Cleared first so rows from an earlier delete are not removed again when this
                // result arrives.
                selecterData.clear()
                val ids:MutableList<String> = mutableListOf()
               commentMessageAdapter.mData.forEach {
                    if(it.isCheck){
                        ids.add(it.praiseId)
                        selecterData.add(it)
                    }
                }
                viewModel.deleteMessage(ids)
            }, {

            })
        }
    }
}
