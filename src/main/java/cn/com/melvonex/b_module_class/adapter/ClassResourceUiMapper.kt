/*
 * Chooses the look of a class resource row from its resource type and, for homework and
 * interaction records, from its subtype code. Homework looks come from a fixed map whose entries
 * are shared across calls. Unmapped homework codes, including the paper codes 10 to 16, fall back
 * to a classroom-exercise look. Interaction looks are built on each call. Any other resource type
 * is treated as a file whose fallback text names the file format.
 */
package cn.com.melvonex.b_module_class.adapter

import cn.com.melvonex.b_module_class.R
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean

object ClassResourceUiMapper {
    /**
     * Keys are homework type codes. Codes 20 and 30 map to the same values as defaultHomeworkUi,
     * and the two vote codes share the label and icons but differ in fallback text.
     */
    private val homeworkUiMap = mapOf(
        ClassResourceTypes.HOMEWORK_TYPE_20_CLASS_EXERCISE to ClassResourceUi(
            typeName = "课堂练习",
            fallbackContent = "课堂练习",
            iconRes = R.mipmap.ic_class_exercise,
            backgroundRes = R.drawable.bg_class_exercise,
            arrowRes = R.mipmap.ic_class_exercise_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_30_TEMP_QUESTION to ClassResourceUi(
            typeName = "课堂练习",
            fallbackContent = "课堂练习",
            iconRes = R.mipmap.ic_class_exercise,
            backgroundRes = R.drawable.bg_class_exercise,
            arrowRes = R.mipmap.ic_class_exercise_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_31_SCREENSHOT_QUESTION to ClassResourceUi(
            typeName = "截屏提问",
            fallbackContent = "截屏提问",
            iconRes = R.mipmap.ic_class_screenshot_question,
            backgroundRes = R.drawable.bg_class_screenshot_question,
            arrowRes = R.mipmap.ic_class_screenshot_question_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_32_GROUP_SCREENSHOT_QUESTION to ClassResourceUi(
            typeName = "截屏提问",
            fallbackContent = "截屏提问",
            iconRes = R.mipmap.ic_class_screenshot_question,
            backgroundRes = R.drawable.bg_class_screenshot_question,
            arrowRes = R.mipmap.ic_class_screenshot_question_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_33_REAL_NAME_VOTE to ClassResourceUi(
            typeName = "投票",
            fallbackContent = "实名投票",
            iconRes = R.mipmap.ic_class_vote,
            backgroundRes = R.drawable.bg_class_vote,
            arrowRes = R.mipmap.ic_class_vote_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_34_ANONYMOUS_VOTE to ClassResourceUi(
            typeName = "投票",
            fallbackContent = "匿名投票",
            iconRes = R.mipmap.ic_class_vote,
            backgroundRes = R.drawable.bg_class_vote,
            arrowRes = R.mipmap.ic_class_vote_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_70_DAILY to ClassResourceUi(
            typeName = "日常作业",
            fallbackContent = "日常作业",
            iconRes = R.mipmap.ic_class_exercise,
            backgroundRes = R.drawable.bg_class_exercise,
            arrowRes = R.mipmap.ic_class_exercise_arrow
        ),
        ClassResourceTypes.HOMEWORK_TYPE_71_SUPPLEMENTARY to ClassResourceUi(
            typeName = "教辅作业",
            fallbackContent = "教辅作业",
            iconRes = R.mipmap.ic_class_exercise,
            backgroundRes = R.drawable.bg_class_exercise,
            arrowRes = R.mipmap.ic_class_exercise_arrow
        )
    )

    /**
     * Maps a file type code to the format label used as fallback body text when a file has no
     * name. Codes absent here, such as 9, fall back to the generic file label in fileUi.
     */
    private val fileTypeNames = mapOf(
        1 to "图片",
        2 to "音频",
        3 to "视频",
        4 to "链接地址",
        5 to "HTML",
        6 to "EXCEL",
        7 to "APK",
        8 to "EXE",
        10 to "TAR",
        11 to "PPT",
        12 to "SWF",
        13 to "ZIP",
        90 to "PDF",
        91 to "WORD",
        201 to "TXT"
    )

    fun resolve(item: ClassResourceItemBean): ClassResourceUi {
        // Resource types 1 and 4, and any unknown code, reach the else branch and are drawn as
        // files.
        return when (item.resType) {
            // A homework code missing from homeworkUiMap, such as paper code 12, gets
            // defaultHomeworkUi rather than failing.
            ClassResourceTypes.RES_TYPE_2_HOMEWORK -> homeworkUiMap[item.homeworkType] ?: defaultHomeworkUi
            // A micro lesson keeps the file icon, background and arrow but replaces both the label
            // and the fallback, so the format name from fileTypeNames never appears for it.
            ClassResourceTypes.RES_TYPE_3_MICRO_LESSON -> fileUi(item.fileType).copy(
                typeName = "微课",
                fallbackContent = "微课"
            )

            ClassResourceTypes.RES_TYPE_5_GROUP -> ClassResourceUi(
                typeName = "分组教学",
                fallbackContent = "分组讨论",
                iconRes = R.mipmap.ic_class_group_discussion,
                backgroundRes = R.drawable.bg_class_group_discussion,
                arrowRes = R.mipmap.ic_class_group_discussion_arrow
            )

            ClassResourceTypes.RES_TYPE_7_INTERACTION -> interactionUi(
                interactionType = item.interactionType,
                isGroup = item.isGroup,
                resName = item.resName
            )

            else -> fileUi(item.fileType)
        }
    }

    /**
     * Used only when a homework code has no map entry; its values equal the entries for codes 20
     * and 30.
     */
    private val defaultHomeworkUi = ClassResourceUi(
        typeName = "课堂练习",
        fallbackContent = "课堂练习",
        iconRes = R.mipmap.ic_class_exercise,
        backgroundRes = R.drawable.bg_class_exercise,
        arrowRes = R.mipmap.ic_class_exercise_arrow
    )

    /**
     * Every look built here hides the arrow, so the default arrowRes never shows. Looks without a
     * backgroundRes use the default card background.
     */
    private fun interactionUi(
        interactionType: Int,
        isGroup: Boolean,
        resName: String
    ): ClassResourceUi {
        return when (interactionType) {
            ClassResourceTypes.INTERACTION_TYPE_1_RUSH_ANSWER -> ClassResourceUi(
                typeName = "抢答",
                fallbackContent = "你抢答成功",
                iconRes = R.mipmap.ic_class_race_answer,
                showArrow = false
            )

            ClassResourceTypes.INTERACTION_TYPE_18_PRAISE -> {
                // The else belongs to the if, so the concatenation stays inside the group branch.
                // A group praise with resName "A" yields A收到点赞+1, and an empty group name falls
                // back to 小组. A non-group praise always gets the personal text.
                val name = if (isGroup) resName.ifEmpty { "小组" } + "收到点赞+1" else "你收到点赞+1"
                ClassResourceUi(
                    typeName = "点赞",
                    fallbackContent = name,
                    iconRes = R.mipmap.ic_class_like,
                    showArrow = false
                )
            }

            // Codes 2 and 19 share one look. Unknown interaction codes reach the else branch and
            // reuse the rush-answer icon under a generic label.
            ClassResourceTypes.INTERACTION_TYPE_2_RANDOM_PICK,
            ClassResourceTypes.INTERACTION_TYPE_19_OPTION_PICK -> ClassResourceUi(
                typeName = "挑人",
                fallbackContent = "你被挑中啦",
                iconRes = R.mipmap.ic_class_random_pick,
                showArrow = false
            )

            ClassResourceTypes.INTERACTION_TYPE_6_STUDENT_DEMO -> ClassResourceUi(
                typeName = "学生演示",
                fallbackContent = "学生演示",
                iconRes = R.mipmap.ic_class_student_demo,
                backgroundRes = R.drawable.bg_class_student_demo,
                showArrow = false
            )

            else -> ClassResourceUi(
                typeName = "课堂互动",
                fallbackContent = "课堂互动",
                iconRes = R.mipmap.ic_class_race_answer,
                showArrow = false
            )
        }
    }

    /**
     * Builds a new instance on each call. The label is always the generic file label; only the
     * fallback varies with fileType.
     */
    private fun fileUi(fileType: Int): ClassResourceUi {
        return ClassResourceUi(
            typeName = "文件",
            fallbackContent = fileTypeNames[fileType] ?: "文件",
            iconRes = R.mipmap.ic_class_file,
            backgroundRes = R.drawable.bg_class_file,
            arrowRes = R.mipmap.ic_class_file_arrow
        )
    }
}
