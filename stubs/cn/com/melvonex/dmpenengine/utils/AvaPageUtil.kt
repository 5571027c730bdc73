// Stand-in for the pen engine SDK's page code helper (the app maker's SDK is not in the tree), written from the app's calls.
// The page code packing is the stand-in's own: paper_type 12 bits, shelf_id 4 bits, book_id 8 bits, page_id 8 bits.
package cn.com.melvonex.dmpenengine.utils

/**
 * 换页指令（cmd=4）中页码的编解码
 */
object AvaPageUtil {

    /**
     * 页面信息
     */
    class PageInfo(
        val paper_type: Int,
        val shelf_id: Int,
        val book_id: Int,
        val page_id: Int,
    )

    /**
     * 解析换页指令 x 中的页码
     */
    @JvmStatic
    fun decodePageInfo(code: Int): PageInfo {
        return PageInfo(
            paper_type = (code ushr 20) and 0xFFF,
            shelf_id = (code ushr 16) and 0xF,
            book_id = (code ushr 8) and 0xFF,
            page_id = code and 0xFF,
        )
    }

    /**
     * 把 paper_type.shelf_id.book_id.page_id 编成换页指令的页码
     */
    @JvmStatic
    fun encodePageInfo(paperType: Int, shelfId: Int, bookId: Int, pageId: Int): Int {
        return ((paperType and 0xFFF) shl 20) or
                ((shelfId and 0xF) shl 16) or
                ((bookId and 0xFF) shl 8) or
                (pageId and 0xFF)
    }
}
