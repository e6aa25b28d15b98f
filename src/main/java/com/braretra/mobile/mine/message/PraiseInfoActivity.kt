/*
 * Shows a paged list of praise messages in a RecyclerView through PraiseInfoAdapter, loading them
 * with PraiseInfoViewModel and reacting to its LiveData for results, errors and delete outcomes. A
 * management mode, toggled by tv_administration, sets isOperation on every Row, shows the bottom
 * bar and turns item taps into check toggles. The select-all control and item taps keep
 * isSellcteAll, the check icon and tv_cancle's enabled state in step with the checked rows.
 * Deleting copies the checked rows into selecterData before the request, and the delete observer
 * removes those rows. Outside management mode, taps open a screen chosen by praiseType and avatar
 * taps open a homepage.
 */
package com.braretra.mobile.mine.message

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.braretra.mobile.R
import com.braretra.mobile.adapter.PraiseInfoAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.Row
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.DynamicDetailsActivity
import com.braretra.mobile.databinding.ActivityPraiseInfoBinding
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.mine.message.viewmodel.PraiseInfoViewModel
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.AppPrefsUtils
import kotlinx.android.synthetic.main.activity_praise_info.*

class PraiseInfoActivity : BaseMvvmActivity<ActivityPraiseInfoBinding, PraiseInfoViewModel>() {

    // Management mode flag, copied onto each Row when a page arrives and when the mode toggles, so
    // rows loaded while managing also show checkboxes.
    private var isOperation = false
    // True while every row is checked; flipped by rl_check and recomputed after each item tap.
    private var isSellcteAll = false
    lateinit var parserAdapter: PraiseInfoAdapter
    // Rows sent for deletion, filled in the confirm callback and read by the
    // isDeleteMessageSuccess observer, so it must keep its contents until the response arrives.
    var selecterData = mutableListOf<Row>()
    override fun setLayoutId(): Int {
        return R.layout.activity_praise_info
    }

    // One-based page index for queryPraiseInfo: page 1 replaces the adapter list, higher pages
    // append to it.
    private var page = 1

    override fun init() {
        // The ids from the launching intent are used only by the first query; refresh and
        // load-more pass empty lists.
        val idList = intent.getStringArrayListExtra("idList") ?: arrayListOf()
        // The !! throws if the resource can't be loaded; setting bounds to the intrinsic size
        // matters because a Drawable with empty bounds draws nothing.
        val drawable: Drawable = getDrawable(R.mipmap.ic_user)!!
        //调用setBounds方法
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth, drawable.intrinsicHeight
        )
        parserAdapter = PraiseInfoAdapter(
            this,
            mutableListOf(),
            drawable
        )
        // On an error the empty-state image is shown and the message toasted, even if rows are
        // already listed.
        viewModel.isShowNetError.observe(this) {
            iv_nodata.visibility = View.VISIBLE
            showToast(it)
        }
        // For example, page 1 with 10 rows calls setList, hides iv_nodata and finishes load-more;
        // page 3 with no rows adds nothing and marks no more data; a null result leaves the
        // adapter as it is.
        viewModel.praiseInfoData.observe(this) {
            smartRefreshLayout.finishRefresh()
            if (it != null) {
                for (row in it) {
                    row.isOperation = isOperation
                }
                if (page == 1) {
                    parserAdapter.setList(it.toMutableList())

                } else {
                    if (it.isNotEmpty()) {
                        parserAdapter.addList(it.toMutableList())
                    }
                }
                // The empty state follows the whole adapter list, not just this page.
                if (parserAdapter.mData.isEmpty()){
                    iv_nodata.visibility = View.VISIBLE
                }else{
                    iv_nodata.visibility = View.GONE
                }
            }
            if (it.isNullOrEmpty()) {
                smartRefreshLayout.finishRefreshWithNoMoreData()
            } else {
                smartRefreshLayout.finishLoadMore()

            }
        }
        // On success the snapshot rows are removed, the check icon reset and delete disabled
        // again.
        viewModel.isDeleteMessageSuccess.observe(this) {
            if (it) {
                showToast("点赞消息删除成功")
                // removeAll works here because selecterData holds the same Row instances taken
                // from mData.
                parserAdapter.mData.removeAll(selecterData)
                parserAdapter.notifyDataSetChanged()
                iv_check.setImageResource(R.mipmap.ic_check_nor)
                tv_cancle.setTextColor(Color.parseColor("#999999"))
                tv_cancle.setEnabled(false)
                if (parserAdapter.mData.isEmpty()){
                    iv_nodata.visibility = View.VISIBLE
                }
            } else {
                showToast("点赞消息删除失败，请稍后重试")
            }
        }

        // Entering management mode shows the bottom bar with delete disabled; leaving it hides the
        // bar and clears every check and the select-all flag.
        tv_administration.setOnClickListener {
            // Reports the click through viewModel.buriedPoint before the mode changes.
            viewModel.buriedPoint("myMessage_like_manage_click","管理点击-观看历史","click")
            isOperation = !isOperation
            if (!parserAdapter.mData.isEmpty()) {
                for (row in parserAdapter.mData) {
                    row.isOperation = isOperation
                }
                parserAdapter.notifyDataSetChanged()
            }
            if (isOperation) {
                rl_bottom.visibility = View.VISIBLE
                iv_check.setImageResource(R.mipmap.ic_check_nor)
                tv_administration.setText("取消")
                tv_cancle.setTextColor(Color.parseColor("#999999"))
                tv_cancle.setEnabled(false)
            } else {
                isSellcteAll = false
                tv_administration.setText("管理")
                rl_bottom.visibility = View.GONE
                if (!parserAdapter.mData.isEmpty()) {
                    for (row in parserAdapter.mData) {
                        row.isCheck = false
                    }
                    parserAdapter.notifyDataSetChanged()
                }
            }
        }
        // With an empty list only a toast appears. Otherwise, for example, isSellcteAll false sets
        // the checked icon, enables delete and checks every row; true undoes all three.
        rl_check.setOnClickListener {
            if (parserAdapter.mData.isEmpty()) {
                showToast("暂无点赞消息")
            } else {
                if (isSellcteAll) {
                    iv_check.setImageResource(R.mipmap.ic_check_nor)
                    tv_cancle.setTextColor(Color.parseColor("#999999"))
                    tv_cancle.setEnabled(false)

                } else {
                    iv_check.setImageResource(R.mipmap.ic_checked)
                    tv_cancle.setTextColor(Color.parseColor("#FF4C00"))
                    tv_cancle.setEnabled(true)

                }
                isSellcteAll = !isSellcteAll
                if (!parserAdapter.mData.isEmpty()) {
                    for (row in parserAdapter.mData) {
                        row.isCheck = isSellcteAll
                    }
                    parserAdapter.notifyDataSetChanged()
                }
            }


        }

        // The first dialog callback runs on confirm; the second is empty, so cancelling leaves the
        // checks as they are.
        tv_cancle.onclick(mEventStream){
            showConfirmDialog("删除点赞消息", "是否删除点赞消息", "确定", "取消", {
                // Clearing first means only rows checked at confirm time are removed when the
                // delete succeeds.
                selecterData.clear()
                val selecectIds = mutableListOf<String>()
                parserAdapter.mData.forEach {
                    if (it.isCheck) {
                        selecectIds.add(it.praiseId)
                        selecterData.add(it)
                    }
                }
                viewModel.deleteMessage(selecectIds)
            }, {

            })
        }
        rvView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvView.adapter = parserAdapter
        // No item animator, so check changes redraw without change animations.
        rvView.itemAnimator = null
        // The first load asks for page 1 with 10 rows per page.
        viewModel.queryPraiseInfo(page, 10, idList)
        // The first lambda refreshes and the second loads more. Refresh empties the adapter at
        // once, so the list stays blank until page 1 arrives.
        smartRefreshLayout.onRefreshListener({
            page = 1
            parserAdapter.mData.clear()
            parserAdapter.notifyDataSetChanged()
            viewModel.queryPraiseInfo(page, 10, arrayListOf())
        }) {
            // The page number advances before the request for the next page.
            page++
            viewModel.queryPraiseInfo(page, 10, arrayListOf())
        }
        tv_back.onclick(mEventStream){
            finish()
        }
        parserAdapter.setmOnClickListener(object : PraiseInfoAdapter.onClickListener {
            // In management mode a tap toggles the row and recounts: with 3 rows, 3 checked sets
            // select-all; 2 checked clears select-all but keeps delete enabled; 0 checked disables
            // delete.
            override fun onItemClick(data: Row, postion: Int) {
                if (data.isOperation) {
                    data.isCheck = !data.isCheck
                    parserAdapter.setData(postion, data)

                    var checkCount = 0
                    for (row in parserAdapter.mData) {
                        if (row.isCheck) {
                            checkCount++
                        }
                    }
                    if (checkCount > 0) {
                        tv_cancle.setTextColor(Color.parseColor("#FF4C00"))
                        tv_cancle.setEnabled(true)
                        if (checkCount == parserAdapter.mData.size) {
                            isSellcteAll = true
                            iv_check.setImageResource(R.mipmap.ic_checked)
                        } else {
                            isSellcteAll = false
                            iv_check.setImageResource(R.mipmap.ic_check_nor)
                        }
                    } else {
                        isSellcteAll = false
                        iv_check.setImageResource(R.mipmap.ic_check_nor)
                        tv_cancle.setTextColor(Color.parseColor("#999999"))
                        tv_cancle.setEnabled(false)
                    }

                } else {
                    // Types 1 and 2 open DynamicDetailsActivity with "id", types 3 and 4 open
                    // VideoPlayActivity with "videoId", and type 5 opens InfromationDetilActivity;
                    // any other value does nothing.
                    when (data.praiseType) {
                        1 -> {
                            val bundle = Bundle()
                            bundle.putString("id", data.obj.id)
                            this@PraiseInfoActivity.readyGo(
                                DynamicDetailsActivity::class.java,
                                bundle
                            )
                        }
                        2 -> {
                            val bundle = Bundle()
                            bundle.putString("id", data.obj.id)
                            this@PraiseInfoActivity.readyGo(
                                DynamicDetailsActivity::class.java,
                                bundle
                            )
                        }
                        3 -> {
                            val bundle = Bundle()
                            bundle.putString("videoId", data.obj.id)
                            this@PraiseInfoActivity.readyGo(VideoPlayActivity::class.java, bundle)
                        }
                        4 -> {
                            val bundle = Bundle()
                            bundle.putString("videoId", data.obj.id)
                            this@PraiseInfoActivity.readyGo(VideoPlayActivity::class.java, bundle)
                        }
                        5 -> {
                            val bundle = Bundle()
                            bundle.putString("id", data.obj.id)
                            // thumbImage gets the first image URL, or an empty string when there
                            // is no image list or it is empty.
                            if (data.obj.imgUrl.isNullOrEmpty()) {
                                bundle.putString("thumbImage", "")
                            } else {
                                bundle.putString("thumbImage", data.obj.imgUrl!![0])

                            }
                            this@PraiseInfoActivity.readyGo(
                                InfromationDetilActivity::class.java,
                                bundle
                            )
                        }

                    }

                }

            }

            // Blank source user ids are ignored. If the id matches the stored "id" preference, the
            // homepage opens with type 0 and an empty id; otherwise it opens with type 1 and that
            // user's id.
            override fun onHeadClick(data: Row) {
                if (!(TextUtils.isEmpty(data.sourceUser.id))) {
                    val bundle = Bundle()
                    if (AppPrefsUtils.getString("id") == data.sourceUser.id) {
                        bundle.putInt("type", 0)
                        bundle.putString("id", "")
                    } else {
                        bundle.putInt("type", 1)
                        bundle.putString("id", data.sourceUser.id)

                    }

                    this@PraiseInfoActivity.readyGo(HomepageActivity::class.java, bundle)
                }
            }

        })

    }

    // Hands tv_back to BaseMvvmActivity through its getview override.
    override fun getview(): View {
      return tv_back
    }

}
