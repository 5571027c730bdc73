/*
 * Reads every submitted trajectory file of the view's page into the view, in list order, then sets
 * initHistoryPoint, even when the list is empty.
 */
package cn.com.dratavo.b_module_home.ui.widget

import cn.com.dratavo.a_common.app.util.FileOperationUtils

/**
 * 读取页面已提交的笔迹文件，把点加入各题作答框；完成后不再重复读取
 */
fun loadHistoryPoint(view: DotPageView) {
    view.pageBean.submitFilePathList.forEach { path ->
        view.addAnswerPointListParseTrajectory(FileOperationUtils.readFile(path))
    }
    view.initHistoryPoint = true
}
