/*
 * Shows a list of report reasons, each with a check icon whose selected state mirrors the item's
 * isCheck flag. Taps on the reason text are forwarded to a listener registered through
 * setmOnClickListener.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.bean.ReportBean

class ReportAdapter(var context: Context, var mData: List<ReportBean> ) : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {

    private var mOnClickListener: onClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_repore, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //填充数据
        holder.tv_reason.text = mData[position].reason
        // Both branches set isSelected, so a recycled holder never keeps the previous row's check
        // state.
        if(mData[position].isCheck){
            holder.iv_check.isSelected = true

        }else{
            holder.iv_check.isSelected = false
        }
        // The position is captured at bind time. With no listener set, the tap is ignored. The
        // adapter never changes isCheck itself, so a new state shows only after the row is bound
        // again.
        holder.tv_reason.setOnClickListener {
            mOnClickListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }



    interface onClickListener {
        fun onClick(position: Int)
    }

    fun setmOnClickListener(mOnClickListener: onClickListener) {
        this.mOnClickListener = mOnClickListener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_reason: TextView = view.findViewById(R.id.tv_reason)
        var iv_check: ImageView = view.findViewById(R.id.iv_check)
    }

}
