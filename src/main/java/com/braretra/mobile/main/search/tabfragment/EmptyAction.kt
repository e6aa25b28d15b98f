package com.braretra.mobile.main.search.tabfragment

/**
 * Callback that does nothing.
 */
object EmptyAction : Function0<Unit> {
    /**
     * Does nothing; stands in where a non-null callback is required.
     */
    override fun invoke() {
    }

}
