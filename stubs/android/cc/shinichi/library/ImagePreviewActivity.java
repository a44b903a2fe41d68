/*
 * Stand-in for the image preview library's screen: the image at the index, full-screen on black,
 * with a close button and a download button (saving the image into the pictures folder) when asked
 * for.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        // Only the image at the index is shown, and the user cannot swipe to the other images in
        // the list. The library's own preview screen lets the user swipe through the list.
        String source = getIntent().getStringArrayListExtra("images").get(getIntent().getIntExtra("index", 0));
        LinearLayout buttons = new LinearLayout(this);
        if (getIntent().getBooleanExtra("down", false)) {
            buttons.addView(button("下载", v -> download(source)));
        }
        if (getIntent().getBooleanExtra("close", false)) {
            buttons.addView(button("关闭", v -> finish()));
        }
        root.addView(buttons, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        Glide.with(this).load(source).into(image);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setPadding(40, 40, 40, 40);
        button.setBackgroundColor(0x66000000);
        button.setOnClickListener(listener);
        return button;
    }

    /** Copies the image (an asset path or a URL) into the pictures folder under its own name. */
    private void download(String source) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, Uri.parse(source).getLastPathSegment());
        String asset = "file:///android_asset/";
        try (InputStream in = source.startsWith(asset)
                ? getAssets().open(source.substring(asset.length())) : new URL(source).openStream()) {
            dir.mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Toast.makeText(this, "图片已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
