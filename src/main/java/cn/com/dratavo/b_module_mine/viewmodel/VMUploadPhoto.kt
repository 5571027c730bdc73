package cn.com.dratavo.b_module_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 头像页面
 */
class VMUploadPhoto : BaseViewModel() {

    /**
     * 上传成功后的头像地址
     */
    val uploadPhotoData: MutableLiveData<String> = MutableLiveData()
}
