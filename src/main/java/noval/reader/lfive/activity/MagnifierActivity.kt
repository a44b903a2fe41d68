/*
 * Turns the camera preview into a full-screen magnifier with controls for the torch, zoom,
 * freezing the picture and rotating it. The camera opens only once the CAMERA permission is held:
 * at once in init, after the in-page request, or on return from system settings. initCamera places
 * a MagnifierView in fl_magnifier and caches the camera parameters and maximum zoom. The torch,
 * zoom and rotation handlers change the shared mParameters or the view and return early while no
 * camera is open or the picture is frozen. onDestroy releases the camera.
 */
package noval.reader.lfive.activity

import android.Manifest
import android.graphics.Color
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View

import com.hjq.permissions.XXPermissions

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_magnifier.*

import noval.reader.lfive.R
import noval.reader.lfive.ad.AdActivity
import noval.reader.lfive.util.MyPermissionsUtils
import noval.reader.lfive.view.magnifier.MagnifierView

class MagnifierActivity : AdActivity(), View.OnTouchListener {


    /**
     * Time of the last ACTION_DOWN in milliseconds, used to tell a tap (under 500 ms) from a hold.
     */
    private var downTime: Long = 0
    /**
     * Current zoom index, kept within 0..maxZoom by zoom().
     */
    private var zoom = 0
    /**
     * Display orientation in degrees, always one of 0, 90, 180 or 270, starting at 90.
     */
    private var rotate = 90
    /**
     * Fine rotation in degrees applied to the preview view itself, changed in steps of 5.
     */
    private var rotateLong = 0f
    private var isFrozen = false // 是否冻结当前画面
    private var mMagnifierView: MagnifierView?= null

    // 相机及其参数
    var mCamera: Camera?= null
    /**
     * Cached parameters; every control mutates this object and then writes it back to the camera
     * for the change to take effect.
     */
    var mParameters: Camera.Parameters?= null
    /**
     * Stays 0 until a camera opens, so the zoom < maxZoom check blocks zooming in before then.
     */
    private var maxZoom = 0


    override fun getContentViewId() = R.layout.activity_magnifier

    override fun init() {
        topBar.setTitle("放大镜").setTextColor(Color.WHITE)
        // Level 2 marks the torch as off; flashLamp treats level 1 as on.
        iv_magnifier2.imageLevel = 2
        iv_magnifier4.setOnTouchListener(this)
        iv_magnifier7.setOnTouchListener(this)

        getPermission()
        showSecondPageAd_TwoBanner(bannerView,bannerView2)
    }

    /**
     * 动态请求权限
     */
    private fun getPermission() {
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            initCamera() // 打开摄像机
        } else {
            // Without the permission an empty view with a grant button is shown, and initCamera
            // runs only from the grant callback.
            empty_view.show(false,"","未授予相机权限，无法使用此功能","去授权"){
                MyPermissionsUtils.requestPermissionsTurn(this@MagnifierActivity,object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        initCamera()
                    }
                }, Manifest.permission.CAMERA)
            }
        }
    }

    // 去系统设置页面回来后获取到权限，则初始化相机
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            initCamera()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 初始化相机
     */
    fun initCamera() {
        empty_view.hide()
        mCamera = safeCameraOpen()
        if (mCamera != null) {
            mMagnifierView = MagnifierView(this, mCamera!!)
            // Clearing the frame first keeps a reopened camera from stacking a second preview view
            // on top of the old one.
            fl_magnifier.removeAllViews()
            fl_magnifier.addView(mMagnifierView)
            mParameters = mCamera!!.parameters
            // Read from the camera's parameters, so zoom steps depend on the device.
            maxZoom = mParameters!!.maxZoom
        }
    }

    private fun safeCameraOpen(): Camera? {
        var qOpened: Camera?
        try {
            // Camera.open() with no argument opens the first back-facing camera and can throw when
            // the camera is busy; the error is logged and null returned.
            qOpened = Camera.open()
        } catch (e: Exception) {
            qOpened = null
            e.printStackTrace()
        }
        return qOpened
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // A frozen picture has no running preview to focus.
        if (hasFocus && !isFrozen) {
            // If autofocus throws, the camera is released and reopened through initCamera and
            // focus is tried once more; a second failure is only logged.
            try {
                if (mCamera != null) {
                    mCamera!!.autoFocus(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    if (mCamera != null) {
                        mCamera!!.release()
                    }
                    mCamera = null
                    initCamera()
                    if (mCamera != null) {
                        mCamera!!.autoFocus(null)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * 点击事件
     */
    @Suppress("NON_EXHAUSTIVE_WHEN")
    fun onImgBtnClick(v: View) {
        when (v) {
            iv_magnifier1 -> finish()
            iv_magnifier2 -> flashLamp()
            iv_magnifier3 -> {
                if (zoom > 0) {
                    zoom(false)
                }
            }
            iv_magnifier5 -> {
                // The preview is stopped or started before the flag flips, and the MagnifierView
                // is given the same flag afterwards.
                if (isFrozen) { // 原本是冻结现在变解冻
                    if (mCamera != null) {
                        mCamera!!.startPreview()
                    }
                    iv_magnifier5.setBackgroundResource(R.mipmap.ic_magnifier3)
                } else { // 原本没有冻结现在变成冻结
                    if (mCamera != null) {
                        mCamera!!.stopPreview()
                    }
                    iv_magnifier5.setBackgroundResource(R.mipmap.ic_magnifier3_1)
                }
                isFrozen = !isFrozen
                mMagnifierView?.isFrozen = isFrozen
            }
            iv_magnifier6 -> {
                if (zoom < maxZoom) {
                    zoom(true)
                }
            }
        }
    }

    /**
     * 触摸事件
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches are consumed even without a camera, so the buttons do nothing until one opens.
        if (mCamera == null) {
            return true
        }
        // iv_magnifier4 turns clockwise, any other touched view counterclockwise.
        val clockwise = v == iv_magnifier4 // left or right
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                this.downTime = Calendar.getInstance().timeInMillis
            }
            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                val currTime = Calendar.getInstance()
                // A release within 500 ms of the press, such as after 300 ms, turns the picture 90
                // degrees; a longer hold ends without a 90-degree turn.
                if (currTime.timeInMillis - this.downTime < 500) {
                    rotateClick(clockwise)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val currTime = Calendar.getInstance()
                val diffTime = currTime.timeInMillis - this.downTime
                // Once the press is older than 500 ms, every move event adds another 5-degree
                // step, so the turning speed follows the rate of move events.
                if (diffTime > 500) {
                    rotateLongClick(clockwise)
                }
            }
        }
        return true
    }

    private fun flashLamp() {
        if (mCamera == null || isFrozen) {
            return
        }
        // The parameters are written off the main thread, and the icon level is switched back on
        // the UI thread afterwards.
        Thread(Runnable {
            val on = iv_magnifier2.drawable.level == 1
            if (on) {
                mParameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF
                mCamera?.parameters = mParameters
            } else {
                mParameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                mCamera?.parameters = mParameters
            }
            // Refocuses after the torch changes.
            mCamera?.autoFocus(null)
            runOnUiThread {
                if (on) {
                    iv_magnifier2.imageLevel = 2
                } else {
                    iv_magnifier2.imageLevel = 1
                }
            }
        }).start()
    }

    private fun zoom(zoomIn: Boolean) {
        if (mCamera == null || isFrozen) {
            return
        }
        if (zoomIn) {
            // Each step is a tenth of maxZoom (at least 1), for example maxZoom 30 gives steps of
            // 3, clamped to 0..maxZoom.
            zoom += maxOf(1, maxZoom / 10)
            if (zoom > maxZoom) {
                zoom = maxZoom
            }
        } else {
            zoom -= maxOf(1, maxZoom / 10)
            if (zoom < 0) {
                zoom = 0
            }
        }
        mParameters?.zoom = zoom
        mCamera?.parameters = mParameters
        mCamera?.autoFocus(null)
    }

    private fun rotateClick(clockwise: Boolean) {
        if (mCamera == null || isFrozen) {
            return
        }
        if (clockwise) { // clockwise rotate 90 degree.
            rotate += 90
            // Wraps around: 270 + 90 becomes 0, and 0 - 90 becomes 270.
            if (rotate > 270) {
                rotate = 0
            }
        } else { // counterclockwise rotate 90 degree.
            rotate -= 90
            if (rotate < 0) {
                rotate = 270
            }
        }
        // setDisplayOrientation turns the on-screen preview, while setRotation only sets the
        // rotation recorded for captured pictures.
        mCamera?.setDisplayOrientation(rotate)
        mParameters?.setRotation(rotate)
        mCamera?.parameters = mParameters
    }

    private fun rotateLongClick(clockwise: Boolean) {
        if (mCamera == null || isFrozen) {
            return
        }
        if (clockwise) { // clockwise rotate 5 degree
            rotateLong += 5f
            // The wrap happens only past 360, so 355 goes to 360 and then to 0; going down, 0 goes
            // to 360.
            if (rotateLong > 360) {
                rotateLong = 0f
            }
        } else {
            rotateLong -= 5f
            if (rotateLong < 0) {
                rotateLong = 360f
            }
        }
        // Rotates the view rather than the camera, so any angle works, independent of the
        // 90-degree orientation.
        mMagnifierView?.rotation = rotateLong
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCamera != null) {
            // Releasing the camera lets other apps open it; mCamera is cleared so no later call
            // uses the released object.
            mCamera!!.release()
        }
        mCamera = null
    }
}
