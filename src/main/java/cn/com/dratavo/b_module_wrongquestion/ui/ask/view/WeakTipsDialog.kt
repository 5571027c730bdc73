/*
 * Shows a centred dialog that explains the four mastery-rate bands used to classify knowledge
 * points, built from the thresholds in a WeakTopicResult. Construction sets the content, centres
 * the window, allows cancelling by back press or outside tap, and then calls updateUI. updateUI
 * rebuilds the rows. For each level, StudyHelper supplies the icon and the tip label, and the
 * range sentence comes from the result's three minimum values. The right-hand button only
 * dismisses.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.ask.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.dratavo.a_common.app.widget.dialog.DialogWindowHelper
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.b_module_wrongquestion.R
import cn.com.dratavo.b_module_wrongquestion.StudyHelper
import cn.com.dratavo.b_module_wrongquestion.databinding.DialogWeakTipsBinding
import com.blankj.utilcode.util.SpanUtils
import de.hdodenhof.circleimageview.CircleImageView
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class WeakTipsDialog(context: Context, var weakTopicResult: WeakTopicResult) :
    Dialog(context, R.style.NormalDialog) {
    private var mContext: Context
    private val binding = DialogWeakTipsBinding.inflate(LayoutInflater.from(context))

    init {
        mContext = context
        binding.tvRight.setOnClickListenerNoRepeat {
            dismiss()
        }
        setContentView(binding.root)
        DialogWindowHelper.applyCenter(window)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        updateUI()
    }

    private fun updateUI() {
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
        binding.llContent.removeAllViews()
        // Levels run from 4 down to 1, so the lowest band comes first and the band at or above
        // goodMinValue comes last.
        for (i in 4 downTo 1) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_weak_tips_item, null, false)
            val ivIcon = inflate.findViewById<CircleImageView>(R.id.iv_icon)
            val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
            val line = inflate.findViewById<View>(R.id.line)
            // Level 1 is the last row added, so hiding its divider leaves no line under the final
            // entry.
            line.visibility = if (i==1){
                View.GONE
            }else View.VISIBLE
            val masterColorId = StudyHelper.getMasterColorId(i.toString())
            val masterTipStr = StudyHelper.getMasterTipStr(i.toString())
            ivIcon.setImageResource(masterColorId)
            // The bands are half-open. With normalMinValue 60, preferablyMinValue 75 and
            // goodMinValue 90, level 3 reads 60%≤rate<75%, level 2 reads 75%≤rate<90%, and level 1
            // reads 90%≤rate. The else branch cannot occur for i in 4..1.
            val titleStr = when (i) {
                1 -> {
                    "${weakTopicResult.goodMinValue}%≤知识点掌握率时，视为"
                }
                2 -> {
                    "${weakTopicResult.preferablyMinValue}%≤知识点掌握率<${weakTopicResult.goodMinValue}%时，视为"
                }
                3 -> {
                    "${weakTopicResult.normalMinValue}%≤知识点掌握率<${weakTopicResult.preferablyMinValue}%时，视为"
                }
                4 -> {
                    "知识点掌握率<${weakTopicResult.normalMinValue}%时，视为"
                }
                else -> {
                    ""
                }
            }
            // SpanUtils applies setForegroundColor to the most recently appended text. Only the
            // tip label takes the level colour, and the range sentence keeps the default colour.
            SpanUtils.with(tvTitle)
                .append(titleStr)
                .append(masterTipStr)
                .setForegroundColor(ContextCompat.getColor(context, masterColorId))
                .create()
            // Rows are appended in loop order, from level 4 down to level 1.
            binding.llContent.addView(inflate)
        }

    }

}
