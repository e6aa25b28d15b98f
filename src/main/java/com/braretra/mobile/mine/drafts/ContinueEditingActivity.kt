/*
 * Reopens a saved draft so the user can keep editing it, then either publishes it as a post or
 * saves it back as a draft. The sticky "Draft_data" event fills the text box, topic chip and
 * picture grid, and only then does the grid get wired to the picture selector. Pictures are tagged
 * type 2 when they came from the draft (already remote paths) and type 1 when newly picked (still
 * local). Publishing and saving both upload only the type 1 files, join every path into one
 * comma-separated string and hand it to the view model. The view model's hint strings then decide
 * whether the screen closes.
 */
package com.braretra.mobile.mine.drafts

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.braretra.mobile.R
import com.braretra.mobile.adapter.ContinueEditingImageAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.base.network.services.OssService
import com.braretra.mobile.bean.Draft
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.bean.MyLocalMedia
import com.braretra.mobile.bean.SendDynamicReq
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.commond.getNewStyle
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.TopicListActivity
import com.braretra.mobile.databinding.ActivityContinueEditingBinding
import com.braretra.mobile.mine.drafts.viewmodel.ContinueEditingViewModel
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.utils.GlideEngine
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.ScreenUtils
import kotlinx.android.synthetic.main.activity_continue_editing.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Screen that edits an existing draft; it also listens to touches on the text box so the box can
 * scroll inside its scrolling parent.
 */
class ContinueEditingActivity : BaseMvvmActivity<ActivityContinueEditingBinding, ContinueEditingViewModel>(),View.OnTouchListener {

    /**
     * Module value passed unchanged to every editDrafts call on the view model.
     */
    var module: String = "1"
    /**
     * Empty means no topic is attached; send and save both test for emptiness.
     */
    var topicId: String = ""
    var topicInfo: String = ""

    /**
     * Set only by the sticky "Draft_data" event; send and save read draft.id, so that event must
     * arrive before either button is used.
     */
    lateinit var draft: Draft
    /**
     * Its mData is the list shown in the grid and the source of truth for what gets sent or saved.
     */
    lateinit var gridImageAdapter: ContinueEditingImageAdapter
    /**
     * Built in initRecycleView and reused on every add-picture tap, with a new limit and
     * preselection each time.
     */
    lateinit var pictureSelectionModel: PictureSelectionModel
    /**
     * Holds only the draft's own pictures (type 2); each picker result is appended to these, and
     * deleting a draft picture also removes it here so it does not come back.
     */
    var mData: MutableList<MyLocalMedia> = ArrayList()
    /**
     * 本地已选择文件
     */
    var localList: MutableList<LocalMedia>  = ArrayList()
    /**
     * Scratch list rebuilt on every picker result: draft pictures first, then the new picks.
     */
    var resultList: MutableList<MyLocalMedia>  = ArrayList()

    override fun setLayoutId(): Int = R.layout.activity_continue_editing

    override fun init() {

        // Created before the observers are registered because setView adds draft pictures to it.
        gridImageAdapter = ContinueEditingImageAdapter(this,ArrayList())

        // A sticky observer also receives a Draft posted before this screen existed, which is how
        // the draft to edit gets passed in.
        LiveEventBus.get("Draft_data", Draft::class.java).observeSticky(this, Observer<Draft> { t ->
            draft = t
            setView(draft)
        })

        LiveEventBus.get("topic_info", TopicBeanItem::class.java).observe(this,Observer<TopicBeanItem>{ t->
            if (t!=null){
                // Topic chosen on the topic list screen; the event replaces any topic that is
                // already attached.
                viewModel.buriedPoint("forum_create_topicJoinList_click","选择话题点击-话题选择","click",null,t.id)
                topicId = t.id
                topicInfo  = t.title
                rl_topic.visibility = View.VISIBLE
                // Titles under 10 characters are shown whole; longer ones keep the first 9 and add
                // "..." (a 12-character title shows 9 characters plus "...").
                if (t.title.length<10){
                    tv_topic.text =  "#" + topicInfo
                }else{
                    val topic : String = topicInfo.substring(0,9)
                    tv_topic.text =  "#" + topic + "..."
                }

            }
        })

        tv_back.onclick(mEventStream){
            onBackPressed()
        }

        iv_delete.onclick(mEventStream){
            // Removing the topic clears both id and title so send and save treat the post as
            // having no topic.
            rl_topic.visibility = View.GONE
            tv_topic.text = ""
            topicId = ""
            topicInfo  = ""
        }

        //监听
        viewModel.run {

            // Every hint is shown as a toast; only the exact success text triggers the follow-up,
            // so any other message leaves the screen open.
            sendDynamicHint.observe(this@ContinueEditingActivity, Observer<String> { t ->
                this@ContinueEditingActivity.showToast(t)
                if (t == "动态发布成功"){
                    // On a successful publish, posts the delete_draft and send_dymaic events,
                    // clears the picture selector's image cache dir, then calls readyGoThenKill
                    // for HomepageActivity with type 0 and an empty id.
                    LiveEventBus.get<Boolean>("delete_draft").post(true)
                    LiveEventBus.get<Boolean>("send_dymaic").post(true)
                    PictureFileUtils.deleteCacheDirFile(this@ContinueEditingActivity,
                        PictureMimeType.ofImage())
                    val bundle : Bundle = Bundle()
                    bundle.putInt("type",0)
                    bundle.putString("id","")
                    this@ContinueEditingActivity.readyGoThenKill(HomepageActivity::class.java,bundle)
                }
            })

            addDraftsHint.observe(this@ContinueEditingActivity, Observer<String> { t ->
                this@ContinueEditingActivity.showToast(t)
                // A successful save posts delete_draft and closes the screen; this also ends the
                // back-button save dialog flow.
                if (t == "草稿保存成功"){
                    LiveEventBus.get<Boolean>("delete_draft").post(true)
                    finish()
                }

            })


        }

        et_dynamic.addTextChangedListener(object : EasyWatcher() {

            override fun afterTextChanged(editable: Editable?) {
                // Counter shows the untrimmed length, e.g. "12/500".
                tv_num.text = editable.toString().length.toString() + "/500"
                // Any text enables both buttons; at exactly 500 characters the counter turns
                // orange.
                if (!TextUtils.isEmpty(editable.toString())){
                    tv_send.background = getDrawable(R.drawable.btn_nor)
                    tv_send.isEnabled = true
                    tv_save.background = getDrawable(R.drawable.btn_nor)
                    tv_save.isEnabled = true
                    tv_send.setTextColor(Color.parseColor("#ffffff"))
                    tv_save.setTextColor(Color.parseColor("#ffffff"))
                    // 为500时末尾的颜色变化
                    if (editable.toString().length==500){
                        tv_num.setTextColor(Color.parseColor("#F8611E"))
                    }else{
                        tv_num.setTextColor(Color.parseColor("#999999"))
                    }
                }else{
                    // Emptying the text disables the buttons only when the grid has no pictures,
                    // since pictures alone are enough to post.
                    if (gridImageAdapter.mData.size==0){
                        tv_send.background = getDrawable(R.drawable.btn_press)
                        tv_send.isEnabled = false
                        tv_save.background = getDrawable(R.drawable.btn_press)
                        tv_save.isEnabled = false
                        tv_send.setTextColor(Color.parseColor("#999999"))
                        tv_save.setTextColor(Color.parseColor("#999999"))
                    }
                }
            }
        })

        // Lets onTouch stop the parent from stealing drags while the text box can still scroll.
        et_dynamic.setOnTouchListener(this)

        tv_send.onclick(mEventStream) {
            // Checked before showLoading, so a network failure leaves no spinner to hide.
            if (!viewModel.checkNetWork()){
                this@ContinueEditingActivity.showToast("网络错误，请检查网络")
                return@onclick
            }

            viewModel.buriedPoint("forum_create_createButton_click","发表点击-发表详情页","click")

            showLoading()
            val content :String = et_dynamic.text.toString().trim() //这个是输入框的内容

            //没文字的话，默认内容为“分享图片”
            val finalContent = if (TextUtils.isEmpty(content)) "分享图片" else content

            // Topic fields are filled only when a topic is attached, and pictureUrl only when the
            // grid has pictures.
            var sendDynamic: SendDynamicReq = SendDynamicReq(null,null,null,finalContent)


            //话题相关
            if (!TextUtils.isEmpty(topicId)){
                sendDynamic.topicId = topicId
                sendDynamic.topicInfo = topicInfo
            }

            //图片
            if(gridImageAdapter.mData.size>0){
                var paths:MutableList<String>  = ArrayList()
                var resultStr :String =""
                // Draft pictures go straight into the string; new pictures are collected for
                // upload by their compressed path, which depends on the picker's compression being
                // on.
                for (myLocalMedia: MyLocalMedia in gridImageAdapter.mData) {
                    if (myLocalMedia.type == 1) {//新上传
                        val compressPath: String = myLocalMedia.localMedia.getCompressPath()
                        paths.add(compressPath)
                    } else { //草稿
                        resultStr +=myLocalMedia.localMedia.path + ","
                    }
                }
                if (paths.size > 0){
                    // Upload runs first and sending happens in its callback; an empty URL list is
                    // treated as a failed upload and stops the send.
                    OssService.putImages(application, paths, "topic") { urls ->
                        if (urls.isNotEmpty()) {
                            for (t: String in urls) {
                                resultStr += "$t,"
                            }
                            // Draft paths come first, then uploaded URLs, regardless of grid
                            // order; e.g. draft a, b plus one upload u1 gives "a,b,u1," and
                            // dropping the last comma gives "a,b,u1".
                            resultStr  =resultStr.substring(0, resultStr.length - 1)
                            sendDynamic.pictureUrl = resultStr

                            viewModel.sendDynamic(sendDynamic,draft.id)
                        } else {
                            hideLoading()
                            this@ContinueEditingActivity.showToast("动态发布失败，图片上传失败")
                        }
                    }
                }else{
                    // Only draft pictures here, so every piece already ends with a comma and the
                    // last one is cut off.
                    resultStr  =resultStr.substring(0, resultStr.length - 1)
                    sendDynamic.pictureUrl = resultStr
                    viewModel.sendDynamic(sendDynamic,draft.id)
                }
            }else{
                viewModel.sendDynamic(sendDynamic,draft.id)
            }
        }

        tv_save.onclick(mEventStream){
            viewModel.buriedPoint("forum_create_addInBox_click","存草稿按钮点击-话题选择","click")
            editDrafts()
        }

        tv_selec_topic.onclick(mEventStream){
            viewModel.buriedPoint("forum_create_topicJoin_click","参与话题点击-发表详情页","click")
            val bundle = Bundle()
            bundle.putInt("type",0)
            // The chosen topic comes back through the "topic_info" event observed above.
            readyGo(TopicListActivity::class.java,bundle)
        }
    }

    /**
     * Fills the screen from a draft and enables both buttons without checking content, since a
     * saved draft already had something in it.
     */
    fun setView(data: Draft) {
        et_dynamic.setText(data.content)
        // Counter is taken from the stored contentTotal rather than recomputed.
        tv_num.text = data.contentTotal
        tv_send.background = getDrawable(R.drawable.btn_nor)
        tv_send.isEnabled = true
        tv_save.background = getDrawable(R.drawable.btn_nor)
        tv_save.isEnabled = true
        tv_send.setTextColor(Color.parseColor("#ffffff"))
        tv_save.setTextColor(Color.parseColor("#ffffff"))
        if (!TextUtils.isEmpty(data.topicId)){
            // topicId is known to be non-empty here; topicInfo is also assumed non-null when a
            // topic id exists.
            topicId  = data.topicId!!
            topicInfo  = data.topicInfo!!
            rl_topic.visibility = View.VISIBLE
            tv_topic.text =  "#" + topicInfo
            // Same truncation rule as the topic event: 9 characters plus "..." once the title
            // reaches 10.
            if (topicInfo.length<10){
                tv_topic.text =  "#" + topicInfo
            }else{
                val topic : String = topicInfo.substring(0,9)
                tv_topic.text =  "#" + topic + "..."
            }

        }
        if (data.pictureUrl != null && !data.pictureUrl.isNullOrEmpty()){

            // Each stored path becomes a LocalMedia tagged type 2, so send and save keep it as is
            // and do not upload it again.
            for (myLocalMedia in data.pictureUrl!!){
                val localMedia: LocalMedia = LocalMedia()
                localMedia.path = myLocalMedia
                mData.add(MyLocalMedia(localMedia,2))
            }

            gridImageAdapter.addList(mData)
        }

        // The grid and picker are set up only once a draft has arrived.
        initRecycleView()
    }


    /**
     * 编辑草稿
     */
    private fun editDrafts(){
        showLoading()

        var content :String =""   //内容
        var contentTotal :String =""  //数量

        val checkContent :String = et_dynamic.text.toString()

        //没文字的话，默认内容为“分享图片”，共4个字
        if (TextUtils.isEmpty(checkContent.trim())) {
            content = "分享图片"
            contentTotal = "4/500"
        }else{
            content = et_dynamic.text.toString().trim()
            // The count is taken from the trimmed text, unlike the live counter, which counts
            // spaces too.
            contentTotal = et_dynamic.text.toString().trim().length.toString() + "/500"
        }

        //图片
        if(gridImageAdapter.mData.size>0){
            var paths:MutableList<String>  = ArrayList()
            var resultStr :String =""
            for (myLocalMedia: MyLocalMedia in gridImageAdapter.mData) {
                if (myLocalMedia.type == 1) {//新上传
                    val compressPath: String = myLocalMedia.localMedia.getCompressPath()
                    paths.add(compressPath)
                } else { //草稿
                    resultStr +=myLocalMedia.localMedia.path + ","
                }
            }
            if (paths.size > 0){
                OssService.putImages(application, paths, "topic") { urls ->
                    if (urls.isNotEmpty()) {
                        for (t: String in urls) {
                            resultStr += "$t,"
                        }
                        resultStr  =resultStr.substring(0, resultStr.length - 1)

                        // Picture string follows the same order as when publishing: draft paths
                        // first, then the uploaded URLs.
                        viewModel.editDrafts(module,contentTotal,content,draft.id,topicId,resultStr,topicInfo,)
                    } else {
                        hideLoading()
                        this@ContinueEditingActivity.showToast("草稿保存失败，图片上传失败")
                    }
                }
            }else{
                resultStr  = resultStr.substring(0, resultStr.length - 1)
                viewModel.editDrafts(module,contentTotal,content,draft.id,topicId,resultStr,topicInfo,)
            }
        }else{
            // With no pictures an empty picture string is saved.
            viewModel.editDrafts(module,contentTotal,content,draft.id,topicId,"",topicInfo)
        }
    }

    private fun initRecycleView() {

        // Images only, compressed at quality 80 and in multiple selection mode; compression
        // matters because send and save upload getCompressPath.
        val model: PictureSelectionModel = PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine())
            .setPictureUIStyle(getNewStyle())
            .isCompress(true)
            .compressFocusAlpha(false)
            .minimumCompressSize(100)
            .synOrAsy(true)
            .selectionMode(PictureConfig.MULTIPLE)
            .compressQuality(80)

        pictureSelectionModel = model

        gridImageAdapter.setmOnAddPicClickListener(object : ContinueEditingImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                viewModel.buriedPoint("forum_create_uploadPic_click","上传图片按钮点击-发表详情页","click")

                // Previously picked new pictures are preselected so the picker returns the full
                // set of new pictures, not just an addition.
                localList.clear()
                //已选择中的草稿图片数量
                var newCount = 0

                for (myLocalMedia: MyLocalMedia in gridImageAdapter.mData) {
                    if (myLocalMedia.type == 1) {
                        //新上传
                        localList.add(myLocalMedia.localMedia)
                    } else {
                        //草稿
                        newCount++
                    }
                }
                //剩余图片张数
                pictureSelectionModel.maxSelectNum(9 - newCount).selectionData(localList)
                // The total stays at 9: with 3 draft pictures the picker allows 6 new ones.
                pictureSelectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {

                        // The grid is rebuilt from scratch, draft pictures first and then the
                        // picker's full result, so new pictures that were unselected in the picker
                        // drop out.
                        resultList.clear()
                        gridImageAdapter.mData.clear()

                        if (mData.size>0){
                            resultList.addAll(mData)
                        }

                        for (localMedia: LocalMedia in result) {
                            resultList.add(MyLocalMedia(localMedia,1))
                        }
                        gridImageAdapter.addList(resultList)
                        // Adding pictures enables both buttons even if the text box is empty.
                        if(gridImageAdapter.mData.size>0){
                            tv_send.background = getDrawable(R.drawable.btn_nor)
                            tv_send.isEnabled = true
                            tv_save.background = getDrawable(R.drawable.btn_nor)
                            tv_save.isEnabled = true
                            tv_send.setTextColor(Color.parseColor("#ffffff"))
                            tv_save.setTextColor(Color.parseColor("#ffffff"))
                        }
                    }

                    override fun onCancel() {


                    }
                })
            }

            override fun onDeletePicClick(myLocalMedia: MyLocalMedia) {

                // Removing a draft picture from mData keeps it from coming back the next time the
                // picker result rebuilds the grid.
                if (mData.contains(myLocalMedia)){
                    mData.remove(myLocalMedia)
                }

                val checkContent : String = et_dynamic.text.toString()
                // The adapter calls this before it removes the picture, so one left means none remain.
                if (TextUtils.isEmpty(checkContent.trim()) && gridImageAdapter.mData.size <= 1) {
                    tv_send.background = getDrawable(R.drawable.btn_press)
                    tv_send.isEnabled = false
                    tv_save.background = getDrawable(R.drawable.btn_press)
                    tv_save.isEnabled = false
                    tv_send.setTextColor(Color.parseColor("#999999"))
                    tv_save.setTextColor(Color.parseColor("#999999"))
                }
            }

            // Turns off only the send button; the save button keeps its state.
            override fun onNodata() {
                val checkContent : String = et_dynamic.text.toString()
                if (TextUtils.isEmpty(checkContent.trim())) {
                    tv_send.background = getDrawable(R.drawable.btn_press)
                    tv_send.isEnabled = false
                }
            }
        })

        //最大图片数
        gridImageAdapter.setSelectMax(9)
        // Three columns with 8dp spacing; the add slot and the 9-picture cap are managed by the
        // adapter.
        recycler.adapter = gridImageAdapter
        recycler.layoutManager = GridLayoutManager(this,3)
        recycler.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8f),false))
    }


    /**
     * Bottom sheet offered when leaving with unsaved content; saving reuses editDrafts, and the
     * screen closes only after the success hint.
     */
    private fun showSaveDialog() {
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_save_drafs)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomOutAnim(target)
                }
            })
            .onClick(object : Layer.OnClickListener {
                override fun onClick(layer: Layer, v: View) {
                    when (v.id) {
                        R.id.tv_savedraft -> {
                            layer.dismiss()
                            editDrafts()
                        }
                        R.id.tv_nosave -> {
                            layer.dismiss()
                            // Leaving without saving keeps the draft as it was.
                            finish()
                        }
                    }
                }
            }, R.id.tv_savedraft, R.id.tv_nosave)
            .show()
    }

    override fun getview(): View {
        return rl
    }

    override fun onBackPressed() {
        //去截取字符串，如果有空格 需要去除后再拿去判断。
        val checkContent : String = et_dynamic.text.toString()
        // Only a real exit is allowed when there is neither non-blank text nor any picture;
        // otherwise the save dialog is shown.
        if (TextUtils.isEmpty(checkContent.trim())) {//如果为空说明没有
            if (gridImageAdapter.mData.size > 0) {
                showSaveDialog()
            } else {
                super.onBackPressed()
            }
        } else {
            showSaveDialog()
        }

    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returns false so the text box still handles the touch itself; while the text can scroll,
        // the parent is asked not to intercept, and this is released on ACTION_UP.
        when (v!!.id) {
            R.id.et_dynamic -> {
                if (canVerticalScroll(et_dynamic)) {
                    //判断父布局是否拦截该点击事件
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return false
    }

    /**
     * Compares the height of the laid-out text with the visible height inside the padding. With
     * content 800 and visible 500 the difference is 300, so scrollY 0 gives true because 0 < 299.
     * When the text is shorter than the box the difference is negative and scrollY 0 gives false.
     */
    fun canVerticalScroll(editText: EditText): Boolean {

        //滚动的距离
        val scrollY: Int = editText.scrollY
        //控件内容的总高度
        val scrollRange: Int = editText.layout.height
        //控件实际显示的高度
        val scrollExtent: Int = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        //控件内容总高度与实际显示高度的差值
        val scrollDifference: Int = scrollRange - scrollExtent

        // A difference of zero means the text exactly fills the box, so there is nothing to
        // scroll.
        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1

    }
}
