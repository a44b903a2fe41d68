/*
 * Collects a book's name, a text file and an optional cover image, then stores them as a
 * BookModel. The file comes back from CheckFileActivity through onActivityResult, which keeps the
 * full path in mBookPath and shows only its last segment on the button. The cover comes from the
 * media picker registered in init. save() requires a name and a path, then stores the model, posts
 * AddBookSuccessEvent and closes the screen.
 */
package noval.reader.lfive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.uinyu.eahlh.ze.R;

import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.AddBookSuccessEvent;
import noval.reader.lfive.entity.BookModel;

import org.greenrobot.eventbus.EventBus;

public class InputActivity extends AdActivity {
    @BindView(noval.reader.lfive.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(com.uinyu.eahlh.ze.R.id.bannerView)
    FrameLayout bannerView;
    @BindView(noval.reader.lfive.R.id.iv_fenmian)
    ImageView iv_fenmian;
    @BindView(noval.reader.lfive.R.id.tv_name)
    TextView tv_name;
    @BindView(noval.reader.lfive.R.id.btn_book)
    Button btn_book;
    /**
     * Stays null until request 100 returns RESULT_OK; save() refuses to store while it is null or
     * empty.
     */
    private String mBookPath = null;
    /**
     * Stays null when no cover is picked, and the model is then saved with a null image.
     */
    private String mImgPath;
    private String mBookName = null;
    private ActivityResultLauncher<PickerMediaParameter> mLauncher;

    @Override
    protected int getContentViewId() {
        return noval.reader.lfive.R.layout.activity_input;
    }

    @Override
    protected void init() {
        topbar.setTitle("导入书籍");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created here rather than in the click handler.
        mLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                // Only the first picked item is used, and it replaces any cover shown earlier.
                mImgPath = result.getResultData().get(0).getPath();
                Glide.with(activity).load(mImgPath).into(iv_fenmian);
            }

        });
    }

    @OnClick({noval.reader.lfive.R.id.btn_book, noval.reader.lfive.R.id.iv_fenmian, noval.reader.lfive.R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks CheckFileActivity for txt files with type 3; the answer arrives in
            // onActivityResult under request code 100.
            case noval.reader.lfive.R.id.btn_book:
                Intent intent = new Intent(activity, CheckFileActivity.class);
                intent.putExtra("kind", "txt");
                intent.putExtra("type", 3);
                startActivityForResult(intent, 100);
                break;
            case noval.reader.lfive.R.id.iv_fenmian:
                mLauncher.launch(new PickerMediaParameter().picture().requestCode(1));
                break;
            case noval.reader.lfive.R.id.save:
                save();
                break;
        }
    }

    /**
     * Checks the name first, then the file; a missing cover does not block saving.
     */
    private void save() {
        mBookName = tv_name.getText().toString();
        if (TextUtils.isEmpty(mBookName)) {
            Toast.makeText(activity, "请输入书名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mBookPath)) {
            Toast.makeText(activity, "请添加书籍", Toast.LENGTH_SHORT).show();
            return;
        }
        BookModel model = new BookModel();
        model.setTitle(mBookName);
        model.setImg(mImgPath);
        model.setPath(mBookPath);
        model.save();
        EventBus.getDefault().post(new AddBookSuccessEvent(true));
        Toast.makeText(activity, "添加" + mBookName + "成功", Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Example: a returned "/sdcard/Books/a.txt" is kept whole in mBookPath while the
            // button shows "a.txt"; a path without "/" is shown unchanged. A cancelled result
            // leaves the earlier choice in place.
            case 100:
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("path");
                    mBookPath = path;
                    if (path.contains("/"))
                        path = path.substring(path.lastIndexOf("/") + 1);
                    btn_book.setText(path);
                }
                break;
        }
    }
}
