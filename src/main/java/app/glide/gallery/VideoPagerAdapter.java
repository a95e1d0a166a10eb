/*
 * Supplies one category page per tab to a ViewPager2, reading the titles and the pager from the
 * owning VideoMainFragment.
 */
package app.glide.gallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.BianMainBinding;

import com.mm.awallpaper.NavHome.Bian.VideoMainFragment;

public final class VideoPagerAdapter extends FragmentStateAdapter {
    public final VideoMainFragment videoMainFragment;

    @Override
    public int getItemCount() {
        // The page count follows the tab title list, so titles and pages stay in step as long as
        // that list matches its adapter.
        return videoMainFragment.tabTitles.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BianMainBinding bianMainBinding = videoMainFragment.binding;
        ViewPager2 pager = bianMainBinding.viewPage;
        // The pager is passed in so the page can toggle swiping without looking it up in the
        // parent's view.
        VideoListFragment page = new VideoListFragment(pager);
        Bundle bundle = new Bundle();
        // The tab title itself becomes the page's category key.
        bundle.putString("id", videoMainFragment.tabTitles.get(position));
        page.setArguments(bundle);
        return page;
    }

    public VideoPagerAdapter(VideoMainFragment videoMainFragment, Fragment hostFragment) {
        // The host fragment's child fragment manager keeps the pages and their saved state.
        super(hostFragment);
        this.videoMainFragment = videoMainFragment;
    }
}
