/*
 * Shows an optional title above a flow layout of tags built from a list of FilterTagBean, with
 * single or multiple choice. init must run first: it stores the list that the getters index into,
 * builds the adapter, wires tag clicks to the Callback, and preselects tags whose isSelect flag is
 * set. The selection itself lives in the flow layout. getSelectIndexList, getSelectTagList and
 * getSelectTagValueList read it back as indices, beans or values, and setMust toggles a
 * required-selection marker.
 */
package cn.com.dratavo.a_common.app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.data.model.bean.FilterTagBean
import cn.com.dratavo.a_common.databinding.ViewFilterTagBinding

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

open class FilterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int? = 0) : ConstraintLayout(context, attributeSet, defStyleAttr!!) {

    /**
     * Inflated with attachToRoot true, so the tag layout becomes this view's child during
     * construction.
     */
    private val binding: ViewFilterTagBinding = ViewFilterTagBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Replaced on each init call; selected indices are looked up here, so they refer to the list
     * passed most recently.
     */
    private var mTagList: ArrayList<FilterTagBean> = arrayListOf()


    /***
     * 初始化View
     * @param title 类别标题
     * @param singleChoose 是否单选
     */
    fun init(title: String = "", singleChoose: Boolean = true, tagList: ArrayList<FilterTagBean> = arrayListOf(), callback: Callback? = null
    ) {
        val empty = TextUtils.isEmpty(title)
        binding.tvTitleFilter.visibility = if (empty) GONE else VISIBLE
        binding.tvTitleFilter.text = title
        mTagList = tagList
        binding.tagFlowLayout.adapter = object : TagAdapter<FilterTagBean>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, item: FilterTagBean): View {
                val tv = LayoutInflater.from(parent.context).inflate(R.layout.view_filter_tag_item, binding.tagFlowLayout, false) as TextView
                tv.text = item.name
                return tv
            }
        }
        // With single choice, the selection narrows to the tapped position and the tapped bean
        // goes to onTagClick. In both modes, onResult then receives the full current selection.
        binding.tagFlowLayout.setOnTagClickListener { view, position, _ ->
            if (singleChoose) {
                //单选则只余下当前点选项
                binding.tagFlowLayout.adapter.setSelectedList(position)
                val bean = tagList[position]
                //回调点选当前项结果
                callback?.onTagClick(bean)
            }
            //回调当前表格所选结果
            callback?.onResult(getSelectTagList())
            true
        }
        binding.tagFlowLayout.adapter.notifyDataChanged()
        // Runs after the adapter is set. Indices of beans with isSelect true become the initial
        // selection; for example, flags false,true,true give {1,2}.
        val set = HashSet<Int>()
        tagList.forEachIndexed { index, filterTagBean ->
            if (filterTagBean.isSelect) {
                set.add(index)
            }
        }
        binding.tagFlowLayout.adapter.setSelectedList(set)
    }

    /***
     * 获取选择Tag的下标
     */
    fun getSelectIndexList(): ArrayList<Int> = ArrayList(binding.tagFlowLayout.selectedList)

    /***
     * 获取选择的Tag数据
     */
    fun getSelectTagList(): ArrayList<FilterTagBean> {
        val result = arrayListOf<FilterTagBean>()
        binding.tagFlowLayout.selectedList.forEach {
            result.add(mTagList[it])
        }
        return result
    }

    /***
     * 获取选择的Tag值
     */
    fun getSelectTagValueList() = getSelectTagList().map { it.value } as ArrayList<String>


    /***
     * 类别是否必选  false为不选
     */
    fun setMust(must: Boolean) {
        binding.tvMustSelect.visibility = if (must) VISIBLE else GONE
    }


    interface Callback {
        /**
         *当点击后回调点击项数据
         */
        fun onTagClick(item: FilterTagBean)
        /**
         * 当选择项改变后返回选中结果
         */
        fun onResult(selectTagList: ArrayList<FilterTagBean>) {}
    }
}
