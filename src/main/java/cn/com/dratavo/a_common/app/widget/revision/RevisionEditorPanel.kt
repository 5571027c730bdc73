/*
 * Provides a form view for entering a revision, made of error-cause tags, text, a revise date and
 * attached media. Call configure first: it wires the input views and click handlers once, and
 * later calls only swap the callbacks. render fills the form from a UI state. Both configure and
 * render end by storing a snapshot, which hasChanges compares against the live form. Tapping
 * submit, or calling mockSubmit, validates the form and passes a RevisionEditorSubmitData to the
 * stored onSubmit callback. The media picker callback and render both replace mediaList with a
 * fresh list.
 */
package cn.com.dratavo.a_common.app.widget.revision

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.FilterView
import cn.com.dratavo.a_common.app.widget.dialog.CardDatePickerDialog2
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.app.widget.media.dotpen.DotPenBoardConfig
import cn.com.dratavo.a_common.data.model.bean.FilterTagBean
import cn.com.dratavo.a_common.databinding.ViewRevisionEditorPanelBinding

import com.luck.picture.lib.entity.LocalMedia

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class RevisionEditorPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRevisionEditorPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private var configured = false
    private var mediaList: ArrayList<LocalMedia> = arrayListOf()
    private var onExternalPageChanged: ((Boolean) -> Unit)? = null
    private var onSubmit: ((RevisionEditorSubmitData) -> Unit)? = null
    /**
     * This is the baseline for hasChanges, and it is overwritten at the end of configure and of
     * render.
     */
    private var initialSnapshot: EditorSnapshot = EditorSnapshot()

    fun configure(
        dotPenBoardConfig: DotPenBoardConfig? = null,
        onExternalPageChanged: (Boolean) -> Unit = {},
        onSubmit: (RevisionEditorSubmitData) -> Unit,
    ) {
        this.onSubmit = onSubmit
        this.onExternalPageChanged = onExternalPageChanged
        // The callbacks above are assigned before this guard, so a repeated configure call swaps
        // the handlers without initializing the child views again.
        if (configured) return
        configured = true

        binding.inputTextView.init(MAX_CONTENT_LENGTH, "请输入错题订正或错因分析内容")
        binding.selectMediaView.init(
            hideBoard = false,
            hideText = true,
            callback = object : SelectMediaView.Callback {
                override fun onMediaResult(result: ArrayList<LocalMedia>) {
                    mediaList = arrayListOf<LocalMedia>().apply {
                        addAll(result)
                    }
                }

                override fun startMediaActivity(start: Boolean) {
                    // This reads the panel's field rather than the configure parameter, so a
                    // handler passed in a later configure call is the one that gets invoked.
                    this@RevisionEditorPanel.onExternalPageChanged?.invoke(start)
                }
            },
            dotPenBoardConfig = dotPenBoardConfig,
        )
        binding.tvDateValue.setOnClickListenerNoRepeat { showDatePicker() }
        binding.tvSubmit.setOnClickListenerNoRepeat {
            // A null result means validation failed, and onSubmit is then skipped.
            buildSubmitData()?.let { this.onSubmit?.invoke(it) }
        }
        binding.tvDateValue.text = currentDate()
        // Because the snapshot is taken after the default date is filled in, today's date does not
        // count as a change.
        initialSnapshot = currentSnapshot()
    }

    fun hideBottomSubmit() {
        binding.tvSubmit.visibility = View.GONE
    }

    fun mockSubmit() {
        // This runs the same validation as a real tap. Before configure there is no click
        // listener, so nothing is submitted.
        binding.tvSubmit.performClick()
    }

    fun render(state: RevisionEditorUiState) {
        binding.filterView.setMust(true)
        // FilterView is re-initialized on every render, and tags whose id appears in
        // selectedTagIds start out selected.
        binding.filterView.init("错因分类", false, ArrayList(state.tags.map {
            FilterTagBean(it.id, it.name, it.id, state.selectedTagIds.contains(it.id))
        }), object : FilterView.Callback {
            override fun onTagClick(item: FilterTagBean) {
                updateSubmitStyle()
            }

            override fun onResult(selectTagList: ArrayList<FilterTagBean>) {
                updateSubmitStyle()
            }
        })
        binding.inputTextView.setText(state.content)
        // An empty reviseDate is shown as today's date.
        binding.tvDateValue.text = state.reviseDate.takeIf { it.isNotEmpty() } ?: currentDate()
        binding.tvSubmit.text = state.submitText
        mediaList = arrayListOf<LocalMedia>().apply { addAll(state.mediaList) }
        binding.selectMediaView.replaceHistoryMedia(mediaList, false)
        updateSubmitStyle()
        // The rendered state becomes the new baseline, so hasChanges returns false until the user
        // edits something.
        initialSnapshot = currentSnapshot()
    }

    fun hasChanges(): Boolean = currentSnapshot() != initialSnapshot

    fun cleanupLocalFiles() {
        binding.selectMediaView.cleanupLocalFiles()
    }

    private fun buildSubmitData(): RevisionEditorSubmitData? {
        val tags = binding.filterView.getSelectTagValueList()
        // Checks run in a fixed order: tags, then text length, then date. The first failure
        // returns null.
        if (tags.isEmpty()) {
            ToastUtil.show("请选择错因分类")
            return null
        }
        if (binding.inputTextView.checkMaxLength()) return null
        val reviseDate = binding.tvDateValue.text.toString().trim()
        // If the date text cannot be parsed, isEarlierThanToday returns false, so the text is
        // accepted as it stands.
        if (isEarlierThanToday(reviseDate)) {
            ToastUtil.show("订正日期不能早于当前时间")
            return null
        }
        return RevisionEditorSubmitData(
            tagIds = ArrayList(tags),
            content = binding.inputTextView.getText(),
            reviseDate = reviseDate,
            mediaList = ArrayList(mediaList),
        )
    }

    private fun updateSubmitStyle() {
        // The selected state is set exactly when no tag is chosen, which is the same condition
        // that blocks submission.
        binding.tvSubmit.isSelected = binding.filterView.getSelectTagValueList().isEmpty()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on the date that is currently shown. If that text cannot be parsed, the
        // calendar keeps the current time.
        parseDate(binding.tvDateValue.text.toString())?.let { calendar.time = it }
        CardDatePickerDialog2.builder(context)
            .setBackGroundModel(R.drawable.shape_bg_dialog_bottom)
            .setPickerLayout(R.layout.dialog_time_picker_segmentation_day)
            .setTitle("订正日期")
            .showDateLabel(true)
            .showFocusDateInfo(true)
            .setMaxTime(0)
            .setMinTime(0)
            .setDefaultTime(calendar.timeInMillis)
            .setWrapSelectorWheel(true)
            .showBackNow(false)
            .setOnChoose("确定") { dialog1, millisecond ->
                val selectDate = SimpleDateFormat(DatetimeUtil.DATE_STANDARD_DAY, Locale.CHINA).format(Date(millisecond))
                // An early date returns before dismiss is called, so the dialog stays open for
                // another choice.
                if (isEarlierThanToday(selectDate)) {
                    ToastUtil.show("订正日期不能早于当前时间")
                    return@setOnChoose
                }
                binding.tvDateValue.text = selectDate
                dialog1.dismiss()
            }
            .setOnCancel("取消") { it.dismiss() }
            .build()
            .show()
    }

    private fun currentDate(): String = DatetimeUtil.getCurrentTime(DatetimeUtil.DATE_STANDARD_DAY)

    private fun parseDate(value: String): Date? {
        return try {
            SimpleDateFormat(DatetimeUtil.DATE_STANDARD_DAY, Locale.CHINA).parse(value)
        } catch (_: Exception) {
            null
        }
    }

    private fun isEarlierThanToday(value: String): Boolean {
        return try {
            val format = SimpleDateFormat(DatetimeUtil.DATE_STANDARD_DAY, Locale.CHINA)
            val target = format.parse(value)
            // Formatting today and parsing it back drops the time of day, so today's own date is
            // not "before" and only earlier days are. For example, if today is the 10th, the 10th
            // gives false and the 9th gives true. A parse failure also gives false.
            val today = format.parse(format.format(Date()))
            target?.before(today) == true
        } catch (_: Exception) {
            false
        }
    }

    private fun currentSnapshot(): EditorSnapshot {
        return EditorSnapshot(
            tagIds = binding.filterView.getSelectTagValueList(),
            content = binding.inputTextView.getText(),
            reviseDate = binding.tvDateValue.text.toString(),
            mediaKeys = mediaList.map { media ->
                listOf(media.id, media.path, media.realPath, media.customData).joinToString("|")
            },
        )
    }

    /**
     * hasChanges depends on the data class equality. The tag and media lists are compared in
     * order, so reordering counts as a change.
     */
    private data class EditorSnapshot(
        val tagIds: List<String> = emptyList(),
        val content: String = "",
        val reviseDate: String = "",
        val mediaKeys: List<String> = emptyList(),
    )

    companion object {
        /**
         * This is passed to inputTextView.init as the content limit, and checkMaxLength enforces
         * it when the form is submitted.
         */
        private const val MAX_CONTENT_LENGTH = 200
    }
}
