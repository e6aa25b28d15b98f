/*
 * Shows the user's saved drafts as a paged list and lets them view a draft's images, delete a
 * draft or reopen it for editing. The page number is shared state: the refresh and load-more
 * callbacks set it, and the draftsData observer reads it to choose between replacing and appending
 * rows. Image taps and edit taps post their payload on LiveEventBus before starting the next
 * screen. A delete goes through a confirm dialog to the view model, which reports back the row
 * position that the adapter then removes.
 */
package com.braretra.mobile.mine.drafts

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.Draft
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.ActivityDraftsBinding
import com.braretra.mobile.mine.drafts.viewmodel.DraftsActivityViewModel
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DraftsActivity : BaseMvvmActivity<ActivityDraftsBinding, DraftsActivityViewModel>() {
    /**
     * Page to request next. Refresh and the "delete_draft" event reset it to 1, load-more
     * increments it, and the draftsData observer replaces the list only while it is 1.
     */
    var page: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Assigned at the start of init(), before the observers below can touch it.
     */
    private lateinit var commentAdapter: BaseQuickAdapter<Draft, BaseViewHolder>
    /**
     * Builds the row adapter, attaches it, registers the observers and refresh callbacks, and only
     * then requests page 1, so the first result already has an observer.
     */
    override fun init() {
        commentAdapter = object : BaseQuickAdapter<Draft, BaseViewHolder>(
            R.layout.item_draft
        ) {
            override fun convert(holder: BaseViewHolder, item: Draft) {
                // Tags the row with its draft so the asynchronous bitmap callback below can tell
                // whether this holder was rebound to another draft in the meantime.
                holder.itemView.setTag(R.id.iv, item)
                holder.getView<TextView>(R.id.tv_noesavetime).text = getTimeString(item.timeStamp) + " 储存为草稿"
                // With a topic, the text becomes "#" + topic + content and only the topic part is
                // green. For example, topic "abc" and content "hi" give "#abchi", with the span
                // covering indexes 0 to 4.
                if (!TextUtils.isEmpty(item.topicInfo)) {
                    val topic = "#" + item.topicInfo
                    val temp = topic + item.content
                    val stringBuilder = SpannableString(temp)
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#24B224"))
                    stringBuilder.setSpan(
                        foregroundColorSpan,
                        0,
                        topic.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.getView<TextView>(R.id.tv_content).text = stringBuilder
                } else {
                    holder.getView<TextView>(R.id.tv_content).text = item.content
                }
                holder.getView<TextView>(R.id.tv_adress).text = item.contentTotal
                // A null or empty picture list falls through to the final else, which hides both
                // image areas.
                if ((item.pictureUrl != null && item.pictureUrl?.isNotEmpty() !!)) {
                    // Single image: the grid is INVISIBLE rather than GONE, so it still takes
                    // space, which is why its height is set together with the single ImageView's.
                    if (item.pictureUrl?.size==1){
                        holder.getView<LinearLayout>(R.id.ll_images).visibility = View.INVISIBLE
                        holder.getView<ImageView>(R.id.iv).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // Posts the whole picture list with start index 0, then opens the
                                // viewer.
                                LiveEventBus.get<ImageData>("image_data")
                                    .post(
                                        ImageData(
                                            item.pictureUrl!!.toMutableList(),
                                            0, true, false
                                        )
                                    )
                                this@DraftsActivity.readyGo(
                                    PicViewerActivity::class.java
                                )
                            }
                        })
                        // The bitmap is loaded first only to read its aspect ratio; the image
                        // itself is loaded into the view afterwards.
                        Glide.with(context).asBitmap().load(item.pictureUrl?.get(0))
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Identity check on the tag set in convert. If the holder now
                                    // shows a different draft, this stale result is dropped so it
                                    // can't resize another row.
                                    if (holder.itemView.getTag(R.id.iv) !== item) return
                                    val width = resource.width
                                    val height = resource.height
                                    val layoutParams = holder.getView<ImageView>(R.id.iv).layoutParams
                                    val bsLayoutParams = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                                    // 比较宽高
                                    if (width > height) {
                                        layoutParams.height = DisplayUtil.dp2px(context,170 )
                                        bsLayoutParams.height = DisplayUtil.dp2px(context,170 )
                                    } else if (width == height) {
                                        layoutParams.height = DisplayUtil.dp2px(context,230 )
                                        bsLayoutParams.height = DisplayUtil.dp2px(context,230 )
                                    } else {
                                        layoutParams.height = DisplayUtil.dp2px(context,300)
                                        bsLayoutParams.height = DisplayUtil.dp2px(context,300 )
                                    }
                                    // Second load into the view itself, with the same drawable as
                                    // placeholder and error image.
                                    Glide.with(context).load(item.pictureUrl?.get(0)).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv))
                                }
                            })
                    }else {
                        // Two or more images: the grid is shown and the single-image view is GONE.
                        holder.getView<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv).visibility = View.GONE
                        val bsLayoutParams =
                            holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                        // Row height is one third of the window width minus 50dp, so each cell is
                        // roughly square. With a 1080px window and dp2px giving 150, the height is
                        // (1080 - 150) / 3 = 310px.
                        bsLayoutParams.height =
                            (DisplayUtil.getWindowsWidth(this@DraftsActivity) - DisplayUtil.dp2px(
                                context,
                                50
                            )) / 3
                        // Zero and one images were handled above, so "not 2" here means three or
                        // more. Only the first three are loaded.
                        if (item.pictureUrl?.size != 2) {
                            holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                            holder.getView<ImageView>(R.id.iv3).visibility = View.VISIBLE
                            // The overflow label counts pictures beyond the third. For example,
                            // five pictures show "+2".
                            if (item.pictureUrl?.size!! > 3) {
                                holder.getView<TextView>(R.id.tv_imagenum).visibility =
                                    View.VISIBLE
                                holder.getView<TextView>(R.id.tv_imagenum).text =
                                    "+" + (item.pictureUrl?.size !! - 3)
                            } else {
                                holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                            }
                            Glide.with(context).load(item.pictureUrl?.get(0))
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv1))
                            Glide.with(context).load(item.pictureUrl?.get(1))
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv2))
                            Glide.with(context).load(item.pictureUrl?.get(2))
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv3))
                        } else {
                            // Exactly two: iv3 is INVISIBLE rather than GONE, so the third slot
                            // keeps its space and the first two cells keep the same width as in
                            // the three-image layout.
                            holder.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
                            holder.getView<ImageView>(R.id.iv3).visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                            Glide.with(context).load(item.pictureUrl?.get(0))
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv1))
                            Glide.with(context).load(item.pictureUrl?.get(1))
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<ImageView>(R.id.iv2))
                        }
                        // Each cell's listener posts the full picture list with its own start
                        // index (0, 1 or 2), so the viewer opens on the tapped image.
                        holder.getView<ImageView>(R.id.iv1).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(p0: View?) {
                                LiveEventBus.get<ImageData>("image_data")
                                    .post(
                                        ImageData(
                                            item.pictureUrl!!.toMutableList(),
                                            0, true, false
                                        )
                                    )
                                this@DraftsActivity.readyGo(
                                    PicViewerActivity::class.java
                                )
                            }
                        })
                        holder.getView<ImageView>(R.id.iv2).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(p0: View?) {
                                LiveEventBus.get<ImageData>("image_data")
                                    .post(
                                        ImageData(
                                            item.pictureUrl!!.toMutableList(),
                                            1, true, false
                                        )
                                    )
                                this@DraftsActivity.readyGo(
                                    PicViewerActivity::class.java
                                )
                            }
                        })
                        holder.getView<ImageView>(R.id.iv3).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(p0: View?) {
                                LiveEventBus.get<ImageData>("image_data")
                                    .post(
                                        ImageData(
                                            item.pictureUrl!!.toMutableList(),
                                            2, true, false
                                        )
                                    )
                                this@DraftsActivity.readyGo(
                                    PicViewerActivity::class.java
                                )
                            }
                        })
                    }
                }else{
                    // No pictures: both image areas are removed from the layout.
                    holder.getView<LinearLayout>(R.id.ll_images).visibility = View.GONE
                    holder.getView<ImageView>(R.id.iv).visibility = View.GONE

                }
                // Delete: logs the click, then confirms before asking the view model to delete.
                holder.getView<View>(R.id.tv_delete).onclick(mEventStream) {
                    viewModel.buriedPoint(
                        "myBox_delete_click",
                        "删除点击-草稿箱",
                        "click"
                    )
                    // The position is looked up at click time, not at bind time, because earlier
                    // removals shift rows. It is -1 when the draft is no longer in the adapter,
                    // and the delete is abandoned with a toast.
                    val position = getItemPosition(item)
                    if (position == -1) {
                        this@DraftsActivity.showToast("数据错误，请稍后重试")
                        return@onclick
                    }
                    this@DraftsActivity.showConfirmDialog(
                        "删除草稿", "是否删除该草稿", "确定", "取消",
                        {
                            // The position goes to the view model with the id. deleteSuccess later
                            // returns it, and the observer below uses it for removeAt.
                            viewModel.deleteDraft(item.id, position)
                        },
                        {}
                    )
                }
                // Edit: posts the draft on "Draft_data" before starting ContinueEditingActivity.
                holder.getView<View>(R.id.tv_edit).onclick(mEventStream) {
                    viewModel.buriedPoint(
                        "myBox_editButton_click",
                        "继续编辑点击-草稿箱",
                        "click"
                    )
                    LiveEventBus.get<Draft>("Draft_data").post(item)
                    this@DraftsActivity.readyGo(ContinueEditingActivity::class.java)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvView).adapter = commentAdapter
       // The empty view replaces the list whenever the adapter holds no data.
       commentAdapter.setEmptyView(getEmptyView(this,R.mipmap.ic_nodata))
        findViewById<RecyclerView>(R.id.rvView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Every result ends the refresh animation. A null or empty result marks "no more data",
        // and anything else ends a load-more. Page 1 replaces the rows and later pages append.
        viewModel.draftsData.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            if (it.isNullOrEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefreshWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
            if (page == 1) {
                commentAdapter.setList(it)
            } else {
                commentAdapter.addData(it !!)
            }
        })
        // Network errors arrive as message text and are shown as a toast.
        viewModel.isShowNetError.observe(this, Observer {
            showToast(it)
        })
        // A value of 0 or more is the row position of the deleted draft, and a negative value
        // means the delete failed.
        viewModel.deleteSuccess.observe(this, Observer {
            if (it >= 0) {
                showToast("删除成功")
                commentAdapter.removeAt(it)
            } else {
                showToast("删除失败，请稍后重试")
            }
        })

        // The first lambda handles pull-to-refresh and the second handles load-more. Both funnel
        // into getDrafts with the updated page.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener(
            {
                page = 1
                viewModel.getDrafts(page)
            },
            {
                page++
                viewModel.getDrafts(page)
            }
        )
        // Initial load, with page still at its starting value of 1.
        viewModel.getDrafts(page)

        findViewById<TextView>(R.id.tv_back).onclick(mEventStream) {
            finish()
        }
        // A "delete_draft" event reloads from page 1. The rows are cleared and the adapter
        // notified first, so stale drafts aren't shown while the request runs. The posted Boolean
        // value itself is ignored.
        LiveEventBus.get("delete_draft", Boolean::class.java)
            .observe(this, Observer
            {
                page = 1
                commentAdapter.data.clear()
                commentAdapter.notifyDataSetChanged()
                viewModel.getDrafts(page)
            }
            )

    }

    override fun setLayoutId() = R.layout.activity_drafts

    /**
     * Returns the back button.
     */
    override fun getview(): View? = findViewById<TextView>(R.id.tv_back)
}
