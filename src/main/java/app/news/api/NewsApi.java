package app.news.api;

/**
 * The app's Retrofit API, relative to ApiClient.API_URL.
 */
public interface NewsApi {
}
