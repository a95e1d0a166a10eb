/*
 * Builds a dialog whose content is picked once in onCreate from type: the caller's custom view, or
 * a generated centred column of a spinner and a title. ProgressHelper owns the spinner's tint. The
 * cancel listener installed in the constructor forwards each cancellation to whatever
 * cancelListener holds at that moment.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.awallpaper.R;

import app.wallpaper.ui.dialog.callback.ActionCallback;

/**
 * The app's dialog: type 5 shows a spinner with titleText, type 6 shows the view handed to setDialogView.
 * cancelListener runs when the dialog is cancelled.
 */
public class ProgressDialog extends Dialog {
    public static final int PROGRESS_TYPE = 5;
    public static final int CUSTOM_VIEW_TYPE = 6;

    public final int type;
    public final ProgressHelper progressHelper = new ProgressHelper();
    /**
     * Read only when onCreate builds the title; later changes must go to titleTextView, which is
     * null until then.
     */
    public String titleText;
    public TextView titleTextView;
    public ActionCallback cancelListener;
    private View dialogView;
    private int dialogHeight;

    public ProgressDialog(Context context, int type) {
        super(context, R.style.alert_dialog);
        this.type = type;
        setOnCancelListener(dialog -> {
            if (cancelListener != null) {
                cancelListener.onAction();
            }
        });
    }

    /**
     * Takes effect only if called before the dialog is first created, since onCreate reads it
     * once.
     */
    public void setDialogView(View view) {
        dialogView = view;
    }

    /** Height in dp. */
    public void setDialogHeight(int height) {
        dialogHeight = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Type 6 without a view, and every type other than 6, fall back to the spinner layout.
        if (type == CUSTOM_VIEW_TYPE && dialogView != null) {
            setContentView(dialogView);
        } else {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setBackgroundResource(R.drawable.dialog_background);
            int padding = dp(24);
            layout.setPadding(padding, padding, padding, padding);
            progressHelper.progressBar = new ProgressBar(getContext());
            // Applies barColor to the new spinner, so a colour set before show is not lost.
            progressHelper.update();
            layout.addView(progressHelper.progressBar);
            titleTextView = new TextView(getContext());
            titleTextView.setText(titleText);
            titleTextView.setGravity(Gravity.CENTER);
            layout.addView(titleTextView);
            setContentView(layout);
        }
        if (dialogHeight > 0) {
            // A positive height gives a fixed box, e.g. a 1080 px wide screen, density 3 and
            // height 200 give 900 by 600 px; otherwise the window wraps its content.
            getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 5 / 6, dp(dialogHeight));
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
