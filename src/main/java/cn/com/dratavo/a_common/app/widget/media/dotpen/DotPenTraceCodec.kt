/*
 * Converts between the point-pen trace-file JSON and the editable stroke document. encode writes
 * the document's resourcePage, the traceFile print geometry rounded to four decimals, and a
 * trajectory string built from the strokes. decode parses JSON into a DotPenTraceFile and splits
 * its trajectory into strokes by point type. It returns null for blank input, a parse failure, a
 * blank resourcePage or no strokes. Coordinates are rounded to whole numbers on encode, so
 * fractional positions do not survive a round trip.
 */
package cn.com.dratavo.a_common.app.widget.media.dotpen

import cn.com.dratavo.a_common.app.util.GsonUtils
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import me.hgj.jetpackmvvm.ext.util.toStringNotNull

/**
 * 点阵笔轨迹文件与当前编辑模型之间的转换工具。
 *
 * 对外的 `traceFile` 保留原始协议语义，内部编辑则转换为 strokes。
 */
object DotPenTraceCodec {

    private const val TRACE_DECIMAL_SCALE = 4

    /**
     * Matches "{x, y, type}" with optional spaces. x and y may be signed, decimal or exponent
     * numbers, and type is an integer. Text between matches, such as the "_" separator, is
     * ignored, so "{1.5,2,2}_{3,4,3}" yields two matches.
     */
    private val trajectoryPointRegex =
        Regex(
            "\\{\\s*" +
                "([-+]?\\d*\\.?\\d+(?:[eE][-+]?\\d+)?)\\s*,\\s*" +
                "([-+]?\\d*\\.?\\d+(?:[eE][-+]?\\d+)?)\\s*,\\s*" +
                "(-?\\d+)\\s*\\}"
        )

    /**
     * 将当前页编辑结果编码为点阵笔 traceFile JSON。
     */
    fun encode(document: DotPenTraceDocument): String {
        val traceFile = document.traceFile
        val json = JsonObject().apply {
            addProperty("resourcePage", document.resourcePage)
            addProperty("fullPrintWidth", traceFile.fullPrintWidth.toProtocolDecimal())
            addProperty("fullPrintHeight", traceFile.fullPrintHeight.toProtocolDecimal())
            addProperty("printHeight", traceFile.printHeight.toProtocolDecimal())
            addProperty("printWidth", traceFile.printWidth.toProtocolDecimal())
            addProperty("printXOffset", traceFile.printXOffset.toProtocolDecimal())
            addProperty("printYOffset", traceFile.printYOffset.toProtocolDecimal())
            addProperty("trajectory", document.strokes.toTrajectory())
        }
        return GsonUtils.toJson(json)
    }

    /**
     * 将点阵笔 traceFile JSON 解码为当前页编辑模型。
     */
    fun decode(json: String, pageIndex: Int): DotPenTraceDocument? {
        if (json.isBlank()) {
            return null
        }

        // A Gson exception becomes null here, so malformed JSON returns null instead of throwing.
        val traceFile = runCatching {
            GsonUtils.jsonToBean(json, DotPenTraceFile::class.java)
        }.getOrDefault(null) ?: return null

        val resourcePage = traceFile.resourcePage.toStringNotNull()
        if (resourcePage.isBlank()) {
            return null
        }

        val strokes = traceFile.trajectory.toStringNotNull().toStrokes()
        if (strokes.isEmpty()) {
            return null
        }

        return DotPenTraceDocument(
            pageIndex = pageIndex,
            resourcePage = resourcePage,
            strokes = strokes,
            traceFile = traceFile,
        )
    }

    private fun List<DotPenStroke>.toTrajectory(): String {
        // Empty strokes are dropped. A one-point stroke is written as type 2 and then type 3 at
        // the same spot, so decoding reads it back as a two-point stroke.
        return filter { it.points.isNotEmpty() }
            .flatMap { stroke ->
                val points = stroke.points
                if (points.size == 1) {
                    val point = points.first()
                    listOf(
                        point.format(pointType = 2), // 起笔
                        point.format(pointType = 3)  // 落笔
                    )
                } else {
                    points.mapIndexed { index, point ->
                        point.format(
                            pointType = when (index) {
                                0 -> 2 // 起笔
                                points.lastIndex -> 3 // 落笔
                                else -> 1 // 书写中
                            }
                        )
                    }
                }
            }
            .joinToString(separator = "_")
    }

    /**
     * Type 2 commits any open stroke and starts a new one. Type 3 appends the point and closes the
     * stroke. Any other type appends. For example, "{0,0,2}_{1,1,1}_{2,2,3}" gives one three-point
     * stroke.
     */
    private fun String.toStrokes(): ArrayList<DotPenStroke> {
        val strokes = arrayListOf<DotPenStroke>()
        var current = arrayListOf<DotPenTracePoint>()

        trajectoryPointRegex.findAll(this).forEach { match ->
            val x = match.groupValues[1].toFloatOrNull() ?: return@forEach
            val y = match.groupValues[2].toFloatOrNull() ?: return@forEach
            val point = DotPenTracePoint(x = x, y = y)
            when (match.groupValues[3].toIntOrNull()) {
                2 -> {
                    current.commitTo(strokes)
                    current = arrayListOf(point)
                }

                3 -> {
                    current.add(point)
                    current.commitTo(strokes)
                    current = arrayListOf()
                }

                else -> {
                    current.add(point)
                }
            }
        }
        // Commits a trailing stroke that has no type-3 point.
        current.commitTo(strokes)
        return strokes
    }

    private fun ArrayList<DotPenTracePoint>.commitTo(target: MutableList<DotPenStroke>) {
        if (isNotEmpty()) {
            // Copies the points so the stroke is not the working list that later points are added
            // to.
            target += DotPenStroke(ArrayList(this))
        }
    }

    private fun DotPenTracePoint.format(pointType: Int): String {
        // roundToInt sends ties toward positive infinity, so 2.5 becomes 3 and -2.5 becomes -2.
        val x = x.roundToInt().toString()
        val y = y.roundToInt().toString()
        return "{$x,$y,$pointType}"
    }

    private fun Double.toProtocolDecimal(): BigDecimal {
        // BigDecimal.valueOf cannot take NaN or infinity, so those become 0.0000. Other values
        // round half-up from their decimal string, so 12.34565 becomes 12.3457.
        return if (isInfinite() || isNaN()) {
            BigDecimal.ZERO.setScale(TRACE_DECIMAL_SCALE)
        } else {
            BigDecimal.valueOf(this)
                .setScale(TRACE_DECIMAL_SCALE, RoundingMode.HALF_UP)
        }
    }
}
