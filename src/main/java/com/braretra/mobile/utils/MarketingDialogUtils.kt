/*
 * Shows a fixed-size popup that cannot be cancelled, with a picture loaded by Glide. Tapping the
 * picture runs onNext, opens ProtocolActivity with url and title, and closes the popup. Tapping
 * the close icon runs onClose and closes it. relese closes the popup and drops the view, so show
 * throws on the null v if it is called after that.
 */
package com.braretra.mobile.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.main.activity.ProtocolActivity

class MarketingDialogUtils(context: Context) : Dialog(context) {

    private var v :View? = null
    /**
     * Layout and window size are set once here: 260 x 430 dp, centred, on a transparent
     * background.
     */
    init {
        v = LayoutInflater.from(context.applicationContext).inflate(R.layout.dialog_marketing, null)
        setContentView(v!!)
        setCancelable(false)
        val  params =  window!!.attributes
        params.width =  DisplayUtil.dp2px(context,260)
        params.height =  DisplayUtil.dp2px(context,430)
        window!!.attributes = params
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.setGravity(Gravity.CENTER)
    }

    fun show(url:String?,pictureUrl:String,title:String?,onNext: () -> Unit,onClose: () -> Unit){
        val  imageView =  v!!.findViewById<ImageView>(R.id.iv)
        Glide.with(context).load(pictureUrl).into(imageView)
        // A picture listener is only set when url is non-empty.
        if (!TextUtils.isEmpty(url))
        imageView.setOnClickListener {
            onNext()
            val intent =  Intent(context,ProtocolActivity::class.java)
            val  bundle =  Bundle()
            bundle.putString("url",url)
            bundle.putString("title",title)
            intent.putExtras(bundle)
            // The bundle is passed both as intent extras and as the start options.
            context.startActivity(intent, bundle)
            if (isShowing){
                dismiss()
            }
        }
        v!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onClose()
            if (isShowing){
                dismiss()
            }
        }
        // The isShowing check lets repeated calls rebind the picture and listeners without showing
        // the dialog again.
        if (!isShowing){
            show()
        }

    }

    fun relese(){
        if (isShowing){
            dismiss()
        }
        v = null
    }
}
