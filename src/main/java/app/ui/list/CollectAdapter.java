/*
 * Base RecyclerView adapter for the collect list. It keeps items as the data behind getItemCount
 * and records the page index reported through PageSelectListener. It also offers helpers for
 * subclasses. One reports a click to StatisticsApi and writes the result into a count view through
 * CountConsumer. Another opens a SharePreviewDialog for an image URL. The others save a
 * CollectedWallpaper and pass a hide notice to an optional VisibilityListener.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.imgshow.listeners.SharePreviewDialog;
import app.sonic.StatisticsApi;
import app.ui.VisibilityListener;

import com.mm.awallpaper.bean.CollectedWallpaper;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectAdapter<T extends RecyclerView.ViewHolder, K> extends RecyclerView.Adapter<T> implements PageSelectListener {
    public int position;
    public List<K> items = new ArrayList<>();

    public VisibilityListener listener;

    public final void updateCount(String id, String act, String begin, TextView descriptionView) {
        // Errors go to NoopConsumer, so a failed report leaves the count view unchanged instead of
        // crashing the stream.
        StatisticsApi.reportClick(id, act, begin, "bizhi_collect").subscribe(new CountConsumer(descriptionView), NoopConsumer.INSTANCE);
    }

    public final void showPreview(final String image, FragmentActivity activity) {
        SharePreviewDialog dialog = new SharePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", image);
        dialog.setArguments(bundle);
        // showNow adds the fragment at once rather than on a later frame.
        dialog.showNow(activity.getSupportFragmentManager(), "hhh");
    }


    @Override
    public void onPageSelected(int position, View itemView) {
        // Only the position is kept; onPageRelease is left to subclasses.
        this.position = position;
    }

    public final void saveCollected(String id, String imgUrl, String videoUrl, String views, String favorites, int position) {
        CollectedWallpaper collectedWallpaper = new CollectedWallpaper(id, imgUrl, videoUrl, views, favorites, position);
        collectedWallpaper.save();
    }


    public final void notifyHide() {
        // With no listener set, the hide notice is dropped.
        if (this.listener != null) {
            this.listener.onHide();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
