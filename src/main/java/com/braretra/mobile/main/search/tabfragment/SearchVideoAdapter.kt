/*
 * Binds searched videos into list rows: title, time, cover, an exerciseTogether badge, and play
 * and like counts formatted by getnum. Tapping a row logs the event with the video's uid and
 * raises the local play count. It then rebinds that row through the fragment's videoAdapter and
 * opens VideoPlayActivity with the video id.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.SearchVideo
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.home.video.VideoPlayActivity

class SearchVideoAdapter(private val fragment: SearchResultFragment, RId: Int) :
    BaseQuickAdapter<SearchVideo, BaseViewHolder>(RId) {

    override fun convert(helper: BaseViewHolder, item: SearchVideo) {
        helper.getView<TextView>(R.id.tv_title).text = item.title
        helper.getView<TextView>(R.id.tv_time).text = item.time
        Glide.with(context)
            .load(item.pictureUrl)
            .error(R.mipmap.ic_load_normal)
            .placeholder(R.mipmap.ic_load_normal)
            .into(helper.getView<ImageView>(R.id.iv_video))
        // The badge shows only when exerciseTogether is 1; any other value hides it with GONE.
        if (item.exerciseTogether == 1)
            helper.getView<TextView>(R.id.tv_together).visibility = View.VISIBLE
        else
            helper.getView<TextView>(R.id.tv_together).visibility = View.GONE
        helper.getView<TextView>(R.id.tv_dynamic_number).text =
            getnum(item.showPlayNumber) + "次播放"
        helper.getView<TextView>(R.id.tv_like_number).text =
            getnum(item.praiseNumber) + "次点赞"

        helper.getView<RelativeLayout>(R.id.rl_item).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    fragment.viewModel.buriedPoint(
                        "search_searchPage_allTab_video_click",
                        "视频点击-全部tab-搜索页面",
                        "click",
                        attParams = item.uid
                    )
                    // The position is looked up at click time, not captured at bind time. A result
                    // of -1 means this object is not in videoAdapter's data, and then only a toast
                    // is shown.
                    val index = fragment.videoAdapter.getItemPosition(item)
                    if (index == -1) {
                        fragment.activity!!.showToast("服务器错误,请稍后重试")
                        return
                    }
                    // The play count is raised locally before the player opens, so 99 becomes 100.
                    // setData stores the item at index and redraws the row, so the new count
                    // appears at once.
                    item.showPlayNumber = item.showPlayNumber + 1

                    fragment.videoAdapter.setData(index, item)//更新数据

                    val bundle = Bundle()
                    bundle.putString("videoId", item.id)
                    fragment.activity!!.readyGo(VideoPlayActivity::class.java, bundle)
                }
            }
        )
    }
}
