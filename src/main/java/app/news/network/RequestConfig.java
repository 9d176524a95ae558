/*
 * Subclasses swap responseType in their constructor, as RequestState does.
 */
package app.news.network;

import com.google.gson.reflect.TypeToken;
import com.news.localvocal.model.MoreNews;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Tells ResponseHandler what to parse a reply into: by default the More grid's list of items.
 */
public class RequestConfig {
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds MoreNews
     * elements rather than maps.
     */
    public Type responseType = new TypeToken<ArrayList<MoreNews>>() {
    }.getType();
}
