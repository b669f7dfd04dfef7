/*
 * Stateless helpers reached through one shared Utils instance: getUtils creates it on first use,
 * and the utils property returns the same object. The time helpers turn millisecond timestamps
 * into display strings with the default locale, so month names and AM/PM follow whatever
 * ViewUtills.setLanguage set last. The rest wrap platform calls for the keyboard, activity
 * transitions, runtime permissions, content uris, EXIF rotation, margins and the status bar
 * height.
 */
package com.live.poundituser.Utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.live.poundituser.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keyboard, navigation, permission, media and chat time helpers. Timestamps are Firebase
 * milliseconds.
 */
class Utils {

    companion object {
        private var mInstance: Utils? = null

        @JvmStatic
        fun getUtils(): Utils {
            if (mInstance == null)
                mInstance = Utils()
            return mInstance as Utils
        }

        @get:JvmName("utils")
        val utils: Utils
            get() = getUtils()
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, the decor view still supplies the window token needed to hide the
        // keyboard.
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the keyboard for the view that has focus. */
    fun showKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when no view has focus.
        activity.currentFocus?.let { imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
    }

    /** Message time, e.g. "04:05 PM". */
    fun getTimeDisplayFormat(timestamp: Long): String {
        return format("hh:mm a", timestamp)
    }

    fun getFormattedDate(timestamp: Long): CharSequence {
        return DateFormat.format("dd MMM yyyy, hh:mm a", timestamp)
    }

    /** Date and time, e.g. "05 Mar 2021, 04:05 PM". */
    fun getDateFromFirebaseTimeStamp(timestamp: Long): String {
        return format("dd MMM yyyy, hh:mm a", timestamp)
    }

    /** The day only, e.g. "05 Mar 2021": equal for messages of the same day. */
    fun getDateOnlyFromFirebaseTimeStamp(timestamp: Long): String {
        return format("dd MMM yyyy", timestamp)
    }

    /** Chat list: the time for today's messages, the date for older ones. */
    fun getChatListDatTimeFormat(timestamp: Long): String {
        // DateUtils.isToday compares against the device clock and time zone. A message from
        // earlier today shows as hh:mm a, for example "09:30 AM"; a message from any other day
        // shows as dd/MM/yyyy.
        return if (DateUtils.isToday(timestamp)) format("hh:mm a", timestamp) else format("dd/MM/yyyy", timestamp)
    }

    private fun format(pattern: String, timestamp: Long): String {
        // A new formatter is made for each call, because SimpleDateFormat instances must not be
        // shared between threads.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
    }

    fun finishActivity(activity: Activity, shouldAnimate: Boolean) {
        // The transition set right after finish applies to this activity's closing animation.
        activity.finish()
        if (shouldAnimate)
            activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun fireActivityIntent(activity: Activity, intent: Intent, shouldFinish: Boolean, shouldAnimate: Boolean) {
        activity.startActivity(intent)
        if (shouldAnimate)
            // It is set after startActivity so it applies to that launch; finish comes last, when
            // asked for.
            activity.overridePendingTransition(R.anim.enter, R.anim.exit)
        if (shouldFinish)
            activity.finish()
    }

    fun isPermissionGranted(activity: Activity, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /** The file path behind a file: or MediaStore content: uri, or null when it has none. */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme)
            // file: uris carry the path themselves; every other scheme is asked for its DATA
            // column.
            return uri.path
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // Index -1 means the provider has no DATA column. An empty cursor also gives null, and
            // use closes the cursor either way.
            if (index >= 0 && cursor.moveToFirst())
                return cursor.getString(index)
        }
        return null
    }

    /**
     * Turns the photo at path upright according to its EXIF orientation and saves it to the
     * media store. Returns the new content uri.
     */
    fun rotateImageIfRequired(context: Context, path: String): Uri? {
        // The whole file is decoded at full size; an unreadable file returns null before EXIF is
        // read.
        var bitmap = BitmapFactory.decodeFile(path) ?: return null
        // Flipped, transposed and unknown orientations are left unrotated. Example: ROTATE_90 on a
        // 4000x3000 photo gives a 3000x4000 bitmap.
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        if (degrees != 0f) {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        // insertImage returns the new entry's content uri as a string, or null when the insert
        // fails.
        val saved = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Title", null)
        return if (saved != null) Uri.parse(saved) else null
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams
        // Layout params without margins are left alone; requestLayout makes the new margins take
        // effect.
        if (params is ViewGroup.MarginLayoutParams) {
            params.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimen is missing, which gives a height of 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
