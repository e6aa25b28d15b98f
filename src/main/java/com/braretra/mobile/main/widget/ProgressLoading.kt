/*
 * A dialog that shows the progress_dialog layout without dimming the screen behind it, closable
 * with the back key but not by touching outside. The window is set up in onCreate. showLoading and
 * hideLoading only show and dismiss it. onShow sets the window gravity, centred or near the top,
 * before calling show.
 */
package com.braretra.mobile.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.braretra.mobile.R

class ProgressLoading(context: Context, theme: Int) : Dialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress_dialog)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        window!!.attributes.gravity = Gravity.CENTER

        val lp = window!!.attributes

        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        lp!!.dimAmount = 0.0f

        window!!.setAttributes(lp)
    }

    /**
     * 显示加载
     */
    fun showLoading() {
        super.show()
    }

    /**
     * 隐藏加载
     */
    fun hideLoading() {

        super.dismiss()
    }

    /**
     * 加载框显示位置
     */
    fun onShow(isFullscreen: Boolean) {
        if (isFullscreen) {
            window!!.attributes.gravity = Gravity.CENTER
        } else {
            window!!.attributes.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // With top gravity, y is a pixel offset down from the top edge.
            window!!.attributes.y = 150
        }
        this@ProgressLoading.show()
    }
}
