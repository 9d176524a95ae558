/*
 * Keeps one Retrofit instance for API_URL and rebuilds it when the resolved base changes.
 * ApiRequestTask also passes its URLs through resolve, so both request paths follow the same
 * setting.
 */
package app.news.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's API, and the one base-URL setting: when the system property
 * "localvocal.baseUrl" is set (e.g. http://127.0.0.1:8080), every request goes to that server
 * instead of the host named in the code; unset, URLs go out as written.
 */
public class ApiClient {
    public static final String BASE_URL_SETTING = "localvocal.baseUrl";
    public static final String API_URL = "https://api.portal.example/app-api-v1/";

    private static Retrofit retrofit;

    /**
     * The URL a request is sent to: the given one, or its path and query on the configured server.
     */
    public static String resolve(String url) {
        // The "" default makes an unset property count as no setting.
        String base = System.getProperty(BASE_URL_SETTING, "");
        if (base.isEmpty()) {
            return url;
        }
        HttpUrl given = HttpUrl.get(url);
        String query = given.encodedQuery();
        // The given URL's scheme, host and port are dropped: trailing slashes of the base are cut,
        // then the encoded path and query are appended. API_URL therefore keeps its path
        // /app-api-v1/ with the final slash Retrofit requires of a base URL.
        return base.replaceAll("/+$", "") + given.encodedPath() + (query == null ? "" : "?" + query);
    }

    /**
     * Synchronized so concurrent callers see one instance and never a half-built swap.
     */
    public static synchronized Retrofit getInstance() {
        String baseUrl = resolve(API_URL);
        // Checked on each call, so changing the property switches servers on the next getInstance;
        // an unchanged setting returns the cached instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // replies reach the callbacks on the main thread, as they do on a device
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
