/*
 * Screen for creating or editing a LogModel record with a title, body text and a cover image
 * picked from the device. init fills the form when a LogModel extra is passed, registers the media
 * picker whose result updates path and the preview, and wires the save button. save checks the
 * input, then either updates the existing row through LitePal by its id or inserts a new record,
 * and closes the screen. path is the shared state: it comes from the extra or the picker and must
 * be set before saving.
 */
package noval.reader.lfive.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import java.text.SimpleDateFormat;
import java.util.Date;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.LogModel;
import noval.reader.lfive.util.Util;

import org.litepal.LitePal;

public class LogActivity extends AdActivity {

    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    @BindView(R.id.title)
    EditText et_title;
    private String path;
    @BindView(R.id.time)
    TextView time;
    private String title;
    private String content;
    private LogModel clickModel;

    /**
     * Opens this screen in edit mode; init reads the model back with getSerializableExtra under
     * the same "model" key.
     */
    public static void showDetail(Context context, LogModel model) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @BindView(com.uinyu.eahlh.ze.R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log;
    }


    @Override
    protected void init() {

        topBar.setTitle("小说编辑");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save();
                    }
                });
        // A non-null extra switches to edit mode: the top bar title changes and save will update
        // this record instead of inserting a new one.
        clickModel = (LogModel) getIntent().getSerializableExtra("model");
        if (clickModel != null) {
            topBar.setTitle("小说修改");
            et_title.setText(clickModel.getTitle());
            et_content.setText(clickModel.getContent());
            path = clickModel.getImg();
            Glide.with(activity).load(path).into(add);
        }
        // registerForActivityResult is only allowed before the activity is started, so the
        // launcher is created here and the click below only launches it; only the first picked
        // item is used.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                path = result.getResultData().get(0).getPath();
                Glide.with(activity).load(path).into(add);
            }
        });
        add.setOnClickListener(view -> pickerMedia.launch(new PickerMediaParameter().picture()));
        // The shown time is formatted once on open and is for display only; save stores a fresh
        // Date for new records and never reads this text.
        String nowdate = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss").format(System.currentTimeMillis());
        time.setText(nowdate);
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.uinyu.eahlh.ze.R.id.bannerView2));
    }


    private void save() {
        title = et_title.getText().toString();
        content = et_content.getText().toString();
        if (Util.isHidden(title) || Util.isHidden(content)) {
            showErrorTip(topBar, "输入有误,敏感词汇");
            return;
        }
        // Only the title has to be non-blank; empty content passes this check.
        if (title.trim().isEmpty()) {
            showToast("小说未取名");
            return;
        }
        // TextUtils.isEmpty covers both a null path, when no image was ever chosen, and an empty
        // one.
        if (TextUtils.isEmpty(path)) {
            showToast("未选择小说封面");
            return;
        }
        Date date = new Date();
        // Edit mode updates content, title and img by id and leaves the stored date unchanged.
        if (clickModel != null) {
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("title", title);
            values.put("img", path);
            LitePal.update(LogModel.class, values, clickModel.getId());
        } else {
            LogModel log = new LogModel();
            log.setImg(path);
            log.setDate(date);
            log.setTitle(title);
            log.setContent(content);
            log.save();
        }
        finish();
    }

}
