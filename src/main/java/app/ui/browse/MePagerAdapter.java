/*
 * Supplies the pages of the me screen's ViewPager2 from fragments already held by the MeFragment,
 * with the page count taken from its tab title list.
 */
package app.ui.browse;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mm.awallpaper.ui.me.MeFragment;

public final class MePagerAdapter extends FragmentStateAdapter {
    public final MeFragment meFragment;

    public MePagerAdapter(MeFragment meFragment, Fragment fragment) {
        super(fragment);
        this.meFragment = meFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Position 0 is the used page, and every other position, including any past the second,
        // gets the collected page.
        if (position == 0) {
            return this.meFragment.usedFragment;
        }
        return this.meFragment.collectedFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.meFragment.tabTitles.size();
    }
}
