/*
 * Only changes the parse target, so a ResponseHandler given it passes a LoginType to its listener.
 */
package app.news.network;

import com.news.localvocal.model.LoginType;

/**
 * Parses the LoginType reply: which login options the server enables.
 */
public class RequestState extends RequestConfig {
    public RequestState() {
        responseType = LoginType.class;
    }
}
