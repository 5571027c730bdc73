/*
 * Passes an image or a text to the edit screens through shared static fields, with a listener for
 * the result. Each launcher stores its values before starting the activity. TextImageActivity
 * reads text4Image and text4ImageCallback from here.
 */
package cn.com.dratavo.a_common.ui.imageedit

import android.content.Context
import android.content.Intent

import cn.com.dratavo.a_common.ui.answer.QuestionPaperPreviewData

object ImageEditHelper {


    var imageEditBean: ImageEditBean? = null
    var imageEditCallback: ImageEditCallback? = null


    var text4Image: String = ""
    var text4ImageCallback: ImageEditCallback? = null

    fun launch(context: Context, imageEditBean: ImageEditBean, editListener: ImageEditCallback) {
        this.imageEditBean = imageEditBean
        this.imageEditCallback = editListener
        context.startActivity(Intent(context, ImageEditActivity::class.java))
    }

    fun launchText(
        context: Context,
        text4Image: String,
        questionPaperPreviewData: QuestionPaperPreviewData? = null,
        editListener: ImageEditCallback
    ) {
        // These fields are only overwritten by the next launch, never cleared, so the previous
        // text and listener stay reachable until then.
        this.text4Image = text4Image
        this.text4ImageCallback = editListener
        val intent = Intent(context, TextImageActivity::class.java)
        intent.putExtra(TextImageActivity.EXTRA_QUESTION_PAPER, questionPaperPreviewData)
        context.startActivity(intent)
    }
}
