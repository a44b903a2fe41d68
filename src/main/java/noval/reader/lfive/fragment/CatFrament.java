/*
 * Runs a cat-sound screen with two record buttons and a play button, and puts a video ad before
 * each record tap takes effect. A tap on qibr or qibmg sets type and shows the ad. When the ad
 * closes, fragmentAdClose checks audio and storage permissions and calls trans, which starts
 * recording on one pass and stops it on the next. After a stop, a three-second loading delay ends
 * with either a random phrase from VoiceResult (types 2 and 3) or a random asset name in path plus
 * a visible qibmy button (type 1). The recorder callbacks swap icons and labels by type, and qibmy
 * plays voice/<path>.mp3 from assets through one reused MediaPlayer.
 */
package noval.reader.lfive.fragment;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.minlukj.audiolib.MediaRecorderUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.IOException;
import java.util.Random;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.util.MyPermissionsUtils;
import noval.reader.lfive.util.Util;

public class CatFrament extends AdFragment {
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvr)
    TextView tvr;
    @BindView(R.id.qibr)
    QMUIAlphaImageButton qibr;
    @BindView(R.id.tvmg)
    TextView tvmg;
    @BindView(R.id.qibmg)
    QMUIAlphaImageButton qibmg;
    @BindView(R.id.tvmgfy)
    TextView tvmgfy;
    @BindView(R.id.qibmy)
    QMUIAlphaImageButton qibmy;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * 录音工具类
     */
    private MediaRecorderUtils mMediaRecorderUtils;
    private MediaPlayer mediaPlayer;
    /**
     * Mirrors the qibmy icon: each qibmy tap flips it, and both trans and playback completion
     * clear it.
     */
    private boolean isPlaying;                        //播放状态
    private boolean isrly = false;
    private boolean isly = false;
    /**
     * Chooses type 2 over 3 for qibmg taps, and Util.getData over Util.getgData for the type-1
     * result.
     */
    private boolean ismg = true;
    /**
     * Records which button led to the current ad and recording: 1 for qibr, 2 or 3 for qibmg, -1
     * before any tap. The recorder callbacks and trans both read it to pick the views they update.
     */
    private int type = -1;
    private String path = "";
    /**
     * Holds forty phrases; trans picks one with nextInt(VoiceResult.length), so any index from 0
     * to 39.
     */
    private static String[] VoiceResult = {"小样","别歪头了","来吧","有同伴","玩一玩","生气",
            "打呼噜","饿了","可爱","奔溃","出去玩","你懂的","咆哮","抢食物",
            "吓唬对方","醉了","装可爱","找队友","找东西","长鸣","慵懒","异想天开","小心翼翼",
            "小小世界","小怒一下","小可怜","无精打采","顽皮","绅士","上厕所","伤心","求搭讪","抗议","咕噜咕噜","换主人",
            "不要靠近","本性","保卫地盘","好奇","撒娇"};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cat;
    }

    @Override
    protected void init() {
        topBar.setTitle("猫咪翻译");
        showFeedAd(flFeed);
    }

    /**
     * Builds the recorder once, on the first trans call, and later calls keep it. The callback
     * reads the type field each time it fires, so it follows the latest tap rather than the value
     * at creation.
     */
    private void initRecorder() {
        if (mMediaRecorderUtils == null) {
            mMediaRecorderUtils = new MediaRecorderUtils.Builder(getActivity())
                    .setAudioSource(MediaRecorder.AudioSource.MIC)//录音源
                    .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)//音频格式
                    .setOutputFormat(MediaRecorder.OutputFormat.AMR_WB)//音频输出格式
                    .setDecibelSpace(500)//设置读取分贝间隔
                    .build();
            mMediaRecorderUtils.setMediaRecorderCallBack(new MediaRecorderUtils.MediaRecorderCallBack() {
                @Override
                public void decibel(int db) {
                }

                @Override
                public void start() {
                    // Types 2 and 3 share the qibmg views; an unmatched type such as -1 changes no
                    // view but still sets isly.
                    switch (type){
                        case 1:
                            qibr.setImageResource(R.mipmap.d_btn_finish);
                            tvr.setText("正在录音,点击完成");
                            break;
                        case 2:
                        case 3:
                            qibmg.setImageResource(R.mipmap.d_btn_finish);
                            tvmg.setText("正在录音,点击完成");
                            break;
                    }
                    isly = true;
                }

                @Override
                public void stop() {
                    isly = false;
                    switch (type){
                        case 1:
                            tvr.setText("");
                            qibr.setImageResource(R.mipmap.d_btn_record);
                            break;
                        case 2:
                        case 3:
                            tvmg.setText("");
                            qibmg.setImageResource(R.mipmap.d_btn_record);
                            break;
                    }
                }

                @Override
                public void error(String s) {
                }

                @Override
                public void process(int voiceTime) {
                }


            });
        }
    }

    @Override
    protected void fragmentAdClose() {
        // The work is posted to topBar so it runs on the main thread after the current callback
        // returns.
        topBar.post(() -> {
            // Audio is needed, with either manage-storage or write storage.
            if (XXPermissions.isGranted(mActivity, Permission.RECORD_AUDIO) && (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE) ||
                    XXPermissions.isGranted(requireActivity(), Permission.WRITE_EXTERNAL_STORAGE))) {
                trans();
            } else {
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setMessage("未授予录音权限和储存权限，是否去授权？")
                        .addAction("否", (dialog, index) -> dialog.dismiss())
                        .addAction("是", (dialog, index) -> {
                            dialog.dismiss();
                            // Asks for audio and manage-storage, and passes trans as the callback.
                            MyPermissionsUtils.requestPermissionsTurn(mActivity,
                                    () -> trans(), new String[]{Permission.RECORD_AUDIO, Permission.MANAGE_EXTERNAL_STORAGE});
                        }).show();
            }
        });
    }

    /**
     * Toggles recording. If the recorder is running it is stopped and a result is shown 3000 ms
     * later; otherwise recording starts. The recorder's start and stop callbacks, not this method,
     * change the button icon and label.
     */
    private void trans() {
        isPlaying = false;
        initRecorder();
        if (mMediaRecorderUtils.isRecording()) {
            mMediaRecorderUtils.stop();
            showLoading("请稍后...");
            topBar.postDelayed(()->{
                int i = new Random().nextInt(VoiceResult.length);
                switch (type){
                    case 2:
                    case 3:
                        tvmgfy.setVisibility(View.VISIBLE);
                        tvmgfy.setText(VoiceResult[i]);
                        break;
                    case 1:
                        qibmy.setVisibility(View.VISIBLE);
                        // Both lists are indexed with nextInt(15), so each needs at least 15
                        // entries, and only the first 15 are ever chosen.
                        Random random = new Random();
                        if (ismg){
                            path = Util.getData().get(random.nextInt(15));
                        }else {
                            path = Util.getgData().get(random.nextInt(15));
                        }
                        break;
                }
                // Runs whatever type holds, so the dialog opened by showLoading above is closed
                // even when no case matched.
                hideLoading();
            },3000);
        } else {
            mMediaRecorderUtils.start();
        }
    }

    /**
     * Re-checks permissions after the base handling, and calls trans only if audio and
     * manage-storage are both granted; write-storage alone does not pass here as it does in
     * fragmentAdClose.
     */
    @Override
    protected void turnSystemPermissionBack() {
        super.turnSystemPermissionBack();
        if (XXPermissions.isGranted(mActivity, Permission.RECORD_AUDIO) && XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            trans();
        }
    }

    /**
     * Plays assets/voice/<fileName>.mp3 on one MediaPlayer created on first use. reset returns the
     * player to its idle state from whatever state the last play left, which setDataSource
     * requires.
     */
    private void startPlay(String fileName) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            //如果正在播放，就停止
            mediaPlayer.stop();
        }
        try {
            mediaPlayer.reset();
            AssetFileDescriptor assetFileDescriptor = getActivity().getAssets().openFd("voice/"+fileName+".mp3");

            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // MediaPlayer keeps its own reference to the data, so the descriptor can be closed as
            // soon as setDataSource returns.
            assetFileDescriptor.close();
            // Preparation is asynchronous, and playback begins in onPrepared rather than here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Restores the play icon and clears isPlaying, so the next qibmy tap starts playback
            // again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    qibmy.setImageResource(R.mipmap.record_voice_play);
                    isPlaying = false;
                }
            });

            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the recorder and the player; mediaPlayer is nulled so that a later startPlay would
     * build a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaRecorderUtils != null) {
            mMediaRecorderUtils.onDestroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.qibr, R.id.qibmg, R.id.qibmy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qibr:
                type = 1;
                showVideoAd();
                break;
            case R.id.qibmg:
                if (ismg){
                    type = 2;
                }else {
                    type = 3;
                }
                showVideoAd();
                break;
            case R.id.qibmy:
                // The flag is flipped before the branch, so true here means the user just asked to
                // play.
                isPlaying = !isPlaying;
                if (isPlaying) {
                    qibmy.setImageResource(R.mipmap.record_voice_pause);
                    startPlay(path);
                } else {
                    qibmy.setImageResource(R.mipmap.record_voice_play);
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                }
                break;
        }
    }
}
