/*
 * Inflates fragment_bian_main and binds its settings button, tab layout and ViewPager2 under a
 * LinearLayout root. It uses the same labeled-block lookup as the other checked inflate methods:
 * each view is checked in order, and the first missing one ends the method with a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mm.awallpaper.R;
import com.mm.awallpaper.view.EnhanceTabLayout;

public final class BianMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView openSettingView;

    @NonNull
    public final EnhanceTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPage;

    @NonNull
    public static BianMainBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_bian_main, null, false);
        int id;
        missingId: {
            id = R.id.openSettingView;
            ImageView openSettingView = (ImageView) rootView.findViewById(id);
            if (openSettingView == null) {
                break missingId;
            }

            // The lookup uses the resource ID tablayout, while the field is named tabLayout.
            id = R.id.tablayout;
            EnhanceTabLayout tabLayout = (EnhanceTabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // topBg is looked up and checked like the others, so its absence also makes inflate
            // throw, even though the binding exposes no field for it.
            id = R.id.topBg;
            ImageView topBg = (ImageView) rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.viewPage;
            ViewPager2 viewPage = (ViewPager2) rootView.findViewById(id);
            if (viewPage == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, and the cast requires the layout's
            // root to be a LinearLayout.
            return new BianMainBinding((LinearLayout) rootView, openSettingView, tabLayout, topBg,
                    viewPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public BianMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView openSettingView,
            @NonNull EnhanceTabLayout tabLayout, @NonNull ImageView topBg, @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.openSettingView = openSettingView;
        this.tabLayout = tabLayout;
        this.viewPage = viewPage;
    }
}
