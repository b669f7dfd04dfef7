/*
 * Shows the material documents of one milestone as a list and opens a tapped document's URL in a
 * web view. The milestone arrives as a parcelable intent extra, and its material document list
 * feeds MileStoneAdapter. The adapter's click callback starts WebViewActivity with the URL under
 * the "urlcontact" key.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.model.MaterialDocument
import com.live.poundituser.model.ReviewMilestoneData
import com.live.poundituser.newAdapter.MileStoneAdapter

class MileStoneDocument : AppCompatActivity() {

    var mMileStoneAdapter: MileStoneAdapter? = null
    var tracker: ReviewMilestoneData = ReviewMilestoneData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_document)
        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.st_upload_materials)
        // With no extras the adapter is never created or attached, so the list stays empty. When
        // extras exist, the non-null cast requires the "MatrialsLists" entry to be present.
        if (intent.extras != null) {
            tracker =
                intent.getParcelableExtra("MatrialsLists") as ReviewMilestoneData
            // This cast requires materialDocuments to be an ArrayList at runtime.
            var list = tracker.materialDocuments as ArrayList<MaterialDocument>
            mMileStoneAdapter = MileStoneAdapter(
                this, list,
                object : MileStoneAdapter.onContractClick {
                    override fun onitemclick(url: String) {
                        startActivity(
                            Intent(
                                this@MileStoneDocument,
                                WebViewActivity::class.java
                            ).putExtra("urlcontact", url)
                        )
                    }

                })
            findViewById<RecyclerView>(R.id.rvContracts).adapter = mMileStoneAdapter
        }
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })


    }
}
