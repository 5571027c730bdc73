/*
 * Shows a test's detail screen for the HomeworkDetailReqBean passed in through launch. It titles
 * the bar with the homework's name and hosts TestDetailFragment in the container.
 */
package cn.com.dratavo.b_module_home.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailReqBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_home.R
import cn.com.dratavo.b_module_home.databinding.ActivityTestDetailBinding
import cn.com.dratavo.b_module_home.viewmodel.VmTest

class TestDetailActivity : BaseActivity<VmTest>() {

    private lateinit var binding:ActivityTestDetailBinding

    /**
     * The screen's view comes from createContentView, which inflates the binding, so no layout id
     * is given here.
     */
    override fun layoutId(): Int = 0


    override fun createContentView(): View {
        binding = ActivityTestDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val homework = intent.getSerializableExtra(EXTRA_REQUEST_BEAN) as? HomeworkDetailReqBean
        // Without a request there is nothing to show, so the activity closes.
        if (homework == null) {
            finish()
            return
        }
        initTitleBar(homework.homeworkName)
        // After re-creation the fragment manager restores the existing fragment, so adding it only
        // on first start avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.test_detail_container,
                    TestDetailFragment.newInstance(homework)
                )
                .commit()
        }
    }

    companion object {
        private const val EXTRA_REQUEST_BEAN = "reqHomeworkBean"

        fun launch(context: Context, homework: HomeworkDetailReqBean) {
            context.startActivity(
                Intent(context, TestDetailActivity::class.java).apply {
                    putExtra(EXTRA_REQUEST_BEAN, homework)
                }
            )
        }
    }
}
