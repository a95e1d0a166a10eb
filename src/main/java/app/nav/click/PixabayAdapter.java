/*
 * Binds a list of string maps, one per image hit, to RecyclerView rows inflated from
 * pixabay_list_item. Each row loads its picture through Glide from the map's webformatURL, sizes
 * the image view from webformatHeight, fills three text views and gets a fresh ImageClickListener
 * built from the adapter, the map and its position. The rows shown are whatever the public items
 * list holds. It starts empty, so the count is zero until a list is assigned.
 */
package app.nav.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PixabayAdapter extends RecyclerView.Adapter<PixabayAdapter.ItemHolder> {
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Map<String, String> item = items.get(position);
        Glide.with(context)
                .load(item.get("webformatURL"))
                .placeholder(R.drawable.ic_baseline_refresh_24)
                .into(holder.image);
        // The height is taken as pixels, so a webformatHeight of "427" makes the view 427 px tall.
        // A missing value throws NullPointerException and a non-integer one throws
        // NumberFormatException.
        holder.image.getLayoutParams()
                .height = Integer.parseInt(Objects.requireNonNull(item.get("webformatHeight")));
        holder.user.setText(item.get("user"));
        holder.likes.setText(item.get("likes"));
        holder.favorites.setText(item.get("favorites"));
        holder.itemView.setOnClickListener(new ImageClickListener(this, item, position));
    }

    @Override
    public PixabayAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pixabay_list_item, parent, false);
        return new ItemHolder(view);
    }

    public PixabayAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
    }

    public final Context context;
    public List<? extends Map<String, String>> items;

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView user;
        public TextView likes;
        public TextView favorites;

        public ItemHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.img);
            this.user = itemView.findViewById(R.id.r_user);
            this.likes = itemView.findViewById(R.id.r_likes);
            this.favorites = itemView.findViewById(R.id.r_favorites);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
