/*
 * Pushes each new picture list from the view model into the fragment's adapter, replacing its
 * items and redrawing the whole grid.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.pixabay.scrape.ModelAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PictureListObserver<T> implements Observer {
    public final PictureListFragment fragment;

    public PictureListObserver(PictureListFragment pictureListFragment) {
        this.fragment = pictureListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ArrayList pictures = (ArrayList) value;
        ModelAdapter modelAdapter = this.fragment.adapter;
        // If the adapter is not built yet, the update is skipped; onViewCreated copies the current
        // value in itself when it builds the adapter.
        if (modelAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(pictures, "it");
            Intrinsics.checkNotNullParameter(pictures, "data");
            // The adapter holds the same list object the LiveData delivered, not a copy.
            modelAdapter.items = pictures;
            modelAdapter.notifyDataSetChanged();
        }
    }
}
