/*
 * Feedback form that collects a required message, an optional contact and up to five pictures,
 * then posts them as a multipart form. Tapping a thumbnail records its slot in selectedIndex and
 * opens the picker; onActivityResult stores the chosen path in picturePaths at that slot and
 * reveals the next thumbnail. Submitting builds a message of device details serialised as JSON
 * followed by the typed text. It then either sends at once when App.processName is set, or first
 * requests READ_PHONE_STATE through PermissionX. isSubmitting blocks repeat submits until
 * showSendError or resetForm clears it, and the HTTP callback posts its outcome to mainHandler.
 */
package com.mm.awallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.awallpaper.App;
import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.PhoneInfo;

import com.permissionx.guolindev.PermissionX;
import lib.picture.core.tools.AppUtils;
import app.browser.FeedbackErrorRunnable;
import app.browser.FeedbackPermissionCallback;
import app.browser.FeedbackResponseRunnable;
import app.browser.FinishClickListener;
import app.sonic.CountFormatter;
import app.ui.listener.ApiUrls;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FeedbackActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Main-looper handler shared by every SendCallback, so response and error handling run on the
     * UI thread, where the views may be touched.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EditText contactEdit;
    public EditText feedbackEdit;
    /**
     * True from a submit until showSendError or resetForm runs; while it is set, further submit
     * taps return without doing anything.
     */
    public boolean isSubmitting;
    public ProgressBar progressBar;
    /**
     * Slot (0 to 4) of the thumbnail last tapped; it is set before the picker opens and read when
     * its result arrives, which links the two calls.
     */
    public int selectedIndex;
    public ImageView thumb1;
    public ImageView thumb2;
    public ImageView thumb3;
    public ImageView thumb4;
    public ImageView thumb5;
    public TextView titleView;
    /**
     * One path per thumbnail slot, at the same index as in thumbs; an empty string marks an unused
     * slot, which submit skips.
     */
    public String[] picturePaths = {"", "", "", "", ""};
    public ImageView[] thumbs = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setFullScreenTransparentStatus(this);
        setContentView(R.layout.activity_feedback);
        this.feedbackEdit = findViewById(R.id.feedback_content);
        this.contactEdit = findViewById(R.id.contact_et);
        this.progressBar = findViewById(R.id.progress_bar);
        this.thumb1 = findViewById(R.id.image1);
        this.thumb2 = findViewById(R.id.image2);
        this.thumb3 = findViewById(R.id.image3);
        this.thumb4 = findViewById(R.id.image4);
        this.thumb5 = findViewById(R.id.image5);
        this.titleView = findViewById(R.id.title_tv);
        this.titleView.setText("意见反馈");
        findViewById(R.id.back_iv).setOnClickListener(new FinishClickListener(this));
        // SOFT_INPUT_ADJUST_PAN, so the window pans to keep the focused field visible
        // instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This order fixes the slot numbers: thumbs[i] shows picturePaths[i], and the image click
        // cases use the same indexes 0 to 4.
        this.thumbs = new ImageView[]{this.thumb1, this.thumb2, this.thumb3, this.thumb4, this.thumb5};
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.image1).setOnClickListener(this);
        findViewById(R.id.image2).setOnClickListener(this);
        findViewById(R.id.image3).setOnClickListener(this);
        findViewById(R.id.image4).setOnClickListener(this);
        findViewById(R.id.image5).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.submit:
                String feedbackContent = this.feedbackEdit.getText().toString().trim();
                // Whitespace-only text counts as empty because of the trim, and it is refused
                // before any state changes.
                if (TextUtils.isEmpty(feedbackContent)) {
                    AppUtils.showShortToast(getString(R.string.please_input_the_feedback_first));
                    return;
                } else if (!this.isSubmitting) {
                    this.isSubmitting = true;
                    this.progressBar.setVisibility(View.VISIBLE);
                    // Empty slots are left out, so the list is compacted; with slots 0 and 1
                    // filled it holds two paths in slot order.
                    ArrayList<String> paths = new ArrayList<>();
                    String[] allPaths = this.picturePaths;
                    for (String path : allPaths) {
                        if (!TextUtils.isEmpty(path)) {
                            paths.add(path);
                        }
                    }
                    PhoneInfo phoneInfo = new PhoneInfo();
                    // Hardware name from /proc/cpuinfo (first line if no "Hardware" entry), "未知" on any failure
                    String cpu;
                    FileReader fileReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        fileReader = new FileReader("/proc/cpuinfo");
                        bufferedReader = new BufferedReader(fileReader);
                        String line = bufferedReader.readLine();
                        String next;
                        while ((next = bufferedReader.readLine()) != null) {
                            if (next.contains("Hardware")) {
                                line = next;
                                break;
                            }
                        }
                        // Example: the line "Hardware\t: XYZ (rev 2)" splits on the colon and the
                        // following whitespace to "XYZ (rev 2)", then at the first parenthesis to
                        // "XYZ " with its trailing space kept. A line with no colon followed by
                        // whitespace yields one piece, so index 1 throws and the catch supplies
                        // the fallback. An empty file gives a null line and lands there too.
                        cpu = line.split(":\\s+", 2)[1].split("\\(", 2)[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                        cpu = "未知";
                    } finally {
                        if (fileReader != null) {
                            try {
                                fileReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    phoneInfo.setCPU(cpu);
                    phoneInfo.set手机品牌(Build.BRAND);
                    phoneInfo.set＿彩云壁纸(CountFormatter.getAppInfo(this));
                    phoneInfo.set手机型号(Build.MODEL);
                    phoneInfo.set系统版本(Build.VERSION.RELEASE);
                    StringBuilder sb = new StringBuilder();
                    Gson serializer = new Gson();
                    StringWriter writer = new StringWriter();
                    try {
                        // newJsonWriter declares IOException, which is rethrown as Gson's
                        // unchecked JsonIOException. The JSON of phoneInfo becomes the first line
                        // of the message, and the trimmed feedback text follows the newline.
                        serializer.toJson(phoneInfo, PhoneInfo.class, serializer.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    sb.append(writer.toString());
                    sb.append("\n");
                    sb.append(feedbackContent);
                    final String message = sb.toString();
                    // With a non-empty App.processName the send starts now and the contact field
                    // is read here; otherwise the permission callback receives the message and
                    // paths and continues from there.
                    if (!TextUtils.isEmpty(App.processName)) {
                        sendFeedback(App.processName, message, paths, this.contactEdit.getText().toString());
                        return;
                    }
                    PermissionX.init(this).permissions("android.permission.READ_PHONE_STATE").request(new FeedbackPermissionCallback(this, message, paths));
                    return;
                } else {
                    return;
                }
            default:
                switch (id) {
                    // Each image view maps to its slot index before the picker opens; the index
                    // must be set first because onActivityResult reads it.
                    case R.id.image1:
                        this.selectedIndex = 0;
                        openPictureSelector();
                        return;
                    case R.id.image2:
                        this.selectedIndex = 1;
                        openPictureSelector();
                        return;
                    case R.id.image3:
                        this.selectedIndex = 2;
                        openPictureSelector();
                        return;
                    case R.id.image4:
                        this.selectedIndex = 3;
                        openPictureSelector();
                        return;
                    case R.id.image5:
                        this.selectedIndex = 4;
                        openPictureSelector();
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Opens the picker for one image. The result comes back through
     * onActivityResult with request code 188.
     */
    public final void openPictureSelector() {
        // Single image; 188 must match the check in onActivityResult.
        if (!AppUtils.isFastClick()) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).forResult(188);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK counts, so cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> imageInfos = new ArrayList<>();
            // With a null intent the list stays empty; a present intent without the extra gets a
            // new empty list, so the isEmpty check below never sees null. Only the first entry is
            // used.
            if (intent != null && (imageInfos = (List) intent.getSerializableExtra("extra_result_media")) == null) {
                imageInfos = new ArrayList<>();
            }
            // A result without data leaves the form as it was.
            if (imageInfos.isEmpty()) {
                return;
            }
            String path = imageInfos.get(0).getPath();
            // The thumbnail at selectedIndex shows the picked image cropped to fill, with the
            // default drawable shown while it loads.
            Glide.with(this).load(path).centerCrop().placeholder(R.drawable.ic_picture_default).into(this.thumbs[this.selectedIndex]);
            String[] paths = this.picturePaths;
            int slot = this.selectedIndex;
            // Picking again for a slot overwrites its path. Filling slot n reveals slot n+1, so
            // slots open one at a time, and the last slot (index 4) reveals nothing.
            paths[slot] = path;
            ImageView[] thumbViews = this.thumbs;
            if (slot + 1 < thumbViews.length) {
                thumbViews[slot + 1].setVisibility(View.VISIBLE);
            }
        }
    }

    public void sendFeedback(String processName, final String content, final List<String> paths, String contact) {
        // Whole seconds since the epoch as text; 12345678 ms gives "12345". This one string goes
        // into both the signature and the timestamp part, so the two match.
        final String timeStamp = (System.currentTimeMillis() / 1000) + "";
        StringBuilder sb = new StringBuilder();
        // The signed string lists the fields as key=value pairs in name order (contact, message,
        // timestamp, typeid, userid) with key last, and CountFormatter.digest of it becomes the
        // sign part. Contact is added only when non-empty, while the form below always carries a
        // contact part. The message is appended as it is, with no encoding.
        sb.append(!TextUtils.isEmpty(contact) ? "contact=" + contact + "&" : "");
        sb.append("message=");
        sb.append(content);
        sb.append("&timestamp=");
        sb.append(timeStamp);
        sb.append("&typeid=");
        sb.append("6");
        sb.append("&userid=");
        sb.append(processName);
        sb.append("&key=");
        sb.append("YOUR_FEEDBACK_SIGN_KEY");
        final String sign = CountFormatter.digest(sb.toString());
        final OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // Pictures go first as pic[0], pic[1] and so on, numbered by position in the compacted
        // list; each is named after its file and sent as image/png.
        for (int i = 0; i < paths.size(); i++) {
            final File file = new File(paths.get(i));
            final RequestBody fileBody = RequestBody.create(MediaType.get("image/png"), file);
            multipartBodyBuilder.addPart(MultipartBody.Part.createFormData("pic[" + i + "]", file.getName(), fileBody));
        }
        // The text parts repeat the signed values, with userid from processName and typeid fixed
        // at 6, and the sign comes last.
        multipartBodyBuilder.addFormDataPart("userid", processName);
        multipartBodyBuilder.addFormDataPart("message", content);
        multipartBodyBuilder.addFormDataPart("typeid", "6");
        multipartBodyBuilder.addFormDataPart("contact", contact);
        multipartBodyBuilder.addFormDataPart("timestamp", timeStamp);
        multipartBodyBuilder.addFormDataPart("sign", sign);
        final MultipartBody body = multipartBodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(ApiUrls.server("https://feedback.example/api/other/feedback"));
        builder.method("POST", body);
        Call call = okHttpClient.newCall(builder.build());
        // enqueue returns at once and OkHttp calls SendCallback on its own thread, so nothing here
        // touches the views.
        call.enqueue(new SendCallback(this));
    }

    /** Hands the answer or the failure to the main looper; the runnables reach the form through activity. */
    public static final class SendCallback implements Callback {
        public final FeedbackActivity activity;

        public SendCallback(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // string() reads the whole body on the OkHttp thread; only the resulting text crosses
            // over to the main looper.
            final String body = response.body().string();
            FeedbackActivity.mainHandler.post(new FeedbackResponseRunnable(this, body));
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            FeedbackActivity.mainHandler.post(new FeedbackErrorRunnable(this, e));
        }
    }

    public void showSendError(String message) {
        // Clearing the in-flight flag and hiding the spinner lets the user submit again; an empty
        // message falls back to the failed_to_send text.
        this.isSubmitting = false;
        this.progressBar.setVisibility(View.GONE);
        String msg = TextUtils.isEmpty(message) ? getString(R.string.failed_to_send) : message;
        AppUtils.showShortToast(msg);
    }

    public void resetForm() {
        this.isSubmitting = false;
        this.progressBar.setVisibility(View.GONE);
        this.feedbackEdit.setText("");
        this.contactEdit.setText("");
        // A fresh array of five empty slots, matching the initial state, so a later submit sends
        // no pictures from this one.
        this.picturePaths = new String[]{"", "", "", "", ""};
        for (int i = 0; i < this.thumbs.length; i++) {
            ImageView view = this.thumbs[i];
            // Every thumbnail but the first is hidden again (INVISIBLE keeps its space in the
            // layout), so slots reopen one by one as pictures are chosen; all of them get the
            // default drawable.
            if (i != 0) {
                view.setVisibility(View.INVISIBLE);
            }
            view.setImageResource(R.drawable.ic_picture_default);
        }
        AppUtils.showShortToast(getString(R.string.feedback_successfully));
    }
}
