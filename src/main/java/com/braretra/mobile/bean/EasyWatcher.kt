/*
 * Gives every TextWatcher callback an empty body and none is abstract, so a subclass compiles with
 * no override and replaces only the callbacks it needs.
 */
package com.braretra.mobile.bean

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty bodies, so callers only override afterTextChanged.
 */
abstract class EasyWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
