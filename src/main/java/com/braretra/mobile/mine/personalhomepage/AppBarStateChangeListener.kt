/*
 * Turns the stream of vertical offsets from AppBarLayout into three states. It calls the
 * subclass's onStateChanged only on a transition, keeping the last state in mCurrentState between
 * callbacks.
 */
package com.braretra.mobile.mine.personalhomepage

import com.google.android.material.appbar.AppBarLayout

/**
 * Reports the AppBarLayout's state only when it changes: fully expanded, fully collapsed or in
 * between.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Because the state starts at IDLE, an in-between offset on the first callback reports
     * nothing; the first report is EXPANDED or COLLAPSED.
     */
    private var mCurrentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        val state = when {
            i == 0 -> State.EXPANDED
            // Offsets are 0 or negative as the bar scrolls up. With totalScrollRange 300, i = -300
            // is COLLAPSED and -150 is IDLE.
            Math.abs(i) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != mCurrentState) {
            mCurrentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
