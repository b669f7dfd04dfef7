/*
 * Shows a list of subcategories passed in as JSON through the "SubCategory" intent extra. onCreate
 * decodes that extra into subCategoryData before viewInitialization hands the list to
 * SubCategoryInfoAdapter, so the decode must run first or the adapter receives the empty default.
 */
package com.live.poundituser.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.adapter.SubCategoryInfoAdapter
import com.live.poundituser.model.categoryModel.GetCategoryResponse

class SubCategoriesInformationActivity : BaseActivity() {


    /**
     * Starts empty so a missing extra yields an empty list rather than null.
     */
    private var subCategoryData: List<GetCategoryResponse.DataBean.SubCategoryBean> =
        ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories_information)

        ViewUtills.setLocaleLanguage(this)
        getIntentData()
        viewInitialization()

    }

    private fun getIntentData() {
        val intent = intent
        val gson = Gson()


        val mSubCategoryData = intent.getStringExtra("SubCategory")

        if (mSubCategoryData != null) {
            // The TypeToken keeps the element type, so Gson builds SubCategoryBean objects instead
            // of generic maps.
            val listType = object :
                TypeToken<List<GetCategoryResponse.DataBean.SubCategoryBean>>() {}.type
            subCategoryData =
                gson.fromJson<Any>(
                    mSubCategoryData,
                    listType
                ) as List<GetCategoryResponse.DataBean.SubCategoryBean>

        }
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.BackBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }

        })

        // The title is replaced only when labels are cached; otherwise the layout's own text
        // stays.
        if (MyApplication.getInstance().getLabelResponse!= null)
        findViewById<TextView>(R.id.txtCategories).text =
            MyApplication.getInstance().getLabelResponse.getSubCategories()

        findViewById<RecyclerView>(R.id.recyclerView_category)!!.adapter =
            SubCategoryInfoAdapter(this, subCategoryData)

    }

    // Enable Touch Event after coming back to this Activity
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }
}
