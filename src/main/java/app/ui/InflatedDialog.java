/*
 * Dialog whose setContentView(int) inflates the layout itself and keeps the root in contentView,
 * so subclasses can find child views right after calling it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class InflatedDialog extends Dialog {

    public View contentView;

    public InflatedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentView = View.inflate(getContext(), layoutResID, null);
        // This calls the View overload, so it does not recurse.
        setContentView(contentView);
    }
}
