/*
 * Turns one question's raw HTML into the parts the render chain consumes: markup to show, formula
 * and point placeholders, and image metadata keyed by src. `prepare` runs three steps in a fixed
 * order. `QuestionLatexDelimiterParser` replaces formulas first. `PointParser` then wraps point
 * regions in placeholders. `prepareHtml` sanitizes the result. Every placeholder embeds the render
 * generation, which ties the tokens to a single render call.
 */
package cn.com.dratavo.a_common.app.widget.richtext

import android.text.TextUtils
import java.util.Locale

/**
 * 完整预处理单题 HTML 内容，输出后续渲染链路消费的结构化结果。
 */
internal object QuestionRichTextPreprocessor {
    private data class ParsedPointContent(
        val content: String,
        val tokens: List<QuestionPointToken>
    )

    /**
     * Point parsing runs on the formula-replaced content, so formula text inside a point becomes
     * placeholder text before point tags are matched. Image metas are read from the unmodified
     * source.
     */
    fun prepare(source: String, generation: Int): QuestionRichTextPreparedContent {
        val formulaParsed = QuestionLatexDelimiterParser.parse(source, generation)
        val pointParsed = PointParser.parse(formulaParsed.content, generation)

        return QuestionRichTextPreparedContent(
            html = prepareHtml(pointParsed.content),
            formulaTokens = formulaParsed.tokens,
            pointTokens = pointParsed.tokens,
            imageMetas = parseImageMetas(source)
        )
    }

    private fun prepareHtml(content: String): String {
        // Point tags the parser did not pair up are stripped here, because those regions are
        // already replaced by placeholders.
        val sanitized = removeEmptyBdoTags(content)
            .replace(Regex("(?is)<\\s*/?\\s*point(?:\\s+[^>]*)?>"), "")
        // With no tag left, the text is treated as plain. For example, "1 < 2\n3" becomes "1 &lt;
        // 2<br>3". Placeholders hold only letters, digits and underscores, so encoding leaves them
        // intact.
        return if (HTML_TAG_REGEX.containsMatchIn(sanitized)) {
            sanitized
        } else {
            TextUtils.htmlEncode(sanitized).replace("\n", "<br>")
        }
    }

    /**
     * 移除空的 `<bdo>` 标记，保留嵌套在其中的其他标签。
     */
    internal fun removeEmptyBdoTags(content: String): String {
        return EMPTY_BDO_TAG_REGEX.replace(content, "")
    }

    private object PointParser {
        /**
         * Placeholder indices equal the token count before each add, so they run 0, 1 and up. For
         * generation 3, "a<point>b</point>" becomes "aQRT_POINT_3_0_STARTbQRT_POINT_3_0_END". The
         * match is lazy, so in nested points the first closing tag ends the outer match, and the
         * inner opening tag is left for `prepareHtml` to strip.
         */
        fun parse(source: String, generation: Int): ParsedPointContent {
            val contentBuilder = StringBuilder()
            val tokens = mutableListOf<QuestionPointToken>()
            var cursor = 0

            POINT_TAG_REGEX.findAll(source).forEach { match ->
                contentBuilder.append(source, cursor, match.range.first)
                val startPlaceholder = "QRT_POINT_${generation}_${tokens.size}_START"
                val endPlaceholder = "QRT_POINT_${generation}_${tokens.size}_END"
                tokens.add(
                    QuestionPointToken(
                        startPlaceholder = startPlaceholder,
                        endPlaceholder = endPlaceholder
                    )
                )
                contentBuilder.append(startPlaceholder)
                contentBuilder.append(match.groupValues[1])
                contentBuilder.append(endPlaceholder)
                cursor = match.range.last + 1
            }

            // Appends the tail after the last match. With no match, this copies the whole source.
            contentBuilder.append(source, cursor, source.length)

            return ParsedPointContent(
                content = contentBuilder.toString(),
                tokens = tokens
            )
        }
    }

    /**
     * Attribute names are lowercased, and a repeated attribute keeps its last value. Tags without
     * a non-empty src are dropped. Through `toMap`, a repeated src keeps the last image's meta.
     */
    private fun parseImageMetas(source: String): Map<String, QuestionRichImageMeta> {
        return IMAGE_TAG_REGEX.findAll(source)
            .mapNotNull { match ->
                val attributes = mutableMapOf<String, String>()
                ATTRIBUTE_REGEX.findAll(match.value).forEach { attributeMatch ->
                    val attributeName = attributeMatch.groupValues[1].lowercase(Locale.ROOT)
                    // 获取实际匹配的引号内容或非引号内容
                    val attributeValue = attributeMatch.groupValues.drop(2).firstOrNull { it.isNotEmpty() }.orEmpty()
                    attributes[attributeName] = attributeValue
                }
                (attributes["src"]?.takeIf { it.isNotEmpty() })?.let { src ->
                    src to QuestionRichImageMeta(
                        src = src,
                        latex = attributes["data-latex"],
                        width = attributes["width"],
                        height = attributes["height"]
                    )
                }
            }
            .toMap()
    }

    /**
     * A tag needs a letter after "<" and a closing ">", so "a < b" counts as plain text.
     */
    private val HTML_TAG_REGEX = Regex(
        pattern = """(?is)<\s*/?\s*[a-zA-Z][^>]*>""",
        option = RegexOption.IGNORE_CASE
    )
    private val EMPTY_BDO_TAG_REGEX = Regex("""(?is)<\s*bdo\b[^>]*>\s*</\s*bdo\s*>""")
    private val POINT_TAG_REGEX = Regex(
        pattern = """(?is)<\s*point(?:\s+[^>]*)?>(.*?)<\s*/\s*point\s*>"""
    )
    private val IMAGE_TAG_REGEX = Regex(
        pattern = """(?is)<\s*img\b[^>]*>"""
    )
    /**
     * Groups 2, 3 and 4 capture double-quoted, single-quoted and unquoted values. Only one of them
     * matches per attribute, so `drop(2)` picks it, and an empty quoted value yields "".
     */
    private val ATTRIBUTE_REGEX = Regex(
        pattern = """(?is)\b([a-zA-Z_:][-a-zA-Z0-9_:.]*)\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+))"""
    )
}
