/*
 * Logs OkHttp exchanges under the Http tag through HttpLogUtil and LogUtils.file, with the detail
 * set by Level. intercept builds a request label first, times chain.proceed, and hands the
 * response with that label to logForResponse, which writes one combined entry. A logged response
 * body is read fully and replaced by a new body of the same bytes so the caller can still read it.
 * Formatting errors become log text; an exception from proceed is logged and rethrown.
 */
package cn.com.dratavo.a_common.app.network.interceptor;

import cn.com.dratavo.a_common.app.config.ENV;
import cn.com.dratavo.a_common.app.util.HttpLogUtil;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public final class HttpLoggingInterceptor2 implements Interceptor {

    /**
     * Worked mapping: NONE sets all three flags false; BASIC sets only logSwitch; HEADERS adds
     * header logging but not bodies; BODY adds bodies but not headers; ALL sets all three.
     */
    public HttpLoggingInterceptor2(Level level) {
        logSwitch = level == Level.BASIC
                || level == Level.HEADERS
                || level == Level.BODY
                || level == Level.ALL;
        logHeaders = level == Level.HEADERS
                || level == Level.ALL;
        logBody = level == Level.BODY
                || level == Level.ALL;
    }

    private boolean logSwitch;
    private boolean logHeaders;
    private boolean logBody;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private void log(String log) {
        if (logSwitch) {
            HttpLogUtil.d("Http", log + "\n");
            LogUtils.file("Http", log + "\n");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Built before proceeding and reused in both the exception entry and the response entry.
        String requestLogLabel = logForRequest(request);

        if (!logSwitch) {
            return chain.proceed(request);
        }
        long startNanos = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged with the request label and rethrown unchanged, so callers
            // still see the original exception.
            log(requestLogLabel + "\n--> Exception: " + e.toString());
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        return logForResponse(response, tookMs, requestLogLabel);
    }

    private String logForRequest(Request request) throws IOException {
        try {
            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;
            String logLabelRequest = ("\n--> Request " + request.method() + " " + request.url());

            String logHeaderLabel = "", logContentTypeLabel = "", logBodyLabel = "";
            if (logHeaders) {
                request.header("productType");
                request.header("deviceType");
                request.header("schoolId");
                request.header("token");
                ArrayList<String> filterHeaderTag = new ArrayList<>();
                filterHeaderTag.add("productType");
                filterHeaderTag.add("deviceType");
                filterHeaderTag.add("schoolId");
                filterHeaderTag.add("token");
                logHeaderLabel += ("\nHeader: ");

                Headers headers = request.headers();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < headers.size(); i++) {
                    // the auth token must not end up in the log files
                    String value = "token".equalsIgnoreCase(headers.name(i)) ? "***" : headers.value(i);
                    // Headers are joined as name=value pairs separated by &, e.g. Accept: json and
                    // token: abc give Accept=json&token=***.
                    sb.append(i == 0 ? "" : "&").append(headers.name(i)).append("=").append(value);
                }
                logHeaderLabel += sb.toString();

            }

            // Body text is added only when body logging is on, a body exists and isSecret does not
            // exclude the URL; in the returned label the content type line comes before the
            // headers.
            if (logBody && hasRequestBody && !isSecret(request.url().toString())) {
                logContentTypeLabel += ("\nContent-Type: " + requestBody.contentType());
                if (isPlaintext(requestBody.contentType())) {
                    logBodyLabel += bodyToString(request);
                } else {
                    // In debug builds a body with no content type gets an empty RequestBody line;
                    // otherwise a non-text body gets a placeholder instead of being read.
                    if (ENV.INSTANCE.getDEBUG() && requestBody.contentType() == null) {
                        logBodyLabel += ("\nRequestBody: ");
                    } else {
                        logBodyLabel += ("\nRequestBody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            return logLabelRequest + logContentTypeLabel + logHeaderLabel + logBodyLabel;
        } catch (Exception e) {
            return "\nRequest: " + e.toString();
        }
    }

    private Response logForResponse(Response response, long tookMs, String requestLogLabel) {
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        try {
            String logLabelRequest = "";
            logLabelRequest += (requestLogLabel + "\n<-- Response " + clone.code() + " (" + tookMs + "ms)" + " ");

            String logHeaderLabel = "", logContentTypeLabel = "", logBodyLabel = "";
            // A response body can be read only once, so the reading branch must hand back a new
            // body built from the same bytes.
            if (logBody && HttpHeaders.hasBody(clone)) {
                // In debug builds any body is read, not only text; hasBody has already excluded
                // responses that OkHttp's rules treat as having no body.
                if (isPlaintext(responseBody.contentType()) || ENV.INSTANCE.getDEBUG()) {
                    byte[] responseBytes = responseBody.bytes();
                    MediaType responseType = responseBody.contentType();
                    String responseBodyStr = new String(responseBytes, responseType != null ? responseType.charset(UTF8) : UTF8);
                    logBodyLabel += "\nResponseBody: " + responseBodyStr;
                    // This branch logs and returns early, so the log call below is not reached and
                    // the exchange still produces one entry.
                    log(logLabelRequest + logContentTypeLabel + logHeaderLabel + logBodyLabel);

                    ResponseBody body = ResponseBody.create(responseType, responseBytes);
                    return response.newBuilder().body(body).build();
                } else {
                    logBodyLabel += ("\nResponseBody: maybe [file part] , too large too print , ignored!");
                }
            }
            log(logLabelRequest + logContentTypeLabel + logHeaderLabel + logBodyLabel);
        } catch (Exception e) {
            // This entry lacks the request label, and the original response is returned.
            log("\nResponse: " + e.toString());
        }
        return response;
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        // Examples: text/plain is true through the type; application/json and
        // application/vnd.api+json are true through the subtype; image/png and a null type are
        // false.
        if (mediaType.type() != null && "text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    private static boolean isSecret(String path) {
        // Only release builds hide bodies for URLs containing this path; debug builds log them.
        return !ENV.INSTANCE.getDEBUG() && path.contains("j_spring_security_check");
    }

    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = copy.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // The single-argument URLDecoder.decode uses the platform default charset and turns +
            // into spaces, e.g. a%20b+c becomes a b c; a malformed escape throws and is caught
            // below.
            String decode = URLDecoder.decode(buffer.readString(charset));
            return "\nRequestBody: "  + decode;
        } catch (Exception e) {
            return "\nRequestBody: " + e.toString();
        }
    }

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY,
        ALL
    }
}
