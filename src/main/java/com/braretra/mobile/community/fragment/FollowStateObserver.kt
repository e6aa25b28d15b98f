/*
 * Turns each non-empty string it observes into a FollowState holding that string and false, posted
 * on the "followstae_update" event bus channel; empty strings are dropped.
 */
package com.braretra.mobile.community.fragment

import android.text.TextUtils

import androidx.lifecycle.Observer

import com.braretra.mobile.bean.FollowState
import com.jeremyliao.liveeventbus.LiveEventBus

class FollowStateObserver:Observer<String> {
    override fun onChanged(it: String) {
        if (!TextUtils.isEmpty(it))
        LiveEventBus.get<FollowState>("followstae_update").post(
            FollowState(
                it,false
            )
        )
    }
}
