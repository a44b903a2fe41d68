/*
 * Feedback screen whose submit button only checks that the text is not blank, then shows a
 * thank-you toast and closes the screen.
 */
package noval.reader.lfive.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;

/** Feedback: a text box and a submit button; an empty text is refused with a tip. */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // trim makes whitespace-only input count as empty; for example, three spaces get the
            // error tip and the screen stays open.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                showErrorTip(content, "请输入反馈内容");
                return;
            }
            showToast("提交成功，感谢您的反馈");
            finish();
        });
    }
}
