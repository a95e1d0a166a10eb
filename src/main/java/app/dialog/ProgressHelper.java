/*
 * Holds the spinner's tint; update applies barColor only once progressBar exists, so call it again
 * after changing the colour.
 */
package app.dialog;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** Colours the spinner of a type-5 ProgressDialog. */
public class ProgressHelper {
    public int barColor = 0xFF2196F3;
    public ProgressBar progressBar;

    public void update() {
        if (progressBar != null) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
        }
    }
}
