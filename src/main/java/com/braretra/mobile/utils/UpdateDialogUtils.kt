/*
 * Shows a fixed-size, non-cancelable update dialog. One inflated layout holds two panels: version
 * info and download progress. Callers register an onClickListener first, then call show with type
 * 1. If the network is available, tapping update reshows the same dialog as type 2 and passes the
 * url to onUpdate; the caller then reports download progress through setProgress. For non-forced
 * updates the cancel buttons report onCancle or onCancleUpdate and dismiss. relese dismisses the
 * dialog and drops the layout, after which show and setProgress do nothing.
 */
package com.braretra.mobile.utils

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.braretra.mobile.R
import com.braretra.mobile.application.BaseApplication

class UpdateDialogUtils(context: Context) : Dialog(context) {
    /**
     * Set through setmOnClickListener; while it is null, tapping update neither switches panels
     * nor calls onUpdate, so it must be set before show.
     */
    private var mOnClickListener: onClickListener? = null
    /**
     * Holds the single layout both panels live in; relese sets it to null, which is why every
     * method checks it first.
     */
    private var contentView: View? = null

    init {
        contentView = LayoutInflater.from(context.applicationContext)
            .inflate(R.layout.update_dialog, null)
        setContentView(contentView!!)
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // cancel buttons, relese or an explicit dismiss.
        setCancelable(false)
        val window = window!!
        val attributes = window.attributes
        //设置布局宽度
        attributes.width = DisplayUtil.dp2px(context, 260)
        attributes.height = DisplayUtil.dp2px(context, 370)
        window.attributes = attributes
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * @param type 1为显示版本更新信息和两个操作按钮，2为显示更新的进度
     */
    fun show(
        type: Int,
        version: String,
        describe: String,
        url: String,
        isForceUpdate: Boolean = false
    ) {
        if (contentView == null) {
            return
        }
        val updateLayout =
            contentView!!.findViewById<LinearLayout>(R.id.ll_update)
        val progressLayout =
            contentView!!.findViewById<LinearLayout>(R.id.ll_progress)
        val tv_version =
            contentView!!.findViewById<TextView>(R.id.tv_version)
        tv_version.text = "v$version"
        val tv_describe =
            contentView!!.findViewById<TextView>(R.id.tv_describe)
        tv_describe.text = describe
        tv_describe.movementMethod = ScrollingMovementMethod.getInstance()
        // Any type other than 1 or 2 leaves both panels' visibility unchanged and only refreshes
        // the version and description texts.
        when (type) {
            1 -> {
                updateLayout.visibility = View.VISIBLE
                progressLayout.visibility = View.GONE
                val tv_update =
                    contentView!!.findViewById<TextView>(R.id.tv_update)
                tv_update.setOnClickListener {
                    if (!NetWorkUtils.isNetWorkAvailable(
                            BaseApplication.instance!!
                        )
                    ) {
                        Toast.makeText(
                            BaseApplication.instance!!,
                            "网络错误，请检查网络",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (mOnClickListener != null) {
                            // Calls this method again with type 2, so the same dialog flips to the
                            // progress panel before onUpdate starts the download; isShowing is
                            // already true, so the dialog is not shown a second time.
                            show(
                                2,
                                version,
                                describe,
                                url,
                                isForceUpdate
                            ) //显示更新进度
                            mOnClickListener!!.onUpdate(url) //执行更新
                        }
                    }
                }
                val tv_cancle =
                    contentView!!.findViewById<TextView>(R.id.tv_cancle)
                // Hiding the cancel button leaves the user no way to close the dialog, because it
                // is also non-cancelable.
                if (isForceUpdate) {
                    tv_cancle.visibility = View.GONE
                } else {
                    tv_cancle.visibility = View.VISIBLE
                    tv_cancle.setOnClickListener(View.OnClickListener {
                        if (mOnClickListener != null) {
                            mOnClickListener!!.onCancle() //取消更新
                        }
                        if (isShowing) {
                            dismiss()
                        }
                    })
                }
            }
            2 -> {
                updateLayout.visibility = View.GONE
                progressLayout.visibility = View.VISIBLE
                val tv_cancleupdate =
                    contentView!!.findViewById<TextView>(R.id.tv_cancleupdate)
                val tv_progress =
                    contentView!!.findViewById<TextView>(R.id.tv_progress)
                tv_progress.text = "0%"
                // Each time the progress panel is shown, the bar and text reset to 0 on a scale of
                // 100, matching the percentage that setProgress writes.
                val sb = contentView!!.findViewById<SeekBar>(R.id.updateSb)
                sb.progress = 0
                sb.max = 100
                if (isForceUpdate) {
                    tv_cancleupdate.visibility = View.GONE
                } else {
                    tv_cancleupdate.visibility = View.VISIBLE
                    tv_cancleupdate.setOnClickListener(View.OnClickListener {
                        if (mOnClickListener != null) {
                            mOnClickListener!!.onCancleUpdate()
                        }
                        if (isShowing) {
                            dismiss()
                        }
                    })
                }
            }
        }
        if (!isShowing) {
            // This resolves to Dialog's no-argument show, not to this overload.
            show()
        }
    }

    /**
     * 更新进度
     */
    fun setProgress(progress: Int) {
        if (contentView == null) return
        val tv_progress =
            contentView!!.findViewById<TextView>(R.id.tv_progress)
        // Writes the raw value: 45 gives "45%" and moves the bar to 45 of 100. The SeekBar clamps
        // values outside 0..100, but the text does not.
        tv_progress.text = progress.toString() + "%"
        val sb = contentView!!.findViewById<SeekBar>(R.id.updateSb)
        sb.progress = progress
    }

    fun relese() {
        if (isShowing) {
            dismiss()
        }
        // After this the dialog cannot be filled or shown again, since no method inflates the
        // layout a second time.
        contentView = null
    }

    /**
     * 点击事件回调的监听
     */
    interface onClickListener {
        fun onCancle() //取消更新
        fun onCancleUpdate() //取消正在更新中
        fun onUpdate(url: String?) //更新
    }

    fun setmOnClickListener(mOnClickListener: onClickListener) {
        this.mOnClickListener = mOnClickListener
    }
}
