/*
 * Composes and publishes a community post made of text, up to nine picked images and an optional
 * topic, or saves it as a draft. Picked images live in the grid adapter's list, whose compressed
 * file paths are uploaded through OssService before the view model's send or draft call gets the
 * comma-joined URLs. The view model reports back through two hint LiveData streams: a success
 * message on the send stream leads to the homepage, and one on the draft stream closes the screen.
 * The send and save buttons stay enabled while there is text or at least one image. Leaving with
 * content opens a bottom dialog offering to save a draft.
 */
package com.braretra.mobile.community.dynamic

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
import com.braretra.mobile.adapter.GridImageAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.base.network.services.OssService
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.bean.SendDynamicReq
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.commond.getNewStyle
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.readyGoThenKill
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.SendDynamicViewModel
import com.braretra.mobile.databinding.ActivitySendDynamicBinding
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
import kotlinx.android.synthetic.main.activity_send_dynamic.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Also serves as the touch listener of the text box, so a long text box can scroll inside the
 * scrolling page.
 */
class SendDynamicActivity : BaseMvvmActivity<ActivitySendDynamicBinding, SendDynamicViewModel>(),
    View.OnTouchListener {
    /**
     * Filled from the intent or the topic bus event and cleared by the delete icon; a blank id
     * means no topic is attached when sending.
     */
    var topicId: String = ""
    /**
     * Defaults to "1" unless the intent carries a "module" extra; it is used only when saving a
     * draft.
     */
    var module: String = "1"
    var topicTitle: String = ""
    lateinit var gridImageAdapter: GridImageAdapter
    lateinit var pictureSelectionModel: PictureSelectionModel
    override fun setLayoutId(): Int {
        return R.layout.activity_send_dynamic
    }

    override fun init() {
        // Each extra falls back to a default when missing, so a plain launch starts with no topic.
        module = intent.getStringExtra("module") ?: module
        topicId = intent.getStringExtra("topicId") ?: ""
        topicTitle = intent.getStringExtra("topicTitle") ?: ""
        if (!TextUtils.isEmpty(topicTitle)) {
            rl_topic.visibility = View.VISIBLE
            tv_topic.text = "#$topicTitle"
            // Titles of ten or more characters are cut to nine plus an ellipsis: a 12-character
            // title shows "#", its first 9 characters and "...".
            if (topicTitle.length<10){
                tv_topic.text = "#${topicTitle}"
            }else{
                tv_topic.text = "#${topicTitle.substring(0,9)}..."
            }
        }
        gridImageAdapter = GridImageAdapter(this, ArrayList<LocalMedia>()!!)!!
        initRecycleView()
        //监听话题列表点击事件
        LiveEventBus.get("topic_info", TopicBeanItem::class.java)
            .observe(this, Observer<TopicBeanItem> {
                // Fires when a topic is chosen on the topic list screen; events with a blank title
                // are ignored, so the current topic stays.
                if (!TextUtils.isEmpty(it.title)) {
                    viewModel.buriedPoint("forum_create_topicJoinList_click","选择话题点击-话题选择","click",attParams=it.id)
                    topicId = it.id
                    topicTitle = it.title
                    //设置话题
                    rl_topic.visibility = View.VISIBLE
                    if (it.title.length<10){
                        tv_topic.text = "#${topicTitle}"
                    }else{
                        tv_topic.text = "#${topicTitle.substring(0,9)}..."
                    }
                }
            })
        //返回
        tv_back.onclick(mEventStream) { onBackPressed() }
        //删除话题
        iv_delete.onclick(mEventStream) {
            rl_topic.visibility = View.GONE
            tv_topic.text = ""
            topicId = ""
            topicTitle = ""
        }
        //监听发送回调
        viewModel.sendDynamicHint.observe(this, Observer<String> {
            showToast(it)
            // Only this exact success text triggers the follow-up; any other hint is shown as a
            // toast and the screen stays open.
            if (it == "动态发布成功") {
                //通知动态已发布
                LiveEventBus.get<Boolean>("send_dymaic").post(true)
                PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
                val bundle = Bundle()
                bundle.putInt("type", 0)
                bundle.putString("id", "")
                readyGoThenKill(HomepageActivity::class.java,bundle)
            }
        })
        //监听保存草稿回调
        viewModel.addDraftsHint.observe(this, Observer<String> {
            showToast(it)
            // A successful draft save clears the picker's image cache and closes the screen; a
            // failed one leaves the content in place.
            if (it == "草稿保存成功") {
                PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
                finish()
            }
        })
        //监听文本框改变
        et_dynamic.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The counter always shows the current length over 500; it turns orange only at
                // exactly 500 characters.
                tv_num.text = "${s.toString().length}/500"
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_send.background = getDrawable(R.drawable.btn_nor)
                    tv_send.isEnabled = true
                    tv_save.background = getDrawable(R.drawable.btn_nor)
                    tv_save.isEnabled = true
                    tv_send.setTextColor(Color.parseColor("#ffffff"))
                    tv_save.setTextColor(Color.parseColor("#ffffff"))
                    if (s.toString().length == 500) {
                        tv_num.setTextColor(Color.parseColor("#F8611E"))
                    } else {
                        tv_num.setTextColor(Color.parseColor("#999999"))
                    }
                } else {
                    // Blank text disables the buttons only when no image is picked, so a post of
                    // images alone can still be sent or saved.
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
        //处理滚动冲突
        et_dynamic.setOnTouchListener(this)
        //发布
        tv_send.onclick(mEventStream) {
            // The network is checked before the loading indicator is shown, so an offline tap
            // shows only a toast.
            if (!viewModel.checkNetWork()) {
                showToast("网络错误，请检查网络")
                return@onclick
            }
            viewModel.buriedPoint("forum_create_createButton_click","发表点击-发表详情页","click")
            showLoading()
            var content: String = et_dynamic.text.toString().trim()
            // An image-only post is sent with the default caption, since the request always
            // carries content.
            if (TextUtils.isEmpty(content)) {
                //添加默认文字
                content = "分享图片"
            }
            val sendDynamicReq: SendDynamicReq =
                SendDynamicReq(null, null, null, content)
            //设置话题
            if (!TextUtils.isEmpty(topicId)) {
                sendDynamicReq.topicId = topicId
                sendDynamicReq.topicInfo = topicTitle
            }
            if (gridImageAdapter.mData.size > 0) {
                val mImgList: ArrayList<String> = ArrayList<String>()
                // Uploads the compressed copies made by the picker, not the original files.
                for (file in gridImageAdapter.mData) {
                    mImgList.add(file.compressPath)
                }
                //上传图片
                OssService.putImages(application, mImgList, "topic") { urlList ->
                    if (urlList.isNotEmpty()) {
                        var url: String = ""
                        // Joins the URLs with commas and drops the trailing one: ["a", "b"]
                        // becomes "a,b," and then "a,b".
                        for (item in urlList) {
                            url = "$url$item,"
                        }
                        url = url!!.substring(0, url!!.length - 1)
                        sendDynamicReq.pictureUrl = url

                        viewModel.sendDynamic(sendDynamicReq)

                    } else {
                        // An empty URL list counts as an upload failure: the loading indicator is
                        // hidden and nothing is sent.
                        hideLoading()
                        showToast("动态发布失败，图片上传失败")
                    }
                }
            } else {
                viewModel.sendDynamic(sendDynamicReq)
            }
        }
        //保存草稿
        tv_save.onclick(mEventStream) {
            viewModel.buriedPoint("forum_create_addInBox_click","存草稿按钮点击-话题选择","click")
            addDrafts()
        }
        //选择话题
        tv_selec_topic.onclick(mEventStream) {
            viewModel.buriedPoint("forum_create_topicJoin_click","参与话题点击-发表详情页","click")
            val bundle = Bundle()
            bundle.putInt("type", 0)
            readyGo(TopicListActivity::class.java,bundle)
        }

    }
    /**
     * Follows the same upload-then-call path as sending, but passes the module, a length label and
     * the topic fields to the view model's addDrafts.
     */
    private fun addDrafts(){
        showLoading()
        var content: String = ""
        var length: String = "" //内容长度
        var pictureUrl: String = ""
        // With blank text the default caption is stored, and its length label "4/500" matches the
        // four characters of that caption.
        if (TextUtils.isEmpty(et_dynamic.text.toString().trim())) {
            //添加默认文字
            content = "分享图片"
            length = "4/500"
        }else{
            content = et_dynamic.text.toString().trim()
            length = "${et_dynamic.text.toString().trim().length}/500"
        }
        if (gridImageAdapter.mData.size > 0) {
            val mImgList: ArrayList<String> = ArrayList<String>()
            for (file in gridImageAdapter.mData) {
                mImgList.add(file.compressPath)
            }
            //上传图片
            OssService.putImages(application, mImgList, "topic") { urlList ->
                if (urlList.isEmpty()) {
                    hideLoading()
                    showToast("草稿保存失败，图片上传失败")
                    return@putImages
                }
                var url: String = ""
                for (item in urlList) {
                    url = "$url$item,"
                }
                // removeSuffix gives the same comma-joined result as the send path: "a,b," becomes
                // "a,b".
                pictureUrl = url.removeSuffix(",")
                //草稿
                viewModel.addDrafts(module,length,content,topicId,pictureUrl,topicTitle)
            }
        }else{
            //草稿
            viewModel.addDrafts(module,length,content,topicId,pictureUrl,topicTitle)
        }
    }

    /**
     * Builds the image picker setup once; each tap on the add tile reuses it.
     */
    private fun initRecycleView() {

        //图片配置
        pictureSelectionModel = PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine())

            .setPictureUIStyle(getNewStyle())
            .isCompress(true)
            .compressFocusAlpha(false)
            .minimumCompressSize(100)
            .compressQuality(80)
            .synOrAsy(true)
            .selectionMode(PictureConfig.MULTIPLE)
        // The picker cap matches the adapter's setSelectMax(9) below, so the grid and the picker
        // agree on nine images.
        pictureSelectionModel.maxSelectNum(9)//最多可选张数
        gridImageAdapter.setmOnAddPicClickListener(object :
            GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                viewModel.buriedPoint("forum_create_uploadPic_click","上传图片按钮点击-发表详情页","click")
                // The current images are passed in as the preselection, so the result is the full
                // new selection; the list is therefore cleared and refilled rather than added to.
                pictureSelectionModel.selectionData(gridImageAdapter.mData)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            //选择
                            gridImageAdapter.mData.clear()
                            gridImageAdapter.addList(result)
                            // Only enables the buttons; an empty result leaves them as they were.
                            if (gridImageAdapter.mData.size > 0) {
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

            // Runs after an image is removed; when the text is blank it greys out and disables
            // both buttons.
            override fun onDeletePicClick() {
                if (TextUtils.isEmpty(et_dynamic.text.toString().trim())) {
                    tv_send.background = getDrawable(R.drawable.btn_press)
                    tv_send.isEnabled = false
                    tv_save.background = getDrawable(R.drawable.btn_press)
                    tv_save.isEnabled = false
                    tv_send.setTextColor(Color.parseColor("#999999"))
                    tv_save.setTextColor(Color.parseColor("#999999"))
                }
            }
        })
        gridImageAdapter!!.setSelectMax(9)
        recycler.adapter = gridImageAdapter
        // Three-column grid with 8dp spacing between tiles.
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler!!.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 8f), false
            )
        )
    }


    /**
     * Bottom-anchored dialog that slides in and out from the bottom; clicks are wired only for the
     * save and discard buttons.
     */
    private fun showSaveDialog() {
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_save_drafs)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .contentAnimator(object : Layer.AnimatorCreator {
                /**
                 * @param content    弹窗内容视图
                 * @return 入场动画
                 */
                override fun createInAnimator(content: View): Animator? {
                    return AnimatorHelper.createBottomInAnim(
                        content
                    )
                }

                override fun createOutAnimator(content: View): Animator? {
                    return AnimatorHelper.createBottomOutAnim(
                        content
                    )
                }
            })
            .onClick(object : Layer.OnClickListener {
                override fun onClick(layer: Layer, v: View) {
                    when (v.id) {
                        R.id.tv_savedraft -> {
                            layer.dismiss()
                            // The dialog is dismissed before the draft starts uploading, and the
                            // screen closes only when the draft hint reports success.
                            addDrafts()
                        }
                        R.id.tv_nosave -> {
                            layer.dismiss()
                            // Discarding closes the screen without saving the text or the images.
                            finish()
                        }
                    }
                }
            }, R.id.tv_savedraft, R.id.tv_nosave)
            .show()
    }

    /**
     * Gives the base class the view with id rl.
     */
    override fun getview(): View {
        return findViewById(R.id.rl)
    }

    override fun onBackPressed() {
        // Back leaves right away only when the text is blank and no image is picked; otherwise the
        // save prompt decides. The top back button goes through here too.
        if (TextUtils.isEmpty(et_dynamic.text.toString().trim()) && gridImageAdapter.mData.size==0) {
            super.onBackPressed()
        }else{
            showSaveDialog()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v!!.id == R.id.et_dynamic) {
            // While the text can scroll, the parent is asked not to intercept this gesture, and on
            // ACTION_UP it may intercept again. Returning false lets the text box still handle the
            // touch itself.
            if (canVerticalScroll(et_dynamic!!)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event!!.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return false
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound padding.
     */
    fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY: Int = editText.scrollY
        //控件内容的总高度
        val scrollRange: Int =
            editText.getLayout().getHeight()
        //控件实际显示的高度
        val scrollExtent: Int = editText.getHeight() -
                editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom()
        //控件内容总高度与实际显示高度的差值
        val scrollDifference: Int = scrollRange - scrollExtent
        // Equal heights mean nothing to scroll. Example: text 600px high, visible 400px, so the
        // difference is 200; at scrollY 0, 0 < 199 gives true, and at scrollY 199, scrollY > 0
        // gives true. Text shorter than the view gives a negative difference, and both tests then
        // fail.
        return if (scrollDifference == 0) {
            false
        } else (scrollY > 0 || scrollY < scrollDifference - 1)
    }

}
