/*
 * Full-screen swipeable image viewer. onCreate reads a list of image URLs and/or a list of URI
 * strings from the launching intent, and initUI passes both lists and a resource-type flag to
 * SamplePagerAdapter, which pages through just one of them. The dot indicator follows the pager
 * and is hidden when a supplied list has exactly one entry. The system back press and the bound
 * back button both end in GalleryEventHandler.goBack.
 */
package com.live.poundituser.activity.gallery

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.gallery.presenter.GalleryEventHandler
import com.live.poundituser.customviews.HackyViewPager
import com.live.poundituser.databinding.ActivityGalleryBinding
import java.util.ArrayList

class GalleryActivity : AppCompatActivity() {

    var mBinding: ActivityGalleryBinding? = null
    private var mArrayImageUrl: ArrayList<String> = ArrayList()
    private var mArrayURI: ArrayList<String> = ArrayList()

    companion object {
        // Values for the KEY_RESOURCE_TYPE extra; any other value, including the default 0, makes
        // the adapter use the URI list.
        const val RESOURCETYPE_URL = 1
        const val RESOURCETYPE_URI = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)
        mBinding?.mGalleryEventHandler = GalleryEventHandler(this)

        // The !! throws if the intent has no extras bundle at all, so callers must always pass at
        // least one extra.
        if (intent.extras?.containsKey("KEY_IMAGEURL")!!) {
            mArrayImageUrl =
                intent.getStringArrayListExtra("KEY_IMAGEURL")!!
            if(mArrayImageUrl.size==1){
                findViewById<TabLayout>(R.id.tabDots).visibility=View.GONE
            }
        }
        if (intent.extras?.containsKey("KEY_IMAGE_URI_LIST")!!) {
            mArrayURI =
                intent.getStringArrayListExtra("KEY_IMAGE_URI_LIST")!!
            if(mArrayURI.size==1){
                findViewById<TabLayout>(R.id.tabDots).visibility=View.GONE
            }
        }

        initUI()

    }

    private fun initUI() {
        // Posted so the margins are set once the view is attached; the second dimension adds the
        // status bar height from Utils to 25sdp.
        findViewById<AppCompatImageView>(R.id.iv_back).post {
            mBinding?.mGalleryEventHandler?.mUtils?.setMargins(
                findViewById(R.id.iv_back),
                resources.getDimension(R.dimen._10sdp).toInt(),
                resources.getDimension(R.dimen._25sdp).toInt() + (mBinding?.mGalleryEventHandler?.mUtils?.getStatusBarHeight(
                    this
                ))!!, 0, 0
            )
        }

        // The true argument makes the dots refresh when the adapter's content changes.
        findViewById<TabLayout>(R.id.tabDots).setupWithViewPager(
            findViewById(R.id.view_pager),
            true
        )

        findViewById<HackyViewPager>(R.id.view_pager).adapter =
            SamplePagerAdapter(mArrayImageUrl, mArrayURI, intent?.getIntExtra("KEY_RESOURCE_TYPE", 0)!!)
        // The extra is read through its string form, so either an Int or a numeric String works,
        // while a non-numeric value throws NumberFormatException.
        if (intent?.hasExtra("KEY_CURRENTPOSITION")!!) {
            findViewById<HackyViewPager>(R.id.view_pager).currentItem =
                "${intent?.extras?.get("KEY_CURRENTPOSITION")}".toInt()
        }


    }

    /**
     * Both getCount and instantiateItem pick the list by type, so the page count always matches
     * the list that supplies the images.
     */
    class SamplePagerAdapter(
        private val mArrayImageUrl: ArrayList<String>,
        private val mArrayUri: ArrayList<String>,
        private val mResourceType: Int
    ) : PagerAdapter() {
        override fun getCount(): Int {
            return if (mResourceType == RESOURCETYPE_URL)

                mArrayImageUrl.size
            else
                mArrayUri.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photoView = PhotoView(container.context)
            // Any exception while starting the load is printed and swallowed, and the empty
            // PhotoView is still added as the page.
            try {
                if (mResourceType == RESOURCETYPE_URL) {
                    // Glide is given the application context, so the request is not tied to this
                    // activity's lifecycle.
                    Glide.with(MyApplication.getAppContext()).load(mArrayImageUrl[position])
                        .into(photoView)
                } else {
                    photoView.setImageURI(Uri.parse(mArrayUri[position]))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }

        /**
         * Each page is keyed by its own PhotoView, so removal and isViewFromObject work on the
         * view returned by instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super's default back handling, adding the same fade transition the back
        // button uses.
        mBinding?.mGalleryEventHandler?.goBack()
    }
}
