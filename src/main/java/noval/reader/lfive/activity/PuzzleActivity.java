/*
 * Loads an image from the path passed in the launching Intent and hands it to the GameView as a
 * puzzle at a fixed level. When the view reports completion, the screen shows a toast and closes.
 * start() puts the path extra; init() reads it back, wires the back button and the finish
 * listener, then calls initView(), which loads the image asynchronously with Glide behind a
 * loading indicator.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.ImageUtils;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.view.view.GameView;

/**
 * <pre>
 *     @name: 拼图
 * </pre>
 */
public class PuzzleActivity extends AdActivity {

  /**
   * Passed to the GameView after the image arrives; 3 is the only value ever assigned here.
   */
  private int level = 3;
  @BindView(R.id.game_view)
  GameView gameView;
  private String path;
  @BindView(com.uinyu.eahlh.ze.R.id.topBar)
  QMUITopBarLayout topBar;

  /**
   * Stores the path under the "path" extra, which init() reads back, so the two keys must stay
   * identical.
   */
  public static void start(Context context, String path) {
    Intent intent = new Intent(context, PuzzleActivity.class);
    intent.putExtra("path", path);
    context.startActivity(intent);
  }

  @Override
  protected void init() {
    topBar.setTitle("拼图");
    topBar.addLeftBackImageButton().setOnClickListener(
        (v) -> {
          finish();
        });
    path = getIntent().getStringExtra("path");
    // Registered before initView() starts loading, so the listener is already in place when the
    // board receives its image.
    gameView.setOnFinishListener(
        new GameView.OnFinishListener() {
          @Override
          public void onFinish() {
            showToast("完成拼图");
            finish();
          }
        });
    initView();
  }

  private void initView() {
    // The loading indicator stays up until Glide delivers the drawable, fails or clears the
    // target. Each callback hides it.
    showLoadingC("");
    Glide.with(activity)
        .asDrawable()
        .load(path)
        .into(
            new CustomTarget<Drawable>() {
              @Override
              public void onResourceReady(
                  Drawable resource, Transition<? super Drawable> transition) {
                hideLoading();
                // The view takes a Bitmap, so Glide's Drawable is converted first, and the level
                // is applied only after the bitmap is set.
                Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                gameView.setmBitmap(bitmap);
                gameView.setLevel(level);
              }

              @Override
              public void onLoadFailed(Drawable errorDrawable) {
                // On failure setmBitmap and setLevel are never called; only the indicator is
                // removed.
                hideLoading();
              }

              @Override
              public void onLoadCleared(Drawable placeholder) {
                hideLoading();
              }
            });
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_puzzle;
  }

}
