/*
 * Opens the topic of a search result post. It puts the post's topicId under the key topicId in a
 * bundle and passes it to readyGo with TopicDetilActivity.
 */
package com.braretra.mobile.main.search.tabfragment

import android.os.Bundle
import android.view.View
import com.braretra.mobile.bean.SearchDynamic
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.TopicDetilActivity

class TopicClickListener(private val adapter: SearchResultAdapter,private val item: SearchDynamic) :View.OnClickListener{
    override fun onClick(v: View) {
        val bundle= Bundle()
        bundle.putString("topicId",item.topicId)
        // The !! throws if the fragment has no activity.
        adapter.fragment.activity!!.readyGo(TopicDetilActivity::class.java,bundle)

    }

}
