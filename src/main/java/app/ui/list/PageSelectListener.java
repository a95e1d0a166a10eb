/*
 * Callbacks for a paged list: one runs when a page becomes current and one when a page is
 * released. Each gets the page position and its item view.
 */
package app.ui.list;

import android.view.View;

/**
 * 翻页监听
 */
public interface PageSelectListener {

    /**
     * 选中新页面
     *
     * @param position 当前选中的位置
     */
    void onPageSelected(int position, View itemView);

    void onPageRelease(int position, View itemView);
}
