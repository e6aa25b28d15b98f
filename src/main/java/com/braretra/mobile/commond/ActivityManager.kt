/*
 * Keeps open activities in one process-wide Stack in the order they were added; the last added
 * counts as current.
 */
package com.braretra.mobile.commond

import android.app.Activity
import java.util.Stack

/**
 * The stack of open activities (BaseActivity adds and removes itself); the top one is current.
 */
object ActivityManager {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun currentActivity(): Activity {
        // Throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement()
    }

    // Finishes every open activity of that class.
    fun finishActivityclass(clazz: Class<*>) {
        // Matches the exact class, so subclass instances stay open, and finished ones stay on the
        // stack until removeActivity.
        activityStack.filter { it.javaClass == clazz }.forEach { it.finish() }
    }
}
