/*
 * Shows an invisible screen that starts the system camera to capture a photo into a timestamped
 * file under external storage. On a successful result it builds or updates a photo parking record
 * and posts it to the park handler. onCreate reads the extras, restores cameraLaunched and
 * photoUri, starts the camera only if it is not already running, and registers the home-key
 * receiver. onActivityResult routes by isUpdate and always finishes and removes the task. A home
 * key press, the back key or a touch also ends the screen.
 */
package com.vivo.assistant.park.data.strategy.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.log3.JoviLog
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.busapi.park.IParkContextInterface
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.R
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkHandlerUtils
import com.vivo.assistant.park.data.state.ParkFSM
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import kotlin.jvm.internal.Ref
import java.io.File
import parking2.ParkPhotoCache
import statemachine.BaseState

class PhotoTransparentActivity:Activity()  {
    companion object {
        const val TAG: String = "ParkWd_PhotoTransparentDialogActivity"
        const val REQUEST_CODE_CAMERA:Int = 0x3E9
    }

    /**
     * Set just before the capture starts and cleared on its result. It is saved in
     * onSaveInstanceState so that a recreated activity does not launch a second capture.
     */
    private var cameraLaunched:Boolean = false
    private var photoUri: Uri? = null // 图片URI
    /**
     * Comes from the park_photo_loc_time extra and defaults to 0. It keys the ParkPhotoCache
     * lookup and becomes the park time of a newly built record.
     */
    private var parkPhotoLocTime:Long = 0
    /**
     * Comes from the park_photo_is_update extra. It picks updateParkPhoto over saveParkPhoto and
     * lets openCamera keep an existing photoUri.
     */
    private var isUpdate: Boolean = false



    private val homeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent?.action
            // Other broadcasts and close reasons are ignored; only the homekey reason ends the
            // screen.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                try {
                    val reason = intent?.getStringExtra("reason")
                    if (reason != null && reason == "homekey") {
                        JoviLog.info(TAG, "home key is pressed, finish")
                        finish()
                    }
                } catch (e: Exception) {
                    JoviLog.errorWithThrowable(TAG, "mHomeReceiver onReceive error", e)
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        JoviLog.debug(TAG, "PhotoTransparentDialogActivity onCreate")
        // 启动相机之前，先设置一个透明的布局作为Activity的内容
        setContentView(R.layout.activity_photo_transparent)

        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(0x80000000.toInt())
        window.statusBarColor = Color.TRANSPARENT
        val intent: Intent? = intent
        if (intent != null) {
            try {
                // A failure while reading the extras is logged and leaves the defaults of 0 and
                // false.
                parkPhotoLocTime = intent.getLongExtra("park_photo_loc_time", 0L)
                isUpdate = intent.getBooleanExtra("park_photo_is_update", false)
            } catch (e: Exception) {
                JoviLog.error(TAG, "onCreate:" + e.message)
            }
        }
        if (savedInstanceState != null) {
            cameraLaunched = savedInstanceState.getBoolean("camera_launched", false)
            photoUri = savedInstanceState.getParcelable("photo_uri")
        }
        // After recreation while the camera is open, cameraLaunched is restored as true, so no new
        // capture starts and the pending result still comes to onActivityResult.
        if (!cameraLaunched) {
            openCamera()
        }
        registerHomeReceiver()
    }

    private fun createPhotoUri(): Uri? {
        val resources: Resources = resources
        val parkPhotoPath: String = resources.getString(R.string.parking_widget_photo_path)
        val parkPhotoExist: Boolean = photoExists(parkPhotoPath)
        val parkAssistantPath: String = resources.getString(R.string.parking_widget_photo_path_new)
        val isParkAssistantExist: Boolean = photoExists(parkAssistantPath)
        JoviLog.debug(
            TAG,
            "parkPhotoExist:$parkPhotoExist,isParkAssistantExist:$isParkAssistantExist"
        )
        var pathValue: String
        // Prefers the new directory if it exists and falls back to the old one if only that
        // exists. When neither exists it uses the new one. For example, with only the old
        // directory present, the photo goes there.
        pathValue = if (isParkAssistantExist) {
            resources.getString(R.string.parking_widget_photo_path_new)
        } else if (parkPhotoExist) {
            resources.getString(R.string.parking_widget_photo_path)
        } else {
            resources.getString(R.string.parking_widget_photo_path_new)
        }
        JoviLog.debug(TAG, "pathValue:$pathValue")
        val storage = Environment.getExternalStorageDirectory()
        val parkPhotoFile: File = File(storage, pathValue)
        // Creates the directory tree when it is missing; the camera app writes the image file
        // itself.
        if (!parkPhotoFile.exists()) {
            parkPhotoFile.mkdirs()
        }
        val file: File = File(parkPhotoFile, System.currentTimeMillis().toString() + ".jpg")
        JoviLog.debug(TAG, "have sdcard file path:" + file.absolutePath)
        // The file name is the current time in milliseconds, and the result is a file-scheme Uri.
        return Uri.fromFile(file)
    }

    private fun saveParkPhoto(url: String) {
        var TAG="ParkWd_PhotoTransparentDialogActivity"
        val parkingDTORef: Ref.ObjectRef<ParkingDTO> = Ref.ObjectRef()
        // The Ref lets the posted task see the DTO chosen below: either the cached record for this
        // time or a newly built one.
        val parkCache: ParkingDTO?  = ParkPhotoCache.getParking(this.parkPhotoLocTime)
        parkingDTORef.element = parkCache
        if (parkCache == null) {
            JoviLog.debug(TAG, "onActivityResult parkCache is null")
            val distText: String? = ParkDataUtils.getDistanceText(0.0, 0.0, 0.0, 0.0)
            // With no cached record, this builds a photo-type record marked parkExc with netExc.
            // It has no address, a distance text from zero coordinates and the captured URL, and
            // is then cached under parkPhotoLocTime.
            val builder: ParkingDTO.ParkingDTOBuilder = ParkingDTO.ParkingDTOBuilder()
                .withParkId(ParkingDTO.buildId())
                .withParkCarType("photo")
                .withNetLoc(false)
                .withParkWdState("parkExc")
                .withParkExcType("netExc")
                .withAddressName("")
                .withParkTime(ParkDataUtils.formatParkTime(this.parkPhotoLocTime))
                .withParkInTime(this.parkPhotoLocTime)
                .withParkDistance(distText )
                .withParkUrl(url )
                .withEdit(false)
                .withSupportInDoorNav(false)
            val photoDTO: ParkingDTO = builder.build()
            parkingDTORef.element = photoDTO
            ParkPhotoCache.addParking(this.parkPhotoLocTime, photoDTO)
        } else {
            // A cached record keeps all its fields and only gets the new URL.
            parkCache.parkUrl = url
        }
        val element: ParkingDTO? = parkingDTORef.element
        if (element != null) {
            // The connection state is copied from IParkContextInterface at save time, before the
            // task is posted.
            element.isConnect =
                ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java).isConnectiong
        }
        ParkHandlerUtils.getHandler().post(CreateParkDataTask(parkingDTORef))
    }

    private fun updateParkPhoto(url:String) {
        // The DTO is parsed from the current state's JSON, so the URL is set on a copy rather than
        // on the state's own object. dto?.let skips a null result, which is still posted.
        val state: BaseState? = ParkFSM.stateMachine.getCurrentState() as BaseState?
        val dto: ParkingDTO? =
            GsonTool.fromJson(state?.getDataJson(), ParkingDTO::class.java)
        dto?.let{ it.parkUrl = url }
        ParkHandlerUtils.getHandler().post(UpdateParkDataTask(dto))
    }

    private fun photoExists(picPath: String?): Boolean {
        val photoFile = File(Environment.getExternalStorageDirectory(), picPath)
        return photoFile.exists()
    }

    @SuppressLint("SecDev_Intent_06")
    private fun openCamera() {
        // 创建一个Intent用于启动相机应用
        val cameraIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A new file Uri is made for every save. For an update, one is made only when no photoUri
        // was restored.
        if (!isUpdate || photoUri == null) {
            photoUri = createPhotoUri()
        }
        JoviLog.debug(TAG, "camera uri:$photoUri")
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // Gives the camera app read and write access to the output Uri.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            if (cameraIntent.resolveActivity(packageManager) != null) {
                // Set before the start so the flag is already true if the activity is saved while
                // the camera runs.
                cameraLaunched = true
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
            } else {
                // If no camera app resolves the intent, or starting it throws, the screen closes
                // without a result.
                JoviLog.debug(TAG, "activity is null.")
                finish()
            }
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "openCamera error", e)
            finish()
        }
    }

    private fun registerHomeReceiver() {
        val filter: IntentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // From SDK 31 the three-argument overload is used with RECEIVER_EXPORTED; older levels use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= 31) {
            registerReceiver(homeReceiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(homeReceiver, filter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraLaunched = false
        JoviLog.debug(
            TAG,
            "onActivityResult: === " + resultCode + " ---- " + requestCode + ",isUpdate:" + this.isUpdate
        )
        // A cancelled capture or a different request code saves nothing, and a null photoUri is
        // skipped.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // 照片拍摄成功
            if (photoUri != null) {
                if (!this.isUpdate) {
                    this.saveParkPhoto(photoUri.toString())
                } else {
                    this.updateParkPhoto(photoUri.toString())
                }
            }
        }
        // Runs on every result, so the screen and its task are removed after a single capture
        // attempt.
        finishAndRemoveTask()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones read back in onCreate.
        outState.putBoolean("camera_launched", cameraLaunched)
        outState.putParcelable("photo_uri", photoUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(homeReceiver);
        JoviLog.debug(TAG, "onDestroy");
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JoviLog.debug(TAG, "onKeyDown bakc");
            // Back finishes the screen, and the key is still passed to super.
            finish();
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        JoviLog.debug(TAG, "onPause");
    }

    override fun onResume() {
        super.onResume()
        JoviLog.debug(TAG, "onResume");
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        JoviLog.debug(TAG, "onTouchEvent :"+event);
        // Any touch on the transparent window ends the screen.
        finish()
        return super.onTouchEvent(event)
    }
}
