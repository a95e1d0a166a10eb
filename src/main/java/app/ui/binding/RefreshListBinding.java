/*
 * Binds an already inflated view whose root is a SmartRefreshLayout holding a RecyclerView with ID
 * list. bind checks only that one child and throws a NullPointerException carrying its resource
 * name if it is absent. It then reuses the root, cast again, as the refresh layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding whose root is a SmartRefreshLayout. When it is built by bind, rootView and
 * refreshLayout are the same object.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public RefreshListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The child is found by the ID list, so a layout that gives the RecyclerView any other
            // ID fails here.
            id = R.id.list;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view is itself the refresh layout
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

            // If the root is not a SmartRefreshLayout, the cast just above throws
            // ClassCastException, which happens only after the list lookup has passed.
            return new RefreshListBinding((SmartRefreshLayout) rootView, recyclerView,
                    smartRefreshLayout);
        }
        // id is still R.id.list here, because it is the only lookup in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
