/*
 * Shows a centred dialog from the dialog_tips layout that cannot be cancelled. onShow binds four
 * callbacks: agree, disagree, and two tappable ranges inside the reminder text. It then shows the
 * dialog if it is hidden. relese dismisses the dialog and drops the inflated view, so onShow must
 * not be called after relese, because dialogView!! would throw.
 */
package com.braretra.mobile.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.braretra.mobile.R

class TipsDialogUtils(context: Context) : Dialog(context) {
    private var dialogView: View? = LayoutInflater.from(context.applicationContext).inflate(R.layout.dialog_tips, null)
    init {
        setContentView(dialogView!!)
        // Back presses and outside taps do not close it; the user must choose through a callback.
        setCancelable(false)
        // The transparent background lets the layout's own shape show instead of the default
        // window frame.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.setGravity(Gravity.CENTER)
    }

    fun onShow(onClick1: () -> Unit, onClick2: () -> Unit, onClick3: () -> Unit, onClick4: () -> Unit) {
        val tvAgree = dialogView!!.findViewById<TextView>(R.id.tv_agree)
        val tvDisagree = dialogView!!.findViewById<TextView>(R.id.tv_disagree)
        tvAgree.setOnClickListener {
            onClick1()
        }

        tvDisagree.setOnClickListener {
            onClick2()
        }

        val reminderContent = context.getString(R.string.reminder_content)
        val spannableString = SpannableString(reminderContent)
        val clickable = Clickable(View.OnClickListener {
            onClick3()
        }, true)

        val clickable3 = Clickable(View.OnClickListener {
            onClick4()
        }, true)

        // These are fixed character offsets (23 to 28 and 30 to 36) into reminder_content.
        // Changing that string or translating it moves the links, and text shorter than 37
        // characters makes setSpan throw.
        spannableString.setSpan(clickable, 23, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickable3, 30, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        dialogView!!.findViewById<TextView>(R.id.tv_remindercontent).apply {
            this.text = spannableString
            // A transparent highlight stops a tapped span from flashing a background colour.
            highlightColor = Color.parseColor("#00000000")
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Listeners are re-bound on every call, so the latest callbacks win even when the dialog
        // is already showing.
        if (!isShowing) {
            show()
        }
    }

    fun relese() {
        if (this.isShowing) {
            dismiss()
        }
        dialogView = null
    }

}
