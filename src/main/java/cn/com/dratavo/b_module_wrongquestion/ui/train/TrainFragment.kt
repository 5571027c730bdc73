/*
 * One page of a variant-training pager: the fragment reads its question index and training bean
 * from arguments, shows a media picker for some question types, and loads an H5 page into a
 * WebView after a delay that grows with the index. When the page reports it is initialized, the
 * training data is pushed into it through JsCall.loadTrain. Answers and media go to the hosting
 * TrainActivity, while review results go through the view model, whose observer updates the bean
 * and reloads the page. The initial-load and retry Runnables are kept so onDestroyView can remove
 * them before the WebView is destroyed.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.train

import android.os.Bundle
import android.view.View
import cn.com.dratavo.a_common.app.config.WebViewConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.help.safeDestroyAndRemove
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.TempLogUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.app.widget.webview.JsCall
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.app.widget.webview.WebViewUtil
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainQuestionBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainReviewReqBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_wrongquestion.databinding.ActivityStudyTrainFragmentItemBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrongTrain
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import me.hgj.jetpackmvvm.ext.util.toIntOrZero
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

class TrainFragment :
    BaseBindingFragment<VmWrongTrain, ActivityStudyTrainFragmentItemBinding>(ActivityStudyTrainFragmentItemBinding::inflate) {

    companion object {
        /**
         * The bean travels as a Serializable argument; initView reads these same three keys back.
         */
        fun newInstance(
            isAfter: Boolean = false,
            questionIndex: Int,
            trainDetailBean: StudyTrainDetailBean?
        ): TrainFragment {
            val f = TrainFragment()
            val b = Bundle()
            b.putBoolean("isAfter", isAfter)
            b.putSerializable("trainDetailBean", trainDetailBean)
            b.putInt("questionIndex", questionIndex)
            f.arguments = b
            return f
        }
    }

    /**
     * Index into diyQuestionInfoList, also used as the multiplier for the page's load delay.
     */
    private var questionIndex: Int = 0
    private var initH5Runnable: Runnable? = null // 保存初始化H5的为了后续的移除（关闭屏幕后资源的释放）
    private var retryH5Runnable: Runnable? = null // 保存重试初始化H5的为了后续的移除（关闭屏幕后资源的释放）

    private var trainQuestionBean: StudyTrainQuestionBean? = null
    private var trainDetailBean: StudyTrainDetailBean? = null  // 每页的bean数据
    /**
     * Set only in onPageInitialized and never reset; the retry Runnable reloads only while it is
     * still false.
     */
    private var initH5Success = false // 标记是否初始化过h5了
    private var isAfter = false // 是否查看变式记录
    /**
     * Holds the value sent by the last review request so the result observer can store it; a
     * non-numeric value becomes null through toIntOrNull.
     */
    var tempReviewRightWrong = ""

    override fun initView(savedInstanceState: Bundle?) {
        isAfter = arguments?.getBoolean("isAfter") ?: false
        questionIndex = arguments?.getInt("questionIndex") ?: 0
        // The lookup below needs questionIndex to be inside diyQuestionInfoList; a null bean or
        // null list leaves trainQuestionBean null.
        trainDetailBean = arguments?.getSerializable("trainDetailBean") as StudyTrainDetailBean?
        trainQuestionBean = trainDetailBean?.diyQuestionInfoList?.get(questionIndex)

        // toIntOrZero turns a null or non-numeric typeId into 0, which hides the picker; typeId
        // "5" with isAfter false shows it.
        binding.selectMediaView.visibility =
            if (trainQuestionBean?.typeId.toIntOrZero() >= 4 && !isAfter) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Picked media is forwarded to TrainActivity under this question's id; the dot-pen session
        // key joins homework and question ids, e.g. "train_12_34".
        binding.selectMediaView.init(
            callback = object : SelectMediaView.Callback {
                override fun onMediaResult(result: ArrayList<LocalMedia>) {
                    (mActivity as TrainActivity).postMediaResult(
                        trainQuestionBean?.questionId.toStringNotNull(), result
                    )
                }
            },
            horizontalMediaList = DeviceHelper.isTablet,
            hideAudio = false,
            dotPenBoardConfig = DotPenBoardConfig(
                sessionKey = "train_${trainDetailBean?.diyHomeworkId.toStringNotNull()}_${trainQuestionBean?.questionId.toStringNotNull()}"
            )
        )
        // Kept inactive until onResume and switched off again in onPause.
        binding.selectMediaView.setDotPenAutoOpenHostActive(false)
        // The delay is interval times index, so on a pocket phone page 3 waits 900 ms and on other
        // devices 300 ms, while page 0 loads at once.
        val debounceInterval =
            if (DeviceHelper.isPocketPhone) 300L else 100L // 根据屏幕大小设置防抖间隔
        initH5Runnable = Runnable {
            // The view may already be destroyed when the delayed Runnable fires.
            if (bindingOrNull == null) return@Runnable
            TempLogUtil.debug("H5初始化---->index=${questionIndex}")
            loadH5()
        }
        binding.webView?.postDelayed(initH5Runnable!!, debounceInterval * questionIndex)

    }

    override fun createObserver() {
        super.createObserver()
        // 上报
        mViewModel.reviewQuestionResultLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // On success, other screens are notified through the "study_all_refer" event
                // before the page is refreshed.
                LiveBus.get().postEvent("study_all_refer", true)
                trainDetailBean?.let { train ->
                    // 更新切片数据
                    train.diyQuestionInfoList[questionIndex].reviewStatus = 1
                    train.diyQuestionInfoList[questionIndex].reviewRightWrong =
                        tempReviewRightWrong.toIntOrNull()
                    JsCall.loadTrain(
                        binding.webView,
                        train,
                        questionIndex,
                        isAfter
                    )
                }
            } else {
                ToastUtil.show("提交失败")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        bindingOrNull?.selectMediaView?.setDotPenAutoOpenHostActive(true)
        // The question layout is reloaded in the H5 page every time the fragment resumes.
        JsCall.reloadQuestionLayout(binding.webView)
        binding.webView?.onResume()
    }

    override fun onPause() {
        bindingOrNull?.selectMediaView?.setDotPenAutoOpenHostActive(false)
        binding.webView?.onPause()
        super.onPause()
    }


    /**
     * Pending Runnables are removed and the JS listener cleared before the WebView is destroyed,
     * so no delayed load, retry or page callback reaches a destroyed view.
     */
    override fun onDestroyView() {
        bindingOrNull?.let {
            it.webView?.let { webView ->
                initH5Runnable?.let { webView.removeCallbacks(it) }
                retryH5Runnable?.let { webView.removeCallbacks(it) }
                webView.jsListener = null
                webView.safeDestroyAndRemove()
            }
        }
        initH5Runnable = null
        retryH5Runnable = null
        // Local files created by the media picker are cleaned up with the view.
        bindingOrNull?.selectMediaView?.cleanupLocalFiles()
        super.onDestroyView()
    }

    private fun loadH5() {
        bindingOrNull?.webView?.let {
            // 设置定时器 - 若5秒内初始化不成功就reload
            retryH5Runnable = Runnable {
                if (!initH5Success) {
                    bindingOrNull?.let { b ->
                        b.webView?.let { webView ->
                            TempLogUtil.debug("H5初始化不成功????再次初始化---->index=${questionIndex}")
                            webView.reload() // 重新初始化
                        }
                    }
                }
            }
            it.postDelayed(retryH5Runnable!!, 5000)

            // Builds the page URL from the H5 path plus common params, the cached user id and the
            // current time in milliseconds.
            var trainUrl =
                WebViewConfig.getH5Url("/student/selfStudy/variantTraining")
            trainUrl = WebViewUtil.addCommonParams(trainUrl)
            trainUrl = WebViewUtil.addUrlParams(trainUrl, "studentId", CacheUtil.userId)
            trainUrl = WebViewUtil.addUrlParams(
                trainUrl, "timestamp", System.currentTimeMillis().toString()
            )
            it.viewPager2 = true
            it.loadUrl(trainUrl)
            // The listener is assigned right after loadUrl; page callbacks arrive through it.
            it.jsListener = object : MyWebView.OnJsListener {

                override fun onPageInitialized() {
                    super.onPageInitialized()
                    // Setting the flag turns a still-pending retry into a no-op.
                    initH5Success = true
                    TempLogUtil.debug("H5初始化成功的回调---->index=${questionIndex}")
                    trainDetailBean?.let { train ->
                        bindingOrNull?.webView?.let { webView ->
                            JsCall.loadTrain(
                                webView,
                                train,
                                questionIndex,
                                isAfter
                            )
                        }
                    }
                }

                // The answer is passed to the activity under this question's id, or an empty id
                // when the question is null.
                override fun postAnswer(answer: String) {
                    super.postAnswer(answer)
                    (mActivity as TrainActivity).postAnswer(
                        trainQuestionBean
                            ?.questionId.toStringNotNull(),
                        answer
                    )
                }

                override fun reviewQuestion(reviewRightWrong: String) {
                    reviewDiyQuestion(reviewRightWrong)
                }

            }
        }
    }

    /**
     * The value is saved before the request is sent, because the result observer reads it back;
     * null bean fields are sent as strings via toStringNotNull.
     */
    fun reviewDiyQuestion(reviewRightWrong: String) {
        this.tempReviewRightWrong = reviewRightWrong
        mViewModel.reviewQuestion(
            WrongTrainReviewReqBean().apply {
                this.diyType = trainDetailBean?.diyType.toStringNotNull()
                this.diyHomeworkId = trainDetailBean?.diyHomeworkId.toStringNotNull()
                this.diyInfoId = trainDetailBean?.diyInfoId.toStringNotNull()
                this.questionId = trainQuestionBean?.questionId.toStringNotNull()
                this.reviewRightWrong = reviewRightWrong
            }
        )
    }

}
