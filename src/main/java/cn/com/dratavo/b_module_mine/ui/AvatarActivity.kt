/*
 * Shows the logged-in user's avatar and can save the displayed image to the device's Pictures
 * collection. The image is loaded from the cached personal-center photo URL, with a mipmap
 * placeholder. The menu icon builds and shows a bottom dialog; its save action asks for storage
 * permission, dismisses the dialog, then writes the ImageView's bitmap out as a PNG. When the view
 * model reports an uploaded photo, the observer reloads the image from the returned URL, writes
 * the cached login info back and posts a refresh event on the bus. The dialog is created in
 * initDialog, so it must exist before the save callback can dismiss it.
 */
package cn.com.dratavo.b_module_mine.ui

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.permissions.PermissionsHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.ui.base.BaseActivity
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentAvatarBinding
import cn.com.dratavo.b_module_mine.view.BottomAvatarDialog
import cn.com.dratavo.b_module_mine.viewmodel.VMUploadPhoto

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class AvatarActivity : BaseActivity<VMUploadPhoto>() {
    private lateinit var binding: FragmentAvatarBinding
    private lateinit var bottomDialog: BottomAvatarDialog
    override fun layoutId(): Int = R.layout.fragment_avatar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the view already placed in the content frame (the layout from layoutId) instead
        // of inflating a second copy.
        binding = FragmentAvatarBinding.bind((findViewById(android.R.id.content) as ViewGroup).getChildAt(0))
        initTitleBar(getString(R.string.title_head_photo), true)
        binding.ivMenu.setOnClickListenerNoRepeat {
            initDialog()
        }
        binding.ivMenu.visibility = View.GONE
        binding.imgPhoto.loadUrl(CacheUtil.getPersonalCenter()?.photo.toStringNotNull(), R.mipmap.mine_edit_avatar)
    }

    private fun initDialog() {
        // A new dialog is built on every menu click, replacing the previous reference in
        // bottomDialog.
        bottomDialog = BottomAvatarDialog(mActivity, object : BottomAvatarDialog.BottomListener {
            override fun selectFromAlbum() {

            }

            override fun takePhoto() {

            }

            override fun savePhoto() {
                savePhotoToAlbum()
            }
        })
        bottomDialog.show()
    }

    private fun savePhotoToAlbum() {
        PermissionsHelper.requestStorage(mActivity, object : PermissionsHelper.Callback {
            override fun onGranted(info: MutableList<String>?) {
                // Runs only after permission is granted; the dialog was assigned in initDialog
                // before this callback could fire.
                bottomDialog.dismiss()
                saveImageToGallery(binding.imgPhoto)
            }
        })
    }

    override fun createObserver() {
        mViewModel.uploadPhotoData.observe(mActivity) {
            showToast(R.string.tip_upload_success)
            binding.imgPhoto.loadUrl(it, R.mipmap.mine_edit_avatar)
            // Stores the same cached user object back, then posts "mine_refer_user_info" so other
            // observers reload user info; skipped entirely when no login info is cached.
            CacheUtil.getLoginUserInfo()?.run {
                CacheUtil.setLoginUserInfo(this)
                LiveBus.get().postEvent("mine_refer_user_info", true)
            }
        }
    }

    private fun saveImageToGallery(imageView: ImageView) {
        // The name comes from the user id; for id 42 it is "Avatar_42.png", and with no cached
        // user the template yields "Avatar_null.png".
        val imageName = "Avatar_${CacheUtil.getLoginUserInfo()?.userId}.png"
        // 获取ImageView中的图片
        imageView.isDrawingCacheEnabled = true
        // Takes the bitmap behind the drawable the image loader set on the view.
        val drawable = imageView.drawable as BitmapDrawable
        val bitmap = drawable.bitmap

        // From Android 10 on, a MediaStore row is inserted under Pictures and the bitmap is
        // streamed into its URI; older versions write straight into the public Pictures folder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上版本使用 MediaStore API
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            try {
                val outputStream = contentResolver.openOutputStream(uri!!)
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream!!.close()
                ToastUtil.showShort(R.string.tip_save_success)
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.showShort(R.string.tip_save_fail)
            }
        } else {
            // Android 10 以下版本使用传统方式
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(directory, imageName)
            try {
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                ToastUtil.showShort(R.string.tip_save_success)
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.showShort(R.string.tip_save_fail)
            }
            // 通知媒体扫描器更新媒体库
            MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)
        }

        // Resets the flag turned on at the start of this method.
        imageView.isDrawingCacheEnabled = false
    }
}
