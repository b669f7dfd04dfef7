/*
 * Downloads a chat message's media file to external storage on a background thread and reports
 * each stage to a listener, keyed by the list position it was built with. onPreExecute takes a
 * partial wake lock and signals DOWNLOAD_INITIATED. doInBackground signals DOWNLOAD_STARTED,
 * streams the file and publishes a percentage as it goes. It returns null on success or an error
 * string, and onPostExecute maps that to onSuccess or onFailure. On cancellation only onCancelled
 * runs, and it releases the lock without calling the listener.
 */
package com.live.poundituser.activity.chat.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import android.os.PowerManager
import android.webkit.URLUtil
import com.live.poundituser.activity.chat.model.ChatDO
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * These states are passed to onItemUpdated, first INITIATED on the UI thread and then STARTED from
 * the worker thread.
 */
const val DOWNLOAD_INITIATED = 0
const val DOWNLOAD_STARTED = 1

class DownloadTask(
    private val context: Context,
    private val data: ChatDO,
    private val position: Int,
    private val mCallback: DownloadCompleteListener
) : AsyncTask<String, Int, String>() {

    private var mWakeLock: PowerManager.WakeLock? = null

    interface DownloadCompleteListener {
        fun onItemUpdated(position: Int, downloadState: Int)
        fun onSuccess(position: Int)
        fun onFailure(position: Int)
        fun onProgressUpdate(position: Int, progress: Int)
    }

    /**
     * The wake lock has no timeout and is released in onPostExecute or onCancelled.
     */
    @SuppressLint("WakelockTimeout")
    override fun onPreExecute() {
        super.onPreExecute()
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock = pm.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK
            , javaClass.name
        )
        mWakeLock?.acquire()
        mCallback.onItemUpdated(position, DOWNLOAD_INITIATED)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // The value is a whole percentage from 0 to 100, and it is published only when the server
        // reports a content length.
        mCallback.onProgressUpdate(position, values[0]!!)
    }

    override fun onPostExecute(result: String?) {
        // A null result means success. Any string is an error description, and the listener
        // receives only the position, not the text.
        mWakeLock!!.release()
        if (result != null)
            mCallback.onFailure(position)
        else
            mCallback.onSuccess(position)
    }

    override fun onCancelled(result: String?) {
        super.onCancelled(result)
        mWakeLock?.release()
    }

    override fun doInBackground(vararg p0: String?): String? {
        // doInBackground runs off the main thread, so this callback must not touch views directly.
        mCallback.onItemUpdated(position, DOWNLOAD_STARTED)
        var input: InputStream? = null
        var output: OutputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val url = URL(data.mediaUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.connect()
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.responseCode != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.responseCode + " " + connection.responseMessage
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            val fileLength = connection.contentLength
            // download the file
            input = connection.inputStream
            // The PoundIt folder is not created here, so if it is missing the constructor throws
            // and the exception text becomes the failure result.
            output =
                FileOutputStream(Environment.getExternalStorageDirectory().absoluteFile.toString() + "/PoundIt/" + URLUtil.guessFileName(data.mediaUrl, null, null));
            // From here on the name data refers to this 4096-byte buffer, which shadows the ChatDO
            // property.
            val data = ByteArray(4096)
            var total: Long = 0
            var count = input.read(data)
            while (count != -1) {
                // allow canceling
                if (isCancelled) {
                    input.close()
                    // After cancellation AsyncTask calls onCancelled instead of onPostExecute, so
                    // this null is never treated as success.
                    return null
                }
                total += count.toLong()
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    // For example, 2048 bytes read of 8192 gives 2048 * 100 / 8192 = 25. The Long
                    // total keeps the multiplication from overflowing on large files.
                    publishProgress((total * 100 / fileLength).toInt())
                output.write(data, 0, count)
                count = input.read(data)
            }
        } catch (e: Exception) {
            // Any exception, including a bad URL or a storage failure, is turned into its string
            // and reported as onFailure.
            return e.toString()
        } finally {
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            try {
                input?.close()
            } catch (ignored: IOException) {
            }
            connection?.disconnect()
        }
        return null
    }
}
