/*
 * RxJava consumer that updates a shown click count once a click report returns a ClickBean.
 */
package app.ui.list;

import android.text.TextUtils;
import android.widget.TextView;

import app.sonic.CountFormatter;

import com.mm.awallpaper.bean.ClickBean;

public final class CountConsumer<T> implements io.reactivex.functions.Consumer {

    public final TextView textView;

    @Override
    public void accept(Object result) {
        ClickBean clickBean = (ClickBean) result;
        // The value -1 marks text that isn't a plain integer, and in that case the view is left
        // unchanged.
        int current = -1;

        try {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                current = 0;
            } else {
                current = Integer.parseInt(textView.getText().toString());
            }
        } catch (Exception ignored) {
        }

        // An empty view takes the server's count, otherwise the shown count goes up by one.
        if (current != -1) {
            // For example, empty text with hits "35" shows 35, and text "12" shows 13. A shown "0"
            // is treated like empty.
            int updated = current == 0 ? Integer.parseInt(clickBean.data.getHits()) : current + 1;
            TextView view = this.textView;
            if (view != null) {
                view.setText(CountFormatter.formatCount(String.valueOf(updated)));
            }
        }
    }

    public CountConsumer(final TextView textView) {
        this.textView = textView;
    }
}
