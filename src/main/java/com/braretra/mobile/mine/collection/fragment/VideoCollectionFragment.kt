/*
 * Shows the user's collected videos as a paged list, with an edit mode in which rows can be
 * checked one by one or all at once and then removed from the collection. Data enters through
 * initData and the refresh or load-more callbacks, which set page and ask the view model for that
 * page; the videoData observer then replaces the list when page is 1 and appends otherwise. The
 * edit mode arrives as the "is_operation" bus event, and the select-all icon, the cancel button
 * and each bean's isCheck are kept in step by the row click handler, the select-all handler and
 * the observers. Removal is two steps: the confirm callback snapshots checked beans into
 * selecterData and sends their ids, and the success observer later removes exactly those beans.
 */
package com.braretra.mobile.mine.collection.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.VideoCollectionBean
import com.braretra.mobile.bean.VideoPraiseEvent
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentVideocollectionBinding
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.mine.collection.fragment.viewmodel.VideoCollectionViewModel
import com.braretra.mobile.mine.view.RoundImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_videocollection.*

class VideoCollectionFragment:BaseMvvmFragment<FragmentVideocollectionBinding, VideoCollectionViewModel>() {
    // Edit mode flag; it is copied onto every bean that arrives later, so newly loaded rows also
    // show their checkbox.
    var isOperation=false//是否能操作
    // Tracks whether every row is checked; the select-all click flips it, and the row click
    // handler recomputes it after each tap.
    private var isSellcteAll=false//是否全选
    // Page to request next; the value 1 means the next result replaces the list instead of being
    // appended.
    var page = 1
    private lateinit var adapter:BaseQuickAdapter<VideoCollectionBean,BaseViewHolder>

    // Beans that were checked when the removal was confirmed, kept until the success result so
    // that the same rows can be taken out of the adapter.
    private var selecterData=mutableListOf<VideoCollectionBean>()//选中的视频

    // initAdapter must run before initViewModel and before the click listeners, because both use
    // the lateinit adapter.
    override fun initView() {
        initAdapter()
        initViewModel()
        rl_check.setOnClickListener {
            // With no rows, only a toast is shown and the select-all state stays as it was.
            if (adapter.data.size==0){
                activity!!.showToast("视频收藏列表为空，请先收藏视频")
            }else{
                // The branch reads the old value: if all rows are selected, this click clears them
                // and disables the cancel button; otherwise it selects all and enables it.
                if (isSellcteAll){
                    //取消全选
                    iv_check.setImageResource(R.mipmap.ic_check_nor)
                    tv_cancle.setTextColor(Color.parseColor("#999999"))
                    tv_cancle.isEnabled=false
                }else{
                    //全选
                    iv_check.setImageResource(R.mipmap.ic_checked)
                    tv_cancle.setTextColor(Color.parseColor("#FF4C00"))
                    tv_cancle.isEnabled=true
                }
                // The flag is flipped before the loop, so every bean receives the new value.
                isSellcteAll=!isSellcteAll
                if (adapter.data.isNotEmpty()){
                    for (videoCollectionBean in adapter.data) {
                        videoCollectionBean.isCheck=isSellcteAll
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Removal needs a confirmation; only the confirm callback collects the checked rows and
        // sends the request.
        tv_cancle.onclick(mEventStream,{
            activity!!.showConfirmDialog(
                title = "取消收藏",
                content = "是否取消收藏该视频",
                sureStr = "确定",
                cancelStr = "取消",
                onSure = {
                    //取消收藏
                    selecterData.clear()
                    var itemids= mutableListOf<String>()
                    for (videoCollectionBean in adapter.data) {
                        if (videoCollectionBean.isCheck){
                            itemids.add(videoCollectionBean.id)
                            selecterData.add(videoCollectionBean)
                        }
                    }
                    viewModel.cancleVideoCollect(itemids)
                },
                onCancle = {

                }
            )
        })

    }

    private fun initAdapter(){
        adapter=object : BaseQuickAdapter<VideoCollectionBean, BaseViewHolder>(R.layout.item_videocollection){
            override fun convert(holder: BaseViewHolder, item: VideoCollectionBean) {
                // Only the value "0" counts as an available video; any other value shows the
                // deleted placeholder and hides the counts.
                if (item.isDelete.equals("0")){
                    holder.getView<TextView>(R.id.tv_erro).visibility=View.GONE
                    holder.getView<ImageView>(R.id.iv_erro).visibility=View.GONE
                    holder.getView<TextView>(R.id.tv_number).visibility=View.VISIBLE
                    holder.getView<TextView>(R.id.tv_zan).visibility=View.VISIBLE
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#333333"))
                    holder.getView<TextView>(R.id.tv_title).setText(item.title)
                    holder.getView<TextView>(R.id.tv_time).setText(item.time)
                    Glide.with(context).load(item.pictureUrl).error(R.mipmap.ic_load_normal).placeholder(R.mipmap.ic_load_normal).into(holder.getView(
                        R.id.iv_video))
                    // The row shows showPlayNumber and praiseNumber, each formatted by getnum and
                    // followed by a suffix.
                    holder.getView<TextView>(R.id.tv_number).setText(getnum(item.showPlayNumber)+"次播放")
                    holder.getView<TextView>(R.id.tv_zan).setText(getnum(item.praiseNumber)+"次点赞")
                }else{
                    holder.getView<TextView>(R.id.tv_erro).visibility=View.VISIBLE
                    holder.getView<ImageView>(R.id.iv_erro).visibility=View.VISIBLE
                    holder.getView<TextView>(R.id.tv_number).visibility=View.GONE
                    holder.getView<TextView>(R.id.tv_zan).visibility=View.GONE
                    holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#999999"))
                    holder.getView<TextView>(R.id.tv_title).setText("原视频已删除")
                }
                // The tag is shown only when exerciseTogether equals 1.
                if(item.exerciseTogether==1)
                    holder.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
                else
                    holder.getView<TextView>(R.id.tv_together).visibility = View.GONE
                if (item.isOperation){
                    //可操作
                    holder.getView<ImageView>(R.id.item_check).visibility=View.VISIBLE
                }else{
                    holder.getView<ImageView>(R.id.item_check).visibility=View.GONE
                }
                // The checkbox state is set on every bind, because recycled holders keep the
                // selection of their previous item.
                holder.getView<ImageView>(R.id.item_check).isSelected=item.isCheck

                // In edit mode a tap toggles the row's selection; outside edit mode it opens the
                // player, but only for videos that are not deleted.
                holder.getView<RelativeLayout>(R.id.rl_videoitem).setOnClickListener {
                    //埋点
                    viewModel.buriedPoint("myCollect_video_click","视频入口点击-我的收藏","click",attParams = item.uid)
                    if (item.isOperation){
                        item.isCheck=!item.isCheck
                        // setData puts the item back at its position, so only that row is rebound.
                        adapter.setData(adapter.getItemPosition(item),item)
                        // All rows are recounted on each tap. With 3 rows: 2 checked enables
                        // cancel with select-all off, 3 checked also sets select-all, and 0
                        // disables cancel.
                        var checkNum=0
                        adapter.data.forEach {
                            if (it.isCheck)
                                checkNum+=1
                        }
                        if (checkNum>0){
                            tv_cancle.setTextColor(Color.parseColor("#FF4C00"))
                            tv_cancle.isEnabled=true
                            if (checkNum==adapter.data.size){
                                isSellcteAll=true
                                iv_check.setImageResource(R.mipmap.ic_checked)
                            }else{
                                isSellcteAll=false
                                iv_check.setImageResource(R.mipmap.ic_check_nor)
                            }
                        }else{
                            isSellcteAll=false
                            iv_check.setImageResource(R.mipmap.ic_check_nor)
                            tv_cancle.setTextColor(Color.parseColor("#999999"))
                            tv_cancle.isEnabled=false
                        }
                    }else{
                        // A tap on a deleted video outside edit mode does nothing.
                        if (item.isDelete.equals("0")){
                            //视频未被删除
                            item.playNumber=item.playNumber+1
                            adapter.setData(adapter.getItemPosition(item),item)
                            var bundle=Bundle()
                            // The player receives the video id under the key "videoId".
                            bundle.putString("videoId",item.id)
                            activity!!.readyGo(VideoPlayActivity::class.java,bundle)
                        }
                    }

                }
            }

            // Clears the pending Glide load so that a recycled image view cannot show a picture
            // from an older row.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                holder.getViewOrNull<RoundImageView>(R.id.iv_video)?.let {
                    Glide.with(context).clear(it)
                }
            }
        }
        adapter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nocollection))
        rvView.adapter=adapter
        rvView.layoutManager=LinearLayoutManager(activity!!, RecyclerView.VERTICAL,false)
        // The first callback reloads from page 1 and resets the bottom bar to nothing selected;
        // the second requests the next page.
        smartRefreshLayout.onRefreshListener({
            page =1
            viewModel.getVideoCollection(page)
            iv_check.setImageResource(R.mipmap.ic_check_nor)
            tv_cancle.setTextColor(Color.parseColor("#999999"))
            tv_cancle.isEnabled=false
        },{
            page=page+1
            viewModel.getVideoCollection(page)
        })
    }

    private fun initViewModel(){
        viewModel.videoData.observe(this,{
            // Refresh is ended on every result, whether it came from a refresh or a load-more.
            smartRefreshLayout.finishRefresh()
            // An empty page means no more data. If it is page 1, setList empties the list and the
            // empty view appears.
            if (it.isEmpty()){
                smartRefreshLayout.finishRefreshWithNoMoreData()
            }else{
                smartRefreshLayout.finishLoadMore()
                for (videoCollectionBean in it) {
                    // New beans take the current edit mode, so rows loaded during editing also
                    // show their checkbox.
                    videoCollectionBean.isOperation=isOperation
                }
            }
            // Example: after two load-mores page is 3, so the result is appended; after a refresh
            // page is 1, so it replaces the list.
            if (page==1)
                adapter.setList(it)
            else
                adapter.addData(it)
        })

        // Errors reported by the view model are shown as a toast.
        viewModel.isShowNetError.observe(this,{
            activity!!.showToast(it)
        })

        viewModel.cancleColloectionSuccess.observe(this,{
            if (it){
                activity!!.showToast("取消收藏成功")
                // Removes the beans snapshotted at confirmation and redraws the list; the bottom
                // bar goes back to nothing selected.
                adapter.data.removeAll(selecterData)
                adapter.notifyDataSetChanged()
                iv_check.setImageResource(R.mipmap.ic_check_nor)
                tv_cancle.setTextColor(Color.parseColor("#999999"))
                tv_cancle.isEnabled=false
            }else{
                activity!!.showToast("取消收藏失败，请稍后重试")
            }
        })

        // Edit mode is switched from outside this fragment through this event; each current row is
        // updated and redrawn.
        LiveEventBus.get("is_operation", Boolean::class.java).observe(this,{
            isOperation=it
            if (adapter.data.isNotEmpty()){
                for (videoCollectionBean in adapter.data) {
                    videoCollectionBean.isOperation=it
                }
                adapter.notifyDataSetChanged()
            }
            // Entering edit mode shows the bottom bar with nothing selected. Leaving it hides the
            // bar and clears every check.
            if (isOperation){
                rl_bottom.visibility=View.VISIBLE
                iv_check.setImageResource(R.mipmap.ic_check_nor)
                tv_cancle.setTextColor(Color.parseColor("#999999"))
                tv_cancle.isEnabled=false
            }else{
                isSellcteAll=false
                rl_bottom.visibility=View.GONE
                if (adapter.data.isNotEmpty()){
                    for (videoCollectionBean in adapter.data) {
                        videoCollectionBean.isCheck=false
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })

        // Sticky observation also delivers the last posted praise event, even one posted before
        // this fragment subscribed. The row with the matching video id gets the new praise count.
        LiveEventBus.get("video_prise_update", VideoPraiseEvent::class.java).observeSticky(this) { event: VideoPraiseEvent ->
            if (adapter.data != null && adapter.data.isNotEmpty()) {
                var index = -1
                for (j in adapter.data.indices) {
                    if (adapter.data[j].id == event.videoId) {
                        index = j
                        break
                    }
                }
                // An index of -1 means no loaded row matches the id, and the event is ignored.
                if (index >= 0) {
                    adapter.data[index].praiseNumber = event.praiseNumber
                    adapter.setData(index, adapter.data[index])
                }
            }
        }

        // An outside request to refresh reloads from page 1, which replaces the list.
        LiveEventBus.get<Boolean>("videocollection_update").observe(this,{
            page =1
            viewModel.getVideoCollection(page)
        })
    }

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View{
        // The layout is inflated without attaching it; container only provides layout parameters.
        return LayoutInflater.from(context).inflate(
            R.layout.fragment_videocollection,
            container,
            false
        )
    }

    override fun initData() {
        // Loads the current page, which is 1 unless it was changed before this runs.
        viewModel.getVideoCollection(page)
    }

}
