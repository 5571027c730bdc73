/*
 * Models the serializable answer-wall payload: a top-level record holds per-question WallSeqBean
 * entries, each listing WallSeqUserBean students whose WallDetailBean items carry the submitted
 * files. The only logic, answerUrls, flattens one student's detail items into display urls.
 */
package cn.com.dratavo.a_common.data.model.bean

import java.io.Serializable
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

//作答查看
class HomeWorkWallBean : Serializable {
    var bizType: String = ""
    var answerSheetType: String = ""
    var typicalMistakeNumber: String = ""
    var goodAnswerNumber: String = ""
    /**
     * Nullable though initialised empty, so readers still need a null guard.
     */
    var homeworkWallQuestionList: ArrayList<WallSeqBean>? = arrayListOf()

    class WallSeqBean : Serializable {
        var typicalMistakeNumber: String = ""
        var goodAnswerNumber: String = ""
        var seqNum: String = ""
        var seqNumName: String = ""
        var questionId: String = ""
        var questionUrls: ArrayList<String>? = arrayListOf()
        var homeworkWallUserList: ArrayList<WallSeqUserBean>? = arrayListOf()
    }

    /**
     * Only the four constructor properties take part in the generated equals, hashCode, copy and
     * toString.
     */
    data class WallSeqUserBean(
        var userId: String = "",
        var userName: String = "",
        var reviewTag: String = "",
        var homeworkWallUrl: String? = "",
    ) : Serializable {
        /**
         * Declared in the body, so two users with different detail lists can still compare equal;
         * answerUrls treats null as empty.
         */
        var wallDetailList: ArrayList<WallDetailBean>? = arrayListOf()

        // Prefers the online comment url over the file url; falls back to homeworkWallUrl when nothing is found
        fun answerUrls() = (wallDetailList ?: emptyList())
            .mapNotNull {
                (it.onlineCommentUrl.toStringNotNull().takeIf { url -> url.isNotEmpty() }
                    ?: it.fileUrl.toStringNotNull()).takeIf { url -> url.isNotEmpty() }
            }
            .takeIf { list -> list.isNotEmpty() }
            ?: listOfNotNull(
                homeworkWallUrl.toStringNotNull().takeIf { url -> url.isNotEmpty() },
            )
    }

    class WallDetailBean : Serializable {
        var fileId: String? = ""
        var fileName: String? = ""
        var fileUrl: String? = ""
        var thumbUrl: String? = ""
        var localFileType: Int? = 0
        var playTime: Int? = 0
        /**
         * Wins over fileUrl in answerUrls when non-empty: an empty value with fileUrl "x" yields
         * "x", and both empty drops the item.
         */
        var onlineCommentUrl: String? = ""
    }
}
