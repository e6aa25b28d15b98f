/*
 * Renders topic rows with a title, a cover image, participant and discussion counts, and a hot
 * badge, and hands the tapped TopicBeanItem to a registered listener. setList replaces the whole
 * backing list and redraws every row. The click listener has to be set before rows are bound,
 * because onBindViewHolder only attaches row clicks when a listener already exists.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.commond.getnum

class TopicListAdapter(var context: Context, var mData: List<TopicBeanItem>) : RecyclerView.Adapter<TopicListAdapter.ViewHolder>() {

    private var mOnClickListener: onClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_toppic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //填充数据
        if (!TextUtils.isEmpty(mData[position].title)) holder.tv_content.text = mData[position].title

        //前三个话题显示热门标记
        if(position<=2){
            holder.iv_hot.visibility = View.VISIBLE
        }else{
            holder.iv_hot.visibility = View.GONE
        }

        // The same drawable serves as the placeholder while loading and as the error image, so
        // loading rows and failed rows look the same.
        Glide.with(context)
                .load(mData[position].imgUrl)
                .error(R.mipmap.ic_load_normal)
                .placeholder(R.mipmap.ic_load_normal)
                .into(holder.iv_topic)
        // Counts are formatted by getnum, then suffixed with the participants and discussions
        // wording.
        holder.tv_partake_num.text = getnum(mData[position].joinNum)+"人参与"
        holder.tv_discuss_num.text = getnum(mData[position].discussNum)+"条讨论"

        // Rows with an empty id, or rows bound while no listener is set, are not given a click
        // handler here.
        if(!TextUtils.isEmpty(mData[position].id)&& mOnClickListener != null) {
            holder.rl_topic.setOnClickListener {
                mOnClickListener!!.onClick(mData[position])

            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setList(list: List<TopicBeanItem>?) {
        // A null list is ignored, and the current data stays shown.
        if(null !=list){
            mData = list
            notifyDataSetChanged()
        }
    }

    interface onClickListener {
        fun onClick(data:TopicBeanItem)
    }

    fun setmOnClickListener(mOnClickListener: onClickListener) {
        this.mOnClickListener = mOnClickListener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_content: TextView = view.findViewById(R.id.tv_content)
        var tv_partake_num: TextView = view.findViewById(R.id.tv_partake_num)
        var tv_discuss_num: TextView = view.findViewById(R.id.tv_discuss_num)
        var iv_topic: ImageView = view.findViewById(R.id.iv_topic)
        var iv_hot: ImageView = view.findViewById(R.id.iv_hot)
        var rl_topic: RelativeLayout = view.findViewById(R.id.rl_topic)
    }

}
