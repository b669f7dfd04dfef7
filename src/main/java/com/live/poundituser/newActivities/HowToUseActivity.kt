/*
 * Runs a seven-step illustrated walkthrough. viewinitialization wires every step's text to onClick
 * and picks Arabic or default screenshots, setlabels fills the header and intro texts from the
 * app-wide label response, and onClick changes which of layout1 to layout7 is visible. Tapping
 * txtLetspoundit hides popupLayout and opens step one, and each later tap opens the following
 * step. Skip, or the last step's text, closes the screen through onBackPressed.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import kotlinx.android.synthetic.main.fragment_how_to_use.*

class HowToUseActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before viewinitialization and setlabels run, because the
        // synthetic view properties they use look up views in this content.
        setContentView(R.layout.fragment_how_to_use)
        ViewUtills.setLocaleLanguage(this)
        viewinitialization()
        // setlabels runs after viewinitialization, so the skip label it sets stays in place until
        // the step-six tap replaces it.
        setlabels()

    }

    // Registers this activity as the click listener for all step texts, including both first-step
    // variants, so one onClick handles the whole flow.
    private fun viewinitialization() {

        skipButton.setOnClickListener(this)
        txtLetspoundit.setOnClickListener(this)
        txtOne.setOnClickListener(this)
        txtTwo.setOnClickListener(this)
        txtThree.setOnClickListener(this)
        txtfour.setOnClickListener(this)
        txtFive.setOnClickListener(this)
        txtSix.setOnClickListener(this)
        txtSeven.setOnClickListener(this)
        txt1.setOnClickListener(this)

        // Arabic uses its own first-step text and localized screenshots
        if (AppSession.getInstance(this).language == "ar") {

            // Exactly one of txt1 and txtOne is shown, and both lead to layout2 in onClick, so the
            // flow is the same in either language.
            txt1.visibility = View.VISIBLE
            txtOne.visibility = View.GONE
            img1.setImageResource(R.mipmap.pound_it1_ar)
            img2.setImageResource(R.mipmap.pound_it2_ar)
            img3.setImageResource(R.mipmap.pound_it3_ar)
            img4.setImageResource(R.mipmap.pound_it4_ar)
            img5.setImageResource(R.mipmap.pound_it5_ar)
            img6.setImageResource(R.mipmap.pound_it6_ar)
            img7.setImageResource(R.mipmap.pound_it7_ar)

        } else {

            txt1.visibility = View.GONE
            txtOne.visibility = View.VISIBLE
            img1.setImageResource(R.mipmap.pound_it1)
            img2.setImageResource(R.mipmap.pound_it2)
            img3.setImageResource(R.mipmap.pound_it3)
            img4.setImageResource(R.mipmap.pound_it4)
            img5.setImageResource(R.mipmap.pound_it5)
            img6.setImageResource(R.mipmap.pound_it6)
            img7.setImageResource(R.mipmap.pound_it7)

        }


    }

    private fun setlabels() {


        // When no label response is loaded, the whole block is skipped and the views keep whatever
        // text the layout gives them.
        if (MyApplication.getInstance().getLabelResponse != null) {

            txtHowToUse.text = MyApplication.getInstance().getLabelResponse.howToUse
            skipButton.text = MyApplication.getInstance().getLabelResponse.skip
            txtHello.text = MyApplication.getInstance().getLabelResponse.hello
            txtContent1.text = MyApplication.getInstance().getLabelResponse.welcomeToPoundIt
            txtContent2.text = MyApplication.getInstance().getLabelResponse.weWillNowWalkYouThrough
            txtLetspoundit.text = MyApplication.getInstance().getLabelResponse.letsPoundIT

        }
    }

    // Each step's text moves the tutorial on to the next screen
    override fun onClick(view: View) {
        when (view.id) {

            // Skip and the last step's text both finish the screen with the slide-out animation
            // from onBackPressed.
            R.id.skipButton, R.id.txtSeven->{
                onBackPressed()
            }

            R.id.txtOne -> {

                // Every branch writes all seven layouts, so exactly one step is visible
                // afterwards, whichever one was showing before. For example, tapping txtTwo while
                // step two is showing leaves only layout3 visible.
                layout1.visibility = View.GONE
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                layout6.visibility = View.GONE
                layout7.visibility = View.GONE

            }

            R.id.txtLetspoundit -> {

                // Only this branch touches popupLayout, so once it is hidden it stays hidden for
                // the rest of the walkthrough.
                popupLayout.visibility=View.GONE
                layout1.visibility = View.VISIBLE
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                layout6.visibility = View.GONE
                layout7.visibility = View.GONE

            }

            R.id.txt1 -> {

                // Arabic counterpart of the txtOne branch, with the same result.
                layout1.visibility = View.GONE
                layout2.visibility = View.VISIBLE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                layout6.visibility = View.GONE
                layout7.visibility = View.GONE

            }

            R.id.txtTwo -> {

                layout1.visibility = View.GONE
                layout2.visibility = View.GONE
                layout3.visibility = View.VISIBLE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                layout6.visibility = View.GONE
                layout7.visibility = View.GONE

            }

            R.id.txtThree -> {

                layout1.visibility = View.GONE
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                layout4.visibility = View.VISIBLE
                layout5.visibility = View.GONE
                layout6.visibility = View.GONE
                layout7.visibility = View.GONE

            }

            R.id.txtfour -> {

                layout1.visibility = View.GONE
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.VISIBLE
                layout6.visibility = View.GONE
                layout7.visibility = View.GONE

            }

            R.id.txtFive -> {

                layout1.visibility = View.GONE
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                layout6.visibility = View.VISIBLE
                layout7.visibility = View.GONE

            }

            R.id.txtSix -> {

                layout1.visibility = View.GONE
                layout2.visibility = View.GONE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                layout6.visibility = View.GONE
                // layout7 is the final step, and its txtSeven tap closes the activity.
                layout7.visibility = View.VISIBLE

                // This null check mirrors setlabels; without labels the skip button keeps its
                // earlier text.
                if (MyApplication.getInstance().getLabelResponse != null) {
                    skipButton.text = MyApplication.getInstance().getLabelResponse.poundITText
                }

            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Replaces the default exit animation with left_to_right and right_to_left.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
