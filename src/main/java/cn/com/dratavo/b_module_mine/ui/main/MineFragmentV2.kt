/*
 * Profile screen. initView rebuilds the two item lists, paints the profile from cache and asks
 * VMMine for fresh data. createObserver wires the fresh data, the pen battery info and two LiveBus
 * events back into the views. Fresh personal-center data is written to CacheUtil and the screen is
 * then repainted from that cache, so one painting method serves both cached and fresh data. The
 * about row is kept in aboutItem so that the version-upgrade event can toggle its red dot later.
 */
package cn.com.dratavo.b_module_mine.ui.main

import android.os.Bundle
import androidx.core.view.isVisible
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.RouterConfig
import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.model.bean.PersonalCenter
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import cn.com.dratavo.a_common.ui.base.BaseBindingFragment
import cn.com.dratavo.b_module_mine.R
import cn.com.dratavo.b_module_mine.databinding.FragmentMineV2Binding
import cn.com.dratavo.b_module_mine.ui.AboutQingLuActivity
import cn.com.dratavo.b_module_mine.ui.AvatarActivity
import cn.com.dratavo.b_module_mine.ui.HelpCheckActivity
import cn.com.dratavo.b_module_mine.ui.NoteBookBindListActivity
import cn.com.dratavo.b_module_mine.ui.SettingActivity
import cn.com.dratavo.b_module_mine.ui.message.MessageListActivity
import cn.com.dratavo.b_module_mine.view.MineItemView
import cn.com.dratavo.b_module_mine.viewmodel.VMMine
import com.alibaba.android.arouter.launcher.ARouter
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

/**
 * 我的：个人信息、智能笔电量和各功能入口
 * 手机为主页第 6 个 tab，平板在 TabletMineActivity 中全屏展示
 */
class MineFragmentV2 : BaseBindingFragment<VMMine, FragmentMineV2Binding>(FragmentMineV2Binding::inflate) {

    /**
     * Holds the about row so that the upgrade observer can update its red dot. It is null until
     * initItems runs.
     */
    private var aboutItem: MineItemView? = null

    override fun initView(savedInstanceState: Bundle?) {
        initItems()
        // Cached data is shown at once. updatePersonalCenter then requests fresh data, which
        // arrives through personalCenterInfoLiveData.
        updateCachedProfile()
        mViewModel.updatePersonalCenter()

        binding.ivAvatar.setOnClickListenerNoRepeat {
            navActivity(AvatarActivity::class.java)
        }
        // The event name depends on the device type, so that the matching screen opens the pen
        // dialog.
        binding.batteryViewLarger.setOnClickListenerNoRepeat {
            // 平板的「我的」页在主页之上，连接笔的弹窗由 TabletMineActivity 打开
            if (DeviceHelper.isTablet()) {
                LiveBus.get().postEvent("common_pen_dialog_show_table_page", true)
            } else {
                LiveBus.get().postEvent("common_pen_dialog_show", true)
            }
        }
        // 平板：返回主页
        binding.ivReturnPad.isVisible = DeviceHelper.isTablet()
        // On a tablet, closing the hosting activity reveals the main page beneath it.
        binding.ivReturnPad.setOnClickListenerNoRepeat {
            mActivity.finish()
        }
        // 口袋手机隐藏 tab 时：返回桌面
        binding.ivReturnEgg.isVisible = DeviceHelper.isPocketPhone() && ENV.pocketPhoneHideTab
        binding.ivReturnEgg.setOnClickListenerNoRepeat {
            goHome()
        }
    }

    private fun initItems() {
        // Both containers are cleared first, so running initItems again does not duplicate rows.
        binding.llItem01.removeAllViews()
        binding.llItem02.removeAllViews()
        // Rows appear in addView order: message, share, notebook in the first group, and help,
        // settings, about in the second. The last row of each group passes an extra false argument
        // that the others omit.
        binding.llItem01.addView(MineItemView(mActivity, R.mipmap.ic_mine_message, getString(R.string.mine_message)) {
            navActivity(MessageListActivity::class.java)
        })
        binding.llItem01.addView(MineItemView(mActivity, R.mipmap.ic_mine_share, "教师分享") {
            // The share page is reached by route path through ARouter, not by an activity class.
            ARouter.getInstance().build(RouterConfig.WEI_SHARE).navigation()
        })
        binding.llItem01.addView(MineItemView(mActivity, R.mipmap.ic_mine_notebook, "教辅作业绑定", false) {
            navActivity(NoteBookBindListActivity::class.java)
        })
        binding.llItem02.addView(MineItemView(mActivity, R.mipmap.ic_mine_help, "帮助与反馈") {
            navActivity(HelpCheckActivity::class.java)
        })
        binding.llItem02.addView(MineItemView(mActivity, R.mipmap.ic_mine_setting, "设置") {
            navActivity(SettingActivity::class.java)
        })
        // Stored before it is added, so the same instance that is on screen receives the red-dot
        // updates.
        aboutItem = MineItemView(mActivity, R.mipmap.ic_mine_about, getString(R.string.title_about), false) {
            navActivity(AboutQingLuActivity::class.java)
        }
        binding.llItem02.addView(aboutItem)
    }

    override fun createObserver() {
        // Each fresh PersonalCenter goes through updateProfile, which caches it and then repaints.
        mViewModel.personalCenterInfoLiveData.observe(viewLifecycleOwner) {
            updateProfile(it)
        }
        // bindingOrNull with safe calls means an emission while the binding is null is skipped
        // instead of throwing.
        PenInfoHelper.penInfoLiveData.observe(viewLifecycleOwner) { penInfo: PenInfo ->
            bindingOrNull?.batteryViewLarger?.updatePenInfo(penInfo)
        }
        // The Boolean payload is ignored; any post of mine_refer_user_info triggers a fresh
        // profile request.
        LiveBus.get().subscribe("mine_refer_user_info", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                mViewModel.updatePersonalCenter()
            }
        // 有新版本：关于 显示红点
        LiveBus.get().subscribe("common_version_upgrade", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                // it == true treats a null payload as false, which hides the dot.
                aboutItem?.updateRedTips(it == true)
            }
    }

    /**
     * 先用缓存展示，接口返回后再刷新
     */
    private fun updateCachedProfile() {
        // Both caches are read on each repaint. Personal-center values are preferred and login
        // user info fills gaps.
        val userInfo = CacheUtil.getLoginUserInfo()
        val personalCenter = CacheUtil.getPersonalCenter()
        // The photo falls back to the login user's photo only when the personal-center value is
        // null. An empty personal-center photo string is still used.
        binding.ivAvatar.loadUrl(
            (personalCenter?.photo ?: userInfo?.user?.photo).toStringNotNull(),
            R.mipmap.mine_avatar
        )
        // The name falls back to the login user's name when the personal-center name is null or
        // empty after toStringNotNull, so an empty string also triggers the fallback.
        binding.tvUserName.text = personalCenter?.userName.toStringNotNull()
            .ifEmpty { userInfo?.user?.name.toStringNotNull() }
        // The school name comes only from the login info, and the class names come only from the
        // personal center.
        binding.tvSchoolName.text = userInfo?.loginSchoolName.toStringNotNull()
        binding.tvClassName.text = personalCenter?.studentClassNames.toStringNotNull()
        // The 学号： prefix is shown even when the id number is missing, leaving just the label.
        binding.tvStudentId.text = "学号：" + userInfo?.user?.idNumber.toStringNotNull()
    }

    private fun updateProfile(personalCenter: PersonalCenter) {
        // The cache is written before the repaint because updateCachedProfile reads back from
        // CacheUtil; in the other order the screen would show the previous data.
        CacheUtil.setPersonalCenter(personalCenter)
        updateCachedProfile()
    }
}
