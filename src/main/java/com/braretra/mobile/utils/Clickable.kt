/*
 * Span for clickable runs of text in a SpannableStringBuilder that forwards taps to mListener and
 * draws the run without underline.
 */
package com.braretra.mobile.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 内容 可点击 SpannableStringBuilder 跳转
 */
class Clickable(var mListener: View.OnClickListener, var isColor: Boolean, var isMoreText: Boolean = false) : ClickableSpan() {
    override fun onClick(v: View) {
        mListener.onClick(v)
    }

    /**
     * isColor and isMoreText together pick one of four fixed colours, and underline is always
     * turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (isColor) {
            if (isMoreText) {
                ds.color = Color.parseColor("#5A97FF")
            } else {
                ds.color = Color.parseColor("#1AAD19")
            }
        } else {
            if (isMoreText) {
                ds.color = Color.parseColor("#666666")
            } else {
                ds.color = Color.parseColor("#333333")
            }
        }
        ds.isUnderlineText = false
    }
}
