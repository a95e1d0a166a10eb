/*
 * Handles pull-to-refresh by running refreshList, which reloads the list, updates the empty view
 * and scrolls to the top if there are items, then ends the refresh so the header goes back to
 * idle.
 */
package app.ui.browse;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public final PagerFragment fragment;

    public RefreshListener(PagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.refreshList();
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
