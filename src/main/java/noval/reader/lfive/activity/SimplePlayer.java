/*
 * Plays a video from the string passed under the "rawId" extra, showing the "title" extra in the
 * top bar and in the player controller. playVideo() puts both extras, which initVideoPlayer()
 * reads back; playback starts right away from init(). A back press first leaves full screen, and
 * onDestroy() releases the player held by NiceVideoPlayerManager.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;

public class SimplePlayer extends AdActivity {

  @BindView(R.id.video_player)
  NiceVideoPlayer videoPlayer;
  @BindView(com.uinyu.eahlh.ze.R.id.bannerView)
  ViewGroup bannerView;
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  public static void playVideo(Context context, String title, String rawId) {
    Intent intent = new Intent(context, SimplePlayer.class);
    intent.putExtra("title", title);
    intent.putExtra("rawId", rawId);
    context.startActivity(intent);
  }

  @Override
  protected void init() {
    initVideoPlayer();
  }

  private void initVideoPlayer() {

    String title = getIntent().getStringExtra("title");
    String rawId = getIntent().getStringExtra("rawId");

    topBar.setTitle(title);
    topBar.addLeftBackImageButton().setOnClickListener(
        (v) -> {
          finish();
        });

    videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
    // The rawId string is given to the player as its source, with no headers.
    videoPlayer.setUp(rawId, null);
    TxVideoPlayerController controller = new TxVideoPlayerController(this);
    controller.setTitle(title);
    videoPlayer.setController(controller);
    videoPlayer.start();
  }

  @Override
  protected void onDestroy() {
    // Released before super.onDestroy(), while the activity is still being torn down.
    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    super.onDestroy();
  }

  @Override
  protected void doOnBackPressed() {
    // In full screen a back press only exits full screen; the next press reaches the normal back
    // handling.
    if (videoPlayer != null && videoPlayer.isFullScreen()) {
      videoPlayer.exitFullScreen();
      return;
    }
    super.doOnBackPressed();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_simple_play;
  }
}
