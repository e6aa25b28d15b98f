/*
 * Reads every locally stored system message, meaning the MyNotificationMessage rows with type "0"
 * whether read or not, and posts them as a new mutable list.
 */
package com.braretra.mobile.mine.message.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.db.MyNotificationMessage

import org.litepal.LitePal

class SystemMessageViewModel(application: Application): BaseViewModel(application) {

    //获取本地数据库中数据，本地数据库存储的系统消息数据
    var data = MutableLiveData<List<MyNotificationMessage>>()

    fun getMessageData(){
        val mData = LitePal.where("type = ? ","0").find(MyNotificationMessage::class.java)
        data.value = mData.toMutableList()
    }
}
