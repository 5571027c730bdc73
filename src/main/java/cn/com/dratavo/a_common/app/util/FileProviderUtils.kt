package cn.com.dratavo.a_common.app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * 描述：FileProvider 工具类，authority 为 “应用包名.fileprovider”（需在清单中注册）
 */
object FileProviderUtils {

    /**
     * 获取文件的 content Uri
     */
    @JvmStatic
    fun getUriForFile(ctx: Context, file: File): Uri {
        return FileProvider.getUriForFile(ctx, getAuthority(ctx), file)
    }

    /**
     * FileProvider 的 authority
     */
    @JvmStatic
    fun getAuthority(ctx: Context): String {
        return ctx.packageName + ".fileprovider"
    }
}
