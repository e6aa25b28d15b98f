/*
 * Collects a feedback message, a category and up to three compressed images, then sends them
 * through the view model. init first builds the image grid and picker, then wires the two category
 * tabs, the character counter, the back button and the submit button. On submit, any picked images
 * are uploaded through OssService first, and addFeedback runs with the uploaded list; with no
 * images it runs with an empty list. Each message from viewModel.isAdd is shown as a toast, and
 * only one exact message clears the picker's image cache and closes the screen.
 */
package com.braretra.mobile.mine.feedback

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.GridImageAdapter
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.base.network.services.OssService
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.commond.getNewStyle
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityFeedbackBinding
import com.braretra.mobile.mine.feedback.viewmodel.FeedbackActivityViewModel
import com.braretra.mobile.utils.GlideEngine
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.ScreenUtils

class FeedbackActivity : BaseMvvmActivity<ActivityFeedbackBinding, FeedbackActivityViewModel>() {

    /**
     * Created in initRecycleView; its mData holds the picked LocalMedia items, and submit reads
     * their compressPath values.
     */
    var gridImageAdapter: GridImageAdapter? = null

    /**
     * Configured once with gallery and compression options; each tap on the add tile reuses it,
     * setting the current selection and the limit again.
     */
    lateinit var pictureSelectionModel: PictureSelectionModel


    override fun init() {
        // Must run first, because the click handlers below dereference the adapter it creates.
        initRecycleView()
        findViewById<TextView>(R.id.tv_proposal).onclick(mEventStream) {
            // Returns early so tapping the tab that is already selected does not restyle it again.
            if (postion == 0) return@onclick
            postion = 0
            setCheck()
        }
        findViewById<TextView>(R.id.tv_feedback).onclick(mEventStream) {
            if (postion == 1) return@onclick
            postion = 1
            setCheck()
        }
        // Only a value equal to the exact success text deletes the cached image files and calls
        // finish; any other value is only toasted, so the screen stays open.
        viewModel.isAdd.observe(this) {
            this.showToast(it)
            if (it == "感谢反馈") {
                PictureFileUtils.deleteCacheDirFile(
                    this@FeedbackActivity, PictureMimeType.ofImage()
                )
                finish()
            }
        }

        findViewById<TextView>(R.id.tv_back).onclick(mEventStream) {
            finish()
        }


        findViewById<EditText>(R.id.et_feedback).addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 90, for example three typed characters give
                // "3/90"; this line does not cap the input.
                findViewById<TextView>(R.id.tv_num).text = "${s.toString().length}/90"
                // The check uses the untrimmed text, while addFeedback receives the trimmed text.
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<TextView>(R.id.tv_submit).background =
                        getDrawable(R.drawable.btn_nor)
                    findViewById<TextView>(R.id.tv_submit).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.tv_submit).background =
                        getDrawable(R.drawable.btn_press)
                    findViewById<TextView>(R.id.tv_submit).isEnabled = false
                }
            }
        })
        findViewById<TextView>(R.id.tv_submit).onclick(mEventStream) {
            if (!viewModel.checkNetWork()) {
                this.showToast("网络错误，请检查网络")
                return@onclick
            }
            // Maps the tab to the request: postion 0 gives type 1 with the proposal label, and any
            // other value gives type 2 with the complaint label; the label is sent only as
            // attParams of the tracking event.
            var type = 1
            var ttype = "产品建议"
            if (postion != 0) {
                type = 2
                ttype = "投诉举报"
            }
            viewModel.buriedPoint(
                "feedback_typeButton_click", "反馈类型按钮点击-投诉建议", "click", attParams = ttype
            )

            // Uses compressPath because the picker is set to compress. addFeedback is called
            // inside the upload callback, so the feedback text is read when the upload finishes,
            // not when the button is tapped.
            if (gridImageAdapter!!.mData.size > 0) {
                val list = mutableListOf<String>()
                gridImageAdapter!!.mData.forEach {
                    list.add(it.compressPath)
                }
                OssService.putImages(application, list, "feedback") {
                    viewModel.addFeedback(findViewById<EditText>(R.id.et_feedback).text.toString().trim(), it, type)
                }

            } else {
                viewModel.addFeedback(findViewById<EditText>(R.id.et_feedback).text.toString().trim(), arrayListOf(), type)
            }
        }

    }

    /**
     * 0 selects the proposal tab and 1 the complaint tab; setCheck is not called at start, so the
     * first look of the tabs comes from the layout.
     */
    var postion = 0;
    /**
     * The selected tab gets the btn_nor background and white text, the other gets the outline
     * shape and grey text, and tv_tag shows the hint for the selected category.
     */
    fun setCheck() {
        if (postion == 0) {
            findViewById<TextView>(R.id.tv_proposal).setBackgroundResource(R.drawable.btn_nor)
            findViewById<TextView>(R.id.tv_proposal).setTextColor(Color.parseColor("#ffffff"))

            findViewById<TextView>(R.id.tv_feedback).setBackgroundResource(R.drawable.tv_follw_nor_shape)
            findViewById<TextView>(R.id.tv_feedback).setTextColor(Color.parseColor("#999999"))

            findViewById<TextView>(R.id.tv_tag).text = "功能不好用,操作不方便,内容不喜欢等相关建议反馈,通过此渠道反馈."
        } else {

            findViewById<TextView>(R.id.tv_feedback).setBackgroundResource(R.drawable.btn_nor)
            findViewById<TextView>(R.id.tv_feedback).setTextColor(Color.parseColor("#ffffff"))

            findViewById<TextView>(R.id.tv_proposal).setBackgroundResource(R.drawable.tv_follw_nor_shape)
            findViewById<TextView>(R.id.tv_proposal).setTextColor(Color.parseColor("#999999"))

            findViewById<TextView>(R.id.tv_tag).text = "个人信息盗用、内容侵权等投诉请通过此渠道反馈."

        }
    }

    /**
     * Returns the back button view to the base activity.
     */
    override fun getview(): View? {
        return findViewById<TextView>(R.id.tv_back)
    }

    fun initRecycleView() {
        // 图片选择
        gridImageAdapter = GridImageAdapter(this, ArrayList())
        /**
         * 最多3张图片
         */
        pictureSelectionModel =
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()) //图片或视频或音频  全部 ofAll  图片 ofImage 视频 ofVideo
                .imageEngine(GlideEngine()).setPictureUIStyle(getNewStyle())
                .isCompress(true)//是否压缩
                .compressFocusAlpha(false)//压缩过程中是否开启透明通道
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .synOrAsy(true)//同步压缩还是异步压缩
                .selectionMode(PictureConfig.MULTIPLE)//单选还是多选 单选 SINGLE 多选 MULTIPLE
                .compressQuality(80)
        gridImageAdapter!!.setmOnAddPicClickListener(object :
            GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                viewModel.buriedPoint(
                    "feedback_uploadPic_click", "上传图片点击-意见反馈", "click"
                )
                // Passing the current mData opens the picker with those images already selected;
                // maxSelectNum(3) uses the same limit as setSelectMax below.
                pictureSelectionModel.selectionData(gridImageAdapter!!.mData).maxSelectNum(3)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {

                        override fun onResult(result: List<LocalMedia>) {
                            // The result already contains the kept earlier picks, so the list is
                            // cleared and refilled rather than appended, which avoids duplicates.
                            gridImageAdapter!!.mData.clear()
                            gridImageAdapter!!.addList(result)
                        }

                        override fun onCancel() {

                        }
                    })
            }


            override fun onDeletePicClick() {
            }

        })
        // Uses the same limit of 3 as the picker call above.
        gridImageAdapter!!.setSelectMax(3)
        findViewById<RecyclerView>(R.id.recycler).adapter = gridImageAdapter
        // Three columns fit the three-image limit, and the decoration adds 8dp gaps between cells,
        // with false leaving no spacing on the outer edges.
        findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            GridSpacingItemDecoration(
                3, ScreenUtils.dip2px(this, 8f), false
            )
        )
    }
    override fun setLayoutId() = R.layout.activity_feedback

}
