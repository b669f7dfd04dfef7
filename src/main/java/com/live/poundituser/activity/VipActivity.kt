/*
 * Shows a three-column grid of categories parsed from a JSON string that the launching intent
 * passes under "vipResponse". getVipCategoryList fills vipCategoryData from that extra.
 * viewInitialization then sets the label texts and builds the grid with a new CategoriesAdapter
 * over the current list. Because onResume parses again before building, each return to the screen
 * shows the list as the intent holds it.
 */
package com.live.poundituser.activity

import android.os.Bundle
import android.util.Log
import android.view.View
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
import com.live.poundituser.newAdapter.CategoriesAdapter

class VipActivity : BaseActivity() {
    /**
     * Starts empty, so a missing extra shows an empty grid rather than failing.
     */
    private var vipCategoryData: List<GetCategoryResponse.DataBean> = ArrayList<GetCategoryResponse.DataBean>()
    private var isHomeScreen = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        ViewUtills.setLocaleLanguage(this)
        // Views are built later in onResume, which Android always calls after onCreate.
        getVipCategoryList()
    }

    override fun onResume() {
        super.onResume()
        getVipCategoryList()
        // Order matters here, because the adapter is given the list as it stands when the adapter
        // is built.
        viewInitialization()
    }

    override fun onRestart() {
        super.onRestart()
        // Android calls onResume after onRestart, so returning to this screen parses and rebuilds
        // twice.
        getVipCategoryList()
        viewInitialization()
    }

    private fun viewInitialization() {
        // When labels are not loaded, the layout's own texts stay.
        if (MyApplication.getInstance().getLabelResponse != null) {
            (findViewById<View>(R.id.txtPremium) as TextView).text =
                MyApplication.getInstance().getLabelResponse.getPremium()
            (findViewById<View>(R.id.txt_category) as TextView).text =
                MyApplication.getInstance().getLabelResponse.getVipFeature()
        }
        (findViewById<View>(R.id.recyclerView_category) as RecyclerView).isNestedScrollingEnabled =
            false
        (findViewById<View>(R.id.recyclerView_category) as RecyclerView).layoutManager =
            GridLayoutManager(this, 3)
        (findViewById<View>(R.id.recyclerView_category) as RecyclerView).adapter =
            CategoriesAdapter(this, vipCategoryData, false, false, true)

        (findViewById<View>(R.id.BackBtn) as ImageView).setOnClickListener { v: View? -> onBackPressed() }
    }

    /**
     * The TypeToken keeps the generic element type; a plain List class would make Gson produce
     * maps instead of DataBean items. A missing extra keeps the previous list and only logs.
     */
    private fun getVipCategoryList() {
        val intent = this.intent
        val gson = Gson()
        val yourJsonString = intent.getStringExtra("vipResponse")
        if (yourJsonString != null) {
            vipCategoryData =
                gson.fromJson(yourJsonString, object : TypeToken<List<GetCategoryResponse.DataBean>>() {}.type)
        } else {
            Log.d("Location Count", "failed")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
