/*
 * Loads picture pages on the shared background executor. Each call reads the whole JSON reply,
 * copies five fields of every hit into a string map, then merges or replaces the list and posts
 * it. page records the last page that was parsed.
 */
package app.nav.click;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.sonic.TaskExecutor;
import app.ui.listener.ApiUrls;

/**
 * The picture home's grid: pages of the picture API's "hits", each item a map of strings. changeState(false) loads
 * page 1 and replaces the list, changeState(true) appends the next page.
 */
public class HomeViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Map<String, String>>> pictures = new MutableLiveData<>();
    private int page;

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Map<String, String>>> getPictures() {
        return pictures;
    }

    public void changeState(boolean loadMore) {
        // Example: page 3 with loadMore asks for 4; a refresh always asks for 1.
        int next = loadMore ? page + 1 : 1;
        TaskExecutor.executor.execute(() -> {
            try (InputStream in = new URL(ApiUrls.server("https://pixabay.com/api/?key=YOUR_PIXABAY_KEY&image_type=photo&page=" + next)).openStream()) {
                // The \A delimiter makes Scanner return the whole stream as one token; an empty
                // reply throws and is caught below.
                JSONArray hits = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("hits");
                List<Map<String, String>> list = new ArrayList<>();
                if (loadMore && pictures.getValue() != null) {
                    list.addAll(pictures.getValue());
                }
                for (int i = 0; i < hits.length(); i++) {
                    JSONObject hit = hits.getJSONObject(i);
                    Map<String, String> item = new HashMap<>();
                    for (String key : new String[]{"webformatURL", "webformatHeight", "user", "likes", "favorites"}) {
                        // optString gives an empty string for a missing key and the text of a
                        // number, e.g. likes 12 becomes "12".
                        item.put(key, hit.optString(key));
                    }
                    list.add(item);
                }
                // Updated only after a page parsed, so a failed load leaves both page and the list
                // as they were.
                page = next;
                pictures.postValue(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
