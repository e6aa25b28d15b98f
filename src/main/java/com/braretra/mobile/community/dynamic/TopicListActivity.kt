/*
 * Shows forum topics in a vertical RecyclerView, filled from the view model's data LiveData, with
 * the iv_nodata image shown when the list is empty or loading fails. The "type" intent extra
 * decides what tapping a topic does: it either posts the topic on the "topic_info" event bus
 * channel and closes the screen, or opens the topic detail screen with the topic id. Pull to
 * refresh and the call at the end of init both request the list through getTopList.
 */
package com.braretra.mobile.community.dynamic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.TopicListAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.TopicListViewModel
import com.braretra.mobile.databinding.ActivityTopicListBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_topic_list.*

class TopicListActivity:BaseMvvmActivity<ActivityTopicListBinding,TopicListViewModel>() {


    lateinit var topicListAdapter: TopicListAdapter

    // 0: pick a topic and return it; otherwise open the topic detail page
    private var type=0
    override fun init() {

        // A missing extra gives 0, so pick-and-return is the default mode.
        type=intent.getIntExtra("type",0)

        topicListAdapter=TopicListAdapter(this, arrayListOf())

        rvView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvView.adapter=topicListAdapter

        viewModel.data.observe(this, Observer {

            // Null emissions are ignored, and an empty list only shows the placeholder while the
            // adapter keeps whatever items it already had.
            if(it!=null){

                if(it.size>0) {

                    iv_nodata.visibility=View.GONE

                    topicListAdapter.setList(it)
                }else{

                    iv_nodata.visibility=View.VISIBLE

                }
            }

        })

        // On a network error the list is cleared before the placeholder is shown, so old topics do
        // not remain visible beside the error toast.
        viewModel.isShowNetError.observe(this,  Observer {

            topicListAdapter.setList(arrayListOf())
            iv_nodata.visibility=View.VISIBLE
            showToast(it)

        } )


        smartRefreshLayout.onRefreshListener(onRefresh = {
            viewModel.getTopList()
        }, onLoadMore = {
            // no paging: load more does nothing
        })

        topicListAdapter.setmOnClickListener(object :TopicListAdapter.onClickListener{
            override fun onClick(topicBeanItem: TopicBeanItem) {


                // The tap is logged with the topic id before either branch runs, so both modes
                // record it.
                viewModel.buriedPoint("forum_topicList_topic_click",
                        "话题入口点击-话题列表页",
                        "click",
                        null,
                    topicBeanItem.id
                )

                if(type==0) {

                    LiveEventBus.get<TopicBeanItem>("topic_info").post(topicBeanItem)
                    finish()
                }else{

                    val mBundle= Bundle()
                    mBundle.putString("topicId", topicBeanItem.id)
                    readyGo(TopicDetilActivity::class.java,mBundle)

                }



            }

        }
        )

        // Initial load; a pull to refresh later repeats this same request.
        viewModel.getTopList()

        tv_back.onclick(mEventStream){
            finish()
        }
    }

    override fun setLayoutId(): Int =R.layout.activity_topic_list

    override fun getview(): View? =tv_back

}
