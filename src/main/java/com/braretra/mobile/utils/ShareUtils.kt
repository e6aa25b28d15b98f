/*
 * Shares a web-page link to WeChat and copies plain text to the clipboard. The share method builds
 * one WXMediaMessage and then picks a thumbnail path. With no image URL, it decodes the launcher
 * icon and sends at once. Otherwise it loads the image with Glide and sends only from the load
 * callback. In both paths, flag 0 targets a chat and any other value targets the timeline.
 */
package com.braretra.mobile.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.braretra.mobile.R
import com.braretra.mobile.application.BaseApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareUtils {

    fun shareUrlToWechate(context: Context, flag: Int, webUrl: String, title: String, thumbImage: String) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val installed = api.isWXAppInstalled
        // Nothing is built or sent when WeChat is missing; the user only sees a toast.
        if (!installed) {
            Toast.makeText(BaseApplication.instance, "您的设备未安装微信客户端，请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = "中老年锻炼养生就来乐龄驿站!"
        // For example, thumbImage "" takes this synchronous branch with the bundled icon.
        if (TextUtils.isEmpty(thumbImage)) {
            val thumb = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
            msg.setThumbImage(thumb)
            val req = SendMessageToWX.Req()
            // A fixed transaction string, so every share request carries the same value.
            req.transaction = "webpage"
            req.message = msg
            req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            api.sendReq(req)
        } else {
            // onLoadFailed is not overridden here, so if the image cannot be loaded, no request is
            // sent at all.
            Glide.with(context)
                    .asBitmap()
                    .load(thumbImage)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Forced to 150x150 whatever the source size, so a 300x150 image is
                            // squashed to a square.
                            val thumb = Bitmap.createScaledBitmap(resource, 150, 150, true)
                            msg.setThumbImage(thumb)
                            val req = SendMessageToWX.Req()
                            req.transaction = "webpage"
                            req.message = msg
                            req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                            api.sendReq(req)
                        }
                    })
        }
    }

    fun copyText(context: Context, content: String) {
        // The application context keeps the clipboard lookup from holding on to the caller's
        // Activity.
        val applicationContext = context.applicationContext
        val copyAdd = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the current primary clip is.
        val mClipData = ClipData.newPlainText("Label", content)
        copyAdd.setPrimaryClip(mClipData)
    }
}
