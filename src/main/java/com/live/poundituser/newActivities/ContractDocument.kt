/*
 * Lists the contracts passed in through the launching intent and opens a tapped one in
 * WebViewActivity. The screen title defaults to a string resource and is replaced by the optional
 * "title" extra. The list comes from the "contactList" parcelable extra and feeds ContactAdapter,
 * whose click callback passes the chosen URL on under "urlcontact".
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.model.Contract
import com.live.poundituser.model.TrackerData
import com.live.poundituser.newAdapter.ContactAdapter
import java.util.ArrayList

class ContractDocument : BaseActivity() {

    var mContactAdapter: ContactAdapter? = null

    var tracker: TrackerData = TrackerData()

    var mContactList: ArrayList<Contract> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_document)

        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.contract_document)

        // Without extras, no adapter is attached to the RecyclerView and the list stays empty,
        // leaving only the title and back icon.
        if (intent.extras != null) {
            try {

                if (intent.extras?.containsKey("title")!!) {
                    findViewById<TextView>(R.id.txtTitle).text = intent.getStringExtra("title")
                }

            }catch (e : Exception){
                e.printStackTrace()
            }

            // Clearing first keeps the field equal to the intent's list alone.
            mContactList.clear()
            mContactList.addAll(intent.getParcelableArrayListExtra("contactList")!!)
            mContactAdapter = ContactAdapter(this@ContractDocument, mContactList,
                object : ContactAdapter.onContractClick {
                    // Each tap starts a new WebViewActivity without finishing this one, so going
                    // back returns to the list.
                    override fun onitemclick(url: String) {
                        startActivity(
                            Intent(
                                this@ContractDocument,
                                WebViewActivity::class.java
                            ).putExtra("urlcontact", url)
                        )
                    }
                })
            findViewById<RecyclerView>(R.id.rvContracts).apply {
                adapter = mContactAdapter
            }

        }



        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }
}
