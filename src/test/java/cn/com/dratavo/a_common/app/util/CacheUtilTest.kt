/*
 * Tests CacheUtil's login session and phone history, and HttpConfig.fullUrl, which builds resource
 * URLs from the logged-in user's host. One test logs in, resolves URLs and logs out. The other
 * records phone numbers, including a repeat and an empty string, and then deletes one.
 */
package cn.com.dratavo.a_common.app.util

import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session cache and the URL building that every screen reads. */
@RunWith(RobolectricTestRunner::class)
class CacheUtilTest {

    /**
     * hostUrl is the prefix that fullUrl joins relative paths to; the ids are the values read back
     * through CacheUtil.
     */
    private fun user(token: String) = UserInfo().apply {
        this.token = token
        userId = "1001"
        loginSchoolId = "430181002512280001"
        hostUrl = "http://127.0.0.1:9"
    }

    @Test
    fun loginIsKeptAndLogoutKeepsTheUserWithoutItsToken() {
        CacheUtil.setLoginUserInfo(user("t-1"))
        assertTrue(CacheUtil.isLogin())
        assertEquals("1001", CacheUtil.userId)
        assertEquals("430181002512280001", CacheUtil.schoolId)
        // relative resource paths go to the login user's school server, absolute ones stay
        assertEquals("http://127.0.0.1:9/group1/a.png", HttpConfig.fullUrl("group1/a.png"))
        assertEquals("https://cdn.example/a.png", HttpConfig.fullUrl("https://cdn.example/a.png"))
        assertEquals("", HttpConfig.fullUrl(null))

        // Logout clears only the token: isLogin turns false while the stored user and its id
        // remain.
        CacheUtil.logout()
        assertFalse(CacheUtil.isLogin())
        assertEquals("1001", CacheUtil.getLoginUserInfo()?.userId)
        assertEquals("", CacheUtil.getLoginUserInfo()?.token)
    }

    @Test
    fun historyPhonesKeepEachNumberOnceMostRecentFirst() {
        CacheUtil.saveHistoryPhone("13800000001")
        CacheUtil.saveHistoryPhone("13800000002")
        // Saving 13800000001 again moves it to the front instead of adding a copy, and the empty
        // string is not stored.
        CacheUtil.saveHistoryPhone("13800000001")
        CacheUtil.saveHistoryPhone("")
        assertEquals(listOf("13800000001", "13800000002"), CacheUtil.getHistoryPhone())
        // deleteHistoryPhone returns the list that remains after the removal.
        assertEquals(listOf("13800000002"), CacheUtil.deleteHistoryPhone("13800000001"))
    }
}
