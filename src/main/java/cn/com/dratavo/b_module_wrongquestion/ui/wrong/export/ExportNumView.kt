/*
 * Shows the start and end of an export range in two text views from its own inflated layout, and
 * keeps both numbers in currentMin and currentMax for callers to read back.
 */
package cn.com.dratavo.b_module_wrongquestion.ui.wrong.export

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.dratavo.b_module_wrongquestion.R

/**
 *    desc   : 展示导出题号的起止范围
 */
class ExportNumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

	private lateinit var tvMix: TextView
	private lateinit var tvMax: TextView

	var currentMin = 0
	var currentMax = 0


	init {
		LayoutInflater.from(context).inflate(R.layout.view_export_number,this, true)
		tvMix = findViewById(R.id.tv_num_min )
		tvMax = findViewById(R.id.tv_num_max)
	}

	/**
	 * Setting the public fields directly changes no text; only updateNum keeps them and the labels
	 * in step.
	 */
	fun updateNum(mixMum: Int, maxNum: Int) {
		currentMin = mixMum
		currentMax = maxNum
		tvMix.text = "$mixMum"
		tvMax.text = "$maxNum"
	}


}
