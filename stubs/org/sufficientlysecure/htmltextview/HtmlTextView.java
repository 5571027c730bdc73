// Stand-in replacement for the HtmlTextView library (org.sufficientlysecure.htmltextview), written from the app's calls (not the library's code).
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows HTML through {@link Html#fromHtml}, with images from the given getter and
 * links that open through an optional {@link OnClickUrlListener}.
 */
public class HtmlTextView extends TextView {

    /** Told about a clicked link; returning true means the click was handled. */
    public interface OnClickUrlListener {
        boolean onClick(String url);
    }

    private boolean removeTrailingWhiteSpace = true;
    private OnClickUrlListener onClickUrlListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    /** Parses the HTML (images through imageGetter, which may be null) and shows it. */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // The null tag handler leaves list, code and table tags to Html.fromHtml; the library
        // handles them with its own tag handler.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (removeTrailingWhiteSpace) {
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            text.delete(end, text.length());
        }
        wrapLinks(text);
        setText(text);
        // The library sets a link movement method even when there are no links.
        if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Whether the blank lines Html.fromHtml leaves after the last block are cut off (default on). */
    public void setRemoveTrailingWhiteSpace(boolean removeTrailingWhiteSpace) {
        this.removeTrailingWhiteSpace = removeTrailingWhiteSpace;
    }

    public void setOnClickUrlListener(OnClickUrlListener onClickUrlListener) {
        this.onClickUrlListener = onClickUrlListener;
    }

    /** Replaces each link span by one that asks the listener first and otherwise opens the URL. */
    private void wrapLinks(Spannable text) {
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ListenedUrlSpan(span.getURL()), start, end, flags);
        }
    }

    private final class ListenedUrlSpan extends URLSpan {
        ListenedUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            OnClickUrlListener listener = onClickUrlListener;
            if (listener != null && listener.onClick(getURL())) {
                return;
            }
            try {
                super.onClick(widget);
            } catch (RuntimeException e) {
                // No app can open this link; the click is dropped.
            }
        }
    }
}
