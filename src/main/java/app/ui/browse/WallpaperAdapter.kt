/*
 * Shows wallpaper thumbnails in a RecyclerView from either the collected or the used LitePal
 * table, paged by offset. loadCollected and loadUsed query one page and hand it to the handler as
 * a Message. The handler appends the page or replaces the list, then refreshes the view. Each
 * table keeps its own offset, so the two lists page independently.
 */
package app.ui.browse

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mm.awallpaper.R
import com.mm.awallpaper.bean.BaseWallpaper
import com.mm.awallpaper.bean.CollectedWallpaper
import com.mm.awallpaper.bean.UsedWallpaper

import app.sonic.CountFormatter

import org.litepal.LitePal

class WallpaperAdapter(val activity: FragmentActivity,mode:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var wallpapers: ArrayList<BaseWallpaper> = ArrayList()

    /**
     * Row offset of the next page to query. Each load advances it by the page size, even when
     * fewer rows came back.
     */
    var collectedOffset=0
    var usedOffset=0
    var collectedPageSize=20
    var usedPageSize=20

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as WallpaperViewHolder
        val wallpaper = wallpapers[position]
        // Only type 1 hides the video badge; every other type shows it.
        viewHolder.videoIcon.visibility= if(wallpaper.type==1) View.GONE else View.VISIBLE
        // The formatted count is followed by a fixed text label.
        viewHolder.viewsText.text = CountFormatter.formatCount(wallpaper.views)+"人用过"
        Glide.with(activity).load(wallpaper.imgUrl).placeholder(R.drawable.ic_moren_small).into(viewHolder.thumbnail)
        // A new listener is made on every bind, so it always holds the wallpaper now at this
        // position.
        viewHolder.itemView.setOnClickListener(WallpaperClickListener(this, wallpaper))
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.base_pager_list_item, parent, false)
        return WallpaperViewHolder(itemView)
    }

    // what 1 appends the loaded page, what 2 replaces the whole list
    val handler: Handler=object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Both load methods put the list from LitePal's find into obj, so this cast matches
            // what they send.
            val list=msg.obj as ArrayList<BaseWallpaper>
            when(msg.what){
                1->{
                    wallpapers.addAll(list)
                    this@WallpaperAdapter.notifyDataSetChanged()
                }

                2->{
                    wallpapers.clear()
                    // On a refresh an empty page still clears the list, so the view goes blank
                    // instead of keeping stale items.
                    if(list.size!=0) wallpapers.addAll(list)
                    this@WallpaperAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * With page size 20, loadCollected(true) reads rows 0–19 newest first and sets the offset to
     * 20. A later loadCollected(false) reads from 20 and appends. The return value is the number
     * of rows read.
     */
    fun loadCollected(fromFirst:Boolean):Int{
        if(fromFirst){
            collectedOffset=0
        }
        val collected=LitePal.order("id desc").limit(collectedPageSize).offset(collectedOffset).find(
            CollectedWallpaper::class.java)
        // An empty follow-up page returns 0 without moving the offset or posting anything, so the
        // list stays as it is.
        if(collected.size==0&&!fromFirst){
            return 0
        }
        collectedOffset+=collectedPageSize
        val msg=Message.obtain()
        msg.obj=collected
        msg.what= if(fromFirst) 2 else 1
        handler.sendMessage(msg)
        return collected.size
    }


    /**
     * Same paging as loadCollected, but over UsedWallpaper rows and with its own offset.
     */
    fun loadUsed(fromFirst:Boolean):Int{
        if(fromFirst){
            usedOffset=0
        }
        val used=LitePal.order("id desc").limit(usedPageSize).offset(usedOffset).find(UsedWallpaper::class.java)
        if(used.size==0&&!fromFirst){
            return 0
        }
        usedOffset+=usedPageSize
        val msg=Message.obtain()
        msg.obj=used
        msg.what= if(fromFirst) 2 else 1
        handler.sendMessage(msg)
        return used.size
    }


    class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val thumbnail: ImageView = itemView.findViewById(R.id.img)
        var videoIcon: ImageView = itemView.findViewById(R.id.videoIcon)
        var viewsText: TextView = itemView.findViewById(R.id.viewsTextView)
    }


}
