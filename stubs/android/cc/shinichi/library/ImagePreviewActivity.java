/*
 * Stand-in for the image preview library's screen: the image at the index, full-screen on black,
 * with a close button when asked for.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        if (getIntent().getBooleanExtra("close", false)) {
            TextView close = new TextView(this);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setTextSize(16);
            close.setPadding(40, 40, 40, 40);
            close.setBackgroundColor(0x66000000);
            close.setOnClickListener(v -> finish());
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
        Glide.with(this).load(getIntent().getStringArrayListExtra("images")
                .get(getIntent().getIntExtra("index", 0))).into(image);
    }
}
