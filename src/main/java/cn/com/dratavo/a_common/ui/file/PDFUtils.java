/*
 * Downloads a PDF from a URL into the app's resource directory and shows it in a PDFView once the
 * download finishes. displayFromUrl names the local file after the MD5 hex of the URL and starts a
 * FileDownloader task. On completion it hands the file to displayFromUri, which loads it through a
 * FileProvider content URI and routes link taps to handlePdfLink. Web links go to an optional
 * caller listener, and in-document links jump the same view to their target page.
 */
package cn.com.dratavo.a_common.ui.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.dratavo.a_common.app.application.BaseApplication;
import cn.com.dratavo.a_common.app.config.FilePathUtils;
import cn.com.dratavo.a_common.app.ext.SimpleFileDownloadListener;
import cn.com.dratavo.a_common.app.util.FileProviderUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class PDFUtils {

    /**
     * Case-insensitive suffix test. Null or empty gives false and "doc/A.PDF" gives true, but
     * "a.pdf?v=1" gives false because the query comes after the extension.
     */
    public static boolean isPdf(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".pdf");
    }

    public interface OnPdfLinkClickListener {
        void onLinkClick(String uri);
    }

    public static void displayFromUrl(Context context, String url, PDFView pdfView) {
        displayFromUrl(context, url, pdfView, null);
    }

    public static void displayFromUrl(Context context, String url, PDFView pdfView, OnPdfLinkClickListener linkClickListener) {
        // The same URL always maps to the same file name, so a repeat request for that URL
        // downloads to the same path.
        String download = FilePathUtils.INSTANCE.getResourceFilePath(context) + "/" + EncryptUtils.encryptMD5ToString(url);
        FileDownloader.setup(context); // 初始化

        FileDownloader.getImpl().create(url).setPath(download).setListener(new SimpleFileDownloadListener() {

            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                // The file is loaded only after the download task reports completion, so the
                // PDFView stays empty until then.
                displayFromUri(pdfView, new File(download), linkClickListener);
            }

        }).start();
    }

    private static void displayFromUri(PDFView pdfView, File file, OnPdfLinkClickListener linkClickListener) {
        Uri uri = FileProviderUtils.getUriForFile(BaseApplication.app, file);
        pdfView.fromUri(uri)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .linkHandler((linkTapEvent) -> handlePdfLink(pdfView, linkTapEvent, linkClickListener))
                .load();
    }

    private static void handlePdfLink(PDFView pdfView, LinkTapEvent event, OnPdfLinkClickListener linkClickListener) {
        // 处理网络链接等
        String uri = event.getLink().getUri();
        Integer page = event.getLink().getDestPageIdx();

        // A non-empty URI wins over a page target. With a URI but no listener the tap does nothing
        // and does not fall back to the page jump.
        if (!TextUtils.isEmpty(uri)) {
            if (linkClickListener != null) {
                linkClickListener.onLinkClick(uri);
            }
        } else if (page != null) {
            // Reached only when the link has no URI and does carry a destination page index.
            pdfView.jumpTo(page);
        }

    }
}
