/*
 * Fetches one search page with Jsoup, turns up to 24 list entries into maps holding an image src
 * and a link href, and posts the list to the host's handler. The fetch blocks, so run belongs off
 * the main thread. Results reach the host only as handler messages, and any exception during fetch
 * or parse becomes an empty message with code 3.
 */
package app.pixabay.scrape;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class SearchTask implements Runnable {
    public final SearchResultAdapter host;
    public final String url;
    public final boolean append;

    @Override
    public final void run() {
        try {
            // load and parse the search page
            Document document = Jsoup.connect(this.url).get();
            ArrayList entries = document.select("body > div.searchlistw > ul > li");
            ArrayList newItems = new ArrayList();
            // Reads up to 24 entries. A page with fewer sends the entries it has.
            for(int i = 0; i < 24 && i < entries.size(); ++i) {
                HashMap item = new HashMap();

                // attr reads from the first matching element that has the attribute, and gives an
                // empty string when an entry has none.
                String src = ((Element)entries.get(i)).select("img").attr("src");
                item.put("src", src);

                String href = ((Element)entries.get(i)).select("a").attr("href");
                item.put("href", href);

                newItems.add(item);
            }
            Message message = Message.obtain();
            // 1 = append to the list, 2 = replace it, 3 = loading failed
            if (append)
                message.what = 1;
            else
                message.what = 2;
            message.obj = newItems;
            host.handler.sendMessage(message);
        } catch (Exception e) {
            host.handler.sendEmptyMessage(3);
        }
    }

    public SearchTask(SearchResultAdapter host, String url, int type, boolean append) {
        this.host = host;
        this.url = url;
        this.append = append;
    }
}
