/*
 * Shows two pages in a ViewPager2 with matching tabs and a settings button, and refreshes both
 * pages whenever a MeTabSelectedEvent arrives. onCreate registers with the default EventBus and
 * onDestroy unregisters, so events can arrive at any point in between. onCreateView inflates the
 * binding, and onViewCreated builds the two PagerFragment pages, the adapter, the tabs and the
 * page-change listeners. The page fields are set only in onViewCreated, so an event handled before
 * then throws UninitializedPropertyAccessException.
 */
package com.mm.awallpaper.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mm.awallpaper.view.EnhanceTabLayout;

import app.ui.binding.BianMainBinding;
import com.mm.awallpaper.event.MeTabSelectedEvent;
import app.ui.browse.MePagerAdapter;
import app.ui.browse.PageSelectEventListener;
import app.ui.browse.PagerFragment;
import app.ui.browse.SettingsClickListener;
import app.ui.TabPageListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MeFragment extends Fragment {
    /**
     * Set in onCreateView. Every use in onViewCreated reads it again and throws
     * UninitializedPropertyAccessException naming "binding" if it is null.
     */
    public BianMainBinding binding;
    /**
     * Both pages are created in onViewCreated and refreshed together by onMeTabSelected.
     */
    public PagerFragment collectedFragment;
    /**
     * A MePagerAdapter built with this fragment as both arguments, and set on the ViewPager2 in
     * onViewCreated.
     */
    public FragmentStateAdapter pagerAdapter;
    public PopupWindow popupWindow;
    public PagerFragment usedFragment;
    /**
     * Tab titles in tab order. onViewCreated adds one tab per entry, so tab 0 gets the first title
     * and tab 1 the second.
     */
    public final List<String> tabTitles = CollectionsKt.listOf(new String[]{"我的使用", "我的收藏"});

    /**
     * Delivered on the main thread whatever thread posted the event. usedFragment is refreshed
     * before collectedFragment. If usedFragment is unset, neither refresh runs. If only
     * collectedFragment is unset, the first refresh has already happened before the throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMeTabSelected(MeTabSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PagerFragment usedPage = this.usedFragment;
        if (usedPage != null) {
            usedPage.refreshList();
            PagerFragment collectedPage = this.collectedFragment;
            if (collectedPage != null) {
                collectedPage.refreshList();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("collectedFragment");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("usedFragment");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BianMainBinding inflatedBinding = BianMainBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "FragmentBianMainBinding.inflate(inflater)");
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            LinearLayout root = inflatedBinding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, is what lets an event reach onMeTabSelected
        // while the page fields are still unset.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate. Without it the default EventBus keeps holding this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BianMainBinding bianMainBinding = this.binding;
        if (bianMainBinding != null) {
            ImageView imageView = bianMainBinding.openSettingView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.openSettingView");
            // Makes the settings button visible and gives it a SettingsClickListener bound to this
            // fragment.
            imageView.setVisibility(View.VISIBLE);
            BianMainBinding bianMainBinding2 = this.binding;
            if (bianMainBinding2 != null) {
                bianMainBinding2.openSettingView.setOnClickListener(new SettingsClickListener(this));
                BianMainBinding bianMainBinding3 = this.binding;
                if (bianMainBinding3 != null) {
                    ViewPager2 viewPager2 = bianMainBinding3.viewPage;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewPage");
                    // With only two pages, a limit of 2 keeps the page that is not shown created
                    // as well.
                    viewPager2.setOffscreenPageLimit(2);
                    BianMainBinding bianMainBinding4 = this.binding;
                    if (bianMainBinding4 != null) {
                        ViewPager2 viewPager22 = bianMainBinding4.viewPage;
                        Intrinsics.checkNotNullExpressionValue(viewPager22, "binding.viewPage");
                        // The two PagerFragments differ only by the first argument: 1 for
                        // usedFragment, 0 for collectedFragment. onMeTabSelected refreshes both.
                        this.usedFragment = new PagerFragment(1, viewPager22);
                        BianMainBinding bianMainBinding5 = this.binding;
                        if (bianMainBinding5 != null) {
                            ViewPager2 viewPager23 = bianMainBinding5.viewPage;
                            Intrinsics.checkNotNullExpressionValue(viewPager23, "binding.viewPage");
                            this.collectedFragment = new PagerFragment(0, viewPager23);
                            // Both pages exist before the adapter is built and set on the
                            // ViewPager2.
                            this.pagerAdapter = new MePagerAdapter(this, this);
                            BianMainBinding bianMainBinding6 = this.binding;
                            if (bianMainBinding6 != null) {
                                ViewPager2 viewPager24 = bianMainBinding6.viewPage;
                                Intrinsics.checkNotNullExpressionValue(viewPager24, "binding.viewPage");
                                viewPager24.setAdapter(this.pagerAdapter);
                                BianMainBinding bianMainBinding7 = this.binding;
                                if (bianMainBinding7 != null) {
                                    // PageSelectEventListener receives page changes alongside the
                                    // TabPageListener registered at the end.
                                    bianMainBinding7.viewPage.registerOnPageChangeCallback(new PageSelectEventListener());
                                    BianMainBinding bianMainBinding8 = this.binding;
                                    if (bianMainBinding8 != null) {
                                        EnhanceTabLayout tabLayout = bianMainBinding8.tabLayout;
                                        tabLayout.setNeedResizeWidth(false);
                                        // One tab is added per title before setupWithViewPager
                                        // links the tab layout to the pager, with
                                        // setNeedResizeWidth(false) applied before either step.
                                        int size = this.tabTitles.size();
                                        for (int i = 0; i < size; i++) {
                                            tabLayout.addTab(this.tabTitles.get(i));
                                        }
                                        BianMainBinding bianMainBinding9 = this.binding;
                                        if (bianMainBinding9 != null) {
                                            tabLayout.setupWithViewPager(bianMainBinding9.viewPage);
                                            BianMainBinding bianMainBinding10 = this.binding;
                                            if (bianMainBinding10 != null) {
                                                ViewPager2 viewPager25 = bianMainBinding10.viewPage;
                                                Intrinsics.checkNotNullExpressionValue(tabLayout, "it");
                                                // Page-change events are also passed to a
                                                // TabPageListener built on the inner Material
                                                // TabLayout of the EnhanceTabLayout.
                                                TabLayout innerTabLayout = tabLayout.getTabLayout();
                                                Intrinsics.checkNotNullExpressionValue(innerTabLayout, "it.tabLayout");
                                                viewPager25.registerOnPageChangeCallback(new TabPageListener(innerTabLayout));
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
