/*
 * Pages through the wallpaper API per category with OkHttp and publishes the results through
 * LiveData. loadImageDatas and loadVideoDatas share load, which picks the page number, builds the
 * request URL from ApiUrls and enqueues it. The callback, on OkHttp's thread, parses the body with
 * Gson and sends a map through post. imageDataMap and videoDataMap create a category's LiveData on
 * first get, and the page maps remember the last page each category loaded successfully.
 */
package com.mm.awallpaper.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.listener.ApiUrls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.bean.VideoBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.core.base.net.BaseResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Activity-wide wallpaper lists of the wallpaper API, per category. Images and videos are kept
 * apart, as some category names are used by both. Each category's LiveData receives
 * {"type": 2 (first page, replaces) | 1 (next page, appends) | 3 (failure), "data": ArrayList}.
 */
public class NetworkDatasViewModel extends ViewModel {
    /**
     * DataMap returns the same LiveData for a name on every get, so an observer and a loader that
     * ask for one category meet on one object, in either order.
     */
    public final Map<String, MutableLiveData<Map<String, Object>>> imageDataMap = new DataMap();
    public final Map<String, MutableLiveData<Map<String, Object>>> videoDataMap = new DataMap();
    /** The last page loaded per category. */
    private final Map<String, Integer> imagePages = new ConcurrentHashMap<>();
    /**
     * Both page maps are written from OkHttp's callback thread and read on the calling thread;
     * ConcurrentHashMap lets both touch them without extra locking.
     */
    private final Map<String, Integer> videoPages = new ConcurrentHashMap<>();
    /**
     * One client shared by every instance, so its connection pool and dispatcher outlive any
     * single ViewModel.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * The TypeTokens keep the generic list types Gson needs to build ArrayList<ImageBean.Data> and
     * ArrayList<VideoBean.Data> instead of raw maps.
     */
    private static final Type imageType = new TypeToken<ImageBean<ArrayList<ImageBean.Data>>>() {}.getType();
    private static final Type videoType = new TypeToken<VideoBean<ArrayList<VideoBean.Data>>>() {}.getType();

    /** refresh: page 1, replacing the list; otherwise the page after the last one loaded. */
    public void loadImageDatas(String typeName, boolean refresh) {
        load(ApiUrls.listUrl, imageType, imageDataMap.get(typeName), imagePages, typeName, refresh);
    }

    public void loadVideoDatas(String typeName, boolean refresh) {
        load(ApiUrls.dyListUrl, videoType, videoDataMap.get(typeName), videoPages, typeName, refresh);
    }

    private void load(String url, Type type, MutableLiveData<Map<String, Object>> liveData,
                      Map<String, Integer> pages, String typeName, boolean refresh) {
        // Example: after page 3 the next call asks for 4. With no entry yet the default 1 gives
        // page 2. refresh always asks for 1.
        int page = refresh ? 1 : pages.getOrDefault(typeName, 1) + 1;
        // the constant was fixed when ApiUrls loaded: the server setting is applied again as each request is built
        HttpUrl httpUrl = HttpUrl.get(ApiUrls.server(url)).newBuilder()
                .addQueryParameter("typename", typeName)
                .addQueryParameter("page", String.valueOf(page)).build();
        // enqueue returns at once. The callback runs on OkHttp's worker thread, which is why
        // results go out through postValue.
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                BaseResult<ArrayList<?>> result = null;
                try {
                    // The body is read as a string once. A null body throws NullPointerException,
                    // which is caught with the other runtime exceptions.
                    result = new Gson().fromJson(response.body().string(), type);
                } catch (IOException | RuntimeException e) {
                    // unreadable or not the API's JSON: a failure like any other
                }
                // Success is decided by the parsed result alone, not by the HTTP status. A null
                // result, isSuccess false or null data all post type 3 with an empty list.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    post(liveData, 3, new ArrayList<>());
                    return;
                }
                // The page is recorded only after a good response, so a failed next page is asked
                // for with the same number on the next call.
                pages.put(typeName, page);
                // The refresh flag captured when the call was made chooses the type, even if
                // another load of the same category finished in between.
                post(liveData, refresh ? 2 : 1, result.getData());
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                post(liveData, 3, new ArrayList<>());
            }
        });
    }

    /**
     * A new HashMap is built each time, so an observer holding an earlier value is not changed by
     * later posts. postValue delivers on the main thread, and when several posts arrive before it
     * runs, only the last is seen.
     */
    private static void post(MutableLiveData<Map<String, Object>> liveData, int type, ArrayList<?> data) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("data", data);
        liveData.postValue(map);
    }

    /** Category name → its LiveData, made the first time the category is asked for. */
    private static final class DataMap extends HashMap<String, MutableLiveData<Map<String, Object>>> {
        @Override
        public MutableLiveData<Map<String, Object>> get(Object key) {
            // computeIfAbsent makes get create and store a LiveData for any unknown key, so it
            // never returns null. A key that is not a String throws ClassCastException.
            return computeIfAbsent((String) key, k -> new MutableLiveData<>());
        }
    }
}
