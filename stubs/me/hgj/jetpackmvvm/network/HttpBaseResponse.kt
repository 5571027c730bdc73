// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.network

/**
 * 接口返回的公共部分：状态码和提示信息（子类由 Gson 反序列化）
 */
open class HttpBaseResponse(
    val status: Int,
    val msg: String
)
