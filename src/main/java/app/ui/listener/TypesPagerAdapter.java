/*
 * Supplies one picture-list page per category title to a ViewPager2 and leaves out the first
 * title.
 */
package app.ui.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mm.awallpaper.ui.TypesPagerFragment;

public final class TypesPagerAdapter extends FragmentStateAdapter {
    public final String[] titles;

    public TypesPagerAdapter(String[] titles, FragmentActivity fragmentActivity, TypesPagerFragment typesPagerFragment) {
        super(fragmentActivity);
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // One page fewer than there are titles; for example, five titles give four pages.
        return this.titles.length - 1;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 maps to category 1, so category index 0 never gets a page here.
        return new PictureListFragment(position + 1);
    }
}
