package noval.reader.lfive.activity;

import android.content.Intent;

/**
 * Picks a file of the kind in the extras (kind, type), found on storage as LocalActivity finds
 * them; the tapped file's path goes back as the extra "path".
 */
public class CheckFileActivity extends LocalActivity {
    @Override
    protected void init() {
        super.init();
        topBar.setTitle("选择书籍");
    }

    @Override
    protected void adCloseCallBack() {
        setResult(RESULT_OK, new Intent().putExtra("path", model.getPath()));
        finish();
    }
}
