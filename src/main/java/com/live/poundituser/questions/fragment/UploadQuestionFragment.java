/*
 * Collects one photo or document as the answer to an upload-type question, uploads it to an S3
 * bucket and saves the resulting public URL as the session answer. onAttach captures the host
 * QuestionFlowMainActivity. onActivityCreated then clears the previous answer state, reads the
 * question from the arguments and wires the views. Tapping the select area opens a chooser; the
 * camera, photo picker and document picker each return through onActivityResult with request code
 * 1888, 2222 or 1111. Each route writes a local file path into the shared path field, shows a
 * preview and calls startUploadingThread. The upload runs off the main thread and posts the answer
 * URL back to the UI thread.
 */
package com.live.poundituser.questions.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.Utils;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.Utils.ViewUtils;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.multiFilePicker.FilePickerBuilder;
import com.multiFilePicker.models.sort.SortingTypes;
import com.smartlook.sdk.smartlook.Smartlook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions callbacks so grant and denial results, forwarded from
 * onRequestPermissionsResult, reach this fragment.
 */
public class UploadQuestionFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    //region Global Declaration
    private View view;
    /**
     * Passed to the host activity's isPermissionsAllowed before the camera is launched, so both
     * camera and storage access must be held.
     */
    private String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Set only in onAttach, and only when the host is a QuestionFlowMainActivity; the session,
     * picker, camera and preview calls all go through it.
     */
    QuestionFlowMainActivity mQuestionFlowMainActivity = null;

    private TextView txt_question;
    /**
     * Single file path shared by every picker route and the upload thread; each result overwrites
     * it, and the thread reads it when it starts.
     */
    private String path;
    /**
     * Filled from the "position" and "count" arguments; both stay 0 when no bundle is supplied.
     */
    private int position = 0;
    private int count = 0;
    /**
     * The question being answered; getIds reads its text, so it must be set from the arguments
     * before getIds runs.
     */
    private GetQuestionListResponse.DataBean dataBean;
    private ImageView imgUploadPicture;
    private LinearLayout layoutSelectFile;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Replaced with a fresh list on each document result, holding the URIs the picker returned.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private WebView webView;
    private TextView tvSelectFile, tvUpload;

    /**
     * Preview beans, created empty in onActivityCreated each time the fragment's activity is
     * created.
     */
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;

    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;

    /**
     * Both are set by setImageUri just before the camera starts; imagePath is the file the camera
     * writes into, read back on result 1888.
     */
    Uri imageUri;
    String imagePath;
    //To Pick Image from Pick Photo
    private ArrayList<Uri> photoPaths;
    int RC_PHOTO_PICKER_PERM = 123;
    int RC_FILE_PICKER_PERM = 321;
    int CUSTOM_REQUEST_CODE = 532;
    /**
     * Random name for the current upload; written on the upload thread and read by the UI-thread
     * runnable that builds the answer URL.
     */
    private String fileName;
    private static final int REQUEST_WRITE_PERMISSION = 786;
    //endregion

    //region Create View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because getIds looks up child views through it after onCreateView has
        // returned.
        view = inflater.inflate(R.layout.fragment_question_upload, container, false);
        return view;
    }
    //endregion

    //region Activity Created
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Wipes the answer, linked question id, question type, question and upload URL so a value
        // from an earlier question is not carried over. mQuestionFlowMainActivity is already set
        // here because onAttach runs first.
        AppSession.getInstance(mQuestionFlowMainActivity).clearAnswer();
        AppSession.getInstance(mQuestionFlowMainActivity).clearlinkedQuestionId();
        AppSession.getInstance(mQuestionFlowMainActivity).clearPrefQuestionType();
        AppSession.getInstance(mQuestionFlowMainActivity).clearQuestion();
        AppSession.getInstance(mQuestionFlowMainActivity).setUploadImage("");

        // Arguments use the keys "valuesArray", "position" and "count"; with no bundle the
        // defaults stay in place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        // Must follow the argument read, because getIds displays dataBean's question text.
        getIds();

        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
    }
    //endregion

    //region Initialize Control
    private void getIds() {
        txt_question = (TextView) view.findViewById(R.id.txt_question);
        imgUploadPicture = (ImageView) view.findViewById(R.id.imgUploadPicture);
        layoutSelectFile = (LinearLayout) view.findViewById(R.id.layoutSelectFile);
        webView = (WebView) view.findViewById(R.id.webView);

        tvSelectFile = (TextView) view.findViewById(R.id.tvSelectFile);
        tvUpload = (TextView) view.findViewById(R.id.tvUpload);

        // Captions come from the label response held by MyApplication, so that response has to be
        // loaded before this fragment opens.
        tvSelectFile.setText(MyApplication.getInstance().getGetLabelResponse().getSelectFile());
        tvUpload.setText(MyApplication.getInstance().getGetLabelResponse().getUpload());

        // The WebViewClient keeps page loads inside the WebView, and JavaScript is switched on for
        // the document preview it shows.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        List<View> whiteListedViews = new ArrayList<>();
        whiteListedViews.add(webView);
        // Registers the WebView in Smartlook's whitelisted-view list.
        Smartlook.registerWhitelistedViews((whiteListedViews));

        // For Arabic the question text goes through ViewUtills.changeLanguageBracket before
        // display; every other language shows it unchanged.
        if(AppSession.getInstance(getContext()).getLanguage().equals("ar")){
            String question = ViewUtills.changeLanguageBracket(getContext(),dataBean.getQuestion());
            txt_question.setText(question);
        }else {
            txt_question.setText(dataBean.getQuestion());
        }

        // The select-file area is the only way into the picking flow.
        layoutSelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

        // Publishes the current question through MyApplication so the rest of the flow can read
        // it.
        MyApplication.getInstance().setUploadImageDataBean(dataBean);
    }
    //endregion

    //region Activity Resume
    @Override
    public void onResume() {
        super.onResume();

    }
    //endregion

    //region Attach
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);

        // Any other host leaves mQuestionFlowMainActivity null.
        if (mContext instanceof QuestionFlowMainActivity) {
            this.mQuestionFlowMainActivity = (QuestionFlowMainActivity) mContext;
        }
    }
    //endregion

    private void openDialog() {
        // Builds a full-screen dialog with a transparent background offering camera, photo library
        // and document options plus cancel.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.upload_image_popup);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtHeading = dialog.findViewById(R.id.id_dialog_heading);
        TextView txtCamera = dialog.findViewById(R.id.txtCamera);
        TextView txtPhoto = dialog.findViewById(R.id.txtPhoto);
        TextView txtUploadDoc = dialog.findViewById(R.id.txtDocument);

        RelativeLayout layCamera = dialog.findViewById(R.id.id_dialog_camera);
        RelativeLayout layPhoto = dialog.findViewById(R.id.id_dialog_photo);
        RelativeLayout layUploadDoc = dialog.findViewById(R.id.id_dialog_upload_doc);

        TextView txtCancel = dialog.findViewById(R.id.id_cancel);

        // Captions are replaced only when the label response exists; otherwise the layout's own
        // text stays.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtHeading.setText(MyApplication.getInstance().getGetLabelResponse().getPleaseSelectOption());
            txtCamera.setText(MyApplication.getInstance().getGetLabelResponse().getCameraRoll());
            txtPhoto.setText(MyApplication.getInstance().getGetLabelResponse().getPhotoLibrary());
            txtUploadDoc.setText(MyApplication.getInstance().getGetLabelResponse().getUploadADocument());
            txtCancel.setText(MyApplication.getInstance().getGetLabelResponse().getCancel());
        }

        layCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera opens only if the activity reports both permissions held; otherwise
                // it handles the request with code 1008 and nothing launches here. The dialog
                // closes either way.
                if (mQuestionFlowMainActivity.isPermissionsAllowed(permissions, true, 1008)){
                    chooseCamera();
                }
                dialog.dismiss();
            }
        });

        layPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Photo and document options go through the EasyPermissions checks, which may ask
                // for storage access before the picker opens.
                pickPhotoClicked();
                dialog.dismiss();
            }
        });

        layUploadDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pickDocClicked();
                dialog.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //region Select Image
    private void SelectImage() {
        // Option order matters: indices 0 to 2 are camera, library and document, and index 3 is
        // cancel, which the click handler checks by position and label.
        final CharSequence[] options = {MyApplication.getInstance().getGetLabelResponse().getCameraRoll(), MyApplication.getInstance().getGetLabelResponse().getPhotoLibrary(), MyApplication.getInstance().getGetLabelResponse().getUploadADocument(), MyApplication.getInstance().getGetLabelResponse().getCancel()};

        AlertDialog.Builder builder = new AlertDialog.Builder(mQuestionFlowMainActivity);
        builder.setTitle(MyApplication.getInstance().getGetLabelResponse().getSelectType());
        builder.setCancelable(true);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // only the cancel entry does anything here
                if (item != 0 && item != 1 && item != 2
                        && options[item].equals(MyApplication.getInstance().getGetLabelResponse().getCancel())) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled picker or camera leaves path and the
        // preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 2222 is the request code onPickPhoto passes to the photo picker.
            if (requestCode == 2222) {

                try {
                    if (data != null) {
                        // "SELECTED_PHOTOS" holds the picked URIs; with setMaxCount(1) there is at
                        // most one.
                        ArrayList<Uri> places = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
                        if (places != null) {
                            photoPaths = new ArrayList<>();
                            photoPaths.clear();
                            photoPaths.addAll(places);
                        }


                        // Each pass overwrites path with a resized, compressed copy, so only the
                        // last URI's file is previewed and uploaded.
                        for (int i = 0; i < photoPaths.size(); i++) {
                            path = getRealPathFromURI(photoPaths.get(i));
                            path = ViewUtils.resizeAndCompressImageBeforeSend(mQuestionFlowMainActivity, path);
                        }
                        // Glide shows the compressed image and the WebView is hidden, so only one
                        // preview is visible at a time.
                        Glide.with(mQuestionFlowMainActivity)
                                .load(path)
                                .centerCrop()
                                .placeholder(R.drawable.ic_attachment_white_24dp)
                                .into(imgUploadPicture);
                        imgUploadPicture.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        startUploadingThread();
                    }

                } catch (Exception e) {

                }

            } else {

                try {
                    // 1111 is the document picker's request code from onPickDoc.
                    if (requestCode == 1111) {

                        if (data != null) {
                            // "SELECTED_DOCS" carries the document URIs; the loop below keeps the
                            // path of the last one.
                            ArrayList<Uri> places = data.getParcelableArrayListExtra("SELECTED_DOCS");

                            if (places != null) {
                                docPaths = new ArrayList<>();
                                docPaths.addAll(places);
                            }

                            for (int i = 0; i < docPaths.size(); i++) {
                                path = getRealPathFromURI(docPaths.get(i));
                            }
                            imgUploadPicture.setVisibility(View.GONE);
                            // Switches the preview from the image to the WebView before the upload
                            // begins.
                            webView.setVisibility(View.VISIBLE);
                            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + this.path);
                            startUploadingThread();
                        }
                    } else if (requestCode == 1888 && imagePath != "") {
                        // Seeding path with the raw capture path means that, if rotation or
                        // resizing throws, the finally block still previews and uploads the
                        // unprocessed photo.
                        path = imagePath;
                        try {
                            // rotateImageIfRequired returns a Uri, which is turned back into a
                            // file path before compressing.
                            path = getRealPathFromURI(Utils.Companion.getUtils().rotateImageIfRequired(mQuestionFlowMainActivity, path));

                            path = ViewUtils.resizeAndCompressImageBeforeSend(mQuestionFlowMainActivity, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether processing succeeded or failed, so every camera result
                            // is previewed and uploaded.
                            Glide.with(mQuestionFlowMainActivity)
                                    .load(path)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_attachment_white_24dp)
                                    .into(imgUploadPicture);
                            imgUploadPicture.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            startUploadingThread();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private void startUploadingThread() {
        // A null path starts no thread and shows no progress dialog.
        if (path != null) {
            ((QuestionFlowMainActivity) getActivity()).showDialog();
            // S3 putObject is blocking network I/O, which Android does not allow on the main
            // thread, so the upload runs on a new thread while the host's dialog stays up.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        uploadImageToAWS(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 into memory. It then inserts the bitmap into
     * MediaStore under the title "Title" and parses the returned string into a content URI.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row returned for the URI, which gives a filesystem path
     * only when the provider exposes that column.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Runs on the upload thread; on success it posts the session update and dialog dismissal to
     * the UI thread, and on failure it hides the dialog and shows a toast.
     */
    private void uploadImageToAWS(final String path) {

        if (path == null) {
            Toast.makeText(getActivity(), "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show();
            return;
        }
        final File file = new File(path);
        // HTTPS with zero retries and a 100000 ms socket timeout, so any first failure drops
        // straight into the catch block.
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setProtocol(Protocol.HTTPS);
        clientConfiguration.setMaxErrorRetry(0);
        clientConfiguration.setSocketTimeout(100000);

        // Key, secret, endpoint and bucket all come from the label response held by MyApplication.
        final BasicAWSCredentials credentials = new BasicAWSCredentials(MyApplication.getInstance().getGetLabelResponse().getAWS_KEY(), MyApplication.getInstance().getGetLabelResponse().getAWS_SECRET());
        AmazonS3 s3 = new AmazonS3Client(credentials, clientConfiguration);
        s3.setEndpoint(MyApplication.getInstance().getGetLabelResponse().getAWS_URL());
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ObjectMetadata objectMetadata = new ObjectMetadata();
            Log.d("messge", "converting to bytes");
            // The content length is set from the file size because the SDK receives a stream whose
            // size it cannot otherwise know.
            objectMetadata.setContentLength(file.length());
            // The extension is the text after the last dot, so "/dcim/123.jpg" gives "jpg"; a path
            // with no dot yields the whole path.
            String[] split = path.split("\\.");
            final String extenstion = split[split.length - 1];
            Log.d("messge", "set content length : " + file.length() + "sss" + extenstion);
            // A random UUID per upload keeps object keys distinct, for example "uuid.jpg".
            fileName = UUID.randomUUID().toString();
            // The PublicRead ACL lets the object be fetched by its plain URL, which is what gets
            // stored as the answer.
            PutObjectRequest putObjectRequest = new PutObjectRequest(MyApplication.getInstance().getGetLabelResponse().getAWS_BUCKET(), fileName + "." + extenstion, fileInputStream, objectMetadata).withCannedAcl(CannedAccessControlList.PublicRead);
            // Blocks until the upload finishes or throws; the UI update below is posted only after
            // success.
            PutObjectResult putObjectResult = s3.putObject(putObjectRequest);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The answer URL is the label response's endpoint, then "/poundit/", then the
                    // object key.
                    String image = MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." + extenstion;

                    // The match uses contains, so ".docx" already matches ".doc" and ".dotx"
                    // matches ".dot"; for these types the WebView is pointed at the uploaded file.
                    if (image.contains(".pdf") || image.contains(".doc") || image.contains(".docx") || image.contains(".dot") || image.contains(".dotx")) {

                        imgUploadPicture.setVisibility(View.VISIBLE);
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." + extenstion);
                        webView.setVisibility(View.VISIBLE);
                    }
                    // Saves the same URL as both the session answer and the upload image, then
                    // hides the progress dialog.
                    AppSession.getInstance(mQuestionFlowMainActivity).setAnswer(MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." + extenstion);
                    AppSession.getInstance(mQuestionFlowMainActivity).setUploadImage(MyApplication.getInstance().getGetLabelResponse().getAWS_URL() + "/poundit/" + fileName + "." + extenstion);
                    ((QuestionFlowMainActivity) getActivity()).hideDialog();
                }
            });

            // The put result is only logged.
            if (putObjectResult == null) {
                Log.e("RESULT", "NULL");
            } else {
                Log.e("RESULT", putObjectResult.toString());
            }
        } catch (Exception exception) {
            Log.d("RESULT", " " + exception.getMessage());
            exception.printStackTrace();
            // The UI update runs only if the fragment is still attached; a null activity skips the
            // dialog hide and the toast.
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((QuestionFlowMainActivity) activity).hideDialog();
                        Toast.makeText(activity, "Could not upload the selected file", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    private void chooseCamera() {
        Intent cameraIntent = getPickCameraIntent();
        // 1888 routes the capture result to the camera branch of onActivityResult.
        startActivityForResult(cameraIntent, 1888);
    }

    private Intent getPickCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image into the prepared file instead
        // of returning a thumbnail.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        return cameraIntent;
    }

    private Uri setImageUri() {
        // Store image in dcim
        File file = new File(String.valueOf(mQuestionFlowMainActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)));
        file.mkdirs();
        // Named by the current time in milliseconds, as in "<millis>.jpg".
        File newFile = new File(file, System.currentTimeMillis() + ".jpg");

        // Any existing file is deleted and an empty one created, so the camera writes into a fresh
        // file.
        if (newFile.exists()) {
            newFile.delete();
        }
        try {
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The FileProvider authority is the package name joined with the file_provider_name
        // string; it must match the provider's declared authority.
        imageUri = FileProvider.getUriForFile(mQuestionFlowMainActivity, "com.live.poundituser" + getString(R.string.file_provider_name), newFile);
        // Remembered for onActivityResult, since the camera result carries no path for
        // EXTRA_OUTPUT captures.
        imagePath = newFile.getAbsolutePath();
        return imageUri;
    }

    //region Pick Photo
    @AfterPermissionGranted(123)
    void pickPhotoClicked() {
        // With storage access the picker opens at once. Otherwise permission is requested with
        // code 123, and a grant re-invokes this method through its annotation.
        if (EasyPermissions.hasPermissions(mQuestionFlowMainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPickPhoto();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_photo_picker), RC_PHOTO_PICKER_PERM,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    //endregion

    //region Pick Doc
    @AfterPermissionGranted(321)
    void pickDocClicked() {
        // Same flow as photos, using request code 321 and the document rationale text.
        if (EasyPermissions.hasPermissions(mQuestionFlowMainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPickDoc();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker), RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    //endregion

    //region On Pick Photo
    void onPickPhoto() {
        // Single-image picker with video, camera, GIFs, folder view and select-all switched off;
        // the result returns with code 2222.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setActivityTheme(R.style.AppTheme)
                .setActivityTitle("Please select media")
                .enableVideoPicker(false)
                .enableCameraSupport(false)
                .showGifs(false)
                .showFolderView(false)
                .enableSelectAll(false)
                .enableImagePicker(true)
                .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)   //pick an image from pick photo
                .pickPhoto(this, 2222);
    }
    //endregion

    void onPickDoc() {
        // Single-document picker sorted by name; the result returns with code 1111.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .setActivityTheme(R.style.AppTheme)
                .setActivityTitle("Please select doc")
                .enableDocSupport(true)
                .enableSelectAll(false)
                .sortDocumentsBy(SortingTypes.name)
                .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .pickFile(this, 1111);
    }

    //region EasyPermission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanent denial opens the app settings dialog; an ordinary denial does nothing
        // further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(mQuestionFlowMainActivity).build().show();
        }
    }
    //endregion
}
