/*
 * Drives the shared WebView pages as a logged-in student against the test backend: the PDF preview
 * with share and download, the AI solver dialog, and the AI report page. Pages are found by
 * searching view trees for MyWebView, and the URL each page loaded is read from its Robolectric
 * shadow. Calls from a page to the app are made through the bridge object the WebView registered,
 * just as the page's JavaScript would make them.
 */
package cn.com.dratavo.a_common.ui.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import cn.com.dratavo.a_common.BackendTest
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.config.FilePathUtils
import cn.com.dratavo.a_common.app.widget.dialog.AiReviewDialog
import cn.com.dratavo.a_common.app.widget.webview.MyWebView
import cn.com.dratavo.a_common.ui.file.FileOpenHelper
import cn.com.dratavo.b_module_home.ui.HomeworkReportActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shared web pages (document preview, AI solving, AI report). */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : BackendTest() {

    @Before
    fun logInStudent() = logIn()

    /**
     * Passing in an intent another screen started gives the new activity the same extras that
     * screen sent.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Searches depth-first and returns the first MyWebView in child order, or null when there is
     * none.
     */
    private fun ViewGroup.webView(): MyWebView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is MyWebView) return child
            (child as? ViewGroup)?.webView()?.let { return it }
        }
        return null
    }

    private fun WebView.url(): String = shadowOf(this).lastLoadedUrl

    /**
     * Fails with a ClassCastException if the object registered under JS_BRIDGE_NAME is not a
     * JsBridge.
     */
    private fun MyWebView.bridge() = shadowOf(this).getJavascriptInterface(MyWebView.JS_BRIDGE_NAME) as MyWebView.JsBridge

    /** A document the teacher shared, kept on the file server. */
    private fun sharedDocument(): String {
        return server.hostUrl() + "/share/sf1001/zici.pdf" // one of mine.json's shares
    }

    @Test
    fun documentPreviewSharesAndDownloadsTheFile() {
        val url = sharedDocument()
        val host = open(FragmentActivity::class.java)
        FileOpenHelper.openFileUrl(host, "单元讲义", url)
        val preview = open(WebPdfActivity::class.java, host.started())
        // The preview loads a viewer page whose query ends with the Uri-encoded file URL in furl.
        assertTrue(preview.findViewById<WebView>(R.id.webView).url().endsWith("?n=1&ssl=0&furl=${Uri.encode(url)}"))

        // The media read permissions are granted before the menu is used, so share and download
        // run with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        preview.findViewById<View>(R.id.iv_more).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue(menu.shows("分享") && menu.shows("下载"))
        menu.findViewById<View>(R.id.ll_share).performClick()

        // The chooser wraps an intent of type application/pdf whose stream is named after the
        // title plus ".pdf". The same file must also exist under getWrongPath and start with the
        // %PDF header.
        val chooser = preview.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertEquals("单元讲义.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertTrue(File(FilePathUtils.getWrongPath(preview, true), "单元讲义.pdf").readText().startsWith("%PDF"))

        // Main-thread work posted within the next second runs before the menu is opened a second
        // time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        preview.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_download).performClick()
        // The test first waits for any toast starting with 下载 and then requires 下载成功, so a failure
        // toast fails the test and shows its own text.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("下载") == true }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("下载成功"))
    }

    @Test
    fun aiSolverFollowsItsPage() {
        val host = open(FragmentActivity::class.java)
        val dialog = AiReviewDialog.showDialog(host.supportFragmentManager, "hw1001", "q3")
        val page = (dialog.requireView() as ViewGroup).webView()!!
        // The URL must carry the logged-in student 1001 together with the homework and question
        // ids given to showDialog.
        assertTrue(page.url(), page.url().contains("/h5homework/#/report/ai-solver?") && page.url().contains("studentId=1001&homeworkId=hw1001&questionId=q3"))
        // Status "1" from the page shows the solving text once the main looper has run the update
        // the bridge call posted.
        page.bridge().aiReviewStatus("1")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog.requireView().shows("AI正在努力解题中..."))
        // closeAiReview from the page removes the dialog fragment, so isAdded turns false after
        // the looper idles.
        page.bridge().closeAiReview()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aiReportOfTheHomeworkReportStepsThroughItsQuestions() {
        val report = open(HomeworkReportActivity::class.java)
        // The bridge is called only after the report's WebView has a jsListener, so the call has a
        // listener to reach.
        waitFor { (report.window.decorView as ViewGroup).webView()?.jsListener != null }
        (report.window.decorView as ViewGroup).webView()!!.bridge()
            .toAiReport("{\"homeworkId\":\"hw1001\",\"questionId\":\"q1\",\"questionIdList\":[\"q1\",\"q2\"]}")
        // The page started by toAiReport opens on q1, and the next button walks through
        // questionIdList.
        val page = open(WebAiReportActivity::class.java, report.started())
        val web = page.findViewById<WebView>(R.id.webView)
        assertTrue(web.url(), web.url().contains("/h5homework/#/report/ai?") && web.url().contains("homeworkId=hw1001&questionId=q1&studentId=1001"))
        page.findViewById<View>(R.id.tv_next).performClick()
        assertTrue(web.url().contains("questionId=q2"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // q2 is the last id in the list, so a further next keeps the page and only shows a toast.
        page.findViewById<View>(R.id.tv_next).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("已经是最后一题啦", ShadowToast.getTextOfLatestToast())
    }
}
