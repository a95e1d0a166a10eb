/*
 * Inflates the base_pager layout and collects six child views into one immutable holder whose root
 * is a RelativeLayout. inflate looks up each view in a fixed order inside a labeled block. The
 * first lookup that returns null leaves the block with id still set to that view's ID, and the
 * code after the block turns that ID into a resource name and throws. Only when every lookup
 * succeeds does the block return a binding, so a returned binding never carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;
import com.mm.awallpaper.view.CustomRefreshHeader;
import com.mm.awallpaper.view.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BasePagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView abnormalDataIconIv;

    @NonNull
    public final TextView abnormalDataTv;

    @NonNull
    public final LinearLayout abnormalDataView;

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    @NonNull
    public final CustomRefreshHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public static BasePagerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, not attached to
        // anything, so the caller decides where getRoot() is added.
        View rootView = inflater.inflate(R.layout.base_pager, null, false);
        int id;
        // Each step sets id before its lookup, so after a break id names exactly the view that was
        // missing. For example, if refreshHeader is absent, the first four checks pass and the
        // exception names R.id.refreshHeader.
        missingId: {
            id = R.id.abnormal_data_iv;
            ImageView abnormalDataIcon = (ImageView) rootView.findViewById(id);
            if (abnormalDataIcon == null) {
                break missingId;
            }

            id = R.id.abnormal_data_tv;
            TextView abnormalDataText = (TextView) rootView.findViewById(id);
            if (abnormalDataText == null) {
                break missingId;
            }

            id = R.id.abnormal_data_view;
            LinearLayout abnormalDataView = (LinearLayout) rootView.findViewById(id);
            if (abnormalDataView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshHeader;
            CustomRefreshHeader refreshHeader = (CustomRefreshHeader) rootView.findViewById(id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type throws ClassCastException here instead of the missing-view exception.
            return new BasePagerBinding((RelativeLayout) rootView, abnormalDataIcon, abnormalDataText,
                    abnormalDataView, recyclerView, refreshHeader, smartRefreshLayout);
        }
        // This is reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public BasePagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView abnormalDataIconIv,
            @NonNull TextView abnormalDataTv, @NonNull LinearLayout abnormalDataView,
            @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull CustomRefreshHeader refreshHeader,
            @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.abnormalDataIconIv = abnormalDataIconIv;
        this.abnormalDataTv = abnormalDataTv;
        this.abnormalDataView = abnormalDataView;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshHeader;
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
