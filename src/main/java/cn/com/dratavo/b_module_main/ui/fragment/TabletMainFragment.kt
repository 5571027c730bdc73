/*
 * Hosts the tablet main screen: a header with the profile, pen battery and live-class banner, and
 * a pager of five pages switched only by a custom tab bar. updateModuleTabs copies SettingConfig
 * flags into the show* fields, and isPageAvailable and updateLiveClass read them, so those flags
 * must be set before a page is chosen. Every page change goes through selectPage, which moves the
 * pager and restyles the tabs with updateTabs. ViewModel LiveData and LiveBus events refresh the
 * profile, battery, tabs and banner, and the current page survives recreation through the
 * saved-state bundle.
 */
package cn.com.dratavo.b_module_main.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.com.melvonex.b_module_class.ui.TabletClassFragment
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.SettingConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.init
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.ext.navLoginActivity
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.util.DatetimeUtil
import cn.com.dratavo.a_common.data.model.bean.PersonalCenter
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.ebook.router.ClazzResourceRouter
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_home.ui.HomeworkListFragment
import cn.com.dratavo.b_module_home.ui.TestListFragment
import cn.com.dratavo.b_module_main.R
import cn.com.dratavo.b_module_main.databinding.FragmentTabletMainBinding
import cn.com.dratavo.b_module_main.ui.activity.TabletMineActivity
import cn.com.dratavo.b_module_main.ui.aiagent.AiAgentFragment
import cn.com.dratavo.b_module_mine.viewmodel.VMMine
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class TabletMainFragment :
    BaseBindingFragment<VMMine, FragmentTabletMainBinding>(FragmentTabletMainBinding::inflate) {

    /**
     * Values 0 to 4 are pager indexes in the order initPages builds its list; PAGE_MINE is not a
     * pager page and opens a separate activity instead.
     */
    companion object {
        const val PAGE_HOME = 0
        const val PAGE_CLASS = 1
        const val PAGE_HOMEWORK = 2
        const val PAGE_TEST = 3
        const val PAGE_AI = 4
        const val PAGE_MINE = 5

        private const val KEY_CURRENT_PAGE = "tablet_current_page"

        // Maps an old tab index onto the tablet page index
        fun pageForLegacyTab(index: Int): Int = when (index) {
            // Index 3, like any index not listed, lands on PAGE_HOME; index 4 gives PAGE_MINE,
            // which selectPage turns into launching the mine activity.
            0 -> PAGE_CLASS
            1 -> PAGE_HOMEWORK
            2 -> PAGE_TEST
            4 -> PAGE_MINE
            else -> PAGE_HOME
        }
    }

    /**
     * These four flags stay false until updateModuleTabs copies them from SettingConfig;
     * isPageAvailable and updateLiveClass depend on them.
     */
    private var showClassModule = false
    private var showHomeworkModule = false
    private var showTestModule = false
    private var showStudentAiAgent = false

    override fun initView(savedInstanceState: Bundle?) {
        initFakeStatusView(binding.fakeStatusBar)
        // Flags are loaded first so initPages can check the restored page, but availability is not
        // enforced yet because the pager has not been set up.
        updateModuleTabs(ensureSelectedPageAvailable = false)

        initPages(savedInstanceState)
        updateCachedProfile()
        // The cached profile is shown at once; the fetched one replaces it through the observer in
        // createObserver.
        mViewModel.updatePersonalCenter()

        binding.clProfile.setOnClickListenerNoRepeat {
            TabletMineActivity.launch(mActivity)
        }
        binding.clEnterClass.setOnClickListenerNoRepeat {
            // The click does nothing unless the current record carries a non-empty courseRecordId.
            if (ENV.classRecord?.courseRecordId.orEmpty().isNotEmpty()) {
                ClazzResourceRouter.launchResourceMain(true)
            }
        }
        // Debug builds only: a long press on the profile goes to login and clears the session.
        if (ENV.DEBUG) {
            binding.clProfile.setOnLongClickListener {
                mActivity.navLoginActivity()
                CacheUtil.logout()
                true
            }
        }

        // No tab opens PAGE_MINE; the profile header reaches it instead.
        binding.tabHome.setOnClickListenerNoRepeat { selectPage(PAGE_HOME) }
        binding.tabClass.setOnClickListenerNoRepeat { selectPage(PAGE_CLASS) }
        binding.tabHomework.setOnClickListenerNoRepeat { selectPage(PAGE_HOMEWORK) }
        binding.tabTest.setOnClickListenerNoRepeat { selectPage(PAGE_TEST) }
        binding.tabAi.setOnClickListenerNoRepeat { selectPage(PAGE_AI) }

        updateLiveClass()
    }

    /**
     * The class record in ENV can change while the screen is hidden, so the banner is rebuilt on
     * each resume.
     */
    override fun onResume() {
        super.onResume()
        updateLiveClass()
    }

    private fun initPages(savedInstanceState: Bundle?) {
        // The list order must match the PAGE_ constants, because pages are selected by index.
        val fragments = arrayListOf<Fragment>(
            TabletStudyFragment(),
            TabletClassFragment(),
            HomeworkListFragment(),
            TestListFragment(),
            AiAgentFragment()
        )

        // Swiping is disabled so only tabs change pages; onPageSelected keeps the tab styling in
        // step with the pager.
        binding.mainViewpager.init(
            mActivity,
            fragments,
            isUserInputEnabled = false,
            onPageSelected = { updateTabs(it) }
        )
        // All pages stay alive: the class page answers the teacher's commands whichever tab is shown.
        binding.mainViewpager.offscreenPageLimit = fragments.size

        // For example, a saved PAGE_TEST with paper homework since switched off fails
        // isPageAvailable and opens PAGE_HOME.
        val savedPage = savedInstanceState?.getInt(KEY_CURRENT_PAGE, PAGE_HOME) ?: PAGE_HOME
        val selectedPage = if (isPageAvailable(savedPage)) savedPage else PAGE_HOME
        selectPage(selectedPage)
    }

    private fun updateModuleTabs(ensureSelectedPageAvailable: Boolean = true) {
        // Returns quietly when the view is gone, as LiveBus can call this outside the view's life.
        val currentBinding = bindingOrNull ?: return
        showClassModule = SettingConfig.hasPadClassAndHomework
        // Homework shows if either flag is set; with only paper homework enabled, the homework and
        // test tabs appear but class does not.
        showHomeworkModule = SettingConfig.hasPadClassAndHomework || SettingConfig.hasPaperHomework
        showTestModule = SettingConfig.hasPaperHomework
        showStudentAiAgent = SettingConfig.displayStudentAiAgent

        currentBinding.tabClass.visibility = if (showClassModule) View.VISIBLE else View.GONE
        currentBinding.tabHomework.visibility = if (showHomeworkModule) View.VISIBLE else View.GONE
        currentBinding.tabTest.visibility = if (showTestModule) View.VISIBLE else View.GONE
        currentBinding.tabAi.visibility = if (showStudentAiAgent) View.VISIBLE else View.GONE

        if (ensureSelectedPageAvailable) {
            val currentPage = currentBinding.mainViewpager.currentItem
            if (isPageAvailable(currentPage)) {
                updateTabs(currentPage)
            } else {
                // If the current page's tab was just hidden, fall back to home rather than leave a
                // page with no visible tab.
                selectPage(PAGE_HOME)
            }
        }
        // The banner depends on showClassModule, so it is refreshed whenever the flags change.
        updateLiveClass()
    }

    override fun createObserver() {
        mViewModel.personalCenterInfoLiveData.observe(viewLifecycleOwner) {
            updateProfile(it)
        }
        PenInfoHelper.penInfoLiveData.observe(viewLifecycleOwner) {
            // The battery area shows only while at least one pen address is known.
            bindingOrNull?.let { currentBinding ->
                currentBinding.clBattery.visibility =
                    if (PenInfoHelper.macList.isNotEmpty()) View.VISIBLE else View.GONE
                currentBinding.batteryView.updatePenInfo(it)
            }
        }
        LiveBus.get().subscribe("mine_refer_user_info", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    mViewModel.updatePersonalCenter()
                }
            }
        // Other screens switch tabs by posting a page index; unavailable indexes are dropped by
        // selectPage, and PAGE_MINE opens the mine activity.
        LiveBus.get().subscribe("tablet_main_tab_select", Int::class.java)
            .observe(viewLifecycleOwner) {
                it?.let(::selectPage)
            }
        LiveBus.get().subscribe("class_live_status_refer", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    updateLiveClass()
                }
            }
        LiveBus.get().subscribe("class_current_record_updated", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    updateLiveClass()
                }
            }
        LiveBus.get().subscribe("setting_config_update", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                // Unlike the other events, any value, true or false, triggers a rebuild of the
                // tabs.
                updateModuleTabs()
            }
    }

    private fun updateCachedProfile() {
        val user = CacheUtil.getLoginUserInfo()?.user
        binding.ivAvatar.loadUrl(user?.photo.toStringNotNull(), R.mipmap.mine_avatar)
        // A null or empty cached name falls back to the fixed "学生" label.
        binding.tvUserName.text = user?.name.toStringNotNull().ifEmpty { "学生" }
        binding.tvClassName.text = CacheUtil.getPersonalCenter()?.studentClassNames.toStringNotNull()
    }

    private fun updateProfile(personalCenter: PersonalCenter) {
        // Caching the fresh profile lets the next launch show it from updateCachedProfile before
        // the network answers.
        CacheUtil.setPersonalCenter(personalCenter)
        binding.ivAvatar.loadUrl(personalCenter.photo.toStringNotNull(), R.mipmap.mine_avatar)
        // An empty server name falls back to the cached login name, then to the fixed label.
        binding.tvUserName.text = personalCenter.userName.ifEmpty {
            CacheUtil.getLoginUserInfo()?.user?.name.toStringNotNull().ifEmpty { "学生" }
        }
        binding.tvClassName.text = personalCenter.studentClassNames
    }

    private fun updateLiveClass() {
        val currentBinding = bindingOrNull ?: return
        val record = ENV.classRecord
        // INVISIBLE, not GONE, keeps the header's space when there is no live class or the class
        // module is off.
        val visibility = if (showClassModule && record != null) View.VISIBLE else View.INVISIBLE

        currentBinding.clEnterClass.visibility = visibility
        currentBinding.viewLiveClassArrow.visibility = visibility
        currentBinding.tvLiveClass.visibility = visibility

        // Without a record the text is left unchanged, but it is hidden by the visibility set
        // above.
        if (record != null) {
            // The record's start time is reduced to hours and minutes for the banner.
            val liveTime = DatetimeUtil.formatTime(
                record.startTime.toStringNotNull(),
                DatetimeUtil.DATE_STANDARD,
                "HH:mm"
            )
            val courseName = record.lessonName.toStringNotNull()
            // With no lesson name the banner uses a generic in-progress message without the course
            // title.
            currentBinding.tvLiveClass.text = if (TextUtils.isEmpty(courseName)) {
                "${liveTime}有智慧课堂正在进行"
            } else {
                "${liveTime}有【$courseName】课正在进行"
            }
        }
    }

    private fun selectPage(page: Int) {
        // PAGE_MINE is handled first, since isPageAvailable would reject it as outside 0 to 4.
        if (page == PAGE_MINE) {
            TabletMineActivity.launch(mActivity)
            return
        }
        if (!isPageAvailable(page) || bindingOrNull == null) return
        binding.mainViewpager.setCurrentItem(page, false)
        updateTabs(page)
    }

    private fun updateTabs(page: Int) {
        // Both lists are indexed by page constant, so the entry at position page is styled as
        // selected and all others as plain.
        val labels = listOf<TextView>(binding.tvTabHome, binding.tvTabClass, binding.tvTabHomework, binding.tvTabTest, binding.tvTabAi)
        val indicators = listOf(
            binding.indicatorHome,
            binding.indicatorClass,
            binding.indicatorHomework,
            binding.indicatorTest,
            binding.indicatorAi
        )

        labels.forEachIndexed { index, label ->
            val selected = index == page
            label.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    if (selected) R.color.color_38C3A1 else R.color.color_333
                )
            )
            label.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            indicators[index].visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to PAGE_HOME when the view has already been destroyed.
        outState.putInt(KEY_CURRENT_PAGE, bindingOrNull?.mainViewpager?.currentItem ?: PAGE_HOME)
    }

    private fun isPageAvailable(page: Int): Boolean {
        // The else branch accepts PAGE_HOME and rejects anything outside 0 to 4, such as PAGE_MINE
        // or a negative index.
        return when (page) {
            PAGE_CLASS -> showClassModule
            PAGE_HOMEWORK -> showHomeworkModule
            PAGE_TEST -> showTestModule
            PAGE_AI -> showStudentAiAgent
            else -> page in PAGE_HOME..PAGE_AI
        }
    }
}
