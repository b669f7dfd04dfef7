/*
 * Runs the milestone review step of a project screen. The user can approve the current milestone
 * or send a revision request, and either way can attach uploaded materials first. Tapping the
 * confirm button opens the approval bottom sheet, which can switch to the revision sheet. Both
 * sheets open the same attach chooser (camera, photo or document). The picked file's local path
 * comes back through onActivityResult and is uploaded to S3 on a worker thread, and the object key
 * is appended to mMediaList and shown by the shared adapter. Approval posts the project and
 * milestone ids, then fetches the running milestone and opens PaymentActivity. A revision posts
 * the comment plus the collected keys.
 */
package com.live.poundituser.newFragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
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
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtils
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.model.Logs.MatrialDoc
import com.live.poundituser.model.Logs.PojoApproveMilestone
import com.live.poundituser.model.Logs.PojoGetLogs
import com.live.poundituser.model.Logs.PostApproveMileStone
import com.live.poundituser.model.Logs.PostRevisionMileStone
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newActivities.PaymentActivity
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.newAdapter.LogsDocumentAdapter
import com.live.poundituser.requestbody.RequestBodyGetCurrentRunningMilestone
import com.live.poundituser.responsebody.ResponseGetCurrentRunningMilestone
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import com.multiFilePicker.FilePickerBuilder
import com.multiFilePicker.models.sort.SortingTypes

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.ConnectException
import java.util.UUID

import javax.net.ssl.SSLException

import org.json.JSONObject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, EasyPermissions callback target and document delete callback for
 * LogsDocumentAdapter, so all three event sources land in this one fragment.
 */
class ProjectManagerLogsFragment : Fragment(), View.OnClickListener,
        EasyPermissions.PermissionCallbacks, LogsDocumentAdapter.OnDocumentClick {
    /**
     * Assigned in onCreateView and read later for the request language, so network calls must
     * happen after the view has been created.
     */
    lateinit var appSession: AppSession

    /**
     * Assigned in onAttach only when the host is a ProjectManagerActivity. Under any other host,
     * the first use throws UninitializedPropertyAccessException.
     */
    lateinit var projectMangerActivity: ProjectManagerActivity

    /**
     * Read by getCurrentRunningMilestoneAPIImpl for the first vendor's proposal id, so it must be
     * assigned before an approval succeeds or that call throws.
     */
    lateinit var mGetLogsResponse: PojoGetLogs
    /**
     * Starts at 0 and is sent as proposal_milestone_id in both the approve and revision bodies.
     */
    private var mMileStoneID: Int = 0
    /**
     * Object keys of uploaded files in the form "uuid.ext". The upload thread adds to this list,
     * onDeleteDocument removes from it, and both request bodies read it.
     */
    val mMediaList = mutableListOf<String>()
    /**
     * Created on first use and passed this fragment as its OnDocumentClick, so a delete in either
     * sheet reaches onDeleteDocument.
     */
    private val mLogsDocumentAdapter by lazy { LogsDocumentAdapter(this) }
    var RC_PHOTO_PICKER_PERM = 123
    var RC_FILE_PICKER_PERM = 321
    /**
     * Replaced with a fresh list on each photo pick result, and stays null until the first one.
     */
    private var photoPaths: java.util.ArrayList<Uri>? = null
    private var docPaths = java.util.ArrayList<Uri>()
    /**
     * Only the camera permission, handed to the activity's isPermissionsAllowed check before the
     * capture intent is launched.
     */
    private val permissions = arrayOf("android.permission.CAMERA")
    var imageUri: Uri? = null
    /**
     * Last local file path resolved from a pick or capture result. onActivityResult writes it on
     * the main thread and hands it to the upload thread.
     */
    private var path: String? = null
    /**
     * Absolute path of the file prepared for the camera to write into; the camera branch of
     * onActivityResult uploads from here.
     */
    var imagePath: String? = null
    /**
     * Random UUID picked per upload, used both as the S3 key stem and in the URL stored in the
     * session.
     */
    private var fileName: String? = null
    lateinit var chatVM: ChatVM
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The session is fetched before inflating so appSession is ready for any later request.
        appSession = AppSession.getInstance(context)
        return inflater.inflate(R.layout.fragment_project_manager_logs, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView() is valid here because onCreateView has already returned the inflated
        // layout.
        requireView().findViewById<Button>(R.id.btnConfirmRequirements).setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProjectManagerActivity) {
            projectMangerActivity = context
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnConfirmRequirements -> {
                onShowEstimatesDialog()
            }
        }
    }

    /**
     * Clears both the key list and the adapter first, so every approval starts with no
     * attachments. The sheet is not cancelable, so it closes only through its close button or one
     * of its actions.
     */
    private fun onShowEstimatesDialog() {
        mMediaList.clear()
        mLogsDocumentAdapter.clearList()
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_confirm_requirement)
        dialog.setCancelable(false)
        val tvUploadMaterials = dialog.findViewById<TextView>(R.id.tvUploadMaterials)
        val btnConfirmRequirements = dialog.findViewById<Button>(R.id.btnConfirmRequirements)
        val btnRevisionRequest = dialog.findViewById<Button>(R.id.btnRevisionRequest)
        val recyclerview = dialog.findViewById<RecyclerView>(R.id.recyclerview)
        val closeBtn = dialog.findViewById<ImageView>(R.id.closeBtn)
        val etDeliveryComment = dialog.findViewById<EditText>(R.id.etDeliveryComment)

        // findViewById on a dialog returns a nullable view. The !! here assumes
        // bottom_confirm_requirement contains every id looked up above, and throws a
        // NullPointerException otherwise.
        recyclerview!!.adapter = mLogsDocumentAdapter
        tvUploadMaterials!!.setOnClickListener{
            openDialog()
        }
        closeBtn!!.setOnClickListener{
            dialog.dismiss()
        }
        // Dismisses approval and opens the revision sheet. Only the backing key list is cleared at
        // this point; the adapter keeps its rows until the next upload calls updateList.
        btnRevisionRequest!!.setOnClickListener {
            dialog.dismiss()
            mMediaList.clear()
            onRejectRevisionDialog()
        }
        btnConfirmRequirements!!.setOnClickListener {
            // A comment that is blank after trimming, such as "   ", has length 0. It only shows a
            // toast and leaves the sheet open.
            if(etDeliveryComment!!.text.toString().trim().length==0){
                Toast.makeText(requireContext(),getString(R.string.empty_delivery_comment),
                    Toast.LENGTH_SHORT).show()
            }else {
                dialog.dismiss()
                // projectId is forced with !!, so a project detail with a null id throws here
                // instead of sending the request.
                callApproveMilestone(
                    projectId = projectMangerActivity.mProjectDetail.projectId!!,
                    description = etDeliveryComment.text.toString().trim()
                )
            }
        }
        dialog.show()
    }

    /**
     * Uses the same adapter and key list as the approval sheet, so files uploaded while this sheet
     * is open appear in its list and go into the revision body.
     */
    private fun onRejectRevisionDialog() {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_reject_requirement)
        dialog.setCancelable(false)
        val tvUploadMaterials = dialog.findViewById<TextView>(R.id.tvUploadMaterials)
        val sendCommentBtn = dialog.findViewById<Button>(R.id.sendCommentBtn)
        val recyclerview = dialog.findViewById<RecyclerView>(R.id.recyclerview)
        val closeBtn = dialog.findViewById<ImageView>(R.id.closeBtn)
        // Looked up as a TextView; an EditText in the layout still matches because EditText
        // extends TextView.
        val etComment = dialog.findViewById<TextView>(R.id.etDeliveryComment)
        closeBtn!!.setOnClickListener{
            dialog.dismiss()
        }
        recyclerview!!.adapter = mLogsDocumentAdapter
        tvUploadMaterials!!.setOnClickListener {
            openDialog()
        }
        sendCommentBtn!!.setOnClickListener {
            if(etComment!!.text.toString().trim().length==0){
                Toast.makeText(requireContext(),getString(R.string.empty_revision_feild),
                    Toast.LENGTH_LONG).show()
            }else {
                dialog.dismiss()
                callRevisionMilestone(
                    projectId = projectMangerActivity.mProjectDetail.projectId!!,
                    description = etComment.text.toString().trim()
                )
            }
        }
        dialog.show()
    }


    /**
     * Full-screen chooser with a transparent background for picking the attachment source. Its
     * labels come from the server label response when one is loaded, otherwise the layout's own
     * texts stay.
     */
    private fun openDialog() {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.upload_image_popup)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //Controlling width and height.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val id_dialog_heading = dialog.findViewById<TextView>(R.id.id_dialog_heading)
        val txtCamera = dialog.findViewById<TextView>(R.id.txtCamera)
        val txtPhoto = dialog.findViewById<TextView>(R.id.txtPhoto)
        val txtDocument = dialog.findViewById<TextView>(R.id.txtDocument)
        val id_dialog_camera = dialog.findViewById<RelativeLayout>(R.id.id_dialog_camera)
        val id_dialog_photo = dialog.findViewById<RelativeLayout>(R.id.id_dialog_photo)
        val id_dialog_upload_doc = dialog.findViewById<RelativeLayout>(R.id.id_dialog_upload_doc)
        val id_cancel = dialog.findViewById<TextView>(R.id.id_cancel)
        if (MyApplication.getInstance().getLabelResponse != null) {
            id_dialog_heading.text = MyApplication.getInstance().getLabelResponse.pleaseSelectOption
            txtCamera.text = MyApplication.getInstance().getLabelResponse.cameraRoll
            txtPhoto.text = MyApplication.getInstance().getLabelResponse.photoLibrary
            txtDocument.text = MyApplication.getInstance().getLabelResponse.uploadADocument
            id_cancel.text = MyApplication.getInstance().getLabelResponse.cancel
        }
        id_dialog_camera.setOnClickListener {
            // The camera opens only when the activity reports the permission as already granted;
            // otherwise this tap just closes the chooser.
            val isCamPermAlreadyGranted: Boolean = projectMangerActivity.isPermissionsAllowed(permissions, true, 1008)
            if (isCamPermAlreadyGranted) {
                chooseCamera()
            }
            dialog.dismiss()
        }
        id_dialog_photo.setOnClickListener {
            pickPhotoClicked()
            dialog.dismiss()
        }
        id_dialog_upload_doc.setOnClickListener {
            pickDocClicked()
            dialog.dismiss()
        }
        id_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Request code 1888 routes the result to the camera branch of onActivityResult.
     */
    private fun chooseCamera() {
        val intent = getPickCameraIntent()
        startActivityForResult(intent, 1888)
    }

    private fun getPickCameraIntent(): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT set, the camera writes the full image into the prepared file, and the
        // result is read from imagePath rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
        return intent
    }

    /**
     * Creates an empty .jpg named by the current time in milliseconds under the app-specific DCIM
     * directory. It records both its content URI and its absolute path, and only the path is used
     * for the upload.
     */
    private fun setImageUri(): Uri? {
        val folder = File("${projectMangerActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)}")
        folder.mkdirs()
        val file = File(folder, "${System.currentTimeMillis()}.jpg")
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // FileProvider throws IllegalArgumentException unless this authority matches a provider
        // declared in the manifest whose paths cover the DCIM files directory.
        imageUri = FileProvider.getUriForFile(projectMangerActivity, "pub.devrel.easypermissions" + getString(R.string.file_provider_name), file)
        imagePath = file.absolutePath
        return imageUri
    }

    /**
     * When the permission arrives later, EasyPermissions calls this method again through the
     * annotation; the check then passes and the picker opens.
     */
    @AfterPermissionGranted(123)
    fun pickPhotoClicked() {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(projectMangerActivity, *perms)) {
            onPickPhoto()
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_photo_picker),
                    RC_PHOTO_PICKER_PERM,
                    *perms)

        }
    }

    /**
     * Same flow as pickPhotoClicked, keyed to RC_FILE_PICKER_PERM and ending in the document
     * picker.
     */
    @AfterPermissionGranted(321)
    fun pickDocClicked() {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(projectMangerActivity, *perms)) {
            onPickDoc()
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_doc_picker),
                    RC_FILE_PICKER_PERM,
                    *perms)
        }
    }

    /**
     * Lets the user pick exactly one still image, with no video, GIF or in-picker camera. Request
     * code 2222 selects the photo branch in onActivityResult.
     */
    private fun onPickPhoto() {
        FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.AppTheme)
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
     * Lets the user pick one document with documents sorted by name. Request code 1111 selects the
     * document branch in onActivityResult.
     */
    private fun onPickDoc() {
        FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.AppTheme)
                .setActivityTitle("Please select doc")
                .enableDocSupport(true)
                .enableSelectAll(false)
                .sortDocumentsBy(SortingTypes.name)
                .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .pickFile(this, 1111)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
    }

    /**
     * Shows the app settings dialog when any permission in the list is marked permanently denied.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(projectMangerActivity).build().show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding here is what makes EasyPermissions run the callbacks above and the
        // @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Each request code resolves one local path into path. When a path exists, a progress dialog
     * is shown and the upload runs on a new thread, because the S3 put is a blocking network call
     * and Android forbids network on the main thread. Exceptions while resolving are swallowed, so
     * that branch sets no new path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 2222) {
                    if (data != null) {
                        // Key under which the picker library returns the chosen image URIs.
                        val returnValue = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                        if (returnValue != null) {
                            photoPaths = java.util.ArrayList()
                            photoPaths!!.clear()
                            photoPaths!!.addAll(returnValue)
                        }
                        // Each URI overwrites path, so with several picks only the last would be
                        // uploaded; the picker's max count of 1 yields a single URI.
                        for (i in 0 until photoPaths!!.size) {
                            val uri: Uri = photoPaths!![i]

                            path = getRealPathFromURI(uri)
                            // The photo is replaced by its resized and compressed copy before
                            // upload.
                            path = ViewUtils.resizeAndCompressImageBeforeSend(projectMangerActivity, path)
                        }
                    }
                } else if (requestCode == 1111) {
                    if (data != null) {
                        val returnValue = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                        if (returnValue != null) {
                            // Document paths are uploaded as picked, without the resizing applied
                            // to photos.
                            docPaths = java.util.ArrayList()
                            docPaths.addAll(returnValue)
                        }
                        for (i in 0 until docPaths.size) {
                            val uri: Uri = docPaths[i]

                            path = getRealPathFromURI(uri)
                        }
                    }
                } else if (requestCode == 1888) {
                    if (imagePath != "") {
                        // The camera branch reads the file prepared by setImageUri and compresses
                        // it like a picked photo.
                        path = imagePath
                        path = ViewUtils.resizeAndCompressImageBeforeSend(projectMangerActivity, path)
                    }
                }
            } catch (e: Exception) {
            }
            if (path != null) {
                (activity as ProjectManagerActivity).showDialog()
                val workerThread = Thread(Runnable {
                    try {
                        uploadImageToAWS(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                workerThread.start()
            }
        }
    }

    /**
     * position must index mMediaList, which holds the same entries in the same order as the list
     * last given to the adapter.
     */
    override fun onDeleteDocument(position: Int) {
        mMediaList.removeAt(position)
    }

    /**
     * Queries the media DATA column for the URI and returns its value from the first row. It
     * throws IllegalArgumentException when that column is absent; the catch in onActivityResult
     * absorbs this.
     */
    fun getRealPathFromURI(contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity!!.managedQuery(contentUri, proj, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * Runs on the worker thread started in onActivityResult. It uploads one file to S3 and then,
     * on the UI thread, hides the progress dialog and records the new key.
     */
    private fun uploadImageToAWS(selectedImagePath: String?) {
        if (selectedImagePath == null) {
            Toast.makeText(activity, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show()
            return
        }
        val file = File(selectedImagePath)
        // HTTPS with zero retries and a 100000 ms (100 second) socket timeout, so a single failed
        // attempt goes straight to the catch below.
        val clientConfiguration = ClientConfiguration()
        clientConfiguration.protocol = Protocol.HTTPS
        clientConfiguration.maxErrorRetry = 0
        clientConfiguration.socketTimeout = 100000
        // Key, secret, endpoint and bucket all come from the server label response, which must
        // already be loaded or these reads throw and nothing is uploaded.
        val credentials = BasicAWSCredentials(MyApplication.getInstance().getLabelResponse.AWS_KEY, MyApplication.getInstance().getLabelResponse.AWS_SECRET)
        val s3client: AmazonS3 = AmazonS3Client(credentials, clientConfiguration)
        s3client.setEndpoint(MyApplication.getInstance().getLabelResponse.AWS_URL)
        try {
            val fis = FileInputStream(file)
            val metadata = ObjectMetadata()
            Log.d("messge", "converting to bytes")
            metadata.contentLength = file.length()
            // The extension is the text after the last dot. For example, "/files/DCIM/photo.jpg"
            // splits into ["/files/DCIM/photo", "jpg"], so the key becomes "<uuid>.jpg".
            val pathParts = selectedImagePath.split("\\.".toRegex()).toTypedArray()

            Log.d("messge", "set content length : " + file.length() + "sss" + pathParts[pathParts.size - 1])
            fileName = UUID.randomUUID().toString()
            val bucketName = MyApplication.getInstance().getLabelResponse.AWS_BUCKET
            val por = PutObjectRequest(bucketName, "$fileName.${pathParts[pathParts.size - 1]}", fis, metadata)
            // PublicRead lets the stored URL be fetched without credentials.
            por.setCannedAcl(CannedAccessControlList.PublicRead)
            // Blocks the worker thread until S3 accepts the object or throws; any exception goes
            // to the catch below.
            val result = s3client.putObject(por)
            // Adapter and session updates run on the main thread because RecyclerView adapters
            // must be changed there.
            activity!!.runOnUiThread {
                (activity as ProjectManagerActivity).hideDialog()

                val uploadedUrl = (MyApplication.getInstance().getLabelResponse.AWS_URL + "/poundit/" + fileName) + "." + pathParts[pathParts.size - 1]
                // document links get no separate handling
                if (uploadedUrl.contains(".pdf") || uploadedUrl.contains(".doc") || uploadedUrl.contains(".docx") || uploadedUrl.contains(".dot") || uploadedUrl.contains(".dotx")) {
                }
                // Both session fields receive the same URL; each new upload overwrites the
                // previous value.
                AppSession.getInstance(projectMangerActivity).answer = MyApplication.getInstance().getLabelResponse.AWS_URL + "/poundit/" + fileName + "." + pathParts[pathParts.size - 1]
                AppSession.getInstance(projectMangerActivity).uploadImage = MyApplication.getInstance().getLabelResponse.AWS_URL + "/poundit/" + fileName + "." + pathParts[pathParts.size - 1]
                // Only the key (uuid plus extension) is kept, not the full URL; these keys become
                // the material documents in the revision body.
                mMediaList.add("$fileName.${pathParts[pathParts.size - 1]}")
                mLogsDocumentAdapter.updateList(mMediaList)
            }
            if (result == null) {
                Log.e("RESULT", "NULL")
            } else {
                Log.e("RESULT", result.toString())
            }
        } catch (ex: Exception) {
            // On failure the progress dialog is hidden and a generic message is shown. The safe
            // calls tolerate the fragment having been detached while the upload ran.
            Log.d("RESULT", " " + ex.message)
            ex.printStackTrace()
            activity?.runOnUiThread {
                (activity as? ProjectManagerActivity)?.hideDialog()
                if (activity != null && MyApplication.getInstance().getLabelResponse != null) {
                    Toast.makeText(activity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Sends project_id and proposal_milestone_id. A 200 chains to
     * getCurrentRunningMilestoneAPIImpl; 422 shows the server's "message" field; 401 clears the
     * token and user id and opens login; 500 shows a generic toast. Any other status only hides
     * the progress dialog.
     */
    private fun callApproveMilestone(projectId: Int, description: String) {
        val body = PostApproveMileStone()
        val listDoc = arrayListOf<MatrialDoc>()
        mMediaList.forEachIndexed { index, s ->
            listDoc.add(MatrialDoc(s.toString()))
        }
        body.project_id = projectId
        body.proposal_milestone_id = mMileStoneID

        // Every showDialog here is matched by hideDialog in both onResponse and onFailure.
        projectMangerActivity.showDialog()
        WebServiceRequest.getInstance().approveMilestone(
                AppSession.getInstance(requireContext()).authToken, "application/json"
                , appSession.language, body, object : retrofit2.Callback<PojoApproveMilestone> {
            override fun onResponse(call: retrofit2.Call<PojoApproveMilestone>, response: retrofit2.Response<PojoApproveMilestone>) {
                projectMangerActivity.hideDialog()

                if (response.code() == 200) {
                    getCurrentRunningMilestoneAPIImpl()
                }
                if (response.code() == 422) {
                    try {
                        // The error body is a stream that can be read only once, so it is parsed
                        // exactly once into JSON.
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jsonObject["message"].toString(), projectMangerActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, projectMangerActivity)
                    }
                    AppSession.getInstance(requireContext()).clearAuthToken()
                    AppSession.getInstance(requireContext()).clearUserId()
                    requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(requireContext(), MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }

            }
            override fun onFailure(call: retrofit2.Call<PojoApproveMilestone>, t: Throwable) {
                projectMangerActivity.hideDialog()
                // ConnectException and SSLException both extend IOException, so they must be
                // tested first. They set ApiClient.type to 1 and clear ApiClient.retrofit without
                // showing a message, while other IOExceptions show the connection alert.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                }
                else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, projectMangerActivity)
                    }
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, projectMangerActivity)
                    }
                }
            }
        })
    }



    /**
     * Builds the request from the first vendor's proposal id and the project id. The first vendor
     * is read with [0], so an empty vendorDetails list throws IndexOutOfBoundsException before any
     * request is sent.
     */
    private fun getCurrentRunningMilestoneAPIImpl() {
        projectMangerActivity.showDialog()
        val apiInterface = ApiClient.getAPIInterface()
        var response: retrofit2.Call<ResponseGetCurrentRunningMilestone?>? = null
        val authToken: String = projectMangerActivity.appSession.getAuthToken()
        val language: String = projectMangerActivity.appSession.getLanguage()
        val vendorProposalID = (mGetLogsResponse.data.vendorDetails[0]).vendorProposalId

        val mProjectId: Int? = projectMangerActivity.mProjectDetail.projectId
        val requestBodyGetCurrentRunningMilestone: RequestBodyGetCurrentRunningMilestone = RequestBodyGetCurrentRunningMilestone(vendorProposalID, mProjectId)
        response = apiInterface.getCurrentRunningMilestone(authToken, language = language, body = requestBodyGetCurrentRunningMilestone)
        response!!.enqueue(object : Callback<ResponseGetCurrentRunningMilestone?> {
            override fun onResponse(call: retrofit2.Call<ResponseGetCurrentRunningMilestone?>, response: Response<ResponseGetCurrentRunningMilestone?>) {
                projectMangerActivity.hideDialog()
                if (response.code() == 200) {
                    // HTTP 200 can still carry a failure in the body's responseCode; only a body
                    // code of 200 counts as success, and any other code shows the body message.
                    if (response.body()?.responseCode != 200) {
                        Toast.makeText(projectMangerActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.accepnted_successfully), Toast.LENGTH_LONG).show()
                        // On success, the payment screen receives the project id and the vendor
                        // milestone proposal id under the two extra keys below.
                        startActivity(Intent(projectMangerActivity, PaymentActivity::class.java).apply {
                            putExtra("KEY_PROJECT_ID", projectMangerActivity.mProjectDetail.projectId)
                            putExtra("KEY_VENDOR_MILESTONE_PROPOSAL_ID", response.body()?.data?.vendorPropopsalMilestoneId)
                        })
                    }
                } else {
                    // Any non-200 HTTP status goes to the shared ErrorUtil handler, which needs a
                    // non-null error body.
                    ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, appSession)
                }
            }

            override fun onFailure(call: retrofit2.Call<ResponseGetCurrentRunningMilestone?>, t: Throwable) {
                projectMangerActivity.hideDialog()
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                }
                else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, projectMangerActivity)
                    }
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, projectMangerActivity)
                    }
                }
            }
        })
    }


    /**
     * Unlike approval, this body carries the collected material keys and the trimmed comment as
     * revision_request. A 200 only shows a confirmation toast and leaves the screen as it is; the
     * other statuses are handled as in callApproveMilestone.
     */
    private fun callRevisionMilestone(projectId: Int, description: String) {
        val body = PostRevisionMileStone()
        val listDoc = arrayListOf<MatrialDoc>()
        mMediaList.forEachIndexed { index, s ->
            listDoc.add(MatrialDoc(s.toString()))
        }
        body.matrial_docs = listDoc
        body.revision_request = description
        body.project_id = projectId
        body.proposal_milestone_id = mMileStoneID

        projectMangerActivity.showDialog()
        WebServiceRequest.getInstance().revisionMilestone(
                AppSession.getInstance(requireContext()).authToken, "application/json"
                , appSession.language, body, object : retrofit2.Callback<PojoApproveMilestone> {
            override fun onResponse(call: retrofit2.Call<PojoApproveMilestone>, response: retrofit2.Response<PojoApproveMilestone>) {
                projectMangerActivity.hideDialog()

                if (response.code() == 200) {
                    Toast.makeText(requireContext(), getString(R.string.rivision_request_sent), Toast.LENGTH_LONG).show()
                }
                if (response.code() == 422) {
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jsonObject["message"].toString(), projectMangerActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, projectMangerActivity)
                    }
                    AppSession.getInstance(requireContext()).clearAuthToken()
                    AppSession.getInstance(requireContext()).clearUserId()
                    requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(requireContext(), MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }

            }

            override fun onFailure(call: retrofit2.Call<PojoApproveMilestone>, t: Throwable) {
                projectMangerActivity.hideDialog()
                // Same order as the approval failure path: connection and SSL errors first, then
                // other IOExceptions, then everything else.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                }
                else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, projectMangerActivity)
                    }
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, projectMangerActivity)
                    }
                }
            }
        })
    }



}
