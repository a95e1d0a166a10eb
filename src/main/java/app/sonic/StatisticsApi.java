/*
 * Sends click-statistics GET requests through one shared OkHttp client and maps each JSON answer
 * to a ClickBean with Gson. reportClick returns a cold Observable, so nothing is sent until a
 * subscriber arrives; report is its fire-and-forget form.
 */
package app.sonic;

import com.google.gson.Gson;
import com.mm.awallpaper.bean.ClickBean;

import app.ui.listener.ApiUrls;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The click/statistics API (ApiUrls.clickUrl): each call sends the wallpaper id, the action
 * ("get" reads, "set" counts one), the count the app shows and the statistic's type, and gets
 * the wallpaper's hits back.
 */
public class StatisticsApi {
    private static final OkHttpClient client = new OkHttpClient();

    /** Reports one action; the answer and any failure are dropped. */
    public static void report(String id, String act, String begin, String type) {
        // The empty error handler keeps a failed request from reaching RxJava's global error
        // handler.
        reportClick(id, act, begin, type).subscribe(bean -> { }, error -> { });
    }

    /** Runs the request on the io scheduler and delivers the answer on the main thread. */
    public static Observable<ClickBean> reportClick(String id, String act, String begin, String type) {
        // fromCallable runs the block once per subscription and turns a thrown IOException, bad
        // URL or parse failure into onError.
        return Observable.fromCallable(() -> {
            // the constant was fixed when ApiUrls loaded: the server setting is applied as the request is built
            HttpUrl url = HttpUrl.get(ApiUrls.server(ApiUrls.clickUrl)).newBuilder()
                    .addQueryParameter("id", id)
                    .addQueryParameter("act", act)
                    .addQueryParameter("begin", begin)
                    .addQueryParameter("type", type)
                    .build();
            // Closing the response releases its connection; the body is read as a string before
            // that.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                return new Gson().fromJson(response.body().string(), ClickBean.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
