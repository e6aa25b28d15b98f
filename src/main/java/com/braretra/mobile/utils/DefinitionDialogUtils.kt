/*
 * Shows a list of video definitions in a borderless dialog pinned to the top right of the window,
 * and reports the chosen one through a callback. init must run first: it inflates the layout,
 * builds the adapter whose row click moves the checked mark and calls onDefinitionChange, and
 * caches the screen size in pixels. toShow then sizes the window and list margin through
 * setParams, loads the data and shows the dialog if it is hidden. v, adpter and the cached sizes
 * are shared between these calls, so calling toShow or setParams before init throws on the null v
 * or adpter.
 */
package com.braretra.mobile.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.bean.DefinitionBean
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.buriedPoint

import kotlinx.android.synthetic.main.dialog_definition.view.*

class DefinitionDialogUtils(context: Context) : Dialog(context) {
    // Inflated dialog layout; null until init runs.
    private var v: View? = null
    // Screen height in pixels from init; fullscreen setParams may lower it to the width, and the
    // lowered value persists.
    private var screenHeight = 0
    private var scrennWidth = 0
    // Readable from outside but only replaced by init.
    var adpter: BaseQuickAdapter<DefinitionBean, BaseViewHolder>? = null
        private set

    fun init(onDefinitionChange:(videoUrl:String, definition:String)->Unit){
        v = LayoutInflater.from(context.applicationContext).inflate(R.layout.dialog_definition, null)
        setContentView(v!!)
        setCancelable(true)
        adpter = object : BaseQuickAdapter<DefinitionBean, BaseViewHolder>(R.layout.item_definition) {
            override fun convert(holder: BaseViewHolder, item: DefinitionBean) {
                holder.getView<TextView>(R.id.tv_definition).text = item.definition
                // The checked row shows its marker view and white text; the others hide the marker
                // and use a half-transparent grey.
                if (item.isCheck) {
                    holder.getView<TextView>(R.id.imge_option).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_definition).setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    holder.getView<TextView>(R.id.imge_option).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_definition).setTextColor(Color.parseColor("#80D9D9D9"))
                }
                holder.getView<TextView>(R.id.tv_definition).setOnClickListener {
                    buriedPoint("videoPlayer_HDOption_click","清晰度选择项点击-播放器","click",null,item.definition)
                    // With only one entry there is nothing to switch to, so a tap just closes the
                    // dialog and the callback is not called.
                    if (adpter!!.data.size==1){
                        this@DefinitionDialogUtils.dismiss()
                    }else{
                        onDefinitionChange(item.videoUrl,item.definition)
                        // Clearing every flag before setting the tapped one keeps exactly one item
                        // checked, and notifyDataSetChanged rebinds all rows so their markers
                        // update.
                        for (bean in adpter!!.data) {
                            bean.isCheck = false
                        }
                        item.isCheck = true
                        notifyDataSetChanged()
                    }
                }
            }
        }
        v!!.rv_definition.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        v!!.rv_definition.adapter = adpter
        val metric = DisplayMetrics()
        val widthPixels = context.resources.displayMetrics.widthPixels
        // This local shadows the field and is copied into it on the next line.
        val screenHeight = context.resources.displayMetrics.heightPixels
        this.screenHeight = screenHeight
        scrennWidth = widthPixels
    }

    fun toShow(isFullsreen: Boolean, data: MutableList<DefinitionBean>) {
        // setParams runs before setList and show, so the window size and top margin already match
        // this data size when the dialog appears.
        setParams(isFullsreen, data.size)
        adpter!!.setList(data)
        if (!isShowing) {
            show()
        }
    }

    fun setParams(isFullsreen: Boolean, size: Int) {
        val params = window!!.attributes
        val recyclerView = v!!.rv_definition
        val perinMargin = recyclerView.layoutParams as LinearLayout.LayoutParams
        if (isFullsreen){
            params.height = DisplayUtil.dp2px(context, screenHeight)
            params.width = DisplayUtil.dp2px(context, 140)
            // This runs after the window height is set, so the cap on screenHeight only affects
            // the margin below and later calls.
            if (screenHeight>scrennWidth) screenHeight =scrennWidth
            // Vertically centres up to three rows of about 60 dp: half the height minus 30 dp per
            // row. For example, with screenHeight 1080 and dp2px(context, 60) giving 180, two rows
            // get a margin of 540 - 180 = 360. Four or more rows start at the top.
            perinMargin.topMargin = if (size==1) screenHeight/2-DisplayUtil.dp2px(context,30) else if (size==2) screenHeight/2-DisplayUtil.dp2px(context,60) else if (size==3) screenHeight/2-DisplayUtil.dp2px(context,90) else 0
        }else{
            val windowsWidth = DisplayUtil.getWindowsWidth(ActivityManager.currentActivity())
            // The height is that of a 16:9 area as wide as the current window, converted to dp and
            // back to pixels.
            val dp = DisplayUtil.px2dip(context, windowsWidth / 16 * 9)
            params.height = DisplayUtil.dp2px(context, dp)
            params.width = DisplayUtil.dp2px(context, 120)
            perinMargin.topMargin = if (size==1) DisplayUtil.dp2px(context,dp) /2 -DisplayUtil.dp2px(context,30) else if (size==2) DisplayUtil.dp2px(context,dp) /2 -DisplayUtil.dp2px(context,60) else if (size==3) DisplayUtil.dp2px(context,dp) /2 -DisplayUtil.dp2px(context,90) else 0
        }
        recyclerView.layoutParams = perinMargin
        // dimAmount 0 leaves the content behind undimmed, and the transparent background and
        // top-right gravity make the dialog look like a side panel.
        params.dimAmount = 0f
        window!!.attributes = params
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.setGravity(Gravity.TOP.or(Gravity.RIGHT))
    }

}
