/*
 * Shared do-nothing lambda object, used by FollowAuthorClickListener as the cancel action of the
 * unfollow dialog.
 */
package com.braretra.mobile.community.fragment

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
