/*
 * A bottom dialog that lists the difficulty levels for one diyType, marks the entry matching
 * currentLevel and, on a tap, reports the chosen bean through Callback and closes. Levels come
 * from StudyDataHelper's stored list, or are requested first when that list is empty. levelList is
 * the adapter's own data list, so every update mutates it in place, then re-flags the selection
 * and resizes the content area.
 */
package cn.com.dratavo.a_common.app.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.help.StudyDataHelper
import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.a_common.data.model.bean.base.StudyDataCondition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class StudyLevelDialog(
    context: Context,
    private var diyType: Int,
    private var currentLevel: String,
    private var callback: Callback?
) : BaseBottomDialog(context) {

    companion object {
        /**
         * The dialog is shown at once. With a null callback, tapping a level only updates the
         * selection and dismisses.
         */
        fun launch(context: Context, diyType: Int, level: String, callback: Callback?) {
            StudyLevelDialog(context, diyType, level, callback).apply {
                show()
            }
        }
    }

    interface Callback {
        fun onResult(level: StudyDataCondition.DifficultyLevelBean)
    }

    /**
     * This list is the adapter's backing data, so it is refilled with clear/addAll. Assigning a
     * new list would leave the adapter showing the old one.
     */
    private var levelList: ArrayList<StudyDataCondition.DifficultyLevelBean> = arrayListOf()
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_study_level, null)
    private var contentView: View? = null
    /**
     * This depends on declaration order: levelList must already exist when the adapter is built
     * here.
     */
    private var levelListAdapter = LevelAdapter(R.layout.dialog_study_level_list_item, levelList)

    init {
        contentView = rootView.findViewById(R.id.ll_content)
        rootView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The selection and UI are refreshed before dismiss, and the callback runs last with
            // the tapped bean.
            levelListAdapter.setOnItemClickListener { _, _, position ->
                val levelBean = levelList[position]
                currentLevel = levelBean.level
                updateUI()
                dismiss()
                callback?.onResult(levelBean)
            }
            adapter = levelListAdapter
        }
        // Cancel, close, confirm and a tap on the root view all just dismiss, and none of them
        // calls the callback.
        rootView.findViewById<View>(R.id.tv_cancel).setOnClickListenerNoRepeat {
            dismiss()
        }
        rootView.findViewById<View>(R.id.iv_close).setOnClickListenerNoRepeat {
            dismiss()
        }
        rootView.findViewById<View>(R.id.tv_confirm).setOnClickListenerNoRepeat {
            dismiss()
        }
        rootView.findViewById<View>(R.id.root).setOnClickListenerNoRepeat { dismiss() }
        // Runs after the adapter and listeners are attached, so data loaded here is rendered
        // immediately.
        loadLevelList()
    }

    private fun loadLevelList() {
        // When the stored list is empty, the list is filled inside the block passed to
        // reqStudyDataCondition, after rereading the helper's list.
        val list = StudyDataHelper.getDifficultyLevelList(diyType)
        if (list.isNotEmpty()) {
            levelList.clear()
            levelList.addAll(list)
            updateUI()
            updateContentHeight()
        } else {
            StudyDataHelper.reqStudyDataCondition(diyType) {
                levelList.clear()
                levelList.addAll(StudyDataHelper.getDifficultyLevelList(diyType))
                updateUI()
                updateContentHeight()
            }
        }
    }

    private fun updateContentHeight() {
        val item_height = context.resources.getDimensionPixelSize(R.dimen.dp_49)
        val max = context.resources.getDimensionPixelSize(R.dimen.dp_520)
        // The height grows with the item count up to a cap. For example, if dp_49 resolves to 147
        // px and dp_520 to 1560 px, 12 items give 1764 px, which is capped to 1560.
        val height = (levelList.size * item_height).coerceAtMost(max)
        contentView?.apply {
            // Existing layout params keep their other settings and only change height; without
            // any, new MATCH_PARENT params are created.
            layoutParams = (layoutParams?.apply {
                this.height = height
            } ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            ))
        }
    }

    fun updateUI() {
        // An empty currentLevel takes the default bean's level for this diyType.
        if (TextUtils.isEmpty(currentLevel)) {
            currentLevel = StudyDataHelper.getDefaultDifficultyLevelBean(diyType)?.level.toStringNotNull()
        }

        levelList.forEach {
            // Every item whose level equals currentLevel is flagged, so duplicate levels would all
            // appear selected.
            it.isSelect = it.level == currentLevel
        }
        // A full refresh is used because any item's flag may have changed.
        levelListAdapter.notifyDataSetChanged()
    }

    override fun createContentView(): View {
        return rootView
    }

    /**
     * Each row's text colour and check-mark visibility are derived only from the bean's isSelect
     * flag.
     */
    class LevelAdapter(layoutResId: Int, data: MutableList<StudyDataCondition.DifficultyLevelBean>) :
        BaseQuickAdapter<StudyDataCondition.DifficultyLevelBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: StudyDataCondition.DifficultyLevelBean) {
            holder.getView<TextView>(R.id.tv_name).apply {
                text = item.name
                setTextColor(ContextCompat.getColor(this@LevelAdapter.context, if (item.isSelect) R.color.color_38C3A1 else R.color.color_333))
            }
            holder.getView<View>(R.id.iv_select).apply {
                visibility = if (item.isSelect) View.VISIBLE else View.GONE
            }
        }
    }
}
