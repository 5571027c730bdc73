/*
 * Renders a LaTeX string to a bitmap through RaTeX classes looked up by name at run time, so this
 * code compiles without them. render loads fonts and parses the formula into a display list. It
 * then wraps the font loader's typeface lookup in a Kotlin Function1 proxy for the renderer and
 * draws into an ARGB bitmap sized to the formula. Any failure, including missing classes, is
 * returned as a RenderResult with a null bitmap and an error message rather than thrown.
 */
package cn.com.dratavo.a_common.app.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class QuestionRaTeXBridge {

    private QuestionRaTeXBridge() {
    }

    /**
     * Immutable outcome of one render. Success is judged only by a non-null bitmap, and height and
     * depth are 0 on failure.
     */
    public static final class RenderResult {
        private final Bitmap bitmap;
        private final float heightPx;
        private final float depthPx;
        private final String error;

        RenderResult(Bitmap bitmap, float heightPx, float depthPx, String error) {
            this.bitmap = bitmap;
            this.heightPx = heightPx;
            this.depthPx = depthPx;
            this.error = error;
        }

        public boolean isSuccess() {
            return bitmap != null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public float getHeightPx() {
            return heightPx;
        }

        public float getDepthPx() {
            return depthPx;
        }

        public String getError() {
            return error;
        }
    }

    public static RenderResult render(Context context,
            String latex,
            float fontSizePx,
            int color,
            boolean displayMode) {
        try {
            Class<?> fontLoaderClass = Class.forName("io.ratex.RaTeXFontLoader");
            // Fonts are loaded before parsing, using the application context rather than the
            // caller's context.
            fontLoaderClass.getMethod("ensureLoaded", Context.class, String.class)
                    .invoke(null, context.getApplicationContext(), "fonts");

            Class<?> engineClass = Class.forName("io.ratex.RaTeXEngine");
            // Reads the static INSTANCE field, which is how a Kotlin object singleton is reached
            // from Java.
            Object engine = engineClass.getField("INSTANCE").get(null);
            Object displayList = engineClass.getMethod("parseBlocking", String.class, boolean.class, int.class)
                    .invoke(engine, latex, displayMode, color);

            Class<?> resolverClass = Class.forName("kotlin.jvm.functions.Function1");
            Method getTypeface = fontLoaderClass.getMethod("getTypeface", String.class);
            // The proxy answers invoke by looking up a typeface for its first argument, or for an
            // empty string when there is none. It answers toString, hashCode and equals by
            // identity, and returns Typeface.DEFAULT for any other method.
            Object resolver = Proxy.newProxyInstance(
                    QuestionRaTeXBridge.class.getClassLoader(),
                    new Class<?>[]{resolverClass},
                    (proxy, method, args) -> {
                        if ("invoke".equals(method.getName())) {
                            return getTypeface.invoke(null, args != null && args.length > 0 ? args[0] : "");
                        }
                        if ("toString".equals(method.getName())) {
                            return "QuestionRaTeXTypefaceResolver";
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        if ("equals".equals(method.getName())) {
                            return proxy == (args != null ? args[0] : null);
                        }
                        return Typeface.DEFAULT;
                    });

            Class<?> displayListClass = Class.forName("io.ratex.DisplayList");
            Class<?> rendererClass = Class.forName("io.ratex.RaTeXRenderer");
            Object renderer = rendererClass.getConstructor(displayListClass, float.class, resolverClass)
                    .newInstance(displayList, fontSizePx, resolver);

            float width = ((Number) rendererClass.getMethod("getWidthPx").invoke(renderer)).floatValue();
            float totalHeight = ((Number) rendererClass.getMethod("getTotalHeightPx").invoke(renderer)).floatValue();
            float heightPx = ((Number) rendererClass.getMethod("getHeightPx").invoke(renderer)).floatValue();
            float depthPx = ((Number) rendererClass.getMethod("getDepthPx").invoke(renderer)).floatValue();

            // Sizes are rounded up and kept at 1 px or more, because createBitmap rejects zero
            // dimensions. For example, a width of 10.2 becomes 11.
            int bitmapWidth = Math.max(1, (int) Math.ceil(width));
            int bitmapHeight = Math.max(1, (int) Math.ceil(totalHeight));
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            rendererClass.getMethod("draw", Canvas.class).invoke(renderer, new Canvas(bitmap));
            return new RenderResult(bitmap, heightPx, depthPx, null);
        } catch (Throwable throwable) {
            // Reflective calls wrap exceptions thrown inside the target in
            // InvocationTargetException, so the cause, when present, carries the underlying error.
            Throwable cause = throwable.getCause() == null ? throwable : throwable.getCause();
            return new RenderResult(null, 0, 0, cause.toString());
        }
    }
}
