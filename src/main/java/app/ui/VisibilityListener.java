package app.ui;

/**
 * Show, hide and clear notifications. CollectAdapter.notifyHide triggers onHide.
 */
public interface VisibilityListener {

    void onShow();

    void onHide();

    void onClear();
}
