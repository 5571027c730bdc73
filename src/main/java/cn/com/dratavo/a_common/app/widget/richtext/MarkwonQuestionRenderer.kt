package cn.com.dratavo.a_common.app.widget.richtext

import android.content.Context
import android.text.Html
import cn.com.dratavo.a_common.app.config.HttpConfig
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.destination.ImageDestinationProcessor
import io.noties.markwon.image.glide.GlideImagesPlugin
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Markwon 渲染器实现。
 *
 * 该渲染器负责把最终 Markdown/HTML 文本交给 Markwon 渲染，
 * 并注册题干图片所依赖的 HTML 插件与 Glide 图片插件。
 */
class MarkwonQuestionRenderer(
    context: Context
) : QuestionHtmlRenderer {

    /**
     * 初始化 Markwon 渲染器，注册：
     * - HTML 插件：允许未闭合标签；
     * - Glide 插件：负责题干图片的加载与显示；
     * - 图片地址处理插件：补全图片地址。
     */
    private val markwon = Markwon.builder(context)
        .usePlugin(HtmlPlugin.create().allowNonClosedTags(true))
        .usePlugin(GlideImagesPlugin.create(context))
        .usePlugin(
            object : AbstractMarkwonPlugin() {
                /**
                 * 统一把题干里的图片地址规整成完整 URL。
                 *
                 * @param builder Markwon 配置构建器
                 */
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    // Every image destination in the Markdown or HTML passes through here before
                    // GlideImagesPlugin loads it, so relative paths become full URLs.
                    builder.imageDestinationProcessor(object : ImageDestinationProcessor() {
                        /**
                         * 补全图片地址，若补全出错则保持原始地址不变。
                         *
                         * @param destination 题干里声明的图片地址
                         * @return 可直接交给图片加载框架的地址
                         */
                        override fun process(destination: String): String {
                            // HttpConfig.fullUrl may throw on a malformed or unexpected address;
                            // falling back to the raw destination keeps rendering going and lets
                            // Glide try it as written.
                            return runCatching { HttpConfig.fullUrl(destination) }
                                .getOrElse { destination }
                        }
                    })
                }
            }
        )
        .build()

    /**
     * 使用 Markwon 渲染题干文本。
     *
     * @param target 目标 HtmlTextView
     * @param html 待渲染的题干文本
     * @param imageGetter 图片 getter，此实现不使用
     */
    override fun render(target: HtmlTextView, html: String, imageGetter: Html.ImageGetter) {
        // Clears any URL click listener left from an earlier render; Markwon sets its own link
        // handling on the text.
        target.setOnClickUrlListener(null)
        // The imageGetter argument is ignored here because images load through GlideImagesPlugin
        // instead.
        markwon.setMarkdown(target, html)
    }
}
