/*
 * Shows one PushMessage as a full-width dialog pinned to the top of the screen, using bitmaps
 * already loaded by AdImageLoader.loadBitmaps, where index 0 is the large image and index 1 the
 * small icon. The constructor builds the whole view from adStyle. show reports the show hook and
 * exposure, and both the close button and the body click go through dismiss. Every dismiss asks
 * PushManager for the next pending ad, which is how ads queued by DialogDisplayer while this
 * dialog was up get their turn.
 */
package com.mob.adpush.display;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mob.adpush.PushMessage;
import com.mob.adpush.dispatch.AdDispatcher;
import com.mob.adpush.dispatch.PushManager;
import com.mob.adpush.utils.AdConfig;
import com.mob.adpush.utils.AdLogger;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ResHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null whenever message is, because initView calls isEmpty and size on it without
     * a check.
     */
    private final ArrayList<Bitmap> bitmaps;
    private final PushMessage message;
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private AdDialog(Context context, PushMessage message, ArrayList<Bitmap> bitmaps) {
        // The theme is looked up by resource name at runtime, so AdPushDialogStyle must exist in
        // the app's resources.
        super(context, ResHelper.getStyleRes(context, "AdPushDialogStyle"));
        this.message = message;
        this.bitmaps = bitmaps;
        // Runs inside the constructor, so the content view is in place before show can be called;
        // if initView returns early the dialog has no content.
        initView(context);
        // Taps outside the window do not cancel it, so closing goes through the click handlers or
        // the back key, and each of these ends in the overridden dismiss.
        setCanceledOnTouchOutside(false);
    }

    public static AdDialog create(Context context, PushMessage message, ArrayList<Bitmap> bitmaps) {
        return new AdDialog(context, message, bitmaps);
    }

    private void initView(Context context) {
        try {
            if (message != null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                int dialogLayoutId;
                View dialogView = null;

                // Styles 2 and 5 share the card layout, 3 uses the native one, 4 the banner and 6
                // the pure one; any other value leaves dialogView null and the method returns
                // without content.
                switch (message.adStyle) {
                    case 2: {
                        dialogLayoutId = ResHelper.getLayoutRes(context, "adpush_in_app_msg_card");
                        dialogView = inflater.inflate(dialogLayoutId, null, false);
                        break;
                    }
                    case 3: {
                        dialogLayoutId = ResHelper.getLayoutRes(context, "adpush_in_app_msg_nativ");
                        dialogView = inflater.inflate(dialogLayoutId, null, false);
                        break;
                    }
                    case 4: {
                        dialogLayoutId = ResHelper.getLayoutRes(context, "adpush_in_app_msg_banner");
                        dialogView = inflater.inflate(dialogLayoutId, null, false);
                        break;
                    }
                    case 5: {
                        dialogLayoutId = ResHelper.getLayoutRes(context, "adpush_in_app_msg_card");
                        dialogView = inflater.inflate(dialogLayoutId, null, false);
                        break;
                    }
                    case 6: {
                        dialogLayoutId = ResHelper.getLayoutRes(context, "adpush_in_app_msg_pure");
                        dialogView = inflater.inflate(dialogLayoutId, null, false);
                        break;
                    }
                }

                if (dialogView == null) {
                    return;
                }

                //  标题
                TextView tvTitle = dialogView.findViewById(ResHelper.getIdRes(context, "tvTitle"));
                //  内容
                TextView tvContent = dialogView.findViewById(ResHelper.getIdRes(context, "tvContent"));
                //  主图
                ImageView ivImg = dialogView.findViewById(ResHelper.getIdRes(context, "ivImg"));

                // Style 6 requests no images in loadBitmaps, so its list is empty and the layout's
                // own image stays; for the other styles bitmap 0 is the large image.
                if (!TextUtils.isEmpty(message.largeIcon) && !bitmaps.isEmpty()) {
                    ivImg.setImageBitmap(bitmaps.get(0));
                }
                // Only styles 3 and 5 carry an app-name row and small icon. An appNameShowType of
                // 2 leaves the row untouched; other values fill it with message.appName, or the
                // device's app name when that is empty, plus the current time such as 14:05.
                if (message.adStyle == 3 || message.adStyle == 5) {
                    if (message.appNameShowType != 2) {
                        String appName = message.appName;
                        if (TextUtils.isEmpty(appName)) {
                            appName = DeviceHelper.getInstance(context).getAppName();
                        }
                        TextView tvAppName = dialogView.findViewById(ResHelper.getIdRes(context, "tvAppName"));
                        TextView tvTime = dialogView.findViewById(ResHelper.getIdRes(context, "tvTime"));
                        tvAppName.setText(appName);
                        tvTime.setText(timeFormat.format(new Date(System.currentTimeMillis())));
                    }
                    if (!TextUtils.isEmpty(message.littleIcon)) {
                        ImageView ivIcon = dialogView.findViewById(ResHelper.getIdRes(context, "ivIcon"));
                        ivIcon.setVisibility(View.VISIBLE);
                        // A second bitmap exists only when littleIcon was downloaded too;
                        // otherwise the configured icon resource is shown.
                        if (bitmaps.size() > 1) {
                            ivIcon.setImageBitmap(bitmaps.get(1));
                        } else {
                            ivIcon.setImageResource(AdConfig.getInstance().getIconRes());
                        }
                    }
                }

                setContentView(dialogView);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Dialog显示位置
                getWindow().setGravity(Gravity.TOP);

                // Title and content are null-checked because a layout may omit them, whereas
                // ivImg, ivClose and llView are used without a check; a layout lacking one throws,
                // and the catch below leaves a partly built dialog.
                if (tvTitle != null) {
                    tvTitle.setText(message.title);
                }

                if (tvContent != null) {
                    tvContent.setText(message.content);
                }

                // 按钮 点击事件
                dialogView.findViewById(ResHelper.getIdRes(context, "ivClose")).setOnClickListener(this);
                dialogView.findViewById(ResHelper.getIdRes(context, "llView")).setOnClickListener(this);
            }
        } catch (Throwable t) {
            AdLogger.getInstance().d(t);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first so isShowing is already false when PushManager is asked for the
        // next pending ad; cancel and both click paths all pass through here.
        super.dismiss();
        PushManager.getInstance().showNextPending();
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click. Both branches dismiss first, so the next pending
        // ad is requested before onAdClose or handleClick runs.
        if (v.getId() == ResHelper.getIdRes(getContext(), "ivClose")) {
            dismiss();
            if (PushManager.getInstance().getAdListener() != null) {
                PushManager.getInstance().getAdListener().onAdClose();
            }
        } else if (v.getId() == ResHelper.getIdRes(getContext(), "llView")) {
            dismiss();
            AdDispatcher.getInstance().handleClick(getContext(), message);
        }
    }

    @Override
    public void show() {
        super.show();
        // Unlike initView, this dereferences message without a check, so the dialog must carry a
        // message before show; hook and exposure are reported only after the window is shown.
        AdDispatcher.getInstance().reportHook(getContext(), message.showHook, message);
        if (PushManager.getInstance().getAdListener() != null) {
            PushManager.getInstance().getAdListener().onAdExposure();
        }
    }
}
