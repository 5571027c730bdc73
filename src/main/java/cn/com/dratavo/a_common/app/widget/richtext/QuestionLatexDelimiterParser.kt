package cn.com.dratavo.a_common.app.widget.richtext

/**
 * 解析题干中的 LaTeX 公式：`$…$`、`\(…\)` 为行内公式，`$$…$$`、`\[…\]` 为独立公式。
 * 公式在文本中替换为带渲染代次的唯一占位，渲染后再按占位恢复。
 */
internal object QuestionLatexDelimiterParser {

    data class Result(
        val content: String,
        val tokens: List<QuestionFormulaToken>
    )

    fun parse(source: String, generation: Int): Result {
        val content = StringBuilder()
        val tokens = mutableListOf<QuestionFormulaToken>()
        var cursor = 0
        FORMULA_REGEX.findAll(source).forEach { match ->
            // 首个非空分组为公式内容：1 $$…$$，2 \[…\]，3 \(…\)，4 $…$
            val groups = match.groups
            val index = (1..4).firstOrNull { groups[it] != null } ?: return@forEach
            val latex = groups[index]!!.value
            if (latex.isBlank()) return@forEach
            content.append(source, cursor, match.range.first)
            val marker = "QRT_FORMULA_${generation}_${tokens.size}_MARK"
            tokens.add(
                QuestionFormulaToken(
                    marker = marker,
                    original = match.value,
                    latex = latex.trim(),
                    displayMode = index <= 2
                )
            )
            content.append(marker)
            cursor = match.range.last + 1
        }
        content.append(source, cursor, source.length)
        return Result(content.toString(), tokens)
    }

    private val FORMULA_REGEX = Regex(
        """(?s)\$\$(.+?)\$\$|\\\[(.+?)\\]|\\\((.+?)\\\)|(?<![\\$])\$([^$]+?)\$"""
    )
}
