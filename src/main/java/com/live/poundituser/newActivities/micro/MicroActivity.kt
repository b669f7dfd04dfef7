/*
 * Lets the user pick one or more vendors for a category and then start a project whose questions
 * come from the server. The activity loads the vendor list into a recycler and keeps the ids the
 * adapter reports. On send it stores those ids on the application object and fetches the
 * category's question list. The first question and the rest of the list go into companion-object
 * fields that the bottom sheet reads when it builds its view. The project name typed there is
 * written to the session and the preview model before the question-flow activity opens with
 * everything serialized into extras.
 */
package com.live.poundituser.newActivities.micro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.gson.Gson
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.ConvertorClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.adapter.AdapterMicoblogger
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.model.categoryModel.ModelMicrobloggers
import com.live.poundituser.model.sideMenuModel.VendorListRequest
import com.live.poundituser.newActivities.CallOpenCategoryDialog
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity
import com.live.poundituser.questions.model.GetDataForQuestionPreview
import com.live.poundituser.questions.model.GetQuestionListResponse
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException
import java.util.HashSet

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements CallOpenCategoryDialog itself, so the send button's call through the static reference
 * lands in callOpenDialog below.
 */
class MicroActivity : BaseActivity(), CallOpenCategoryDialog{

    private var category_id = 0
    private var mCategoryName: String = ""
    private var mCategoryImage: String = ""
    /**
     * Replaced wholesale by the adapter's set on each selection change; an empty set blocks the
     * send button.
     */
    private var selectedHashSet: HashSet<Int>? = null
    private var isHomeScreen: Boolean = false
    private var shortBrief: String = ""
    /**
     * Shared by both requests: set when a retry is made and cleared by any response, so each run
     * of connection failures gets one retry.
     */
    private var retriedAfterReset = false

    companion object{
        /**
         * Set from element 0 of the question list just before the sheet is shown; being lateinit,
         * reading it before a successful question response throws.
         */
        lateinit var firstQuestionData: GetQuestionListResponse.DataBean
        lateinit var sheet: CallingBottomSheetFragment
        /**
         * After a response this is the response's own list object with its first element removed.
         */
        var dataBeanList: ArrayList<GetQuestionListResponse.DataBean>? = ArrayList<GetQuestionListResponse.DataBean>()
        /**
         * Preview state lives in the companion, so it outlives a single sheet or activity; the
         * answer bean is added to the list at most once, by the text watcher.
         */
        private val getDataForQuestionPreview = GetDataForQuestionPreview.QuestionBean()
        private val getDataForAnswerList = ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean>()
        private val getDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean()

        /**
         * Points at the most recently created MicroActivity, set in onCreate.
         */
        lateinit var callOpenCategoryDialog: CallOpenCategoryDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro)

        // Must run before the send button can be tapped, since its handler calls through this
        // static reference.
        callOpenCategoryDialog = this

        selectedHashSet = HashSet()

        initUI()

    }

    private fun initUI() {

        // category_name and categoryImage are required extras; a missing one throws at the !!
        // here.
        mCategoryName = intent.getStringExtra("category_name")!!
        findViewById<TextView>(R.id.tvTitle).text = mCategoryName
        mCategoryImage = intent.getStringExtra("categoryImage")!!

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
           onBackPressed()
        }

        // category_id falls back to 0 and shortBrief to an empty string when absent, but the
        // extras bundle itself must exist.
        category_id = intent.extras!!.getInt("category_id", 0)
        isHomeScreen = intent.extras!!.getBoolean("isHomeScreen")

        shortBrief = intent.extras!!.getString("shortBrief","")

        // Clears the session's linked question id, answer and question type so a new flow starts
        // empty; the sheet writes fresh values later.
        getAppSession().clearlinkedQuestionId()
        getAppSession().clearAnswer()
        getAppSession().clearQuestionType()

        findViewById<TextView>(R.id.buttonSendRequest).setOnClickListener {

            // With nothing picked, only a toast is shown and no request is made.
            if (selectedHashSet!!.isEmpty()){
                val getLabelResponse: GetLabelListResponse.DataBean = MyApplication.getInstance().getLabelResponse
                Toast.makeText(this, getLabelResponse.pleaseSelectAtLeastOneMicroblogger, Toast.LENGTH_SHORT).show()
            }else{
                // Copies the selected ids into the application object as an array, in the
                // HashSet's iteration order, so later screens can read this selection.
                MyApplication.getInstance()!!.vendorsIds = selectedHashSet!!.toTypedArray<Int>()
                callOpenCategoryDialog.callOpenDialog(
                    category_id,
                    mCategoryName,
                    mCategoryImage,
                    shortBrief
                )
            }
        }

        callGetMicrobloggers(category_id)
    }

    private fun callGetMicrobloggers(categoryId: Int) {
        // Each call, including a retry, shows the dialog again; hiding it is left to the callback
        // branches.
        showDialog()
        val token = getAppSession()!!.getAuthToken()
        val language = getAppSession()!!.getLanguage()
        val request = VendorListRequest(categoryId)
        WebServiceRequest.getInstance().getMicrobloggerList(
            token,
            "application/json",
            language,
            request,
            object : Callback<ModelMicrobloggers> {
                override fun onResponse(call: Call<ModelMicrobloggers>, response: Response<ModelMicrobloggers>) {
                    // Any response, even an error code, re-arms the single retry for later
                    // failures.
                    retriedAfterReset = false
                    hideDialog()
                    // Only 200, 422, 401 and 500 are handled; any other code just hides the
                    // dialog, and a 200 with a null body does nothing more.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // An empty list leaves the recycler without an adapter and shows a
                            // toast with the count, which is 0 here.
                            if (response.body()!!.data!!.size != 0) {
                                settingData(response.body()!!.data)
                            } else {
                                Toast.makeText(
                                    this@MicroActivity,
                                    "" + response.body()!!.data.size,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    if (response.code() == 422) {
                        try {
                            // The 422 error body is read as JSON with a message field; a parse or
                            // read failure is only logged.
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            CommonMethod.showAlert(jObjError.get("message").toString(), this@MicroActivity)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                    // The alert needs loaded labels, but the token and user id are always cleared
                    // and the login screen replaces this one.
                    if (response.code() == 401) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            val getLabelResponse: GetLabelListResponse.DataBean = MyApplication.getInstance().getLabelResponse
                            CommonMethod.showAlert(
                                getLabelResponse.yourPreviousSessionIsExpired,
                                this@MicroActivity
                            )
                        }
                        getAppSession().clearAuthToken()
                        getAppSession().clearUserId()
                        startActivity(Intent(this@MicroActivity, LoginActivity::class.java))
                        finish()
                    }
                    // A 500 shows a toast only when labels are loaded; otherwise nothing is shown.
                    if (response.code() == 500) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            val getLabelResponse: GetLabelListResponse.DataBean = MyApplication.getInstance().getLabelResponse
                            Toast.makeText(this@MicroActivity,
                                getLabelResponse.somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<ModelMicrobloggers>, t: Throwable) {
                    // The dialog stays up and the same request is sent again on a rebuilt client,
                    // once; a further such failure before a response shows the alert.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        // Reset the client and retry the request
                        ApiClient.retrofit = null
                        callGetMicrobloggers(categoryId)
                    } else if (t is IOException) {
                        hideDialog()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            val getLabelResponse: GetLabelListResponse.DataBean = MyApplication.getInstance().getLabelResponse
                            CommonMethod.showAlert(
                                getLabelResponse.pleaseCheckYourInternetConnection,
                                this@MicroActivity
                            )
                        }
                    } else {
                        // Any other throwable gets the generic alert, again only when labels are
                        // loaded.
                        hideDialog()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            val getLabelResponse: GetLabelListResponse.DataBean = MyApplication.getInstance().getLabelResponse
                            CommonMethod.showAlert(
                                getLabelResponse.somethingWentWrong,
                                this@MicroActivity
                            )
                        }
                    }
                }
            })
    }

    /**
     * Builds a fresh adapter on each call and attaches it with a vertical linear layout; the
     * adapter reports selection changes through the callback below.
     */
    private fun settingData(data: List<ModelMicrobloggers.DataBean>){
        Log.e("drtfgujhnidsak", "ahgsdj" + data.size)
        val micoblogger = AdapterMicoblogger(data,
            this@MicroActivity,null,object : AdapterMicoblogger.OnBtnClick{
                override fun onSelectBtnClick(selectedList: HashSet<Int>) {
                    // The adapter's set replaces the activity's, so selectedHashSet mirrors
                    // whatever the adapter passed in its last callback.
                    selectedHashSet = selectedList
                    val myArray = selectedHashSet!!.toTypedArray()
                    Log.d("primitive",myArray.toString())
                }

            })
        val mLayoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.rvMicroblogger)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvMicroblogger)!!.itemAnimator = DefaultItemAnimator()

        findViewById<RecyclerView>(R.id.rvMicroblogger)!!.adapter = micoblogger
    }

    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }

    /**
     * Plays the slide-back transition after the default back handling and also calls finish
     * explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }

    /**
     * Converts the nullable names from the interface: Kotlin's toString on null yields the text
     * "null", so a null name reaches the sheet as that string.
     */
    override fun callOpenDialog(categoryId: Int, name: String?, categoryImage: String?, shortBrief: String) {
        callGetQuestionListService(categoryId,
            name.toString(),
            categoryImage.toString(),
            shortBrief
        )
    }

    private fun callGetQuestionListService(
        categoryId: Int,
        name: String,
        categoryImage: String,
        shortBrief: String
    ) {
        showDialog()
        val authToken = getAppSession().getAuthToken()
        val language = getAppSession().getLanguage()
        Log.d("qwerty_question", "" + categoryId)
        Log.d("qwerty_question", "" + "1")
        // Session answers are cleared again before each fetch, so a repeated send starts from
        // empty answer state.
        getAppSession().clearlinkedQuestionId()
        getAppSession().clearAnswer()
        getAppSession().clearQuestionType()

        val request = VendorListRequest(categoryId, "1")
        WebServiceRequest.getInstance().getQuestionList(
            authToken,
            "application/json",
            language,
            request,
            object : Callback<GetQuestionListResponse> {
                override fun onResponse(
                    call: Call<GetQuestionListResponse>,
                    response: Response<GetQuestionListResponse>
                ) {
                    retriedAfterReset = false
                    hideDialog()
                    if (response.code() == 200) {
                        // Example: a response of 5 questions puts question 0 in firstQuestionData
                        // and leaves 4 in dataBeanList, because both refer to the same list and
                        // remove drops that first element.
                        if (response.body()!!.data!!.size != 0) {
                            Log.d("qwerty_question", "" + Gson().toJson(response.body()))
                            firstQuestionData = response.body()!!.data!!.get(0)
                            dataBeanList = response.body()!!.data
                            dataBeanList?.remove(firstQuestionData)
                            // A new sheet is built and shown on each success; its constructor
                            // values survive re-creation through onSaveInstanceState.
                            sheet = CallingBottomSheetFragment(categoryId, name, categoryImage, shortBrief)
                            sheet.show(
                                supportFragmentManager,
                                "CallingBottomSheetFragment"
                            )
                        } else {
                            // With no questions, the next and back layouts are hidden and no sheet
                            // appears.
                            findViewById<RelativeLayout>(R.id.layoutNextClick).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.layoutBackClick)!!.visibility = View.GONE
                        }
                    } else {
                        hideDialog()
                        ErrorUtil.handlerGeneralError(
                            this@MicroActivity,
                            response.code(), response.errorBody()!!,
                            getAppSession()
                        )
                    }
                }

                override fun onFailure(call: Call<GetQuestionListResponse>, t: Throwable) {
                    // Same single-retry rule as the vendor request, sharing the same flag; here
                    // ApiClient.type is also set to 1 before the client is dropped.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        // Reset the client and retry the request
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        callGetQuestionListService(
                            categoryId,
                            name,
                            categoryImage,
                            shortBrief
                        )
                    } else {
                        // Once the retry is spent, or for any other throwable, ErrorUtil chooses
                        // the message from the throwable.
                        hideDialog()
                        ErrorUtil.handlerGeneralError(this@MicroActivity, t, getAppSession())
                    }
                }
            })
    }

    /**
     * All four values come from the constructor, and a sheet that the system re-creates (after a
     * rotation) gets them back from its saved state. The layout reads the question data from the
     * companion object.
     */
    class CallingBottomSheetFragment(
        var categoryId: Int = 0,
        var name: String = "",
        var categoryImage: String = "",
        var shortBrief: String = ""
    ) : SuperBottomSheetFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The cancel and create handlers dismiss through the static reference.
            sheet = this
            // Null on first creation, so the constructor values stand; a sheet rebuilt by the
            // system through the no-argument constructor holds 0 and empty strings until these
            // lines run.
            savedInstanceState?.let {
                categoryId = it.getInt("category_id")
                name = it.getString("name", "")
                categoryImage = it.getString("categoryImage", "")
                shortBrief = it.getString("shortBrief", "")
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("category_id", categoryId)
            outState.putString("name", name)
            outState.putString("categoryImage", categoryImage)
            outState.putString("shortBrief", shortBrief)
        }

        /**
         * Peek height is the _260sdp dimension in pixels, truncated to an Int.
         */
        override fun getPeekHeight(): Int {
            return resources.getDimension(R.dimen._260sdp).toInt()
        }

        /**
         * Returning false lets the sheet rest at the peek height instead of always opening fully.
         */
        override fun isSheetAlwaysExpanded(): Boolean {
            return false
        }

        override fun getStatusBarColor(): Int {
            return Color.RED
        }

        override fun getCornerRadius(): Float {
            return context!!.resources.getDimension(R.dimen.demo_sheet_rounded_corner)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            super.onCreateView(inflater, container, savedInstanceState)
            return inflater.inflate(R.layout.bottom_set_project_name_layout, container, false)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)

            // Uses the fields restored in onCreate, which runs before this, so a re-created sheet
            // shows the same texts.
            requireView().findViewById<TextView>(R.id.txtQues).text = shortBrief

            requireView().findViewById<ImageView>(R.id.ivCancelIcon).setOnClickListener {
                sheet.dismiss()
            }

            requireView().findViewById<TextView>(R.id.txtCategoryName).text = name
            // Requires firstQuestionData to be set and its first question to have at least one
            // answer, since ans.get(0) throws on an empty list.
            getDataForQuestionPreview?.setQuestionId(firstQuestionData.questionId)
            getDataForQuestionPreview?.setQuestionType(firstQuestionData.questionType)
            getDataForQuestionPreview?.setQusetion(firstQuestionData.question)
            // Only the id of answer 0 is recorded here; the answer text is filled in by the
            // watcher below.
            getDataForAnswer?.setAnswerId(firstQuestionData.ans.get(0).answerId)


            // The session gets the question text, its type and answer 0's linked question id, the
            // same three values initUI and the question fetch cleared.
            AppSession.getInstance(context).setQuestion(firstQuestionData.question)
            AppSession.getInstance(context).setPrefQuestionType(firstQuestionData.questionType)
            AppSession.getInstance(context)
                .setlinkedQuestionId(firstQuestionData.ans.get(0).linkedQuestionId)

            requireView().findViewById<EditText>(R.id.edtProjectName).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Example: typing "ab" — on 'a' the list is empty, so the shared answer bean
                    // gets "a" and is added; on 'b' the size is 1 and element 0 becomes "ab". Both
                    // branches store the text in the session and push the preview model to the
                    // application.
                    if (getDataForAnswerList.size != 0) {
                        getDataForAnswerList.get(0).setString(s.toString())
                        AppSession.getInstance(context).setAnswer(s.toString())
                        getDataForQuestionPreview!!.setAnswer(getDataForAnswerList)
                        MyApplication.getInstance()
                            .setGetQuestionDataListForPreview(getDataForQuestionPreview)
                    } else {
                        getDataForAnswer!!.setString(s.toString())
                        AppSession.getInstance(context).setAnswer(s.toString())
                        getDataForAnswerList.add(getDataForAnswer)
                        getDataForQuestionPreview!!.setAnswer(getDataForAnswerList)
                        MyApplication.getInstance()
                            .setGetQuestionDataListForPreview(getDataForQuestionPreview)
                    }
                }
            })

            requireView().findViewById<Button>(R.id.buttonCreateProject).setOnClickListener {
                // An empty project name only shows a toast; otherwise the sheet closes and the
                // question flow starts.
                if (requireView().findViewById<EditText>(R.id.edtProjectName).text.toString().isNotEmpty()){
                    sheet.dismiss()
                    // The first question and the remaining list travel as strings made by
                    // ConvertorClass; dataBeanList must be non-null here.
                    startActivity(
                        Intent(context, QuestionFlowMainActivity::class.java)
                            .putExtra("category_id", categoryId)
                            .putExtra(
                                "projectName",
                                requireView().findViewById<EditText>(R.id.edtProjectName).text.toString()
                            )
                            .putExtra("firstQuestionData", ConvertorClass.fromObjectToString(firstQuestionData))
                            .putExtra("questionListData", ConvertorClass.fromListToString(dataBeanList!!))
                            .putExtra("categoryImage", categoryImage)
                    )
                    // Applies the enter and exit animations to the host activity right after the
                    // flow starts.
                    activity?.overridePendingTransition(
                        R.anim.enter,
                        R.anim.exit
                    );
                }else{
                    Toast.makeText(activity,"Please enter project name",Toast.LENGTH_LONG).show()
                }
            }
        }

    }
}
