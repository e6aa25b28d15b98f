package com.braretra.mobile.commond

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * A list's load-more footer: SmartRefreshLayout starts load more only with a footer, and
 * finishRefreshWithNoMoreData needs one that takes the no-more-data state.
 */
class LoadMoreFooter(context: Context, attrs: AttributeSet?) : SimpleComponent(context, attrs, 0), RefreshFooter {
    override fun setNoMoreData(noMoreData: Boolean) = true
}
