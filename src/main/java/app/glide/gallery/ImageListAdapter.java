/*
 * Binds a list of image items to cards in a RecyclerView: each card shows the item's view count
 * with a suffix and loads the item's image through Glide, with a placeholder while loading. The
 * data list starts empty and is public, so whatever replaces or changes it must also notify the
 * adapter. Each bind attaches an ItemClickListener carrying this adapter and the position, and
 * that listener reads the list, type name, activity and view model from here.
 */
package app.glide.gallery;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.sonic.CountFormatter;
import com.mm.awallpaper.viewmodel.VideoViewModel;

import com.bumptech.glide.Glide;
import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.ImageBean;

import java.util.ArrayList;

/**
 * 列表适配器
 */
public final class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * 所要操作的 Context
     */
    public final FragmentActivity activity;
    public final String typeName; // 图片类型

    /**
     * 视图数据列表
     */
    public ArrayList<ImageBean.Data> data = new ArrayList<>();

    public VideoViewModel model;

    public ImageListAdapter(FragmentActivity activity, String typeName) {
        this.activity = activity;
        this.typeName = typeName;
        Application application = activity.getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // The activity is the store owner, so every adapter and fragment of that activity gets
        // this same VideoViewModel instance.
        model = viewModelProvider.get(VideoViewModel.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageBean.Data item = this.data.get(position);
        TextView textView = viewHolder.viewsText;
        textView.setText(CountFormatter.formatCount(item.getViews()) + "人用过");
        // Glide.with(activity) ties the load to the activity's lifecycle, and a new load into the
        // same ImageView cancels the one from the card's previous binding, so recycled cards do
        // not show an old image.
        Glide.with(activity)
                .load(item.getOriginal())
                .placeholder(R.drawable.ic_moren_small)
                .into(viewHolder.image);
        // The listener keeps the position as bound, so it relies on the card being rebound
        // whenever item positions change.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves the view unattached, because RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_pager_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView viewsText;
        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            viewsText = itemView.findViewById(R.id.viewsTextView);
        }
    }
}
