/*
 * Shows a bottom dialog offering take photo, pick from album, save photo and cancel. One inflated
 * layout, returned by createContentView, supplies the four text views, and init registers a single
 * click handler on all of them that chooses a branch by which view was clicked. Only cancel
 * dismisses the dialog; the other three call the listener and leave the dialog open.
 */
package cn.com.dratavo.b_module_mine.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.com.dratavo.a_common.app.widget.dialog.BaseBottomDialog
import cn.com.dratavo.b_module_mine.R

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

@SuppressLint("InflateParams")
class BottomAvatarDialog(context: Context, listener: BottomListener? = null) : BaseBottomDialog(context) {
    override fun createContentView() = rootView

    /**
     * Null when no listener was passed, which makes the three option taps do nothing.
     */
    private var listener: BottomListener?  = null
    /**
     * Inflated with a null parent, hence the InflateParams suppression; it must stay above the
     * findViewById fields, because property initializers run in declaration order.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_select_head_photo, null)
    private val takePhotoTextView: TextView = rootView.findViewById(R.id.tv_take_photo)
    private val selectPhotoTextView: TextView = rootView.findViewById(R.id.tv_album)
    private val savePhotoTextView: TextView = rootView.findViewById(R.id.tv_save_photo)
    private val cancelTextView: TextView = rootView.findViewById(R.id.tv_cancel)

    init {
        this.listener = listener
        rootView.run {
            setOnclickNoRepeat(takePhotoTextView, selectPhotoTextView, savePhotoTextView, cancelTextView) {
                when (it) {
                    takePhotoTextView -> {
                        this@BottomAvatarDialog.listener?.takePhoto()
                    }

                    selectPhotoTextView -> {
                        this@BottomAvatarDialog.listener?.selectFromAlbum()
                    }

                    savePhotoTextView -> {
                        this@BottomAvatarDialog.listener?.savePhoto()
                    }

                    cancelTextView -> {
                        dismiss()
                    }
                }
            }
        }
    }

    interface BottomListener {
        fun takePhoto()

        fun selectFromAlbum()

        fun savePhoto()
    }
}
