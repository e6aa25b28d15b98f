/*
 * A clickable text span that opens ProtocolActivity with its url and title, with the link drawn
 * without an underline.
 */
package com.braretra.mobile.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.braretra.mobile.main.activity.ProtocolActivity

class MyURLSpan : ClickableSpan {
    private var context: Context? = null
    private var url: String? = null

    private var title: String? = null

    /**
     * Only the three-argument constructor sets context, url and title; this one leaves them null.
     */
    constructor(url: String) {}
    constructor(context: Context, url: String, title: String) : this(url) {
        this.context = context
        this.url = url
        this.title = title
    }

    override fun onClick(widget: View) {
        val i = Intent(context, ProtocolActivity::class.java)
        val b = Bundle()
        b.putString("url", url)
        b.putString("title", title)
        i.putExtras(b)
        context!!.startActivity(i, b)
    }

    /**
     * super is not called, so the default link colour is not applied, and the underline is turned
     * off.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.setUnderlineText(false)
    }
}
