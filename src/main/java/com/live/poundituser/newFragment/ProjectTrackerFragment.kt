/*
 * Runs the project tracker page inside ProjectManagerActivity and drives every milestone action
 * offered there. Each resume reloads the project log, and the page opens bottom sheets to request
 * a revision, rate the experience or flag the project with a stop reason. Attached files take one
 * route: a picker result sets `path`, a background thread uploads that file to S3, and the UI
 * thread then appends the generated object key to `mMediaList`. The revision request sends that
 * list. `onAttach` must set `projectMangerActivity` and `onActivityCreated` must build the shared
 * companion `dialog` before any of these flows run.
 */
package com.live.poundituser.newFragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.CustomViewPager
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.Utils.ViewUtils
import com.live.poundituser.model.ContractQuestionAnswer
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.model.Logs.MatrialDoc
import com.live.poundituser.model.Logs.PostApproveMileStone
import com.live.poundituser.model.Logs.PostRevisionMileStone
import com.live.poundituser.model.PojoStopContractList
import com.live.poundituser.model.ReviewMilestone
import com.live.poundituser.model.StopContractData
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.newAdapter.LogsDocumentAdapter
import com.live.poundituser.newAdapter.LogsTrackerAdapter
import com.live.poundituser.newAdapter.StopContractReasonAdapter
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import com.multiFilePicker.FilePickerBuilder
import com.multiFilePicker.models.sort.SortingTypes
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.util.UUID

import javax.net.ssl.SSLException

import kotlin.math.roundToInt

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements EasyPermissions callbacks so permission results come back here. It also implements
 * OnDocumentClick so the document adapter can report deletions that keep `mMediaList` in step with
 * the rows it shows.
 */
class ProjectTrackerFragment : Fragment(), EasyPermissions.PermissionCallbacks, LogsDocumentAdapter.OnDocumentClick {

    /**
     * Assigned only in onAttach, and only when the host is a ProjectManagerActivity. Under any
     * other host it stays uninitialised, and the first method that reads it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var projectMangerActivity: ProjectManagerActivity
    /**
     * Assigned in onCreateView. Every request reads its language from here, so it must be set
     * before onResume triggers the first call.
     */
    lateinit var appSession: AppSession
    var mLogsTrackerAdapter: LogsTrackerAdapter? = null
    var mStopContractReasonAdapter: StopContractReasonAdapter? = null
    lateinit var mView: View
    /**
     * Sent as the proposal milestone id with a rating. Nothing in this class assigns it, so it
     * carries 0 unless it is set from outside.
     */
    var mileStoneProposalId = 0
    /**
     * Filled together with `imagePath` by setImageUri. The URI goes to the camera app as its
     * output target, and the absolute path is what gets uploaded once request 1888 returns.
     */
    var imageUri: Uri? = null
    var imagePath: String? = null
    var RC_PHOTO_PICKER_PERM = 123
    var RC_FILE_PICKER_PERM = 321
    /**
     * Holds the S3 object keys (for example `<uuid>.jpg`) of uploaded files. Each successful
     * upload adds a key, onDeleteDocument removes one by position, and callRevisionMilestone turns
     * every entry into a MatrialDoc. The same list instance is handed to the document adapter.
     */
    val mMediaList: MutableList<String> = ArrayList()
    /**
     * Written on the upload thread and read back inside the runOnUiThread block that records the
     * uploaded key.
     */
    private var fileName: String? = null
    /**
     * Result of onActivityResult: whatever local file path the finished picker produced. The
     * upload thread reads it, and a null value means nothing is uploaded.
     */
    private var path: String? = null
    private var photoPaths: ArrayList<Uri>? = null
    /**
     * Lazy, so the adapter is created on first use, with this fragment as its OnDocumentClick
     * listener.
     */
    private val mLogsDocumentAdapter by lazy { LogsDocumentAdapter(this) }
    /**
     * Checked through the activity before the camera-only image picker is opened.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private var docPaths: ArrayList<Uri> = ArrayList()

    /**
     * Companion members are static, so every instance of this fragment shares the one bottom sheet
     * and the one pending-rating flag. The sheet is recreated in onActivityCreated and refilled by
     * onGiveRatingDialog. `shouldShowRating` records a rating that still has to be shown.
     */
    companion object {
        lateinit var dialog: BottomSheetDialog
        var shouldShowRating = false
    }

    /**
     * Stores the session before inflating. The returned view is also kept in `mView`.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appSession = AppSession.getInstance(context)
        mView = inflater.inflate(R.layout.fragment_project_tracker, container, false)
        return mView
    }

    /**
     * Runs on every resume, including the return from camera, gallery, document and video pickers,
     * so the log list is refetched each time. The `!!` throws if the project detail has no id.
     */
    override fun onResume() {
        super.onResume()
        callGetLogApi(projectMangerActivity.getMProjectDetail().projectId!!)
    }

    /**
     * Builds a fresh revision-request sheet each call. The shared document adapter is attached, so
     * files uploaded while the sheet is open appear in its list. Submit only proceeds when the
     * trimmed comment is non-empty; the files already held in `mMediaList` are sent along with it.
     */
    internal fun onRejectRevisionDialog(mileStoneId: Int, name: String, vendorId: Int) {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)

        dialog.setContentView(R.layout.bottom_reject_requirement)
        dialog.setCancelable(false)

        val tvUploadMaterials = dialog.findViewById<TextView>(R.id.tvUploadMaterials)
        val tvSubmit = dialog.findViewById<TextView>(R.id.tvSubmit)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerview)
        val cancel_icon = dialog.findViewById<ImageView>(R.id.cancel_icon)
        val etDeliveryComment = dialog.findViewById<TextView>(R.id.etDeliveryComment)

        tvUploadMaterials?.text = projectMangerActivity.getLabelListResponse().getUploadMaterial()
        tvSubmit?.text = projectMangerActivity.getLabelListResponse().getSubmit()
        etDeliveryComment?.hint = projectMangerActivity.getLabelListResponse().getTypeYourRequestHere()

        var tvReqRevision = dialog.findViewById<TextView>(R.id.tvReqRevision)
        tvReqRevision?.text = projectMangerActivity.getLabelListResponse().getRequestRevision()

        var tvPleaseTypereq = dialog.findViewById<TextView>(R.id.tvPleaseTypereq)
        tvPleaseTypereq?.text = projectMangerActivity.getLabelListResponse().getPleaseTypeTheRequiredRevisionsInTheInputFieldBelow()

        // The sheet is non-cancelable, so this icon and a valid submit are the only ways to close
        // it.
        cancel_icon!!.setOnClickListener { dialog.dismiss() }
        recyclerView!!.adapter = mLogsDocumentAdapter
        tvUploadMaterials!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passing true adds the video row to the chooser, which the other entry points do
                // not show.
                openDialog(true)
            }
        })
        tvSubmit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // A comment of only spaces trims to empty. In that case the toast shows and the
                // sheet stays open with its text intact.
                if (etDeliveryComment!!.text.toString().trim().isEmpty()) {
                    Toast.makeText(requireContext(), resources.getString(R.string.empty_revision_feild), Toast.LENGTH_LONG).show()
                } else {
                    // The sheet is closed before the request starts. The activity's progress
                    // dialog covers the screen until the callback finishes.
                    dialog.dismiss()
                    callRevisionMilestone(
                        projectMangerActivity.getMProjectDetail().projectId!!,
                        etDeliveryComment.text.toString().trim(),
                        mileStoneId,
                        name,
                        vendorId
                    )
                }
            }
        })
        dialog.show()
    }

    /**
     * Reuses the companion sheet instead of building a new one. It must therefore run after
     * onActivityCreated has created that sheet. The language is applied before the content view is
     * set, so the layout is inflated after the locale change.
     */
    internal fun onGiveRatingDialog() {

        var context: Context = projectMangerActivity
        ViewUtills.setLanguage(context, appSession.getLanguage())
        dialog.setContentView(R.layout.bottom_give_feedback)
        dialog.setCancelable(false)

        val rbCommunication = dialog.findViewById<RatingBar>(R.id.rbCommunication)
        val rbQuality = dialog.findViewById<RatingBar>(R.id.rbQuality)
        val rbDeadline = dialog.findViewById<RatingBar>(R.id.rbDeadline)
        val rbvalueMoney = dialog.findViewById<RatingBar>(R.id.rbvalueMoney)
        val etComments = dialog.findViewById<EditText>(R.id.etComments)
        val tvSubmit = dialog.findViewById<TextView>(R.id.tvSubmit)
        val cross_image = dialog.findViewById<ImageView>(R.id.cancel_icon)


        val tvRateYourExperience = dialog.findViewById<TextView>(R.id.tvMilestomeSubmit)!!
        tvRateYourExperience.text = projectMangerActivity.getLabelListResponse().getRateYourExperience()

        val tvCommunication = dialog.findViewById<TextView>(R.id.tvCommunication)!!
        tvCommunication.text = projectMangerActivity.getLabelListResponse().getCommunication()

        val tvQuality = dialog.findViewById<TextView>(R.id.tvQuality)!!
        tvQuality.text = projectMangerActivity.getLabelListResponse().getQuality()

        val tvDeadline = dialog.findViewById<TextView>(R.id.tvDeadline)!!
        tvDeadline.text = projectMangerActivity.getLabelListResponse().getDeadline()

        val tvValueOfMoney = dialog.findViewById<TextView>(R.id.tvValueOfMoney)!!
        tvValueOfMoney.text = projectMangerActivity.getLabelListResponse().getValueOfMoney()

        val etTypeComments = dialog.findViewById<EditText>(R.id.etComments)!!
        etTypeComments.hint = projectMangerActivity.getLabelListResponse().getEnterComments()


        tvSubmit?.text = projectMangerActivity.getLabelListResponse().getSubmit()
        cross_image!!.setOnClickListener { dialog.dismiss() }
        tvSubmit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Each star value is rounded before sending. A bar at 3.5 sends 4, and one at 2.0
                // sends 2. The project id of the current project is passed as the first argument.
                callApiGiveFeedBack(
                    projectMangerActivity.getMProjectDetail().projectId!!,
                    rbCommunication!!.rating.roundToInt(),
                    rbDeadline!!.rating.roundToInt(),
                    rbQuality!!.rating.roundToInt(),
                    rbvalueMoney!!.rating.roundToInt(),
                    etComments?.text.toString().trim(),
                    mileStoneProposalId
                )
                // Closed as soon as the request is queued. The outcome is reported by the
                // callback's toast or alert, not by this sheet.
                dialog.dismiss()

            }
        })

        // The sheet is only shown right away when it is not already open and the manager's view
        // pager sits on page index 3. On that path the method returns without touching the flag.
        // With the pager on page 1, nothing is shown and the flag is set instead.
        if (!dialog.isShowing) {
            val viewPager: CustomViewPager = projectMangerActivity.findViewById(R.id.projectManagerViewPager)
            if (viewPager.currentItem == 3) {
                dialog.show()
                return
            }
        }
        // Rating is shown later, once the tracker page becomes visible
        shouldShowRating = true
    }

    /**
     * Full-screen transparent chooser for camera, photo library, document and, optionally, video.
     * Each option dismisses the chooser and starts its own permission check and picker, whose
     * result arrives in onActivityResult.
     */
    private fun openDialog(showVideo:Boolean = false) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.upload_image_popup)
        dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val heading = dialog.findViewById<TextView>(R.id.id_dialog_heading)
        val camera = dialog.findViewById<TextView>(R.id.txtCamera)
        val gallery = dialog.findViewById<TextView>(R.id.txtPhoto)
        val document = dialog.findViewById<TextView>(R.id.txtDocument)
        val cameraPic = dialog.findViewById<RelativeLayout>(R.id.id_dialog_camera)
        val galleryPic = dialog.findViewById<RelativeLayout>(R.id.id_dialog_photo)
        val documentPic = dialog.findViewById<RelativeLayout>(R.id.id_dialog_upload_doc)
        val cancel = dialog.findViewById<TextView>(R.id.id_cancel)

        // Only the revision sheet passes true. Otherwise the video row keeps the visibility set in
        // its layout.
        if(showVideo) {
            val videoOption = dialog.findViewById<TextView>(R.id.txtVideo)
            val viewVideoLine = dialog.findViewById<View>(R.id.viewVideoLine)
            val videoPic = dialog.findViewById<RelativeLayout>(R.id.id_dialog_video)
            videoOption.text = projectMangerActivity.getLabelListResponse().getVideo()
            viewVideoLine.visibility = View.VISIBLE
            videoPic.visibility = View.VISIBLE

            videoPic.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    // Video uses its own permission helper with request code 13. The same code is
                    // handled in onRequestPermissionsResult and again as the picker's activity
                    // result code.
                    if (Utils.getUtils().isPermissionGranted(projectMangerActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openVideoPicker()
                    } else {
                        Utils.getUtils().requestPermission(projectMangerActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 13)
                    }
                }
            })
            
        }
        // Labels are replaced only after the label response has loaded. Before that, the texts
        // come from the layout.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            heading.text = MyApplication.getInstance().getGetLabelResponse().getPleaseSelectOption()
            camera.text = MyApplication.getInstance().getGetLabelResponse().getCameraRoll()
            gallery.text = MyApplication.getInstance().getGetLabelResponse().getPhotoLibrary()
            document.text = MyApplication.getInstance().getGetLabelResponse().getUploadADocument()
            cancel.text = MyApplication.getInstance().getGetLabelResponse().getCancel()
        }
        cameraPic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The camera picker opens only if the permission is already held. The chooser is
                // dismissed in both cases, so after granting the user has to tap again.
                if (projectMangerActivity.isPermissionsAllowed(permissions, true, 1008)) imagePicker(0)
                dialog.dismiss()
            }
        })
        galleryPic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pickPhotoClicked()
                dialog.dismiss()
            }
        })
        documentPic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pickDocClicked()

                dialog.dismiss()
            }

        })

        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Opens a system chooser over any app that returns a video through ACTION_GET_CONTENT. The URI
     * comes back under request code 13.
     */
    private fun openVideoPicker() {
        val intent = Intent()
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Video"), 13)
    }

    /**
     * Its result comes back as request code 1888, where the path saved by setImageUri is used as
     * the upload path.
     */
    private fun chooseCamera() {
        startActivityForResult(getPickCameraIntent(), 1888)
    }

    private fun getPickCameraIntent(): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
        return intent
    }

    /**
     * Creates an empty `<millis>.jpg` in the app-specific DCIM folder, deleting any file of that
     * name first. It then wraps the file in a FileProvider content URI for the camera app to write
     * into. `imagePath` is always updated to the new file, even when the URI lookup throws and is
     * swallowed.
     */
    private fun setImageUri(): Uri? {
        val storageDir: String = projectMangerActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        val mFile = File(storageDir)
        mFile.mkdirs()
        val name = System.currentTimeMillis().toString() + ".jpg"
        val imageFile = File(mFile, name)
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            imageUri = FileProvider.getUriForFile(projectMangerActivity, "pub.devrel.easypermissions" + getString(R.string.file_provider_name), imageFile)
        } catch (ignored: Exception) {
        }
        imagePath = imageFile.absolutePath
        return imageUri
    }

    /**
     * EasyPermissions calls this again by itself once code 123 is granted. So a user who grants
     * storage access goes straight on to the photo picker.
     */
    @AfterPermissionGranted(123)
    fun pickPhotoClicked() {
        if (EasyPermissions.hasPermissions(projectMangerActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPickPhoto()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_photo_picker),
                RC_PHOTO_PICKER_PERM,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Same pattern as the photo picker, with code 321 leading on to the document picker.
     */
    @AfterPermissionGranted(321)
    fun pickDocClicked() {
        if (EasyPermissions.hasPermissions(projectMangerActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPickDoc()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_doc_picker),
                RC_FILE_PICKER_PERM,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Single-image picker with video, camera, GIFs and folders turned off. The choice returns
     * under 2222 in the "SELECTED_PHOTOS" extra.
     */
    private fun onPickPhoto() {
        FilePickerBuilder.instance
            .setMaxCount(1)
            .setActivityTheme(R.style.AppTheme)
            .setActivityTitle("Please select media")
            .enableVideoPicker(false)
            .enableCameraSupport(false)
            .showGifs(false)
            .showFolderView(false)
            .enableSelectAll(false)
            .enableImagePicker(true)
            .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .pickPhoto(this, 2222)
    }

    /**
     * Single-document picker sorted by name. The choice returns under 1111 in the "SELECTED_DOCS"
     * extra.
     */
    private fun onPickDoc() {
        FilePickerBuilder.instance
            .setMaxCount(1)
            .setActivityTheme(R.style.AppTheme)
            .setActivityTitle("Please select doc")
            .enableDocSupport(true)
            .enableSelectAll(false)
            .sortDocumentsBy(SortingTypes.name)
            .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .pickFile(this, 1111)
    }

    /**
     * When EasyPermissions reports a permanently denied permission among `perms`, this sends the
     * user to the app settings screen.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(projectMangerActivity).build().show()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

        when (requestCode) {

            13 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openVideoPicker()
                } else {
                    Toast.makeText(projectMangerActivity, "Permission Required", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }


    /**
     * Recreates the shared rating sheet against the current context every time the host activity
     * is created. This keeps it from being tied to a destroyed activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Any result other than RESULT_OK is ignored. Each request-code branch only sets `path`; any
     * exception inside a branch resets it to null, so nothing is uploaded. A non-null path shows
     * the progress dialog and starts the upload thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 2222) {
                    if (data != null) {
                        // `photoPaths` is replaced only when the extra is present. With a max
                        // count of 1 the loop runs once; with several URIs, the last one would
                        // win.
                        val mediaFiles: ArrayList<Uri>? = data.getParcelableArrayListExtra("SELECTED_PHOTOS")
                        if (mediaFiles != null) {
                            photoPaths = ArrayList<Uri>()
                            photoPaths!!.clear()
                            photoPaths!!.addAll(mediaFiles)
                        }
                        for (s in photoPaths!!) {
                            path = getRealPathFromURI(s)
                            // The resized and compressed copy, not the original file, is what gets
                            // uploaded.
                            path = ViewUtils.resizeAndCompressImageBeforeSend(projectMangerActivity, path)
                        }
                    }
                } else if (requestCode == 1111) {
                    if (data != null) {
                        // Same shape as the photo branch, but the resolved path is uploaded
                        // without any resizing.
                        val mediaFiles: ArrayList<Uri>? = data.getParcelableArrayListExtra("SELECTED_DOCS")
                        if (mediaFiles != null) {
                            docPaths = ArrayList<Uri>()
                            docPaths.addAll(mediaFiles)
                        }
                        for (s in docPaths) {
                            path = getRealPathFromURI(s)
                        }
                    }
                } else if (requestCode == 1888) {
                    if (imagePath != "") {
                        path = imagePath
                    }
                } else if(requestCode == 13) {

                    // A result with no data makes `!!` throw. The catch below then sets `path` to
                    // null.
                    path = Utils.getUtils().getPathFromUri(projectMangerActivity, data?.data!!).toString()
                   // The match ignores case and looks only at the suffix. "clip.MP4" passes, while
                   // "clip.avi" shows the toast and returns before any upload starts.
                   if (!path!!.endsWith(".mp4", true) &&
                       !path!!.endsWith(".mkv", true) &&
                       !path!!.endsWith(".flv", true) &&
                       !path!!.endsWith(".m4a", true) &&
                       !path!!.endsWith(".3gp", true)) {
                       Toast.makeText(projectMangerActivity, "File format not supported", Toast.LENGTH_SHORT).show()
                       return

                   }

                } else if (requestCode == 1) {
                    // Request code 1 comes from the imagePicker builder. Only the first image is
                    // used, which matches its max size of 1.
                    val images: ArrayList<Image> =
                        data!!.getParcelableArrayListExtra<Image>("ImagePickerImages")!!
                    path = images[0].path
                }
            } catch (e: Exception) {
                path = null
                e.printStackTrace()
            }
            if (path != null) {
                val activity = getActivity() as ProjectManagerActivity?
                activity!!.showDialog()
                // putObject is a blocking network call, so it runs off the main thread. The upload
                // method hides the progress dialog on both its success and failure paths.
                val uploadToS3 = Thread(Runnable {
                    try {
                        uploadImageToAWS(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                uploadToS3.start()
            }
        }
    }


    /**
     * Both toolbar colours and the camera mode come from `pickerType`, and 0 means camera only.
     * The result returns under request code 1 with the "ImagePickerImages" extra read above.
     */
    private fun imagePicker(pickerType: Int) {

        ImagePicker.with(this)
            .setToolbarColor("#000000")
            .setStatusBarColor("#000000")
            .setToolbarTextColor("#FFFFFF")
            .setToolbarIconColor("#FFFFFF")
            .setProgressBarColor("#4CAF50")
            .setBackgroundColor("#212121")
            .setCameraOnly(pickerType == 0)
            .setMultipleMode(false)
            .setFolderMode(true)
            .setShowCamera(pickerType == 0)
            .setFolderTitle("Albums")
            .setImageTitle("Galleries")
            .setDoneTitle("Done")
            .setLimitMessage("You have reached selection limit")
            .setMaxSize(1)
            .setSavePath(resources.getString(R.string.app_name))
            .setAlwaysShowDoneButton(true)
            .setRequestCode(1)
            .setKeepScreenOn(true)
            .start()
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI. A URI with no such row or
     * column throws, which the caller's catch turns into a null path.
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = activity!!.managedQuery(contentUri, proj, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * Builds an S3 client on each call: HTTPS, no error retries and a 100-second socket timeout.
     * Credentials, endpoint and bucket all come from the label response held by MyApplication. It
     * must run off the main thread; UI changes are posted back with runOnUiThread.
     */
    private fun uploadImageToAWS(selectedImagePath: String?) {
        if (selectedImagePath == null) {
            Toast.makeText(activity, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show()
            return
        }
        val file = File(selectedImagePath)
        val clientConfig = ClientConfiguration()
        clientConfig.protocol = Protocol.HTTPS
        clientConfig.maxErrorRetry = 0
        clientConfig.socketTimeout = 100000
        val aws_KEY = MyApplication.getInstance().getGetLabelResponse().getAWS_KEY()
        val aws_SECRET = MyApplication.getInstance().getGetLabelResponse().getAWS_SECRET()
        val credentials = BasicAWSCredentials(aws_KEY, aws_SECRET)
        val s3Client: AmazonS3 = AmazonS3Client(credentials, clientConfig)
        s3Client.setEndpoint(MyApplication.getInstance().getGetLabelResponse().getAWS_URL())
        try {
            val inputStream: InputStream = FileInputStream(file)
            val objectMetadata = ObjectMetadata()
            Log.d("messge", "converting to bytes")
            objectMetadata.contentLength = file.length()
            // The extension is the text after the last dot of the whole path.
            // "/a/b/photo.final.jpg" yields "jpg", giving the key `<uuid>.jpg`. A path with no dot
            // yields the entire path.
            val pathSplit = selectedImagePath.split("\\.".toRegex()).toTypedArray()
            val extenstion = pathSplit[pathSplit.size - 1]
            Log.d("messge", "set content length : " + file.length() + "sss" + extenstion)
            fileName = UUID.randomUUID().toString()
            // The file is stored under a random UUID key with a canned public-read ACL, so anyone
            // can read it through its URL. The content length set above lets the SDK stream the
            // file without buffering it first.
            val result = s3Client.putObject(
                PutObjectRequest(
                    MyApplication.getInstance().getGetLabelResponse().getAWS_BUCKET(),
                    fileName + "." + extenstion,
                    inputStream,
                    objectMetadata
                ).withCannedAcl(CannedAccessControlList.PublicRead)
            )
            // Runs on the main thread because it touches the progress dialog, the adapter and the
            // session.
            activity!!.runOnUiThread {
                val activity = getActivity() as ProjectManagerActivity?
                activity!!.hideDialog()
                if ((MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." +
                            extenstion).contains(".pdf") || (MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." +
                            extenstion).contains(".doc") || (MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." +
                            extenstion).contains(".docx") || (MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." +
                            extenstion).contains(".dot") || (MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." +
                            extenstion).contains(".dotx")
                ) {
                }
                // The session gets the full URL, built as the AWS URL, then "/poundit/", then the
                // key. The media list gets only the key.
                AppSession.getInstance(projectMangerActivity).setAnswer(
                    MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." +
                            extenstion
                )
                AppSession.getInstance(projectMangerActivity).uploadImage =
                    MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName +
                            "." + extenstion
                // Appending and then passing the same list refreshes the document rows in the open
                // revision sheet.
                mMediaList.add(fileName + "." + extenstion)
                mLogsDocumentAdapter.updateList(mMediaList)

            }
            // Reached right after the UI work has been posted, so it may log before that block
            // runs.
            if (result == null) {
                Log.e("RESULT", "NULL")
            } else {
                Log.e("RESULT", result.toString())
            }
        } catch (e: Exception) {
            Log.d("RESULT", " " + e.message)
            e.printStackTrace()
            activity?.runOnUiThread {
                (getActivity() as ProjectManagerActivity?)?.hideDialog()
                Toast.makeText(getActivity(), MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Maps every key in `mMediaList` to a MatrialDoc, in list order, so the request carries all
     * files still attached. The vendor and milestone ids are passed on to the callback together
     * with this fragment.
     */
    private fun callRevisionMilestone(
        projectID: Int,
        description: String,
        mileStoneId: Int,
        name: String,
        vendorId: Int
    ) {
        val revisionMileStone = PostRevisionMileStone()
        val materialDocs: MutableList<MatrialDoc> = ArrayList()
        for (i in 0 until mMediaList.size) {
            materialDocs.add(MatrialDoc(mMediaList[i]))
        }
        revisionMileStone.matrial_docs = materialDocs
        revisionMileStone.revision_request = description
        revisionMileStone.project_id = projectID
        revisionMileStone.proposal_milestone_id = mileStoneId

        projectMangerActivity.showDialog()
        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language

        WebServiceRequest.getInstance().revisionMilestone(authToken, "application/json", language, revisionMileStone,
            CallRevisionMilestoneCallback(this, vendorId, mileStoneId))
    }

    /**
     * Removes the key at the adapter position so the revision request sends only the documents
     * still shown. A position outside the list throws IndexOutOfBoundsException.
     */
    override fun onDeleteDocument(position: Int) {
        mMediaList.removeAt(position)
    }

    /**
     * The only place the host activity reference is set. Every later dialog, request and label
     * lookup depends on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProjectManagerActivity) {
            projectMangerActivity = context
        }
    }

    /**
     * Only the project and milestone ids go into the request body. The proposal id, the last-item
     * flag and the vendor id are handed to the callback.
     */
    fun callApproveMilestone(
        projectID: Int,
        mileStoneId: Int,
        vendor_milestone_proposal_id: Int,
        last_item: Boolean,
        name: String,
        vendorId: Int
    ) {
        val approveMileStone = PostApproveMileStone()
        approveMileStone.project_id = projectID
        approveMileStone.proposal_milestone_id = mileStoneId

        projectMangerActivity.showDialog()
        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language

        WebServiceRequest.getInstance().approveMilestone(authToken, "application/json", language, approveMileStone,
            ApproveMilestoneCallback(this, vendorId, mileStoneId, last_item, vendor_milestone_proposal_id))
    }

    /**
     * Shows the progress dialog before the request, and the callback is built around this
     * fragment. onResume calls this with the current project id.
     */
    fun callGetLogApi(projectID: Int) {
        projectMangerActivity.showDialog()

        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language
        WebServiceRequest.getInstance().getLogList(authToken, "application/json", language, projectID,
            CallGetLogApiCallback(this))
    }

    /**
     * Shows progress, sends the project and milestone ids, and hides progress when any response
     * arrives. Only a non-200 code leads to further action, through ErrorUtil.
     */
    fun reviewMilestone(mileStonId: Int, pos: Int) {
        projectMangerActivity.showDialog()

        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language
        WebServiceRequest.getInstance().reviewMilestone(
            authToken,
            "application/json",
            language,
            projectMangerActivity.getMProjectDetail().projectId!!,
            mileStonId,
            object : Callback<ReviewMilestone> {
                override fun onResponse(call: Call<ReviewMilestone>, response: Response<ReviewMilestone>) {
                    projectMangerActivity.hideDialog()

                    if (response.code() != 200) {
                        ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, appSession)
                    }
                }

                // ConnectException and SSLException are both subclasses of IOException. They must
                // be tested first, otherwise they would fall into the internet alert. For them,
                // the shared Retrofit client is cleared and `type` is set to 1, with no alert
                // shown. Alerts appear only once labels have loaded.
                override fun onFailure(call: Call<ReviewMilestone>, t: Throwable) {
                    projectMangerActivity.hideDialog()
                    if (t is ConnectException || t is SSLException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is IOException) {
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(),
                                projectMangerActivity
                            )
                        }
                    } else {
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(),
                                projectMangerActivity
                            )
                        }

                    }
                }
            })
    }

    /**
     * onGiveRatingDialog passes the current project id as the first argument and
     * `mileStoneProposalId` as the last.
     */
    fun callApiGiveFeedBack(
        vendorID: Int,
        communiction_rate: Int,
        deadline_rate: Int,
        quality_rate: Int,
        value_money_rate: Int,
        comment: String,
        proposal_milestone_id: Int
    ) {

        projectMangerActivity.showDialog()

        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language
        WebServiceRequest.getInstance().rateExperience(
            authToken,
            "application/json",
            language,
            vendorID,
            communiction_rate,
            deadline_rate,
            quality_rate,
            value_money_rate,
            comment,
            proposal_milestone_id,
            object : Callback<ResponseBasic> {
                override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                    projectMangerActivity.hideDialog()

                    if (response.code() == 200) {
                        // Clearing the flag on success means the deferred rating sheet is not
                        // offered again.
                        shouldShowRating = false
                        Toast.makeText(projectMangerActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()

                    } else {
                        ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, appSession)
                    }
                }

                // Same failure handling as reviewMilestone: connection and SSL errors reset the
                // client silently, while other errors show an alert when labels exist.
                override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                    projectMangerActivity.hideDialog()
                    if (t is ConnectException || t is SSLException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is IOException) {
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(),
                                projectMangerActivity
                            )
                        }
                    } else {
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(),
                                projectMangerActivity
                            )
                        }

                    }
                }
            })
    }


    /**
     * Only the first StopContractData is used. Its answers fill the list, and an empty `data` list
     * makes `data[0]` throw. The answer and question ids start at 1 and are overwritten only when
     * the user taps an answer. Submitting without a tap therefore sends 1 and 1.
     */
    private fun onFlagProjectDialog(projectID: Int, data: List<StopContractData>, vendorMilestoneProposalId: Int, vendorId: Int) {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_flag_project)
        dialog.setCancelable(false)
        val rvReason = dialog.findViewById<RecyclerView>(R.id.rvReason)
        val tvSubmit = dialog.findViewById<TextView>(R.id.tvSubmit)
        val etreason = dialog.findViewById<EditText>(R.id.etreason)
        val cancel_icon = dialog.findViewById<ImageView>(R.id.cancel_icon)
        var answerID: Int = 1
        var questionId: Int = 1
        mStopContractReasonAdapter = StopContractReasonAdapter(
            (requireContext()),
            data[0].contractQuestionAnswers,
            object : StopContractReasonAdapter.onStopIDClickListener {
                override fun onitemclick(answerId: Int, position: Int) {
                    answerID = answerId
                    // The question id always comes from the same first entry, whatever the tapped
                    // position.
                    questionId = data[0].contractQuestionId
                }

            })
        rvReason!!.adapter = mStopContractReasonAdapter
        cancel_icon!!.setOnClickListener { dialog.dismiss() }
        tvSubmit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                callFlagProjectApi(
                    projectID,
                    questionId,
                    answerID,
                    etreason!!.text.toString().trim(),
                    vendorMilestoneProposalId,
                    vendorId
                )
            }
        })
        dialog.show()
    }

    /**
     * Fetches the stop reasons first and opens the flag sheet only on a 200 response. The project
     * id comes from the activity's current project detail.
     */
    fun CallGetStopReasonApi(vendorMilestoneProposalId: Int, vendorId: Int) {
        projectMangerActivity.showDialog()

        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language
        WebServiceRequest.getInstance().stopReason(authToken, "application/json", language,
            object : Callback<PojoStopContractList> {
                override fun onResponse(call: Call<PojoStopContractList>, response: Response<PojoStopContractList>) {
                    projectMangerActivity.hideDialog()

                    if (response.code() == 200) {
                        onFlagProjectDialog(
                            projectMangerActivity.getMProjectDetail().projectId!!,
                            response.body()!!.data,
                            vendorMilestoneProposalId,
                            vendorId
                        )
                    } else {
                        ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, appSession)
                    }
                }

                override fun onFailure(call: Call<PojoStopContractList>, t: Throwable) {
                    projectMangerActivity.hideDialog()
                    if (t is ConnectException || t is SSLException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is IOException) {
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(),
                                projectMangerActivity
                            )
                        }
                    } else {
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(),
                                projectMangerActivity
                            )
                        }

                    }
                }
            })

    }

    /**
     * Sends the chosen question, answer, trimmed free-text reason and proposal id. The callback
     * gets the vendor and proposal ids.
     */
    fun callFlagProjectApi(
        project_id: Int,
        contractQuestionId: Int,
        contractAnswerId: Int,
        otherReason: String,
        vendorMilestoneProposalId: Int,
        vendorId: Int
    ) {
        projectMangerActivity.showDialog()

        val authToken = AppSession.getInstance(requireContext()).authToken
        val language = appSession.language
        WebServiceRequest.getInstance().flagProject(authToken, "application/json", language, project_id,
            contractQuestionId, contractAnswerId, otherReason, vendorMilestoneProposalId,
            FlagProjectApiCallback(this, vendorId, vendorMilestoneProposalId))
    }


    /**
     * Non-cancelable notice whose only exit is its OK button. A null activity makes `!!` throw
     * before anything is shown.
     */
    fun showDialog(activity: Activity?) {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_flagged_project)
        val tvOk = dialog.findViewById<TextView>(R.id.tvOk)
        tvOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
