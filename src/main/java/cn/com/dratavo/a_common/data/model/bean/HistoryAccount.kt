/*
 * Holds one remembered account: its raw input, user identity, account name and optional school
 * info.
 */
package cn.com.dratavo.a_common.data.model.bean

data class HistoryAccount(
    var inputStr: String = "",
    var userId: String = "",
    var userName: String = "",
    var accountName: String = "",
    var schoolInfo: SchoolListBean? = null
)
