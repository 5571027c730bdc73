/*
 * Shows a quiz's per-lesson score list. initView reads the request bean from the arguments, sets
 * up the header and adapter, and calls requestDetail. The view model's result then arrives in the
 * createObserver callback, which fills the list or shows an empty state. The header's placement
 * depends on orientation: in landscape it is bound from a view already in the layout, and in
 * portrait it is inflated and added to the adapter. Swipe-to-refresh goes back through
 * requestDetail, and both the no-network path and every observed result end the refresh through
 * finishRefresh.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import cn.com.dratavo.a_common.app.ext.setCallbackBackground
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.ext.showLoading
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.page.loadCallBack.LoadingCallback
import cn.com.dratavo.a_common.data.model.bean.TestLessonBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.adapter.TestDetailAdapter
import cn.com.dratavo.b_module_home.databinding.FragmentTestDetailBinding
import cn.com.dratavo.b_module_home.databinding.FragmentTestDetailHeaderBinding
import cn.com.dratavo.b_module_home.viewmodel.VmTest
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 测验详情
 */
class TestDetailFragment : BaseBindingFragment<VmTest, FragmentTestDetailBinding>(FragmentTestDetailBinding::inflate) {

    private var headerBinding: FragmentTestDetailHeaderBinding? = null
    private var detailAdapter: TestDetailAdapter? = null
    /**
     * The adapter holds this same list instance, so the observer clears and refills it in place
     * and then notifies, instead of replacing the list.
     */
    private val lessonList = ArrayList<TestLessonBean>()
    private lateinit var requestBean: HomeworkDetailReqBean

    override fun initView(savedInstanceState: Bundle?) {
        // The fragment must be created through newInstance. Missing arguments make
        // requireArguments throw, and a value of another type fails the cast.
        requestBean =
            requireArguments().getSerializable(ARG_REQUEST_BEAN) as HomeworkDetailReqBean
        binding.swipeRefresh.setOnRefreshListener { requestDetail() }
        val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        headerBinding = if (isLand) {
            // land 下，使用嵌套的 header
            FragmentTestDetailHeaderBinding.bind(binding.root.findViewById(R.id.test_detail_header))
        } else {
            FragmentTestDetailHeaderBinding.inflate(layoutInflater)
        }
        detailAdapter = TestDetailAdapter(lessonList, this::openOriginalPaper).apply {
            // land 下，使用布局中的 header
            if (!isLand) {
                addHeaderView(requireNotNull(headerBinding).root)
            }
        }
        binding.recyclerView.adapter = detailAdapter
        // This runs before any loadservice call below, so the load states are tied to the recycler
        // view first.
        initLoadSir(binding.recyclerView)
        if (DeviceHelper.isTablet()) {
            loadservice.setCallbackBackground(
                LoadingCallback::class.java,
                R.color.color_background
            )
        }
        loadservice.showLoading()
        requestDetail()
    }

    private fun requestDetail() {
        // With no network, the view model is not called. The spinner is stopped and the empty
        // state shown instead.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showShort(getString(R.string.network_error))
            finishRefresh()
            loadservice.showEmpty()
            return
        }
        mViewModel.testDetail(requestBean.homeworkId)
    }

    override fun createObserver() {
        mViewModel.testDetailLiveData.observe(viewLifecycleOwner) { result ->
            finishRefresh()
            // A failed result shows its error message in the empty state, and the list keeps its
            // old contents.
            if (!result.isSuccess) {
                loadservice.showEmpty(result.errorMsg)
                return@observe
            }
            val data = result.result
            // Null data, a null lesson list and an empty list all lead to the empty state.
            if (data?.lessonScoreList.isNullOrEmpty()) {
                loadservice.showEmpty()
                return@observe
            }
            loadservice.showSuccess()
            lessonList.clear()
            // Data is non-null here because the check above passed. The fallback only satisfies
            // the nullable type.
            lessonList += data?.lessonScoreList ?: emptyList()
            detailAdapter?.apply {
                // 测验显示分数
                showScore = data?.quizReportPublic?.scoreTypes?.contains("1") == true
                // 显示等第
                showLevel = data?.quizReportPublic?.scoreTypes?.contains("2") == true
                // The header labels follow the same flags as the adapter, so the header columns
                // match the rows.
                headerBinding?.labelScore?.visibility = if (showScore) View.VISIBLE else View.GONE
                headerBinding?.labelLevel?.visibility = if (showLevel) View.VISIBLE else View.GONE
                notifyDataSetChanged()
            }
        }
    }

    fun openOriginalPaper(item: TestLessonBean) {
        HomeworkDetailActivity.launch4TestReport(
            mActivity, HomeworkDetailReqBean(
                homeworkId = toStringNotNull(item.homeworkId),
                homeworkName = "${requestBean.homeworkName}-${toStringNotNull(item.lessonName)}"
            ).apply {
                lessonId = toStringNotNull(item.lessonId)
            }
        )
    }

    private fun finishRefresh() {
        // Using bindingOrNull lets this skip the update rather than touch a binding that is not
        // there.
        bindingOrNull?.swipeRefresh?.isRefreshing = false
        bindingOrNull?.swipeRefresh?.isEnabled = true
    }

    override fun onDestroyView() {
        // Drops the view-bound header and adapter so they are not kept after the view goes.
        // initView builds both again.
        headerBinding = null
        detailAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_REQUEST_BEAN = "requestBean"

        /**
         * Stores the bean under ARG_REQUEST_BEAN, the key initView reads.
         */
        fun newInstance(requestBean: HomeworkDetailReqBean): TestDetailFragment {
            return TestDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_REQUEST_BEAN, requestBean)
                }
            }
        }
    }
}
