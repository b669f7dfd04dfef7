/*
 * Hosts three tabs in one fragment container and puts a new fragment there on each tab change. It
 * publishes itself through companion fields so adapters and other screens can reach it. On create
 * it writes the chat user record for a logged-in user, fetches the dynamic pages, shows the stored
 * ad and routes the launch intent. Picking a category fetches its questions, retrying once on a
 * connection or SSL failure after resetting the shared Retrofit client. It then asks for the
 * project name in a bottom sheet and starts the question flow with the remaining questions.
 */
package com.live.poundituser.newActivities.homescreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.ConvertorClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.utils.DataProviderImp
import com.live.poundituser.labelApiCall.CallApi
import com.live.poundituser.model.loginModel.GetPostAdModel
import com.live.poundituser.model.sideMenuModel.VendorListRequest
import com.live.poundituser.newActivities.CallOpenCategoryDialog
import com.live.poundituser.newFragment.MoreFragment
import com.live.poundituser.newFragment.ProjectsFragment
import com.live.poundituser.newFragment.ServicesFragment
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity
import com.live.poundituser.questions.model.GetDataForQuestionPreview
import com.live.poundituser.questions.model.GetQuestionListResponse
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The main screen: bottom tabs Services / Projects / More. It opens the "name your project" sheet for
 * a picked category (the category adapters reach it through [callOpenCategoryDialog]), shows the
 * pop-up ad stored at login once, loads the dynamic pages, writes the chat user record and routes
 * push notification extras.
 */
class HomeScreenActivity : BaseActivity(), CallOpenCategoryDialog {

    companion object {
        /**
         * These fields are set in onCreate; reading a lateinit field before the activity is first
         * created throws UninitializedPropertyAccessException.
         */
        lateinit var callOpenCategoryDialog: CallOpenCategoryDialog
        /**
         * Holds the latest project-name sheet; each category pick replaces it.
         */
        lateinit var sheet: BottomSheetDialog
        var voiceBroadcastReceiver: BroadcastReceiver? = null
        lateinit var mHomeScreenActivity: HomeScreenActivity
    }

    /**
     * -1 means no tab has been loaded yet, so the first loadFragment call always runs.
     */
    private var mLoadedFragment = -1
    /**
     * Allows one automatic retry per request chain. It is reset on any response, so a later
     * category pick can retry again.
     */
    private var retriedAfterReset: Boolean = false
    /**
     * The order matches the loadFragment indices: 0 Services, 1 Projects, 2 More.
     */
    private val tabIds = intArrayOf(R.id.tabServices, R.id.tabProjects, R.id.tabMore)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        callOpenCategoryDialog = this
        mHomeScreenActivity = this

        val labels = getLabelListResponse()
        val tabTitles = arrayOf(labels.services, labels.projects, labels.more)
        // Each tab gets its label by position, and clicking it loads that index.
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).text = tabTitles[index]
            findViewById<TextView>(id).setOnClickListener { loadFragment(index) }
        }

        // The receiver only logs the action. Because it is registered with the local broadcast
        // manager, only in-app ACTION_INCOMING_CALL broadcasts reach it.
        voiceBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.d("HomeScreenActivity", "voice action " + intent.action)
            }
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(voiceBroadcastReceiver!!, IntentFilter("ACTION_INCOMING_CALL"))

        // The chat user record is written only when userId is non-zero.
        if (getAppSession().userId != 0) {
            DataProviderImp.updateFirebaseUser(FirebaseCurrentUsers(), HomeScreenFirebaseUserListener())
        }
        CallApi.callGetDynamicPagesService(this)
        showPopUpAd()
        // Runs last, and its loadFragment call is what first puts a tab on screen.
        routeNotification(intent)
    }

    /** Extras of a push: a project notification opens the Projects tab on that project. */
    private fun routeNotification(intent: Intent) {
        val projectId = intent.getStringExtra("projectId")
        // A chat push needs both a type and a projectId before the chat head is fetched.
        if (intent.getStringExtra("type") != null && projectId != null) {
            DataProviderImp.fetchChatHeadOnce(
                intent.getStringExtra("KEY_NOTIFICATION_DATA_ID").toString(),
                GoToChatScreenListener(this, projectId)
            )
        }
        // A project push sets the static landing id before the Projects tab is built. For example,
        // projectId 42 sets 42 and loads tab 1. projectId must be digits, since toInt throws
        // otherwise.
        if (intent.getStringExtra("notificationType") != null && projectId != null) {
            ProjectsFragment.landToThisProjectId = projectId.toInt()
            loadFragment(1)
        } else {
            loadFragment(0)
        }
    }

    /**
     * Lets a fragment record which tab is showing, so a later click on that same index is skipped
     * by loadFragment.
     */
    fun setMLoadedFragment(index: Int) {
        mLoadedFragment = index
    }

    private fun loadFragment(index: Int) {
        // Clicking the current tab does nothing, so its fragment is not rebuilt.
        if (index == mLoadedFragment) return
        mLoadedFragment = index
        val fragment: Fragment = when (index) {
            0 -> ServicesFragment()
            1 -> ProjectsFragment()
            else -> MoreFragment()
        }
        // The active tab's text turns colorPrimary and the others colorBlueSecondary.
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(
                resources.getColor(if (i == index) R.color.colorPrimary else R.color.colorBlueSecondary)
            )
        }
        // replace drops the previous tab's fragment, and no back stack entry is added, so Back
        // does not step through tabs.
        supportFragmentManager.beginTransaction().replace(R.id.homeContainer, fragment).commit()
    }

    /** The ad stored at login is shown once: the first-install flag is cleared when it is shown. */
    private fun showPopUpAd() {
        // The ad list is stored as JSON. fromJson gives null for a null string, and an empty list
        // gives no ad.
        val list: List<GetPostAdModel.DataBean>? =
            Gson().fromJson(AppSession.gettList(this), ApiCallsTypeToken().type)
        val ad = list?.firstOrNull()
        // All four conditions must hold: the first-install flag is set, an ad exists, its status
        // is 1 and its image URL is non-empty. Otherwise the layout is left alone and the flag is
        // kept for a later launch.
        if (getAppSession().isFirstTimeInstall && ad != null && ad.status == 1 && !ad.image.isNullOrEmpty()) {
            getAppSession().setIsFirstTimeInstall(false)
            findViewById<View>(R.id.AdPostLayout).visibility = View.VISIBLE
            Glide.with(this).load(ad.image).into(findViewById<ImageView>(R.id.ivAdvertisment))
        }
        // The close button is wired even when no ad is shown.
        findViewById<View>(R.id.cancel).setOnClickListener {
            findViewById<View>(R.id.AdPostLayout).visibility = View.GONE
        }
    }

    override fun callOpenDialog(id: Int, name: String?, title: String?, description: String?) {
        // On the screen in front: the old category screens (Dashboard, VIP, sub-categories) reach this too.
        val host = BaseActivity.resumed ?: this
        host.showDialog()
        // Clears the stored linked question, answer and question type so nothing from an earlier
        // project carries into this one.
        getAppSession().clearlinkedQuestionId()
        getAppSession().clearAnswer()
        getAppSession().clearQuestionType()
        // The call is asynchronous; the dialog stays up until one of the callbacks hides it.
        WebServiceRequest.getInstance().getQuestionList(
            getAppSession().authToken, "application/json", getAppSession().language,
            VendorListRequest(id, "1"),
            object : Callback<GetQuestionListResponse> {
                override fun onResponse(
                    call: Call<GetQuestionListResponse>,
                    response: Response<GetQuestionListResponse>
                ) {
                    // Any server answer ends the retry chain, so a later failure may retry again.
                    retriedAfterReset = false
                    host.hideDialog()
                    if (response.code() == 200) {
                        val questions = response.body()?.data
                        // An empty or missing question list just closes the dialog, with no sheet
                        // and no message.
                        if (!questions.isNullOrEmpty()) showProjectNameSheet(host, id, name.toString(), title.toString(), description.toString(), questions)
                    } else {
                        ErrorUtil.handlerGeneralError(host, response.code(), response.errorBody()!!, getAppSession())
                    }
                }

                override fun onFailure(call: Call<GetQuestionListResponse>, t: Throwable) {
                    // Only one retry: on ConnectException or SSLException the client type is set
                    // to 1 and the cached Retrofit instance is dropped, so the repeated call
                    // builds a new client. A second failure of that kind, or any other error, goes
                    // to the general error handler.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        host.hideDialog()
                        callOpenDialog(id, name, title, description)
                    } else {
                        host.hideDialog()
                        ErrorUtil.handlerGeneralError(host, t, getAppSession())
                    }
                }
            })
    }

    /** The first question (the project's name) is answered here; the rest go on to the question flow. */
    private fun showProjectNameSheet(
        host: BaseActivity, categoryId: Int, name: String, categoryImage: String, shortBrief: String,
        questions: ArrayList<GetQuestionListResponse.DataBean>
    ) {
        // removeAt(0) takes out the first question, so the list passed on holds only the rest; the
        // caller has already checked that it is non-empty. categoryImage receives the title and
        // shortBrief the description given to callOpenDialog.
        val firstQuestion = questions.removeAt(0)
        getAppSession().setQuestion(firstQuestion.question)
        getAppSession().setPrefQuestionType(firstQuestion.questionType)
        // The linked question id comes from the first answer only.
        if (!firstQuestion.ans.isNullOrEmpty()) getAppSession().setlinkedQuestionId(firstQuestion.ans[0].linkedQuestionId)
        // The sheet is built on host so it shows over the screen in front.
        sheet = BottomSheetDialog(host, R.style.CustomBottomSheetDialogTheme)
        sheet.setContentView(R.layout.bottom_set_project_name_layout)
        sheet.findViewById<TextView>(R.id.txtCategoryName)?.text = name
        sheet.findViewById<TextView>(R.id.txtQues)?.text = shortBrief
        sheet.findViewById<ImageView>(R.id.ivCancelIcon)?.setOnClickListener(DismissSheetClickListener)
        // The non-null assertion requires the layout to contain edtProjectName; otherwise it
        // throws.
        val projectName = sheet.findViewById<EditText>(R.id.edtProjectName)!!
        sheet.findViewById<Button>(R.id.buttonCreateProject)?.setOnClickListener {
            // Only an empty name is rejected; a name of spaces alone passes.
            if (projectName.text.toString().isEmpty()) {
                Toast.makeText(host, "Please enter project name", Toast.LENGTH_LONG).show()
            } else {
                // The typed name is saved as the first question's answer, both in the session and
                // in the app-wide preview object, with answerId 0 when the question has no
                // answers.
                getAppSession().setAnswer(projectName.text.toString())
                MyApplication.getInstance().getQuestionDataListForPreview = GetDataForQuestionPreview.QuestionBean().apply {
                    questionId = firstQuestion.questionId; questionType = firstQuestion.questionType; qusetion = firstQuestion.question
                    answer = arrayListOf(GetDataForQuestionPreview.QuestionBean.AnswerBean().apply { answerId = firstQuestion.ans?.firstOrNull()?.answerId ?: 0; string = projectName.text.toString() })
                }
                // The sheet closes first. The flow then gets the category id, the name, the first
                // question and the remaining list as strings, and the category image.
                sheet.dismiss()
                host.startActivity(
                    Intent(host, QuestionFlowMainActivity::class.java)
                        .putExtra("category_id", categoryId)
                        .putExtra("projectName", projectName.text.toString())
                        .putExtra("firstQuestionData", ConvertorClass.fromObjectToString(firstQuestion))
                        .putExtra("questionListData", ConvertorClass.fromListToString(questions))
                        .putExtra("categoryImage", categoryImage)
                )
                host.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
        sheet.show()
    }
}
