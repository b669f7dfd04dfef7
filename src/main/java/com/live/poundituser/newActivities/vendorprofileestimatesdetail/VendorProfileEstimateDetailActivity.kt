/*
 * Shows a vendor's profile together with the estimate they sent for one project, starting from a
 * proposal item passed in the launching intent. onCreate binds the layout, attaches an event
 * handler, reads the proposal, wires the static views and prepares a chat head keyed by user,
 * vendor and project. onStart asks the handler to fetch the profile while no response is stored,
 * and updateUI fills the screen from a response and stores it, which stops later refetches. Work
 * samples open a dialog that steps through images and videos using the shared index
 * mCurrentPositionOfMedia. The bookmark icon toggles the proposal's favourite flag through an API
 * call and changes the icon only after a successful reply.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.customviews.circularimageview.CircularImageView
import com.live.poundituser.customviews.customdialog.CustomDialog
import com.live.poundituser.customviews.recycleritemdecorator.GridRecyclerItemDecorator
import com.live.poundituser.customviews.recycleritemdecorator.LinearRecyclerItemDecorator
import com.live.poundituser.customviews.roundcornerimageview.RoundRectCornerImageView
import com.live.poundituser.databinding.ActivityVendorProfileWithEstimatesBinding
import com.live.poundituser.newActivities.RatingListActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.adapter.ClientsAdapter
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.adapter.QuestionAnsEstimateAdapter
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.adapter.WorkSamplesAdapter
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter.VendorProfileEstimateEventHandler
import com.live.poundituser.requestbody.RequestBodyMarkAsFavourite
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.underline
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VendorProfileEstimateDetailActivity : BaseActivity() {
    lateinit var chatVM: ChatVM
    /**
     * Starts empty; initChatHead sets its id, then either replaces it with the stored chat head or
     * fills its fields from the proposal and session.
     */
    var mChatHeadDeo: ChatHeadDO = ChatHeadDO()
    lateinit var mBinding : ActivityVendorProfileWithEstimatesBinding
    lateinit var mProposalItem : ResponseProposals.DataItem
    /**
     * Stays null until updateUI runs; onStart checks it so returning to the screen does not fetch
     * the profile again.
     */
    var mResponseVendorProfileWithEstimate : ResponseVendorProfileWithEstimates? = null
    /**
     * Index into the work samples list, written by the adapter's click callback and the dialog
     * arrows and read by invalidateView.
     */
    var mCurrentPositionOfMedia = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this@VendorProfileEstimateDetailActivity,
            R.layout.activity_vendor_profile_with_estimates
        )
        mBinding.mVendorProfileEstimatesEventHandler = VendorProfileEstimateEventHandler(this@VendorProfileEstimateDetailActivity)
        // The !! throws if the launching intent carries no PROPOSAL_ITEM, and initUI and
        // initChatHead both read mProposalItem, so this line must run before them.
        mProposalItem = intent?.getParcelableExtra<ResponseProposals.DataItem>("PROPOSAL_ITEM")!!
        initUI()
        initChatHead()
    }

    private fun initChatHead() {
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // Chat head id has the form userId_vendorId_projectId
        mChatHeadDeo.id = "${AppSession(MyApplication.getAppContext()).userId}_"+mProposalItem.vendorProposalDetail?.vendorId+"_"+mProposalItem.projectId
        chatVM.setChatHeadObserver(mChatHeadDeo, object : DataResponse.Listener<ChatHeadDO> {
            override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                if (dataSource.isSuccess) {
                    // On success the stored chat head replaces the local object entirely, and the
                    // !! assumes a successful source always carries data.
                    mChatHeadDeo = dataSource.data!!
                } else {
                    mChatHeadDeo.chatTitle = mProposalItem.vendorProposalDetail?.vendorName.toString()
                    mChatHeadDeo.userName = AppSession(MyApplication.getAppContext()).userName.toString()
                    mChatHeadDeo.vendorName = mProposalItem.vendorProposalDetail?.vendorName.toString()
                    // The three ids are read back from the key by splitting on underscores, so
                    // index 0 is the user, 1 the vendor and 2 the project (kept as contractId);
                    // this holds only while none of the three parts contains an underscore itself.
                    mChatHeadDeo.userId = mChatHeadDeo.id.split("_")[0]
                    mChatHeadDeo.vendorId = mChatHeadDeo.id.split("_")[1]
                    mChatHeadDeo.contractId = mChatHeadDeo.id.split("_")[2]
                    // Both participants are registered in the users map with true, after the ids
                    // above have been set, since the map keys come from them.
                    mChatHeadDeo.users[mChatHeadDeo.vendorId] = true
                    mChatHeadDeo.users[mChatHeadDeo.userId] = true
                    mChatHeadDeo.contractExpired = false
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Fetches only while no response has been stored, so the call happens once per activity
        // instance unless updateUI is never reached.
        if(mResponseVendorProfileWithEstimate==null) {
            mBinding.mVendorProfileEstimatesEventHandler?.getVendorProfileWithEstimatesAPIImpl()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the default back handling so it replaces the system
        // transition for this screen.
        this@VendorProfileEstimateDetailActivity.overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        )
        finish()
    }

    private fun initUI() {
        findViewById<TextView>(R.id.tvReviews).underline()
        // Opens the ratings list for this vendor, passing the vendor id from the proposal under
        // the key VendorID.
        findViewById<TextView>(R.id.tvReviews).setOnClickListener {
            startActivity(Intent(this@VendorProfileEstimateDetailActivity, RatingListActivity::class.java).putExtra("VendorID",mProposalItem.vendorProposalDetail?.vendorId))
        }
        findViewById<TextView>(R.id.tvClient).text = labelListResponse.clients
        findViewById<TextView>(R.id.tvWorkSamples).text = labelListResponse.workSamples
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener {
            this@VendorProfileEstimateDetailActivity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            finish()
        }
        findViewById<Button>(R.id.tvStartChat).text = labelListResponse.startChat
        // A flag of 1 shows the ic_bookmark_24_white drawable; 0, null or any other value shows
        // book_mark, matching how markFavouriteAPIImpl decides which action to send.
        if (mProposalItem.isMarkFavourite != null && mProposalItem.isMarkFavourite == 1) {
            findViewById<ImageView>(R.id.ivBookMark).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_24_white))
        } else {
            findViewById<ImageView>(R.id.ivBookMark).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.book_mark))
        }
        // Each tap sends one request; the icon changes only when that request succeeds.
        findViewById<ImageView>(R.id.ivBookMark).setOnClickListener {
            markFavouriteAPIImpl()
        }
    }

    fun updateUI(responseVendorProfileWithEstimates: ResponseVendorProfileWithEstimates) {
        // Stored first so that onStart sees a non-null value and skips the fetch on later starts.
        mResponseVendorProfileWithEstimate = responseVendorProfileWithEstimates
        Glide.with(this@VendorProfileEstimateDetailActivity).load(responseVendorProfileWithEstimates.data?.profileDeatils?.vendorLogo).centerInside()
            .into(findViewById<CircularImageView>(R.id.companyLogo))
        findViewById<TextView>(R.id.txtBuisnessname).text = responseVendorProfileWithEstimates.data?.profileDeatils?.vendorName
        findViewById<TextView>(R.id.txtBuisnessType).text = responseVendorProfileWithEstimates.data?.profileDeatils?.vendorType
        // The !! throws if the response has no data, profile or rating, so a response without a
        // rating stops the whole update.
        findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = responseVendorProfileWithEstimates.data?.profileDeatils?.vendorRating!!
        // Produces text such as "( 12 Reviews )", with the count from the profile and the word
        // from the loaded labels; a null count is written as "null".
        findViewById<TextView>(R.id.tvReviews).text = if (appSession.language == "en"){
            "( "+responseVendorProfileWithEstimates.data?.profileDeatils?.vendorTotalReviews?.toString()+" "+labelListResponse.reviews+" )"
        }else{
            "( "+responseVendorProfileWithEstimates.data?.profileDeatils?.vendorTotalReviews?.toString()+" "+labelListResponse.reviews+" )"
        }
        findViewById<TextView>(R.id.txtAboutBuisness).text = responseVendorProfileWithEstimates.data?.profileDeatils?.vendorDescription
        findViewById<ImageView>(R.id.ivWebIcon).setOnClickListener {
            openLinkInBrowser(responseVendorProfileWithEstimates.data?.profileDeatils?.vendorWebsite)
        }
        findViewById<ImageView>(R.id.ivInstaIcon).setOnClickListener {
            openLinkInBrowser(responseVendorProfileWithEstimates.data?.profileDeatils?.vendorInstagramUrl)
        }
        // The !! throws when the clients list is null; an empty list hides both the header and the
        // list instead of showing an empty section.
        if (responseVendorProfileWithEstimates.data?.clients?.isNotEmpty()!!) {
            // Adds spacing around each client row in a vertical list; the sizes come from
            // dimension resources converted to whole pixels.
            findViewById<RecyclerView>(R.id.rvClientList).addItemDecoration(
                LinearRecyclerItemDecorator(
                    resources.getDimension(R.dimen._1sdp).toInt(),
                    resources.getDimension(R.dimen._1sdp).toInt(),
                    resources.getDimension(R.dimen._1sdp).toInt(),
                    resources.getDimension(R.dimen._14sdp).toInt(),
                    resources.getDimension(R.dimen._18sdp).toInt(),
                    10,
                    RecyclerView.VERTICAL
                )
            )
            findViewById<RecyclerView>(R.id.rvClientList).adapter = ClientsAdapter(this@VendorProfileEstimateDetailActivity, responseVendorProfileWithEstimates.data?.clients)
        } else {
            findViewById<TextView>(R.id.tvClient).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvClientList).visibility = View.GONE
        }
        // Same rule as clients: null throws, empty hides the header and grid.
        if (responseVendorProfileWithEstimates.data?.workSamples?.isNotEmpty()!!) {
            // Spaces the work samples as a three-column grid with an 8sdp gap.
            findViewById<RecyclerView>(R.id.rvWorkSamplesList).addItemDecoration(
                GridRecyclerItemDecorator(
                    3,
                    resources.getDimension(R.dimen._8sdp).toInt(),
                    false
                )
            )
            findViewById<RecyclerView>(R.id.rvWorkSamplesList).adapter = WorkSamplesAdapter(this@VendorProfileEstimateDetailActivity, responseVendorProfileWithEstimates.data?.workSamples, object : WorkSamplesAdapter.OnClickListener {
                override fun onMediaClicked(position : Int) {
                    // The tapped position must be saved before the dialog opens, because the
                    // dialog renders whatever sample this index points to.
                    mCurrentPositionOfMedia = position
                    showMediaDialog(responseVendorProfileWithEstimates.data.workSamples)
                }
            })
        } else {
            findViewById<TextView>(R.id.tvWorkSamples).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvWorkSamplesList).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvEstimates).text = MyApplication.getInstance().getLabelResponse.estimate
        // The estimate block is filled from vendorProposalQuestion; any missing value leaves the
        // text empty.
        findViewById<TextView>(R.id.tvCreatedDate).text = responseVendorProfileWithEstimates.data?.vendorProposalQuestion?.createdAt
        findViewById<TextView>(R.id.tvEstimateCost).text = responseVendorProfileWithEstimates.data?.vendorProposalQuestion?.price
        findViewById<TextView>(R.id.tvDurationValue).text = responseVendorProfileWithEstimates.data?.vendorProposalQuestion?.duration
        // The adapter receives the estimate's question list, which may be null if the estimate has
        // none.
        findViewById<RecyclerView>(R.id.rvVendorQuestionAnswerList).adapter = QuestionAnsEstimateAdapter(this@VendorProfileEstimateDetailActivity,responseVendorProfileWithEstimates.data?.vendorProposalQuestion?.question)
        // The main container is shown only after all fields are filled, so a partly filled screen
        // is not visible while loading.
        findViewById<ConstraintLayout>(R.id.clMainContainer).visibility = View.VISIBLE
    }

    /**
     * Builds the media dialog once per tap; the video is started as soon as it is prepared and
     * restarted on completion, so a video sample loops until the user moves away or closes the
     * dialog.
     */
    private fun showMediaDialog(workSamples: List<ResponseVendorProfileWithEstimates.Data.WorkSamplesItem?>?) {
        val customDialog = CustomDialog.getCustomDialog()
        val mView = customDialog.buildCustomDialog(
            this, R.layout.dialog_media, true,
            R.style.DialogAnimationFadeInFadeOut, false
        )
        mView?.findViewById<VideoView>(R.id.videoView)?.setOnPreparedListener(object : OnPreparedListener {
            override fun onPrepared() {
                mView?.findViewById<VideoView>(R.id.videoView)?.start()
            }
        })
        mView?.findViewById<VideoView>(R.id.videoView)?.setOnCompletionListener(object : OnCompletionListener {
            override fun onCompletion() {
                mView?.findViewById<VideoView>(R.id.videoView)?.restart()
            }
        })
        // Renders the sample at the position saved by the click before the arrows are wired.
        invalidateView(mView, workSamples)
        mView?.findViewById<AppCompatImageView>(R.id.ivPrevious)?.setOnClickListener {
            // Guards the lower bound; invalidateView also hides this arrow at position 0, so the
            // guard matters only if a tap arrives first.
            if(mCurrentPositionOfMedia == 0) return@setOnClickListener
            mCurrentPositionOfMedia -= 1
            invalidateView(mView, workSamples)
        }
        mView?.findViewById<AppCompatImageView>(R.id.ivNext)?.setOnClickListener {
            // Guards the upper bound, which is size minus one: with 3 samples the last index is 2,
            // so a tap there does nothing.
            if(mCurrentPositionOfMedia == workSamples?.size?.minus(1)) return@setOnClickListener
            mCurrentPositionOfMedia += 1
            invalidateView(mView, workSamples)
        }
        mView?.findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Shows the sample at mCurrentPositionOfMedia, treating type 0 as an image and any other type
     * as a video, then shows or hides the arrows for the ends of the list.
     */
    private fun invalidateView(
        mView: View?,
        workSamples: List<ResponseVendorProfileWithEstimates.Data.WorkSamplesItem?>?
    ) {
        if(workSamples?.get(mCurrentPositionOfMedia)?.type==0) {
            mView?.findViewById<RoundRectCornerImageView>(R.id.ivImage)?.visibility = View.VISIBLE
            mView?.findViewById<VideoView>(R.id.videoView)?.visibility = View.GONE
            // Playback is stopped when switching to an image so a video from the previous sample
            // does not keep playing hidden.
            mView?.findViewById<VideoView>(R.id.videoView)?.stopPlayback()
            // The old picture is cleared before Glide loads the new one, so the previous sample
            // does not show while the next loads.
            mView?.findViewById<RoundRectCornerImageView>(R.id.ivImage)?.setImageResource(android.R.color.transparent)
            mView?.findViewById<TextView>(R.id.tvDescription)?.visibility = View.VISIBLE
            Glide.with(this@VendorProfileEstimateDetailActivity).load(workSamples.get(mCurrentPositionOfMedia)?.path).into(mView?.findViewById<RoundRectCornerImageView>(R.id.ivImage)!!)
            mView.findViewById<TextView>(R.id.tvDescription).text = workSamples.get(mCurrentPositionOfMedia)?.description
        } else {
            mView?.findViewById<RoundRectCornerImageView>(R.id.ivImage)?.visibility = View.GONE
            mView?.findViewById<RoundRectCornerImageView>(R.id.ivImage)?.setImageResource(android.R.color.transparent)
            mView?.findViewById<TextView>(R.id.tvDescription)?.text = workSamples?.get(mCurrentPositionOfMedia)?.description
            mView?.findViewById<TextView>(R.id.tvDescription)?.visibility = View.VISIBLE
            mView?.findViewById<VideoView>(R.id.videoView)?.visibility = View.VISIBLE
            // Setting a new URI prepares the video, which triggers the prepared listener and
            // starts playback.
            mView?.findViewById<VideoView>(R.id.videoView)?.setVideoURI(Uri.parse(workSamples?.get(mCurrentPositionOfMedia)?.path))
        }
        // At index 0 the previous arrow is hidden; with a single sample both arrows end up hidden
        // because index 0 is also the last index.
        if(mCurrentPositionOfMedia == 0) {
            mView?.findViewById<AppCompatImageView>(R.id.ivPrevious)?.visibility = View.GONE
        } else {
            mView?.findViewById<AppCompatImageView>(R.id.ivPrevious)?.visibility = View.VISIBLE
        }
        if(mCurrentPositionOfMedia == workSamples?.size?.minus(1)) {
            mView?.findViewById<AppCompatImageView>(R.id.ivNext)?.visibility = View.GONE
        } else {
            mView?.findViewById<AppCompatImageView>(R.id.ivNext)?.visibility = View.VISIBLE
        }
    }

    /**
     * Any exception while starting the browser, for example a null or malformed address or no app
     * to handle the view intent, is shown as an "Invalid URL" toast.
     */
    private fun openLinkInBrowser(vendorWebsite: String?) {
        try {
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse(vendorWebsite)
            startActivity(openURL)
        } catch (e: Exception) {
            Toast.makeText(this@VendorProfileEstimateDetailActivity, "Invalid URL", Toast.LENGTH_SHORT).show()
        }
    }

    private fun markFavouriteAPIImpl() {
        // The progress dialog is shown before the request and hidden in both callbacks.
        showDialog()
        // 1 marks the proposal as favourite, 0 removes the mark
        val mActionType = if (mProposalItem.isMarkFavourite != null && mProposalItem.isMarkFavourite==0) 1 else 0
        val markAsFavouriteReq = RequestBodyMarkAsFavourite(
            mActionType,
            mProposalItem.projectId!!,
            mProposalItem.vendorProposalId!!
        )
        ApiClient.getAPIInterface()
            .markAsFavouriteProject(appSession.authToken, language = appSession.language, body = markAsFavouriteReq)
            .enqueue(object : Callback<ResponseBasic> {
                override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                    hideDialog()
                    // ConnectException and SSLException are tested first because both are
                    // IOException subclasses and would otherwise fall into the no-internet branch;
                    // they show the exception's own message.
                    if (t is ConnectException || t is SSLException) {
                        CommonMethod.showAlert(t.localizedMessage, this@VendorProfileEstimateDetailActivity)
                    } else if (t is IOException) {
                        CommonMethod.showAlert(resources.getString(R.string.no_internet_connection_message),this@VendorProfileEstimateDetailActivity)
                    } else {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong,this@VendorProfileEstimateDetailActivity)
                    }
                }

                override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                    hideDialog()
                    // Any HTTP status other than 200 goes to the shared error handler, which
                    // receives the error body; the bookmark state is left unchanged.
                    if (response.code() != 200) {
                        ErrorUtil.handlerGeneralError(this@VendorProfileEstimateDetailActivity, response.code(), response.errorBody()!!,
                            appSession)
                        return
                    }
                    // The body's own responseCode must also be 200; only then is the local flag
                    // updated to match the action sent, so the next tap sends the opposite action.
                    if (response.body()?.responseCode == 200) {
                        if (mActionType == 1) {
                            mProposalItem.isMarkFavourite = 1
                            findViewById<ImageView>(R.id.ivBookMark).setImageDrawable(ContextCompat.getDrawable(this@VendorProfileEstimateDetailActivity, R.drawable.ic_bookmark_24_white))
                        } else {
                            mProposalItem.isMarkFavourite = 0
                            findViewById<ImageView>(R.id.ivBookMark).setImageDrawable(ContextCompat.getDrawable(this@VendorProfileEstimateDetailActivity, R.drawable.book_mark))
                        }
                    } else {
                        // A body with another code leaves the flag and icon as they were and shows
                        // the server's message.
                        Toast.makeText(this@VendorProfileEstimateDetailActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
}
