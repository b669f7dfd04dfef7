/*
 * Shows subcategories in a three-column grid, taken either from a category list or from a tracker
 * list, both passed as JSON in the "SubCategory" extra. getcategoryList reads the flags and
 * decodes the extra, and viewInitialization builds the adapter from whichever list
 * isCategoryScreen selects. On first launch onStart builds the grid before onResume has decoded
 * anything, so it briefly uses the tracker branch with an empty list, which onResume then
 * replaces. On return, onRestart, onStart and onResume run in turn, so decoding happens twice and
 * the views are rebuilt three times.
 */
package com.live.poundituser.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.categoryModel.GetCategoryResponse
import com.live.poundituser.newAdapter.SubCategoriesAdapter
import com.live.poundituser.tracker.model.GetTrackerListResponse

class SubCategoryActivity : BaseActivity() {

    /**
     * These default to false until getcategoryList reads them from the extras.
     */
    private var isCategoryScreen: Boolean = false
    private var isHomeScreen: Boolean = false
    private var isVip: Boolean = false
    private var subCategoryData: List<GetCategoryResponse.DataBean.SubCategoryBean> =
        ArrayList()

    private var subCategoryDataFromTracker: List<GetTrackerListResponse.DataBean.SubcategoryBean> =
        ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category)

        val intent = intent

        // The activity must be started with extras, because the !! throws when there are none.
        isHomeScreen = intent.extras!!.getBoolean("isHomeScreen")
        ViewUtills.setLocaleLanguage(this)
    }

    override fun onStart() {
        super.onStart()
     viewInitialization()
    }

    override fun onResume() {
        super.onResume()
        getcategoryList()
        viewInitialization()
    }
    override fun onRestart() {
        super.onRestart()
        getcategoryList()
        viewInitialization()
    }

    private fun viewInitialization() {
        if (MyApplication.getInstance().getLabelResponse != null)
        findViewById<TextView>(R.id.txtSubCategory).text =
            MyApplication.getInstance().getLabelResponse.getSubCategories()


        findViewById<RecyclerView>(R.id.recyclerView_category).setNestedScrollingEnabled(false)
        // Each call installs a new grid layout manager and adapter, replacing the previous ones.
        findViewById<RecyclerView>(R.id.recyclerView_category).layoutManager = GridLayoutManager(this, 3)
        // isVip is passed only in the category branch; the tracker adapter takes just the list.
        if (isCategoryScreen)
            findViewById<RecyclerView>(R.id.recyclerView_category).adapter = SubCategoriesAdapter(
                this,
                isVip,
                subCategoryData,
                isCategoryScreen
            )
        else
            findViewById<RecyclerView>(R.id.recyclerView_category).adapter = SubCategoriesAdapter(
                this,
                subCategoryDataFromTracker
            )


        // Setting the listener again on each rebuild replaces the previous one, so it never
        // stacks.
        findViewById<ImageView>(R.id.BackBtn).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The flags are re-read on each call. With isCategoryScreen true the JSON is decoded as
     * category SubCategoryBean items; with it false, the same extra is decoded as tracker
     * SubcategoryBean items. A missing extra leaves the current list unchanged.
     */
    private fun getcategoryList() {
        val intent = intent
        isCategoryScreen = intent.extras!!.getBoolean("isCategoryScreen")
        isVip = intent.extras!!.getBoolean("isVip")
        val gson = Gson()
        val mCategoryData = intent.getStringExtra("SubCategory")
        if (isCategoryScreen) {

            if (mCategoryData != null) {
                val listType = object :
                    TypeToken<List<GetCategoryResponse.DataBean.SubCategoryBean>>() {}.type
                subCategoryData =
                    gson.fromJson<Any>(
                        mCategoryData,
                        listType
                    ) as List<GetCategoryResponse.DataBean.SubCategoryBean>
            }
        } else {
            if (mCategoryData != null) {
                val listType = object :
                    TypeToken<List<GetTrackerListResponse.DataBean.SubcategoryBean>>() {}.type
                subCategoryDataFromTracker =
                    gson.fromJson<Any>(
                        mCategoryData,
                        listType
                    ) as List<GetTrackerListResponse.DataBean.SubcategoryBean>
            }
        }
    }

       override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
