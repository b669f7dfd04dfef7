// Stand-in for the multi file picker's picking screen: opens the system content picker (ACTION_GET_CONTENT) and returns the picked files' Uris under SELECTED_PHOTOS or SELECTED_DOCS.
package com.multiFilePicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(intent.type).putExtras(intent), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val picked = ArrayList<Uri>()
        val clip = data?.clipData
        if (clip != null) for (i in 0 until clip.itemCount) picked.add(clip.getItemAt(i).uri)
        else data?.data?.let { picked.add(it) }
        setResult(resultCode, Intent().putParcelableArrayListExtra(intent.getStringExtra(RESULT_KEY), picked))
        finish()
    }

    companion object {
        /** The extra naming the result's key: SELECTED_PHOTOS or SELECTED_DOCS. */
        const val RESULT_KEY = "resultKey"
    }
}
