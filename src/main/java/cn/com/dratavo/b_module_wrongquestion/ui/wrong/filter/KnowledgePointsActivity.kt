/*
 * A screen for picking knowledge-point topics that filter the wrong-question list. The view model
 * loads the topics, and the observer marks those whose ids are already in
 * CacheUtil.studyFilterBean as selected. It then puts the same TopicBean objects into both
 * dataList (shown) and allDataList (full). Searching rebuilds dataList from allDataList. Selection
 * flags live on the shared objects, so selections survive filtering. Confirm copies the selected
 * topics into the shared filter and posts a refresh event before finishing.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.filter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.afterTextChange
import cn.com.dratavo.a_common.app.ext.showEmpty
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_wrongquestion.adapter.KnowledgePointsAdapter
import cn.com.dratavo.b_module_wrongquestion.databinding.FragmentKnowledgePointListBinding
import cn.com.dratavo.b_module_wrongquestion.viewmodel.VmWrong
import com.blankj.utilcode.util.KeyboardUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class KnowledgePointsActivity : BaseActivity<VmWrong>() {
    private lateinit var binding: FragmentKnowledgePointListBinding
    private var knowledgePointsAdapter: KnowledgePointsAdapter? = null
    /**
     * The adapter is built on this list instance, so updates clear and refill it in place and then
     * call notifyDataSetChanged.
     */
    private var dataList: ArrayList<TopicBean> = arrayListOf()
    /**
     * Holds every loaded topic; reset, selection counting and confirm all read from it rather than
     * from the filtered view.
     */
    private var allDataList: ArrayList<TopicBean> = arrayListOf()
    private var tvSearchName: String = ""


    override fun createContentView(): View {
        binding = FragmentKnowledgePointListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        setOnClick()
        initLoadSir(binding.recyclerView)
        // The result arrives through wrongTopicListLiveData, which createObserver handles.
        mViewModel.wrongTopicList()


    }

    private fun setOnClick() {
        arrayOf(binding.tvCancel, binding.tvReset, binding.tvConfirm).setOnclickNoRepeat {
            when (it) {
                //关闭
                binding.tvCancel -> finish()
                //重置
                binding.tvReset -> {
                    // Clears the flags on every loaded topic, including ones hidden by the current
                    // search. The shared cache stays unchanged until confirm.
                    allDataList.forEach {
                        it.isSelected = false
                    }
                    knowledgePointsAdapter?.setReset()
                    binding.tvConfirm.text = "确定"
                }
                //确定
                binding.tvConfirm -> {
                    // Both lists are rebuilt from scratch so that deselected topics drop out. For
                    // example, 3 selected out of 10 leaves 3 ids and 3 beans, in allDataList
                    // order.
                    CacheUtil.studyFilterBean.topicIds.clear()
                    CacheUtil.studyFilterBean.topicList.clear()

                    allDataList.forEach {
                        if (it.isSelected) {
                            CacheUtil.studyFilterBean.topicIds.add(it.id)
                            CacheUtil.studyFilterBean.topicList.add(it)
                        }
                    }

                    // Posts the "wrong_tab_list_refer" key so observers of that key can reload
                    // with the new filter.
                    LiveBus.get().postEvent("wrong_tab_list_refer", true)
                    finish()
                }
            }
        }

        binding.ivClear.setOnClickListenerNoRepeat {
            binding.etSearch.setText("")
        }
        binding.etSearch.afterTextChange {
            // The clear icon shows only while there is text, and every edit filters the list
            // again.
            binding.ivClear.visibility =
                if (TextUtils.isEmpty(it.toString())) View.GONE else View.VISIBLE
            search4LocalData()
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //点击搜索要做的操作
                    search4LocalData()
                    KeyboardUtils.hideSoftInput(mActivity)//隐藏键盘
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    true
                }
                else -> {
                    false
                }

            }
        }
    }

    private fun initAdapter() {
        knowledgePointsAdapter = KnowledgePointsAdapter(dataList).apply {
            setOnItemClickListener { adapter, view, position ->
                knowledgePointsAdapter?.setCheck(position)

                var count = 0
                allDataList.forEach {
                    if (it.isSelected) {
                        ++count
                    }
                }
                if (count > 0) {
                    binding.tvConfirm.text = "确定($count)"
                } else {
                    binding.tvConfirm.text = "确定"
                }
            }


        }

        binding.recyclerView.adapter = knowledgePointsAdapter

    }

    override fun createObserver() {

        mViewModel.wrongTopicListLiveData.observe(mActivity) {
            // A failed or empty response shows the empty state instead of a list.
            if (it.isSuccess && it.result.size > 0) {
                loadservice.showSuccess()

                // Pre-selects topics whose ids are already in the cached filter, so an earlier
                // choice reappears when the screen opens.
                it.result.forEach { topicBean ->
                    CacheUtil.studyFilterBean.topicIds.forEach { topicId ->

                        if (topicBean.id == topicId) {
                            topicBean.isSelected = true
                        }
                    }
                }

                dataList.addAll(it.result)
                allDataList.addAll(it.result)
                knowledgePointsAdapter?.notifyDataSetChanged()

            } else {
                loadservice.showEmpty()
            }

        }

    }


    /**
     * 从所有知识点中过滤出名称包含搜索内容的项
     */
    private fun search4LocalData() {

        tvSearchName = binding.etSearch.text.toString();

        val list = allDataList.filter {
            // A null name never matches, and the match is a case-sensitive substring check.
            it.name?.contains(tvSearchName) ?: false
        }

        dataList.clear()
        // An empty query restores the full list; only a non-empty query is passed to the adapter
        // for highlighting.
        if (tvSearchName.isNotEmpty()) {
            knowledgePointsAdapter?.setSearchText(tvSearchName)
            dataList.addAll(list)
        } else {
            dataList.addAll(allDataList)
        }
        knowledgePointsAdapter?.notifyDataSetChanged()
        // A search with no matches shows the empty state, and the list view returns once results
        // exist again.
        if (dataList.isEmpty()) {
            loadservice.showEmpty()
        } else {
            loadservice.showSuccess()
        }
    }

}
