/*
 * Carries a poll result: the total voter count, the caller's own vote as text, and one VoteOption
 * per option with its value and vote count. Both myVote and optionList start out empty but may be
 * null.
 */
package cn.com.dratavo.a_common.data.ebook

import java.io.Serializable

/**
 * 课堂测试投票结果：各选项的票数和我的投票
 */
class HomeworkVoteResultBean : Serializable {
    /**
     * 投票总人数
     */
    var totalNum: Int = 0

    /**
     * 我的投票（选项值，多选用逗号分隔；未投为空）
     */
    var myVote: String? = ""

    /**
     * 各选项的投票情况
     */
    var optionList: ArrayList<VoteOption>? = ArrayList()

    class VoteOption : Serializable {
        /**
         * 选项值（与题目选项的 value 对应）
         */
        var option: String = ""

        /**
         * 票数
         */
        var count: Int = 0
    }
}
