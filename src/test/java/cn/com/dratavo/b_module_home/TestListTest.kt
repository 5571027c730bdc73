package cn.com.dratavo.b_module_home

import android.widget.EditText
import cn.com.dratavo.b_module_home.ui.SearchTestActivity
import cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity
import cn.com.dratavo.b_module_home.ui.detail.TestDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tests tab of a phone: a test's scores per subject, its original paper, test search. */
@RunWith(RobolectricTestRunner::class)
class TestListTest : HomeTest() {

    @Test
    fun testDetailShowsTheScoresAndOpensTheOriginalPaper() {
        val main = mainOn("测评")
        main.waitShows("2025年10月第一次月考")
        main.tap("2025年10月第一次月考")
        val detail = started<TestDetailActivity>()
        detail.waitShows("总分")
        // Chinese 92 (A), maths 88 (B), total 180 of 200 (A)
        assertTrue(detail.window.decorView.texts().toString(), detail.shows("92") && detail.shows("88") && detail.shows("180"))
        detail.tap("查看原卷")
        val paper = started<HomeworkDetailActivity>()
        paper.waitShows("第一次月考 语文")
        assertFalse("no submit on a test paper", paper.findViewById<android.view.View>(cn.com.dratavo.a_common.R.id.iv_menu).isShown)
    }

    @Test
    fun testSearchListsTheMatchingTests() {
        val main = mainOn("测评")
        main.waitShows("2025年10月第一次月考")
        tap(main.shown(R.id.cl_search))
        val search = started<SearchTestActivity>()
        search.type(R.id.et_search, "单元")
        search.waitShows("数学第一单元测验")
        assertFalse(search.shows("2025年10月第一次月考"))
        search.tap("数学第一单元测验")
        val detail = started<TestDetailActivity>()
        detail.waitShows("数学")
        // maths 85 of 100 (40 + 45), the test's one subject: no total row
        waitFor { "85" in detail.window.decorView.texts() }
        assertTrue(detail.window.decorView.texts().toString(), "85" in detail.window.decorView.texts() && !detail.shows("总分"))

        // a key typed and cleared before its answer comes: the late answer leaves the list empty
        search.findViewById<EditText>(R.id.et_search).apply { setText("月考"); setText("") }
        waitFor { search.mViewModel.testListLiveData.value?.result?.data.orEmpty().any { it.quizName == "2025年10月第一次月考" } }
        assertFalse(search.shows("2025年10月第一次月考"))
    }
}
