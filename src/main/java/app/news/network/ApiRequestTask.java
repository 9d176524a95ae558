/*
 * Sends one request per execute through one shared OkHttpClient, on a shared cached thread pool,
 * after passing the URL through ApiClient.resolve. The constructor only stores its arguments, and
 * each execute sends a fresh request with them. Outcomes are posted to a main-looper Handler, so
 * listeners may touch views.
 */
package app.news.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the params to the URL off the main thread (a form POST, or a GET with them as the query
 * when post is false) and answers on the main thread: onSuccess with the body of a 2xx reply,
 * onError with the HTTP code, or -1 when no reply came.
 */
public class ApiRequestTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final String url;
    public final Map<String, String> params;
    public final boolean post;
    public final ResponseListener listener;

    public ApiRequestTask(String url, Map<String, String> params, boolean post, ResponseListener listener) {
        this.url = url;
        this.params = params;
        this.post = post;
        this.listener = listener;
    }

    public void execute() {
        // Bound to the main looper rather than the caller's thread, so execute may be called from
        // any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Request.Builder request = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null", so the form builder
                    // never receives null.
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
                request.url(ApiClient.resolve(url)).post(form.build());
            } else {
                // addQueryParameter encodes each pair and appends it after any query the URL
                // already has.
                HttpUrl.Builder query = HttpUrl.get(ApiClient.resolve(url)).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                request.url(query.build());
            }
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                // The body is read into a String here on the worker thread, because the posted
                // lambda runs after try-with-resources has closed the response.
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                mainHandler.post(() -> {
                    if (code >= 200 && code < 300) {
                        listener.onSuccess(body);
                    } else {
                        // E.g. a 404 reply gives onError(404), and its body is discarded.
                        listener.onError(code);
                    }
                });
            } catch (IOException e) {
                // Only an IOException, such as a failed connection or read, gives -1, since no
                // HTTP code exists then.
                mainHandler.post(() -> listener.onError(-1));
            }
        });
    }
}
