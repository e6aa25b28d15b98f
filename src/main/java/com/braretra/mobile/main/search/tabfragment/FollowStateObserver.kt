/*
 * Forwards each non-empty string it observes to the LiveEventBus channel "followstae_update" as a
 * FollowState built from that string and false; empty strings post nothing.
 */
package com.braretra.mobile.main.search.tabfragment

import android.text.TextUtils

import androidx.lifecycle.Observer

import com.braretra.mobile.bean.FollowState
import com.jeremyliao.liveeventbus.LiveEventBus

object FollowStateObserver : Observer<String> {

    override fun onChanged(s: String) {
        if (!TextUtils.isEmpty(s)) {
            LiveEventBus.get<FollowState>("followstae_update").post(
                FollowState(
                    s,
                    false
                )
            )
        }

    }
}
