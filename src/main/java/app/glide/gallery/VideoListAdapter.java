/*
 * Binds one category's video entries to a grid of thumbnail cells, each showing an image loaded by
 * Glide, a usage count and a video icon. The list in data is the adapter's only source, and a
 * click publishes the whole list through the shared VideoViewModel before navigating to the tapped
 * index.
 */
package app.glide.gallery;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.sonic.CountFormatter;
import com.mm.awallpaper.viewmodel.VideoViewModel;

import com.bumptech.glide.Glide;
import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.VideoBean;

import java.util.ArrayList;
import java.util.Objects;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Starts empty, so getItemCount is zero until a caller assigns or fills this list and notifies
     * the adapter.
     */
    public ArrayList<VideoBean.Data> data;
    public final FragmentActivity activity;
    public final String typeName;
    public VideoViewModel viewModel;

    public VideoListAdapter(FragmentActivity activity, String typeName) {
        super();
        this.activity = activity;
        this.typeName = typeName;
        this.data = new ArrayList<>();
        Application application = activity.getApplication();
        Objects.requireNonNull(application);
        // The ViewModel is scoped to the activity, so every adapter created for the same activity
        // shares one VideoViewModel.
        this.viewModel = new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(application)).get(VideoViewModel.class);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_pager_list_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Holders are recycled, so the icon is made visible on every bind rather than once at
        // creation.
        holder.videoIcon.setVisibility(View.VISIBLE);
        VideoBean.Data item = this.data.get(position);
        // The formatted count is followed by a fixed label, so an item with a large view count
        // shows its shortened form before that label.
        holder.viewsText.setText(CountFormatter.formatCount(item.getViews()) + "人用过");
        // While the original image loads, and if it fails, the small default drawable fills the
        // cell; tying the request to the activity stops it when the activity is destroyed.
        Glide.with(this.activity).load(item.getOriginal()).placeholder(R.drawable.ic_moren_small).into(holder.thumbnail);
        // The position is fixed when the row is bound, and the listener reads data only when
        // tapped, so the index refers to whatever list the adapter holds at click time.
        holder.itemView.setOnClickListener(new VideoItemClickListener(this, position));
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView viewsText;
        public final ImageView videoIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in base_pager_list_item, or the fields are null and binding
            // fails.
            this.thumbnail = itemView.findViewById(R.id.img);
            this.viewsText = itemView.findViewById(R.id.viewsTextView);
            this.videoIcon = itemView.findViewById(R.id.videoIcon);
        }
    }
}
