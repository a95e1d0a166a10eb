package app.glide.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.NavHome.Bian.ImageMainFragment;

/**
 * Fragment(容器)-》Adapter（集合）-》Fragment（单个）-》Adapter(详细)
 */
public final class ImagePagerAdapter extends FragmentStateAdapter {
    public final ImageMainFragment fragment;

    public ImagePagerAdapter(ImageMainFragment fragment, Fragment hostFragment) {
        super(hostFragment);
        this.fragment = fragment;
    }

    /**
     * Each page gets a new list fragment tagged with the tab title at that position under
     * "typeName". ImageListFragment.onCreate reads it back. position is below tabTitles.size(),
     * the count getItemCount reports.
     */
    @Override
    public Fragment createFragment(int position) {
        // The pager is passed through this constructor. A list fragment recreated with the
        // no-argument constructor takes it from the parent's view in onViewCreated.
        ViewPager2 pager = fragment.binding.viewPage;
        ImageListFragment page = new ImageListFragment(pager);
        Bundle bundle = new Bundle();
        bundle.putString("typeName", fragment.tabTitles.get(position));
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getItemCount() {
        return fragment.tabTitles.size();
    }
}
