/*
 * Supplies the report screen with a fixed list of report reasons and submits a report. It posts
 * one text result to toReportHint for success, failure or a missing network, and isShowLoading
 * tracks the request while it runs.
 */
package com.braretra.mobile.community.dynamic.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.bean.ReportBean
import com.braretra.mobile.bean.ReportReq
import com.braretra.mobile.commond.convertT
import com.braretra.mobile.commond.execute

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 举报
 */
class ReportViewModel (application: Application):
    BaseViewModel(application){

    /**
     * 举报结果提示
     */
    var toReportHint = MutableLiveData<String>()
    /**
     * 获取举报内容列表
     */
    fun getReportInfo():List<ReportBean>{
        // The list is built fresh on every call, with the nine reasons in a fixed order, and
        // nothing is fetched from the server.
        val data = ArrayList<ReportBean>()
        data.add(ReportBean("诈骗信息"))
        data.add(ReportBean("色情低俗"))
        data.add(ReportBean("政治敏感"))
        data.add(ReportBean("垃圾营销"))
        data.add(ReportBean("人身攻击"))
        data.add(ReportBean("内容抄袭"))
        data.add(ReportBean("不实信息"))
        data.add(ReportBean("有害信息"))
        data.add(ReportBean("宣扬仇恨"))
        return data
    }
    /**
     * 提交举报
     */
    fun toReport(imgUrl:String,//	    举报图片上传的地址
                 reverseInformerId:String,//	    被举报人id
                 reason:String,//	    举报原因
                 id:String,//	    举报对象的id
                 type:String//	    举报类型
                 )
    {
        // Offline status goes to toReportHint rather than a separate error field, so one observer
        // shows the offline, success and failure text.
        if(!checkNetWork()){
            toReportHint.value = "网络错误，请检查网络"
            return
        }
        isShowLoading.value = true
        // The arguments are passed to ReportReq by position, in the same order as the parameters.
        val req = ReportReq(imgUrl,reverseInformerId,reason,id,type)
        val service = ApiManager.create<ServiceApi>(ServiceApi::class.java)!!
        service
            .toReport(getRequestBody(req))
            .convertT()
            .execute(object : ApiCallBack<BaseData>() {
                override fun onSuccess(m: BaseData) {
                    isShowLoading.value = false
                    toReportHint.value = "举报成功"
                }

                override fun onFail(msg: String) {

                    isShowLoading.value = false
                    // The server's failure text is appended to the fixed prefix, so a message "x"
                    // yields "举报失败，x".
                    toReportHint.value = "举报失败，$msg"
                }

                override fun add(d: Disposable) {
                    addDisposable(d)
                }
                override fun onTokenInvalid() {
                    isTokenInvalid.value = true
                }
            })
    }
}
