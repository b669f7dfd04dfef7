/*
 * Drives the app under Robolectric from sign-in to an upload question in the question flow, feeds
 * one file through the app's file picker and the system content picker, and checks what reaches
 * the server. Each test writes a file and stores it in the static Documents.file before reaching
 * the question, because the Documents provider reports that file's path for any URI. pick walks
 * the chooser dialog, then FilePickerActivity, then its GET_CONTENT request, and hands each result
 * back to the activity that asked for it. uploadedUrl then polls the session until an upload URL
 * appears and checks its form and the content type the server serves for it.
 */
package com.live.poundituser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.multiFilePicker.FilePickerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Uploads to the S3 bucket of the server replacement: a document and a photo answer in the question wizard, picked through the pickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UploadsTest extends AppTestSupport {

  /** The phone's files as the system picker hands them over: a content URI whose _data column is the file's path. */
  public static final class Documents extends ContentProvider {
    /**
     * Shared by every query and set by each test before picking; a query made while it is still
     * null throws a NullPointerException at getPath.
     */
    static File file;

    @Override public boolean onCreate() {
      return true;
    }

    /**
     * The URI, projection and selection are ignored: every URI under the authority yields the same
     * one-row cursor, whose single _data column holds the file's path.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
      cursor.addRow(new Object[]{file.getPath()});
      return cursor;
    }

    @Override public String getType(Uri uri) {
      // Every URI reports application/pdf, including the photo URI in the photo test.
      return "application/pdf";
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** Air Conditioning's chain, from the home screen, up to its upload question. */
  private QuestionFlowMainActivity reachUploadQuestion() throws Exception {
    // The authority must match the one in the content URIs passed to pick, and it must be
    // registered before the app resolves those URIs.
    Robolectric.setupContentProvider(Documents.class, "documents.test");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    HomeScreenActivity home = reachHome("sara@example.com", "secret123");
    RecyclerView subs = openFirstCategory(home);
    subs.getChildAt(2).findViewById(R.id.subCategoryLayout).performClick();
    // The sheet is reached through a static field and is polled for, since the click does not show
    // it at once.
    waitFor("the project-name sheet", () -> HomeScreenActivity.sheet != null && HomeScreenActivity.sheet.isShowing());
    ((TextView) HomeScreenActivity.sheet.findViewById(R.id.edtProjectName)).setText("Noisy air conditioner");
    HomeScreenActivity.sheet.findViewById(R.id.buttonCreateProject).performClick();
    QuestionFlowMainActivity flow = follow(home, QuestionFlowMainActivity.class);
    // Three answers come before the upload question: a radio choice, a checkbox and free text,
    // each followed by next.
    choose(flow, R.id.radioBtn, "Home");
    next(flow);
    choose(flow, R.id.checkbox, "Quality");
    next(flow);
    ((TextView) question(flow).findViewById(R.id.edtAnswer)).setText("It rattles at night");
    next(flow);
    // If the question order changes, the test stops here rather than failing later inside pick.
    assertEquals("Upload the unit's manual or a photo of its label.", ((TextView) question(flow).findViewById(R.id.txt_question)).getText().toString());
    return flow;
  }

  /** Picks through the picker stand-in: its screen opens the system picker, which answers with the file's content URI. */
  private static void pick(QuestionFlowMainActivity flow, int option, String uri) {
    question(flow).findViewById(R.id.layoutSelectFile).performClick();
    // Runs the posted click so the chooser dialog exists before getLatestDialog reads it.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(option).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult toPicker = shadowOf(flow).getNextStartedActivityForResult();
    // Built from the recorded intent so the picker gets the flow's extras; setup runs it through
    // resume, and that is when it starts the system picker.
    FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();
    ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
    // Answers the system picker's request with RESULT_OK and the content URI as data.
    shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    assertTrue(picker.isFinishing());
    // Replays the picker's own result code and intent against the flow's original request, so the
    // flow handles it as the reply to that request.
    shadowOf(flow).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
  }

  /** The URL the upload question keeps once the file is in the server's bucket, after checking it serves the type. */
  private String uploadedUrl(QuestionFlowMainActivity flow, String type) throws Exception {
    AppSession session = AppSession.getInstance(flow);
    // An empty upload URL means the upload has not finished yet.
    waitFor("the upload", () -> !session.getUploadImage().isEmpty());
    String url = session.getUploadImage();
    // Example of a match: the loopback host, the server's port, /poundit/, 36 hex digits and
    // hyphens in UUID form, then a lowercase extension such as .pdf. Passing url as the message
    // shows the actual value when the match fails.
    assertTrue(url, url.matches("http://127\\.0\\.0\\.1:" + server.port() + "/poundit/[0-9a-f-]{36}\\.[a-z]+"));
    assertEquals(type, new URL(url).openConnection().getContentType());
    return url;
  }

  @Test
  public void aDocumentAnswerIsUploadedAndItsUrlShown() throws Exception {
    // ASCII bytes beginning with a PDF header, so the byte-for-byte comparison below is exact.
    byte[] pdf = "%PDF-1.4 split unit manual".getBytes(StandardCharsets.US_ASCII);
    Documents.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
    Files.write(Documents.file.toPath(), pdf);
    QuestionFlowMainActivity flow = reachUploadQuestion();
    pick(flow, R.id.id_dialog_upload_doc, "content://documents.test/document/7");

    String url = uploadedUrl(flow, "application/pdf");
    // The document arrives unchanged, with no re-encoding.
    assertArrayEquals(pdf, new URL(url).openStream().readAllBytes());
    WebView preview = question(flow).findViewById(R.id.webView);
    // The preview loads the uploaded URL wrapped in the viewer prefix, not the URL itself.
    assertEquals("https://docs.google.com/gview?embedded=true&url=" + url, shadowOf(preview).getLastLoadedUrl());
    screenshot(flow, "60-uploaded-document");
  }

  @Test
  public void aPhotoAnswerIsUploadedAndShown() throws Exception {
    // A solid 1600×1200 image, written losslessly as PNG.
    Bitmap label = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
    label.eraseColor(Color.BLUE);
    Documents.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
    try (OutputStream out = new FileOutputStream(Documents.file)) {
      label.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    QuestionFlowMainActivity flow = reachUploadQuestion();
    pick(flow, R.id.id_dialog_photo, "content://documents.test/photo/3");

    // The upload is expected as image/jpeg even though a PNG was picked, so the photo is
    // re-encoded on the way.
    Bitmap sent = BitmapFactory.decodeStream(new URL(uploadedUrl(flow, "image/jpeg")).openStream());
    // The 1600-pixel-wide source arrives 1280 wide, so the photo is scaled down before upload. The
    // height is not checked.
    assertEquals(1280, sent.getWidth());
    assertEquals(View.VISIBLE, question(flow).findViewById(R.id.imgUploadPicture).getVisibility());
  }
}
