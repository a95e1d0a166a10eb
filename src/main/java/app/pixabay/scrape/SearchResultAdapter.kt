/*
 * Shows search results as a thumbnail list and pages through them. startSearch builds the search
 * URL for a query and page, then runs a SearchTask on a new thread. Messages reaching handler
 * append to or replace the items and advance page. Each bound thumbnail opens its result through
 * SearchItemClickListener.
 */
package app.pixabay.scrape

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.awallpaper.R
import app.ui.listener.ApiUrls
import lib.picture.core.tools.AppUtils

class SearchResultAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Next page to request. It starts at 1 and advances only after a message with what 1 or 2, so
     * a failure (3) leaves it in place for a retry.
     */
    var page = 1
    private var items: ArrayList<Map<String, String>> = ArrayList()
    @JvmField
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> run {
                    @Suppress("UNCHECKED_CAST")
                    val results: ArrayList<Map<String, String>> = msg.obj as ArrayList<Map<String, String>>
                    items.addAll(results)
                    this@SearchResultAdapter.notifyDataSetChanged()
                }
                2 -> run {
                    @Suppress("UNCHECKED_CAST")
                    val results: ArrayList<Map<String, String>> = msg.obj as ArrayList<Map<String, String>>
                    items = results
                    this@SearchResultAdapter.notifyDataSetChanged()
                }
                // 3 is a page that failed to load: reported like the lists' failures, the page stays.
                3 -> return AppUtils.showShortToast("加载失败，请检查你的网络再试试")
                else -> return
            }
            page++
        }
    }

    /**
     * pageNum defaults to the current page. For example, after two pages have loaded, page is 3,
     * so startSearch(query = q) asks for page 3.
     */
    fun startSearch(pageNum: Int = page, add: Boolean = false, query: String) {
        val url = ApiUrls.server("https://www.3gbizhi.com/search/1-${query}/${pageNum}.html")
        Thread(SearchTask(this, url, 24, add)).start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return ThumbHolder((LayoutInflater.from(parent.context).inflate(R.layout.base_pager_list_item, parent, false)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThumbHolder
        val item = items[position]
        val builder = Glide.with(context).load(item["src"])
            .placeholder(R.drawable.ic_baseline_refresh_24)
        builder.into(holder.thumbView)
        holder.itemView.setOnClickListener(SearchItemClickListener(this, item))
    }

    override fun getItemCount(): Int = items.size

    class ThumbHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView = itemView.findViewById(R.id.img)
    }
}
