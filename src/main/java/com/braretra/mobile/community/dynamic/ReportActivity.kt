/*
 * Lets the user pick one report reason and submit it. init reads the caller's extras, binds the
 * reasons from getReportInfo to the list, and wires the clicks. Picking a row clears every isCheck
 * flag, marks the chosen row, stores its 1-based index in p and enables confirm. Confirm sends
 * imgUrl, reverseInformerId, p, id and type to toReport. Each toReportHint message is toasted, and
 * only the success text closes the screen.
 */
package com.braretra.mobile.community.dynamic

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.ReportAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.ReportViewModel
import com.braretra.mobile.databinding.ActivityReportBinding
import kotlinx.android.synthetic.main.activity_report.*

class ReportActivity: BaseMvvmActivity<ActivityReportBinding, ReportViewModel>() {
    lateinit var reportAdapter: ReportAdapter
    var type="0"
    var reverseInformerId=""
    var id=""
    var p="0"
    var imgUrl=""
    override fun setLayoutId(): Int {
        return R.layout.activity_report
    }

    override fun init() {
        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null" rather than throwing.
        type=intent.getStringExtra("type").toString()
        imgUrl=intent.getStringExtra("imgUrl").toString()
        reverseInformerId=intent.getStringExtra("reverseInformerId").toString()
        id=intent.getStringExtra("id").toString()
        reportAdapter = ReportAdapter(this, viewModel.getReportInfo())
        rv.layoutManager= LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        rv.adapter=reportAdapter
        reportAdapter.setmOnClickListener(object : ReportAdapter.onClickListener {
            override fun onClick(position: Int) {
                for (i in 0 until reportAdapter.mData.size){
                    reportAdapter.mData[i].isCheck = false
                }
                // For example, tapping the third row (position 2) sets p to "3"; p stays "0" until
                // a row is picked.
                p=(position+1).toString()
                bt_confirm.isClickable =true
                bt_confirm.setBackgroundResource(R.drawable.btn_selector)
                reportAdapter.mData[position].isCheck = true
                // A full refresh is needed so that the previously checked row is redrawn without
                // its mark.
                reportAdapter.notifyDataSetChanged()
            }
        })
        tv_back.onclick(mEventStream){
            finish()
        }
        viewModel.toReportHint.observe(this, Observer {
            showToast(it)
            // Any other hint only shows a toast, so the screen stays open and the user can submit
            // again.
            if(it=="举报成功"){
                finish()
            }
        })
        bt_confirm.onclick(mEventStream){
            viewModel.toReport(imgUrl,reverseInformerId,p,id,type)
        }
        // Set after onclick, which makes it clickable. Confirm starts greyed and unclickable until a reason is picked.
        bt_confirm.setBackgroundResource(R.drawable.btn_press)
        bt_confirm.isClickable =false
    }

    override fun getview(): View {
        return tv_back
    }
}
