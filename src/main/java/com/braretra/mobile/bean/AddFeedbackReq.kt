package com.braretra.mobile.bean

//"id": 沟通信息id
//"content": 沟通信息内容
//"url": 图片地址
//"type":发送方类型
class AddFeedbackReq(var content:String,var url:String,var id:String,var type:Int) {
}
