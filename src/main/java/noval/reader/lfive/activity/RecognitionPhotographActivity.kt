/*
 * Hosts a camera screen that either takes a photo or imports one, then hands the picture's file
 * path to DistinguishActivity under the "PicturePath" extra. init wires the buttons, the import
 * picker and two banners, and builds the camera only when permissions allow it; otherwise a prompt
 * asks for them. initCamera sets up tap-to-focus and, once fl_camera has been laid out, places a
 * MagicCameraView2 in it. mCameraView2 stays null until then, so camera actions before that point
 * do nothing. A captured bitmap is saved as a JPG on a worker thread, after which the result
 * screen opens and this one finishes.
 */
package noval.reader.lfive.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearSnapHelper
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.zero.magicshow.common.iface.TakePhotoListener
import com.zero.magicshow.core.widget.MagicCameraView2
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_recognition_photograph.*
import noval.reader.lfive.R
import noval.reader.lfive.ad.AdActivity
import noval.reader.lfive.util.ImageUtils
import noval.reader.lfive.util.MyPermissionsUtils

class RecognitionPhotographActivity : AdActivity() {

    /**
     * Null until the block posted by initCamera runs; each later initCamera call replaces it with
     * a new view.
     */
    private var mCameraView2: MagicCameraView2? = null

    override fun init() {
        qib_flash.setOnClickListener {
            // The button's state follows what switchFlash reports, not the value requested; with
            // no camera engine it falls back to false, so the icon shows flash off.
            qib_flash.isSelected = mCameraView2?.cameraEngine2?.switchFlash(!qib_flash.isSelected) ?: false
            if (qib_flash.isSelected) {
                qib_flash.setImageResource(R.mipmap.ic_photograph_flash)
            }else{
                qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f)
            }
        }
        qib_switch.setOnClickListener {
            // Switching cameras resets the flash button to its off state and icon.
            qib_flash.isSelected = false
            qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f)
            mCameraView2?.switchCamera()
        }
        qib_photograph.setOnClickListener {
            // With a camera, the shutter stays disabled until onTakePhoto re-enables it after
            // saving, so repeated taps cannot start a second capture while one is pending.
            qib_photograph.isClickable = mCameraView2?.cameraEngine2 == null
            mCameraView2?.cameraEngine2?.takePicture()
        }
        qtv_exit.setOnClickListener {
            finish()
        }
        // Only a real pick is acted on, and only the first result's path is passed on, so any
        // further selections are ignored.
        val newImportPicture = registerForActivityResult(PickerMediaContract()){
            if(it.isPicker){
                val intentDistinguish = Intent(activity, DistinguishActivity::class.java)
                intentDistinguish.putExtra("PicturePath",it.resultData[0].path)
                startActivity(intentDistinguish)
            }
        }
        qtv_import.setOnClickListener {
            newImportPicture.launch(PickerMediaParameter().picture())
        }
        LinearSnapHelper().attachToRecyclerView(recycler_photograph)
        showSecondPageAd_TwoBanner(bannerView,bannerView2)
        // Camera access plus either all-files access or the legacy write permission is enough to
        // build the camera here.
        if (XXPermissions.isGranted(
                this@RecognitionPhotographActivity,
                Permission.CAMERA
            ) && (XXPermissions.isGranted(
                this@RecognitionPhotographActivity,
                Permission.MANAGE_EXTERNAL_STORAGE
            ) || XXPermissions.isGranted(
                this@RecognitionPhotographActivity,
                Permission.WRITE_EXTERNAL_STORAGE
            ))
        ) {
            initCamera()
        } else {
            empty_view.show(
                false,
                "",
                "未未授予相机权限及储存权限，无法使用",
                "去授权"
            ) {
                MyPermissionsUtils.requestPermissionsTurn(
                    this@RecognitionPhotographActivity,
                    object : MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            initCamera()
                        }
                    },
                    Permission.CAMERA,
                    Permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        }
    }

    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        // On return from the system permission screen, both CAMERA and MANAGE_EXTERNAL_STORAGE
        // must be granted; WRITE_EXTERNAL_STORAGE alone, accepted in init, is not enough here.
        if (XXPermissions.isGranted(
                this@RecognitionPhotographActivity,
                Permission.CAMERA,
                Permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            initCamera()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_recognition_photograph
    }

    private fun initCamera() {
        // Tap to focus; the focus rectangle is cleared once focusing completes
        fl_camera.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Touches that arrive before the camera view exists draw no focus rectangle.
                if (mCameraView2 != null) {
                    camera_focus_view.setTouchFoucusRect(motionEvent.x, motionEvent.y)
                    mCameraView2?.cameraEngine2?.clickFocus(motionEvent.x, motionEvent.y) {
                        camera_focus_view.disDrawTouchFocusRect()
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so other handlers can still receive it.
            false
        }
        // Posting defers creation until fl_camera is laid out; removeAllViews drops any earlier
        // camera view, so repeated initCamera calls from init and the permission paths don't stack
        // views.
        fl_camera.post {
            fl_camera.removeAllViews()
            mCameraView2 = MagicCameraView2(mContext)
            mCameraView2?.setZOrderOnTop(false)
            // 1.3333334 is 4/3, a 4:3 preview.
            mCameraView2?.setRatio(1.3333334f)
            mCameraView2?.setTakePhotoListener(object : TakePhotoListener {
                override fun onTakePhoto(bm: Bitmap?) {
                    // After every capture the flash is shown as off.
                    qib_flash.isSelected = false
                    runOnUiThread {
                        qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f)
                    }
                    thread {
                        // Encoding and writing the JPG happen off the main thread; only the
                        // navigation goes back to the UI thread.
                        val path = ImageUtils.saveBitmapJPG(mContext, bm)
                        runOnUiThread {
                            qib_photograph.isClickable = true
                            val intentDistinguish =
                                Intent(activity, DistinguishActivity::class.java)
                            intentDistinguish.putExtra("PicturePath", path)
                            startActivity(intentDistinguish)
                            // The shutter is re-enabled before leaving, and finish removes the
                            // camera screen from the back stack.
                            finish()
                        }
                    }
                }
            })
            fl_camera.addView(mCameraView2)
        }
    }
}
