/*
 * Keeps one LiveData and one page number per entry of the types_list_name_cn array, indexed by
 * type. loadPictures builds the URL on the calling thread. Then, on the shared executor, it
 * fetches and parses the HTML with Jsoup and posts the new list to that type's LiveData.
 */
package app.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.sonic.TaskExecutor;
import app.ui.listener.ApiUrls;

import com.mm.awallpaper.R;

/**
 * Pictures of each type of the types pager (types_list_name_cn), scraped from the type's pages: pages holds the
 * page number of each type, loadPictures replaces the type's list with its page or appends it.
 */
public class PicturesViewModel extends AndroidViewModel {
    public final ArrayList<Integer> pages = new ArrayList<>();
    private final ArrayList<MutableLiveData<ArrayList<Map<String, String>>>> pictureData = new ArrayList<>();

    public PicturesViewModel(@NonNull Application application) {
        super(application);
        // The array is read only for its length: 8 names give types 0 to 7, and any other type
        // throws IndexOutOfBoundsException.
        for (String ignored : application.getResources().getStringArray(R.array.types_list_name_cn)) {
            pages.add(1);
            pictureData.add(new MutableLiveData<>());
        }
    }

    public MutableLiveData<ArrayList<Map<String, String>>> getPictureData(int type) {
        return pictureData.get(type);
    }

    public void loadPictures(int type, boolean more) {
        // This class never changes pages, so whatever page is stored for type is the one fetched.
        String url = ApiUrls.server("https://www.3gbizhi.com/type/" + type + "/" + pages.get(type) + ".html");
        TaskExecutor.executor.execute(() -> {
            try {
                ArrayList<Map<String, String>> list = new ArrayList<>();
                // Without more, the list starts empty, so the type's old items are replaced.
                if (more && getPictureData(type).getValue() != null) {
                    list.addAll(getPictureData(type).getValue());
                }
                // Every img inside an li becomes an item; jsoup's attr returns an empty string for
                // a missing attribute, and href comes from the image's direct parent.
                for (Element img : Jsoup.connect(url).get().select("li img")) {
                    Map<String, String> item = new HashMap<>();
                    item.put("lazysrc", img.attr("lazysrc"));
                    item.put("lazysrc2x", img.attr("lazysrc2x"));
                    item.put("href", img.parent().attr("href"));
                    list.add(item);
                }
                getPictureData(type).postValue(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
