// Stand-in for the multi file picker: opens its picking screen (FilePickerActivity, over the system content picker) for the request code; the picks come back as SELECTED_PHOTOS/SELECTED_DOCS.
package com.multiFilePicker

import android.content.Intent
import androidx.fragment.app.Fragment
import com.multiFilePicker.models.sort.SortingTypes

class FilePickerBuilder {

    private var maxCount = 1
    private var imagePicker = true
    private var videoPicker = false

    /**
     * Only whether maxCount exceeds one is used, to allow several picks; the system picker sets no
     * cap, so more than maxCount files can come back.
     */
    fun setMaxCount(maxCount: Int): FilePickerBuilder = apply { this.maxCount = maxCount }

    /**
     * This and the other setters that return this unchanged are ignored here.
     */
    fun setActivityTheme(theme: Int): FilePickerBuilder = this

    fun setActivityTitle(title: String?): FilePickerBuilder = this

    fun enableVideoPicker(enable: Boolean): FilePickerBuilder = apply { videoPicker = enable }

    fun enableImagePicker(enable: Boolean): FilePickerBuilder = apply { imagePicker = enable }

    fun enableCameraSupport(enable: Boolean): FilePickerBuilder = this

    fun showGifs(show: Boolean): FilePickerBuilder = this

    fun showFolderView(show: Boolean): FilePickerBuilder = this

    fun enableSelectAll(enable: Boolean): FilePickerBuilder = this

    fun enableDocSupport(enable: Boolean): FilePickerBuilder = this

    fun sortDocumentsBy(type: SortingTypes?): FilePickerBuilder = this

    fun withOrientation(orientation: Int): FilePickerBuilder = this

    fun pickPhoto(fragment: Fragment, requestCode: Int) {
        val types = listOfNotNull(if (imagePicker) "image/*" else null, if (videoPicker) "video/*" else null)
        val intent = pickIntent(fragment, if (types.size == 1) types[0] else "*/*", "SELECTED_PHOTOS")
        if (types.size > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
        fragment.startActivityForResult(intent, requestCode)
    }

    fun pickFile(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(pickIntent(fragment, "*/*", "SELECTED_DOCS"), requestCode)
    }

    private fun pickIntent(fragment: Fragment, type: String, resultKey: String): Intent =
        Intent(fragment.requireContext(), FilePickerActivity::class.java)
            .setType(type)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            .putExtra(FilePickerActivity.RESULT_KEY, resultKey)

    companion object {
        /** Kotlin callers use `FilePickerBuilder.instance`; each access gives a fresh builder. */
        val instance: FilePickerBuilder
            @JvmName("newBuilder") get() = FilePickerBuilder()

        /** Java callers (and some Kotlin callers) use `FilePickerBuilder.getInstance()`. */
        @JvmStatic
        fun getInstance(): FilePickerBuilder = FilePickerBuilder()
    }
}
