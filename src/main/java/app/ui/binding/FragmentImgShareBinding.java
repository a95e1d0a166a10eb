/*
 * Typed holder for the views of one share layout. bind looks each child up by id under the root
 * and casts the root to FrameLayout. The constructor only stores references, and getRoot hands
 * back the root for the owner to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.awallpaper.R;

/** Binding of fragment_img_share: the share preview with its title bar and share buttons. */
public final class FragmentImgShareBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView bt1;
    @NonNull
    public final TextView bt2;
    @NonNull
    public final TextView bt3;
    @NonNull
    public final TextView btCancel;
    @NonNull
    public final ImageView imgblueIv;
    @NonNull
    public final ImageView imgIv;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public FragmentImgShareBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout titleBar, @NonNull TextView bt1,
            @NonNull TextView bt2, @NonNull TextView bt3, @NonNull TextView btCancel, @NonNull ImageView imgblueIv,
            @NonNull ImageView imgIv) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.btCancel = btCancel;
        this.imgblueIv = imgblueIv;
        this.imgIv = imgIv;
    }

    @NonNull
    public static FragmentImgShareBinding bind(@NonNull View rootView) {
        // Every id must exist in the layout, because findViewById returns null for a missing one,
        // which then fills a @NonNull field. A root or view of another type throws
        // ClassCastException.
        return new FragmentImgShareBinding((FrameLayout) rootView, rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.bt1), rootView.findViewById(R.id.bt2), rootView.findViewById(R.id.bt3),
                rootView.findViewById(R.id.bt_cancel), rootView.findViewById(R.id.imgblue_iv),
                rootView.findViewById(R.id.img_iv));
    }
}
