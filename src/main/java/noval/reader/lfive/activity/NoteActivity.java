/*
 * Note editor that shows a note's title, body, image and time, and stores it as a Tab2Model row
 * through LitePal. The "pos" extra chooses the mode: 0 starts an empty note stamped with the
 * current time, and any other value loads the row named by the "id" extra. Picking an image first
 * goes through MyPermissionsUtils, then the picker result sets path and the preview. save writes a
 * new row, deleting the old one first when pos is 1, posts a NoteSaveEvent on the default EventBus
 * and closes the screen.
 */
package noval.reader.lfive.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.NoteSaveEvent;
import noval.reader.lfive.entity.Tab2Model;
import noval.reader.lfive.util.MyPermissionsUtils;
import noval.reader.lfive.util.ThisUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class NoteActivity extends AdActivity {

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;
    private static final String TAG = "TAG";
    @BindView(R.id.img)
    ImageView img;
    /**
     * Row id of the loaded note, read only when mPos is not 0; mPos holds the mode from the "pos"
     * extra.
     */
    private long id;
    private int mPos;
    private String mPerfectTime;




    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_note;
    }


    @BindView(com.uinyu.eahlh.ze.R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topbar.setTitle("笔记");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save();
                    }
                });

        initDate();
        // The launcher is registered up front, before any click, because registration must happen
        // before the activity starts. Results that have no selection or carry another request code
        // are ignored.
        mLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker() && result.getRequestCode() == 0) {
                path = result.getResultData().get(0).getPath();
                Glide.with(activity).load(path).into(img);
            }

        });
        // The picker is launched only from the granted-permission callback, so a refused request
        // leaves the image unchanged.
        addimg.setOnClickListener(view -> MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
            @Override
            public void havePermission() {
                mLauncher.launch(new PickerMediaParameter().picture());
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE));
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.uinyu.eahlh.ze.R.id.bannerView2));
    }

    private void initDate() {
        mPos = getIntent().getIntExtra("pos", 0);
        if (mPos == 0) {
            String nowdate = ThisUtils.changePerfiYMDtoEn(new Date());
            time.setText(nowdate);
        } else {
            // A missing extra gives -1. If no row has the requested id, the list is empty and
            // get(0) throws.
            id = getIntent().getLongExtra("id", -1);
            List<Tab2Model> find = LitePal.where("id=?", id + "").find(Tab2Model.class);
            Tab2Model data = find.get(0);
            time.setText(data.getTime());
            date.setText(data.getDate());
            title.setText(data.getTitle());
            content.setText(data.getContent());
            path = data.getImg();
            Glide.with(activity).load(path).into(img);
        }
    }

    private String path;
    ActivityResultLauncher<PickerMediaParameter> mLauncher;

    private void save() {
        // Rejected only when both title and content are blank; either one on its own is enough to
        // save.
        if (content.getText().toString().trim().isEmpty() && title.getText().toString().trim().isEmpty()) {
            showErrorTip(topbar, "请输入内容");
            return;
        }
        // Only pos 1 removes the old row before a new one is saved, so an edited note ends up with
        // a new id.
        if (mPos == 1) {
            LitePal.deleteAll(Tab2Model.class, "id=?", id + "");
        }
        long currentTimeMillis = System.currentTimeMillis();
        // perfectTime holds the day as yyyyMMdd digits and longTime the epoch milliseconds as a
        // string; both come from the same currentTimeMillis reading, so they agree.
        mPerfectTime = new SimpleDateFormat("yyyyMMdd").format(currentTimeMillis);
        Tab2Model model = new Tab2Model();
        model.setImg(path);
        // Date and time are copied from the text views. initDate sets the date text only when
        // loading a row, so a new note stores whatever date text the layout shows.
        model.setDate(date.getText().toString());
        model.setTime(time.getText().toString());
        model.setContent(content.getText().toString());
        model.setTitle(title.getText().toString());
        model.setPerfectTime(mPerfectTime);
        model.setLongTime(String.valueOf(currentTimeMillis));
        model.save();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new NoteSaveEvent());
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
