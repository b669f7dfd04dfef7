/*
 * Runs a branching questionnaire one screen at a time. Each question's type code picks a fragment,
 * and the Next button checks and packages the answer that fragment left in AppSession or
 * MyApplication; linked question ids then decide which question from the intent's list opens next.
 * Each forward step appends to parallel lists (shown questions, their ids, followed linked ids,
 * type codes, answer records and preview beans), and each back step pops one entry from each and
 * restores the previous answer into AppSession. A multiple-choice answer can open several
 * branches: each such answer gets a map from linked id to opened flag, and dead-end questions are
 * held back until every branch has been opened. When the session's linked id is zero after an
 * answer is recorded, the records are serialized to JSON and QuestionSummaryActivity is started,
 * so a fragment must have written its answer to the shared state before Next is pressed.
 */
package com.live.poundituser.quesionFlow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ch.halcyon.squareprogressbar.SquareProgressBar

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.ConvertorClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.TouchLayout
import com.live.poundituser.Utils.Utils
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.questions.fragment.AutoSuggestionQuestionFragment
import com.live.poundituser.questions.fragment.AutoSuggestionWithMultipleSelectionFragment
import com.live.poundituser.questions.fragment.CityAreaFragment
import com.live.poundituser.questions.fragment.CityFragment
import com.live.poundituser.questions.fragment.DateAndTimeFragment
import com.live.poundituser.questions.fragment.DateFragment
import com.live.poundituser.questions.fragment.DropDownWithMultipleSelectionFragment
import com.live.poundituser.questions.fragment.DropdownQuestionFragment
import com.live.poundituser.questions.fragment.ExtraKeyFieldFragment
import com.live.poundituser.questions.fragment.InputBoxWithRangeTypeFragment
import com.live.poundituser.questions.fragment.InputTypeQuestionAnswer
import com.live.poundituser.questions.fragment.MultipleChoiceQuestionFragment
import com.live.poundituser.questions.fragment.MultipleInputBoxWithRangeTypeFragment
import com.live.poundituser.questions.fragment.MultipleInputBoxWithTextFragment
import com.live.poundituser.questions.fragment.SelectMultipleImagesFragment
import com.live.poundituser.questions.fragment.SelectSpecificLogosFragment
import com.live.poundituser.questions.fragment.SingleChoiceQuestionFragment
import com.live.poundituser.questions.fragment.SingleChoiceWithDateFragment
import com.live.poundituser.questions.fragment.SingleChoiceWithInputBoxFragment
import com.live.poundituser.questions.fragment.SingleInputBoxForEachTitleFragment
import com.live.poundituser.questions.fragment.SingleInputBoxWithDropDownFragment
import com.live.poundituser.questions.fragment.UploadQuestionFragment
import com.live.poundituser.questions.model.GetDataForQuestionPreview
import com.live.poundituser.questions.model.GetQuestionListResponse
import com.live.poundituser.questions.model.SendQuestionList
import com.rd.PageIndicatorView

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class QuestionFlowMainActivity : BaseActivity() {
    private lateinit var adapterViewPager: MyPagerAdapter
    /**
     * Every question the flow can open, parsed from the "questionListData" extra; indexes into it
     * are the "position" values handed to fragments and kept in position.
     */
    private var dataBeanList: List<GetQuestionListResponse.DataBean>? = ArrayList()
    private var category_id: Int = 0
    private var isHomeScreen: Boolean = false
    /**
     * Index in dataBeanList of the question on screen, set by openQuentionTypeFrag and read by
     * setDataForExtraKeyFieldType to name the question in its preview bean.
     */
    private var position = 0
    /**
     * Number of forward steps taken, raised by setCurrentPager and lowered on back; zero hides the
     * back button in initViews, backPressFunctionality and visibilityGone.
     */
    var count: Int = 0
    private var NUM_ITEMS: Int = 0
    /**
     * Questions shown so far, in order. It starts with the question from the "firstQuestionData"
     * extra plus dataBeanList[0], so its size minus one is the answered count used for progress.
     */
    private var usedQuestionList: ArrayList<GetQuestionListResponse.DataBean> = ArrayList()
    /**
     * One record per answered question (question text, type code, answer string), appended by
     * setCurrentPager, popped on back and sent to the summary as JSON.
     */
    private var sendQuestionList = ArrayList<SendQuestionList.QuestionBean>()

    private var pageIndicatorView: PageIndicatorView? = null
    var bundle:Bundle? = null

    /**
     * Fragments created by sendDataInBundle, one per screen; back removes the last one.
     */
    private var myFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Ids of the questions shown, in order; the last entry is the question on screen, and back
     * removes it.
     */
    private var questionId: ArrayList<Int> = ArrayList()
    /**
     * Linked ids followed so far, one per step. openNextFragment refuses an id already here, so no
     * question opens twice on one path, and traverseNullArray skips dead ends listed here.
     */
    private var linkedQuestionId: ArrayList<Int> = ArrayList()
    private var firstSelectionOfCheckbox: ArrayList<Int> = ArrayList()


    /**
     * Type code of the question on screen; it selects the check branch in nextButtonFunctionality
     * and is restored from questionTypeList on back.
     */
    private var questionType: String = ""
    /**
     * Type codes of the screens opened, kept in step with usedQuestionList.
     */
    private var questionTypeList: ArrayList<String> = ArrayList()
    var mSession: AppSession? = null
    var countPosition = 0
    /**
     * Preview beans, one per recorded answer, taken from
     * MyApplication.getQuestionDataListForPreview. The list is handed to MyApplication before the
     * summary opens, and on back its last entry is put back into MyApplication.
     */
    private var questionPreviewList: ArrayList<GetDataForQuestionPreview.QuestionBean> = ArrayList()
    /**
     * Set by setCurrentPager once isLastClick is true, so the final answer is recorded only once;
     * onRestart uses it to drop that final record when the summary is left.
     */
    var isFinalQuestion: Boolean = false
    /**
     * Set by traverseNullArray when no question is left to open.
     */
    var isLastClick: Boolean = false

    private var num: Int = 0
    /**
     * Raw range bounds passed in through checkMinMaxValue. They are checked for type 11 with
     * toInt, so they must hold integer text.
     */
    private var min: String? = ""
    private var max: String? = ""
    private var getExtraDataForAnswerList: ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean> = ArrayList()
    private lateinit var getDataForAnswerList: MutableList<GetDataForQuestionPreview.QuestionBean.AnswerBean>
    private var getMultipleDataForAnswerList: MutableList<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean>? = null
    private var getMultipleDataForAnswer: GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean? = null
    private var getExtraDataForAnswer: GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean? = null
    private var getDataForAnswer: GetDataForQuestionPreview.QuestionBean.AnswerBean? = null
    private var getDataForQuestionPreview: GetDataForQuestionPreview.QuestionBean? = null
    //For Multiple Question
    private var MultipleQuestionlinkedQuestionId: ArrayList<Int> = ArrayList()
    private var MultipleQuestionlinkedQuestionId2: ArrayList<Int> = ArrayList()
    /**
     * Scratch map built for the newest multiple-choice answer, with each non-zero linked id mapped
     * to false.
     */
    private var multipleQuestionMapping: HashMap<Int, Boolean>? = null
    /**
     * One node per answered multiple-choice question, mapping each linked id it offers to whether
     * that branch has been opened; nodePosition indexes the newest node.
     */
    private var arrayforcheckBox: ArrayList<HashMap<Int, Boolean>> = ArrayList()
    /**
     * Question id of each multiple-choice question, added in setDataForMultipleChoiceSelection and
     * removed at nodePosition on back together with arrayforcheckBox.
     */
    private var arrayForcheckboxParent: ArrayList<Int> = ArrayList()
    /**
     * Linked ids of dead-end questions (first answer links to 0). conditionForNextFragmnet holds
     * them back, and traverseNullArray opens them later.
     */
    private  var arrayForNullQuestion: ArrayList<Int> = ArrayList()
    /**
     * Parallel to arrayForNullQuestion: the last followed linked id at the moment each dead end
     * was recorded. Back compares against it to decide whether to drop that pair.
     */
    private  var arrayForNullQuestionParent: ArrayList<Int> = ArrayList()
    private var nullQuestionId: Int = 0
    /**
     * Result of traverseCheckboxArray: true when it moved the session's linked id to an unopened
     * branch.
     */
    var isLinkedQuestionSet : Boolean = false
    private var linked_id: Int = 0
    /**
     * Index of the newest node in arrayforcheckBox; -1 while none exists.
     */
    private var nodePosition: Int =-1
    private lateinit var nullQuestion: GetQuestionListResponse.DataBean
    private  var TempQuestionList: ArrayList<GetQuestionListResponse.DataBean> = ArrayList()

    private var projectName: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_flow_main)
        ViewUtills.setLocaleLanguage(this)
        initViews()
        // These extras are required: each !! throws if the intent carries no extras.
        isHomeScreen = intent.extras!!.getBoolean("isHomeScreen")
        category_id = intent.extras!!.getInt("category_id")
        projectName = intent.extras!!.getString("projectName")
        mSession = AppSession(this)
        mSession!!.clearlinkedQuestionId()
        mSession!!.clearAnswer()
        mSession!!.clearQuestionType()

        bundle = Bundle()
        nullQuestion = GetQuestionListResponse.DataBean()
        AppSession.getInstance(this).answer = ""
        // Being offline only shows an alert; the flow is still built from the intent data.
        if (!CommonMethod.isOnline(this)) {
            CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this)
        }
        setDataForQuestions()
    }

    private fun setDataForQuestions() {
        category_id = intent.extras!!.getInt("category_id")
        projectName = intent.extras!!.getString("projectName")
        // Both extras hold JSON: the full question list and the first question, which has already
        // been shown.
        val jsonArray = intent.extras!!.getString("questionListData")
        var firstQuestionJson = intent.extras!!.getString("firstQuestionData")
        if (dataBeanList != null) {
            dataBeanList = ConvertorClass.fromStringToArrayList(jsonArray)
        }
        usedQuestionList.add(ConvertorClass.fromStringToObject(firstQuestionJson))
        // The first question's question text, type, answer and linked id are taken from the
        // session, and its preview from MyApplication, as the first record, so all parallel lists
        // start with one entry each.
        val sendQuestion = SendQuestionList.QuestionBean()
        sendQuestion.question = appSession.question
        sendQuestion.questionType = appSession.prefQuestionType
        sendQuestion.answers = appSession.answer
        linkedQuestionId.add(appSession.getlinkedQuestionId())
        sendQuestionList.add(sendQuestion)
        questionPreviewList.add(MyApplication.getInstance().getQuestionDataListForPreview)
        questionId.add(usedQuestionList[0].questionId)
        addFragments()
    }

    private fun addFragments() {
        // dataBeanList[0] becomes the second screen and opens at position 0; an empty list throws
        // here.
        usedQuestionList.add(dataBeanList!![0])
        questionId.add(dataBeanList!![0].questionId)

        openQuentionTypeFrag(dataBeanList!![0].questionType, 0, true)
        pageIndicatorView!!.count = 1

        adapterViewPager = MyPagerAdapter(this, supportFragmentManager, myFragments)
    }

    private fun openQuentionTypeFrag(quesType: String, position: Int, isTrue: Boolean) {
        // usedQuestionList already holds the question being opened, so countPosition is its screen
        // number: right after addFragments it is 2.
        countPosition = usedQuestionList.size
        NUM_ITEMS = countPosition
        this.position = position
        questionType = quesType
        // The code is recorded before dispatch. An unknown code therefore still adds an entry and
        // keeps questionTypeList in step with usedQuestionList, even though no fragment is added.
        questionTypeList.add(quesType)
        when (quesType) {
            "0" -> {   // Multiple choice selection
                sendDataInBundle(MultipleChoiceQuestionFragment(), position, countPosition)
            }
            "1" -> { //Input box
                sendDataInBundle(InputTypeQuestionAnswer(), position, countPosition)
            }
            "2" -> { //Upload file
                sendDataInBundle(UploadQuestionFragment(), position, countPosition)
            }
            "3" -> {
                sendDataInBundle(AutoSuggestionQuestionFragment(), position, countPosition)
            }
            "4" -> { //Single choice selection
                sendDataInBundle(SingleChoiceQuestionFragment(), position, countPosition)
            }
            "5" -> {
                sendDataInBundle(SingleInputBoxForEachTitleFragment(), position, countPosition)
            }
            "6" -> {
                sendDataInBundle(SingleChoiceWithInputBoxFragment(), position, countPosition)
            }
            "7" ->
                sendDataInBundle(DateFragment(), position, countPosition)
            "8" -> {
                sendDataInBundle(SingleChoiceWithDateFragment(), position, countPosition)
            }
            "9" -> {
                sendDataInBundle(DateAndTimeFragment(), position, countPosition)
            }
            "10" -> {
                sendDataInBundle(DropdownQuestionFragment(), position, countPosition)
            }
            "11" ->{
                sendDataInBundle(InputBoxWithRangeTypeFragment(), position, countPosition)
            }
            "12" -> {
                sendDataInBundle(AutoSuggestionWithMultipleSelectionFragment(), position, countPosition)
            }
            "13" -> {
                sendDataInBundle(MultipleInputBoxWithRangeTypeFragment(), position, countPosition)
            }
            "14" -> {
                sendDataInBundle(SingleInputBoxWithDropDownFragment(), position, countPosition)
            }
            "15" -> {
                sendDataInBundle(DropDownWithMultipleSelectionFragment(), position, countPosition)
            }
            "16" -> {
                sendDataInBundle(ExtraKeyFieldFragment(), position, countPosition)
            }
            "17" ->{
                sendDataInBundle(MultipleInputBoxWithTextFragment(), position, countPosition)
            }
            "18" -> { //Multiple image selection
                sendDataInBundle(SelectMultipleImagesFragment(), position, countPosition)
            }
            "19" -> { //City List Selection
                sendDataInBundle(CityFragment(), position, countPosition)
            }
            "20" -> { //City Area List Selection
                sendDataInBundle(CityAreaFragment(), position, countPosition)
            }
            "21" ->    // Select specific logos
                sendDataInBundle(SelectSpecificLogosFragment(), position, countPosition)
        }
        // Progress follows usedQuestionList's size, not position.
        updateProgressBar(position, true)
    }

    private fun updateProgressBar(mPosition: Int, isForward : Boolean) {
        Log.e("TAG","Position: $mPosition Ans: ${usedQuestionList.size} Out of: ${dataBeanList?.size}")
        // The newest shown question is not yet answered, so one is subtracted: with 3 shown and 8
        // in dataBeanList, the bar gets 2 / 8 * 100 = 25.
        val answerQuestions = usedQuestionList.size - 1
        val totalQuestions = dataBeanList!!.size
        val percent = (answerQuestions.toFloat() / totalQuestions) * 100
        // At 100 percent or more the bar keeps its previous value.
        if (percent >= 100.0f)
            return
        val image = findViewById<SquareProgressBar>(R.id.sprogressbar)
        image.setProgress(percent)
    }

    private fun sendDataInBundle(`object`: Fragment, position: Int, countPosition: Int) {
        // Fragments read "valuesArray" (the question bean), "position" (its index in dataBeanList)
        // and "count" (its screen number).
        bundle!!.putSerializable("valuesArray", dataBeanList!![position])
        bundle!!.putInt("position", position)
        bundle!!.putInt("count", countPosition)
        `object`.arguments = bundle
        myFragments.add(`object`)
        addFragment(R.id.frameFragment,`object`, true, "")
    }

    private fun initViews() {
        pageIndicatorView = PageIndicatorView(this)
        val txtRequest = findViewById<TextView>(R.id.txtRequest)
        txtRequest.setText(appSession.categoryName)
        val txtProjectName = findViewById<TextView>(R.id.txtProjectName)
        txtProjectName.setText(intent.extras!!.getString("projectName"))
        Glide.with(this).load(intent.extras!!.getString("categoryImage")).into(findViewById<ImageView>(R.id.ivCategoryImage))
        // count is still 0 when this runs from onCreate, so the back button starts hidden.
        if (count == 0) {
            findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.VISIBLE
        }
        findViewById<SquareProgressBar>(R.id.sprogressbar).setColor("#DD8773")
        findViewById<SquareProgressBar>(R.id.sprogressbar).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_square_progressbar))
        findViewById<SquareProgressBar>(R.id.sprogressbar).setRoundedCorners(true, resources.getDimension(R.dimen._8sdp))
        findViewById<SquareProgressBar>(R.id.sprogressbar).invalidate()

        onClickListener()
    }

    private fun onClickListener() {
        findViewById<TouchLayout>(R.id.rlMainContainer).setOnClickListener {
            Utils.utils.hideKeyboard(this@QuestionFlowMainActivity)
        }

        // This button closes the activity directly, without the step-back handling of
        // layoutBackClick.
        findViewById<ImageView>(R.id.go_to_previous_screen_btn).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.layoutBackClick).setOnClickListener {
            backPressFunctionality()
        }
        findViewById<RelativeLayout>(R.id.layoutNextClick).setOnClickListener {
            nextButtonFunctionality()
        }
    }

    private fun nextButtonFunctionality() {
        // Each branch checks the answer the current fragment left in AppSession or MyApplication,
        // rewrites it into the session answer and preview bean where needed, and only then calls
        // conditionForNextFragmnet. A failed check shows a message, or nothing, and the screen
        // stays.
        if (questionType == "0") {         // question type 0
            var answer = AppSession.getInstance(this).answer
            if (answer.length > 0) {
                setDataForMultipleChoiceSelection()     // for setting the selected answer in data bean
                var getDataForQuestionPreviewNew: GetDataForQuestionPreview.QuestionBean
                getDataForQuestionPreviewNew = GetDataForQuestionPreview.QuestionBean()
                getDataForQuestionPreviewNew = MyApplication.getInstance().getQuestionDataListForPreview
                // Collects the distinct non-zero linked ids of the selected answers: selections
                // linking to 12, 0, 7 and 12 give [7, 12].
                for (i in 0 until getDataForQuestionPreviewNew.answer.size) {
                    if (getDataForQuestionPreviewNew.answer[i].linkedId != 0) {   //storing the id's in the MultipleQuestionlinkedQuestionId array
                        if (!MultipleQuestionlinkedQuestionId.contains(getDataForQuestionPreviewNew.answer[i].linkedId)) {
                            MultipleQuestionlinkedQuestionId.add(getDataForQuestionPreviewNew.answer[i].linkedId)
                        }
                    }
                }
                Collections.sort(MultipleQuestionlinkedQuestionId)
                // Each linked id becomes an unopened branch of a new node. With no non-zero ids
                // the node is empty, and the session's linked id is left as it was.
                multipleQuestionMapping = java.util.HashMap()
                for (i in 0 until MultipleQuestionlinkedQuestionId.size) {
                    multipleQuestionMapping!![MultipleQuestionlinkedQuestionId[i]] = false
                }
                MultipleQuestionlinkedQuestionId.clear()
                arrayforcheckBox.add(multipleQuestionMapping!!)
                nodePosition = arrayforcheckBox.size - 1
                // The first branch is taken in the HashMap's key order, whereas
                // traverseCheckboxArray sorts the keys. Every flag is still false here, so the
                // first key in that order is taken and marked opened.
                val list = arrayforcheckBox[nodePosition].keys.toList()
                for (i in list.indices) {
                    if (arrayforcheckBox[nodePosition][list[i]] == false) {      // take the first linked question not opened yet
                        AppSession.getInstance(this).setlinkedQuestionId(list[i])
                        arrayforcheckBox[nodePosition][list[i]] = true
                        break
                    }
                }
                conditionForNextFragmnet()

            } else {
                Toast.makeText(this, MyApplication.getInstance().getLabelResponse.pleaseSelectAnyAnswerBeforeSubmission, Toast.LENGTH_SHORT).show()
            }
        } else if (questionType == "2") { // question type 2
            // The upload bean's first answer supplies both the answer id and the linked id, so ans
            // must be non-empty; it is read before the attachment check.
            var uploadImageDataBean = MyApplication.getInstance().uploadImageDataBean
            getDataForQuestionPreview = GetDataForQuestionPreview.QuestionBean()
            getDataForQuestionPreview!!.questionId = uploadImageDataBean.questionId
            getDataForQuestionPreview!!.questionType = uploadImageDataBean.questionType
            getDataForQuestionPreview!!.qusetion = uploadImageDataBean.question

            getDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean()
            getDataForAnswer!!.answerId = uploadImageDataBean.ans[0].answerId
            // An empty session answer means no file was attached.
            if (AppSession.getInstance(this).answer.length != 0) {
                getDataForAnswer!!.string = AppSession.getInstance(this).uploadImage
                getDataForAnswerList = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean>()
                getDataForAnswerList.add(getDataForAnswer!!)

                getDataForQuestionPreview!!.answer = getDataForAnswerList
                MyApplication.getInstance().getQuestionDataListForPreview = getDataForQuestionPreview

                AppSession.getInstance(this).question = uploadImageDataBean.question
                AppSession.getInstance(this).prefQuestionType = uploadImageDataBean.questionType
                AppSession.getInstance(this).setlinkedQuestionId(uploadImageDataBean.ans[0].linkedQuestionId)
                // The session answer becomes the uploaded image value, which is what the record
                // and openNextFragment then see.
                AppSession.getInstance(this).answer = AppSession.getInstance(this).uploadImage
                conditionForNextFragmnet()
            } else {
                Toast.makeText(this, MyApplication.getInstance().getLabelResponse.pleaseAttachAFile, Toast.LENGTH_SHORT).show()
            }
        } else if (questionType == "4") { // question type 4
            // Type 4 only needs a non-empty session answer.
            val answer = AppSession.getInstance(this).answer
            if (answer.length > 0) {
                conditionForNextFragmnet()
            } else
                Toast.makeText(this, MyApplication.getInstance().getLabelResponse.pleaseSelectOption, Toast.LENGTH_SHORT).show()
        } else if (questionType == "16") { // question type 16 for Extra Key Field
            val ansdataBeanList: List<GetQuestionListResponse.DataBean.AnsBean> = MyApplication.getInstance().selecteddataBeanList

            var count = false
            // The preview bean is built before the check below, so it is replaced even when that
            // check fails.
            setDataForExtraKeyFieldType(ansdataBeanList)
            // count ends true only when every key field of every answer has a non-empty isEdited;
            // the first empty one ends both loops. With no key fields at all it stays false, and
            // nothing happens, with no message.
            keys@ for (m in ansdataBeanList.indices){
                for (l in ansdataBeanList[m].keyField.indices)
                {
                    if (ansdataBeanList[m].keyField[l].isEdited=="")
                    {
                        count = false
                        break@keys
                    }
                    else count = true
                }
            }
            if (count)
                conditionForNextFragmnet()

        } else if (questionType == "13") { // question type 13

            val minimumArray = MyApplication.getInstance().minimumArray
            val maximumArray = MyApplication.getInstance().maximumArray
            val jobTitleargs = MyApplication.getInstance().projecttTypeResponse

            var count = 0
            val list = ArrayList<String>()
            // Each row needs non-zero bounds with min below max. Valid rows become lines like
            // "title : 1-3\n" and raise count, and each invalid row shows its own message. With
            // minimums [1, 5] and maximums [3, 4], only the first row passes, count is 1 of 2, and
            // the screen stays.
            for (x in minimumArray.indices) {
                if (minimumArray[x] == 0 || maximumArray[x] == 0) {
                    Toast.makeText(this, MyApplication.getInstance().getLabelResponse.pleaseEnterMinimumAndMaximumValue, Toast.LENGTH_SHORT).show()
                } else {
                    if (minimumArray[x] < maximumArray[x]) {
                        list.add(jobTitleargs[x].projectJobTitle + " : " + minimumArray[x] + "-" + maximumArray[x] + "\n")
                        count++
                    } else {
                        Toast.makeText(this@QuestionFlowMainActivity, MyApplication.getInstance().getLabelResponse.pleaseEnterMaximumValueGreaterThanMinimum, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Every row must pass; the lines are then joined with commas into the session answer.
            if (minimumArray.size == count) {
                val dataResult = TextUtils.join(",", list)
                AppSession.getInstance(this).answer = dataResult
                conditionForNextFragmnet()
            }

        } else if (questionType == "5") { // question type 5
            val projecttTypeResponse = MyApplication.getInstance().singleInputBoxData
            var count = 0
            // A null entry is an unfilled box. Every box must be filled before the values are
            // joined with commas, so ["a", "b"] gives "a,b".
            for (i in projecttTypeResponse.indices) {
                if (projecttTypeResponse[i] != null) {
                    count++
                } else {
                    Toast.makeText(this@QuestionFlowMainActivity, MyApplication.getInstance().getLabelResponse.pleaseEnterText, Toast.LENGTH_SHORT).show()
                }
            }
            if (projecttTypeResponse.size == count) {
                val dataResult = TextUtils.join(",", projecttTypeResponse)

                AppSession.getInstance(this).answer = dataResult
                conditionForNextFragmnet()
            }
        } else if (questionType == "14") { // question type 14
            val dropdownDataBean = MyApplication.getInstance().dropdownDataBean
            val selectedSpinnerItems = MyApplication.getInstance().selectedSpinnerItems
            val projecttTypeResponse = MyApplication.getInstance().projecttTypeResponse
            val spinnerResponseList = arrayOfNulls<String>(projecttTypeResponse.size)
            getDataForAnswerList = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean>()
            //verifying data
            if (selectedSpinnerItems.size == projecttTypeResponse.size) {
                for (k in projecttTypeResponse.indices) {
                    // Each line ends in a newline and the lines are joined with no separator,
                    // giving text such as "Title : Yes\n".
                    val answerList = projecttTypeResponse[k].projectJobTitle + " : " + selectedSpinnerItems[k].answer + "\n"
                    spinnerResponseList[k] = answerList
                }
                val dataResult = TextUtils.join("", spinnerResponseList)
                AppSession.getInstance(this).answer = dataResult

                val idandNamelist: MutableList<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> = java.util.ArrayList()
                for (j in projecttTypeResponse.indices) {
                    getMultipleDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean()
                    getMultipleDataForAnswer!!.multiDataAnswerId = selectedSpinnerItems[j].answerId
                    getMultipleDataForAnswer!!.id = projecttTypeResponse[j].id
                    // For an input-box option the typed text becomes the value; the line after the
                    // branch then sets label from the option's answer in both cases.
                    if (selectedSpinnerItems[j].is_inputbox == 1) {
                        getMultipleDataForAnswer!!.value = selectedSpinnerItems[j].other_answer
                        getMultipleDataForAnswer!!.label = selectedSpinnerItems[j].other_answer
                    } else {
                        getMultipleDataForAnswer!!.value = selectedSpinnerItems[j].answer
                        getMultipleDataForAnswer!!.label = selectedSpinnerItems[j].answer
                    }
                    getMultipleDataForAnswer!!.label = selectedSpinnerItems[j].answer
                    idandNamelist.add(getMultipleDataForAnswer!!)
                }

                getDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean()
                // dropdownDataBean.ans must be non-empty; its first answer id stands for the whole
                // question.
                getDataForAnswer!!.answerId = dropdownDataBean.ans[0].answerId
                getDataForAnswer!!.answerForSummary = dataResult
                getDataForAnswer!!.multpleData = idandNamelist
                getDataForAnswerList.add(getDataForAnswer!!)

                getDataForQuestionPreview = GetDataForQuestionPreview.QuestionBean()
                getDataForQuestionPreview!!.answer = getDataForAnswerList
                getDataForQuestionPreview!!.questionId = dropdownDataBean.questionId
                getDataForQuestionPreview!!.questionType = dropdownDataBean.questionType
                getDataForQuestionPreview!!.qusetion = dropdownDataBean.question
                MyApplication.getInstance().getQuestionDataListForPreview = getDataForQuestionPreview
                 if (AppSession.getInstance(this).answer!=null){
                     conditionForNextFragmnet()
                 }
            } else {
                Toast.makeText(this@QuestionFlowMainActivity, MyApplication.getInstance().getLabelResponse.pleaseFillAllValues, Toast.LENGTH_SHORT).show()
            }
        } else if (questionType == "15") { // question type 15
            val dropwithselection = MyApplication.getInstance().projecttTypeResponse
            var count = 0
            // Every row needs a non-empty selectedNAtionality; each empty one shows a message and
            // the screen stays.
            for (i in dropwithselection.indices) {
                val selectedNAtionality = dropwithselection[i].selectedNAtionality
                if (selectedNAtionality != null && selectedNAtionality.length != 0) {
                    count++
                } else {
                    Toast.makeText(this, MyApplication.getInstance().getLabelResponse.pleaseSelectAnyAnswerBeforeSubmission, Toast.LENGTH_SHORT).show()
                }
            }
            if (dropwithselection.size == count) {
                conditionForNextFragmnet()
            }
        } else if (questionType == "11") { // question type 11
            // The bounds come from checkMinMaxValue. Both must be present, parse as integers and
            // satisfy min < max, giving an answer such as "3-10"; equal bounds are rejected.
            if (min == null || max == null || min!!.length == 0 || max!!.length == 0) {
                Toast.makeText(this, MyApplication.getInstance().getLabelResponse.pleaseEnterMinimumAndMaximumValue, Toast.LENGTH_SHORT).show()
            } else {
                if (min!!.toInt() < max!!.toInt()) {
                    AppSession.getInstance(this).answer = "$min-$max"
                    conditionForNextFragmnet()
                } else {
                    Toast.makeText(this@QuestionFlowMainActivity, MyApplication.getInstance().getLabelResponse.pleaseEnterMaximumValueGreaterThanMinimum, Toast.LENGTH_SHORT).show()
                }
            }
        } else if (questionType == "17") { // question type 17

            // Same check as type 5, but the values come from AppSession instead of MyApplication.
            val projecttTypeResponse = AppSession.getInstance(this).singleInputBoxData
            var count = 0
            for (i in projecttTypeResponse.indices) {
                if (projecttTypeResponse[i] != null) {
                    count++
                } else {
                    Toast.makeText(this@QuestionFlowMainActivity, MyApplication.getInstance().getLabelResponse.pleaseFillAllValues, Toast.LENGTH_SHORT).show()
                }
            }
            if (projecttTypeResponse.size == count) {
                val dataResult = TextUtils.join(",", projecttTypeResponse)
                AppSession.getInstance(this).answer = dataResult
                conditionForNextFragmnet()
            }
        } else if ((questionType == "18" || questionType == "21")) {
            // Image types have no check here. With nothing selected the session answer is empty,
            // and openNextFragment shows the fill-the-answer message.
            setDataForMultipleImagesSelection()     // for setting the selected image answers in data bean
            conditionForNextFragmnet()
        }
        else if(questionType == "6") {
            // Type 6 moves on only with a non-empty answer and shows no message otherwise.
            if (AppSession.getInstance(this@QuestionFlowMainActivity).answer.length != 0) {
                conditionForNextFragmnet()
            }
        }
        else {
            // the answer to the first question is used as the request subject
            if(questionId.size==1 && ((AppSession.getInstance(this@QuestionFlowMainActivity).answer)!= null && AppSession.getInstance(this@QuestionFlowMainActivity).answer.length != 0))
            {
                AppSession.getInstance(this@QuestionFlowMainActivity).subjectRequest = AppSession.getInstance(this@QuestionFlowMainActivity).answer
            }
            // The remaining type codes are not checked here; openNextFragment still rejects an
            // empty answer.
            conditionForNextFragmnet()
        }
    }

    private fun conditionForNextFragmnet() {
        Log.e("sa","as")
        // The session's linked id names the question to open next. Zero means there is none, and
        // the held-back dead ends are tried instead.
        if(AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId() != 0) {
            for(i in dataBeanList!!.indices) {
                // If no question in dataBeanList has that id, the loop ends and nothing opens.
                if (dataBeanList!![i].questionId == AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId())
                {
                    // A multiple-choice target opens at once; any other target is checked for
                    // where it leads.
                    if (dataBeanList!![i].questionType != "0") {
                        // A target without answers cannot be followed, and nothing opens.
                        if (dataBeanList!![i].ans == null || dataBeanList!![i].ans.size == 0) {
                            return
                        }
                        //checking at last node if its linked question id is other than zero or not.
                        if (dataBeanList!![i].ans[0].linkedQuestionId != 0) {
                            openNextFragment()
                            return
                        }
                        // The target links nowhere. It is stored once, together with the linked id
                        // that led to the current screen, so it can be opened after every pending
                        // branch.
                        if (!arrayForNullQuestion.contains(AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId()))
                        {   //storing the last parent question whose linked Q id is null
                            arrayForNullQuestionParent.add(linkedQuestionId[linkedQuestionId.size - 1])
                            arrayForNullQuestion.add(AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId())
                        }

                        // take mapped array from last position and in order traverse the unmapped
                        if(arrayforcheckBox.size>0)
                        traverseCheckboxArray()
                        // When a pending branch was found, the session now names that branch
                        // instead of the dead end, so the branch opens first.
                        if (isLinkedQuestionSet) {
                                openNextFragment()
                            } else
                                traverseNullArray()     // no further linked question found, so try the questions without linked id
                    }
                    else
                        openNextFragment()
                    return
                }
            }
        }
        else{
            traverseNullArray()
        }
    }

    private fun traverseNullArray() {
        var count=false
        // Picks the first held-back dead end not yet followed on this path: for ids [9, 14] with 9
        // already in linkedQuestionId, 14 becomes the session's linked id and opens.
        for (i in 0 until arrayForNullQuestion.size) {
            if(linkedQuestionId.contains(arrayForNullQuestion[i]))
                continue
            else{
                AppSession.getInstance(this@QuestionFlowMainActivity).setlinkedQuestionId(arrayForNullQuestion[i])
                count = true
                break
            }
        }

        if(count){
            openNextFragment()
        }
        else {
            isLastClick = true      //no question left, so the summary is opened
            // setCurrentPager records the final answer; the summary opens only if the session's
            // linked id is zero at that point.
            setCurrentPager()
        }
    }

    private fun traverseCheckboxArray() {
        isLinkedQuestionSet = false
        // The newest node is tried first, lowest id first: a node {7: true, 12: false} gives 12,
        // which is then marked opened.
        var m = arrayforcheckBox[nodePosition]
        // Sorting the keySet
        val keysArray = ArrayList(m.keys)
        keysArray.sort()

        for (i in keysArray.indices) {
            if (arrayforcheckBox[nodePosition][keysArray[i]]==false) {      // take the lowest linked question id not opened yet
                AppSession.getInstance(this).setlinkedQuestionId(keysArray[i])
                arrayforcheckBox[nodePosition][keysArray[i]] = true
                isLinkedQuestionSet = true
                break
            }
        }
        // if not found any linked qid in the current node, traverse all nodes for an unopened one
        if (!isLinkedQuestionSet){
            // Older nodes are scanned from index 0, so the earliest multiple-choice question with
            // a pending branch wins; the first hit ends both loops.
            nodes@ for (j in arrayforcheckBox.indices) {
                var n = arrayforcheckBox[j]
                // Sorting the keySet
                val keysArray = ArrayList(n.keys)
                keysArray.sort()

                for (i in keysArray.indices) {
                    if (arrayforcheckBox[j][keysArray[i]]==false) {
                        AppSession.getInstance(this).setlinkedQuestionId(keysArray[i])
                            arrayforcheckBox[j][keysArray[i]] = true
                            isLinkedQuestionSet = true
                            break@nodes
                    }
                    else
                        continue
                }
            }
        }
    }

    private fun openNextFragment() {
        val answer = AppSession.getInstance(this).answer
        // An empty session answer blocks the step, with the range message for type 11 and a
        // generic message otherwise.
        if (answer.length > 0)
        {
            // A linked id already followed on this path is ignored and nothing happens, so a
            // branch shared by several answers opens only once.
            if (!linkedQuestionId.contains(AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId())){
                addQuestion()
            }
        } else
            Toast.makeText(this@QuestionFlowMainActivity, if (questionType == "11") MyApplication.getInstance().getLabelResponse.pleaseEnterMinimumAndMaximumValue else MyApplication.getInstance().getLabelResponse.pleaseFillTheAnswer, Toast.LENGTH_SHORT).show()
    }

    private fun addQuestion() {
        // add the question id to linked question if any
        linkedQuestionId.add(AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId())
        // The record must be taken before the session answer is cleared below, because
        // setCurrentPager reads the current question's answer from the session.
        setCurrentPager()
        Log.d("linkedQuestionId", "adfkaj==" + linkedQuestionId)
        // open the question matching the last linked question id
        if (dataBeanList != null) {
            if (dataBeanList!!.size > 0) {
                for (i in 0 until dataBeanList!!.size) {
                    // If no question has the linked id, the id and the record are kept but no
                    // screen opens.
                    if (dataBeanList!![i].questionId == linkedQuestionId[linkedQuestionId.size - 1]) {
                        usedQuestionList.add(dataBeanList!![i])
                        questionId.add(dataBeanList!![i].questionId)
                        // The new screen starts with an empty session answer, so the previous
                        // answer cannot pass the new screen's checks.
                        AppSession.getInstance(this@QuestionFlowMainActivity).answer = ""
                        openQuentionTypeFrag(dataBeanList!![i].questionType, i, true)
                        break
                    }
                }
            }
        }
    }

    private fun setCurrentPager() {
        count++
        findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.VISIBLE
        // Once the final answer is recorded, further taps add no duplicate record until back or
        // onRestart clears isFinalQuestion.
        if (!isFinalQuestion) {

            if(isLastClick){
                isFinalQuestion = true
            }
            var sendQuestion = SendQuestionList.QuestionBean()
            sendQuestion.question = AppSession.getInstance(this@QuestionFlowMainActivity).question
            sendQuestion.questionType = AppSession.getInstance(this@QuestionFlowMainActivity).prefQuestionType
            sendQuestion.answers = AppSession.getInstance(this@QuestionFlowMainActivity).answer
            sendQuestionList.add(sendQuestion)
            questionPreviewList.add(MyApplication.getInstance().getQuestionDataListForPreview)
        }
        Log.d("PARAMS::", sendQuestionList.toString())


        // no linked question left: open the summary
        if (AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId() == 0) {
            val gson = Gson()
            val type = object : TypeToken<List<SendQuestionList.QuestionBean?>?>() {}.type
            // The preview list is passed through MyApplication, while the records travel as a JSON
            // extra together with the header texts and the category image.
            MyApplication.getInstance().questionPreviewList = questionPreviewList

            val json = gson.toJson(sendQuestionList)
            startActivity(Intent(this@QuestionFlowMainActivity, QuestionSummaryActivity::class.java)
                    .putExtra("sendQuestionList", json)
                    .putExtra("categoryImage", intent.extras!!.getString("categoryImage"))
                    .putExtra("projectName", findViewById<TextView>(R.id.txtProjectName).text.toString())
                    .putExtra("categoryName", findViewById<TextView>(R.id.txtRequest).text.toString()))
                overridePendingTransition(R.anim.enter, R.anim.exit)

        }
    }

    /**
     * The system back key takes the same path as the on-screen back button.
     */
    override fun onBackPressed() {
        backPressFunctionality()
    }

    private fun backPressFunctionality() {
        // Controls hidden by visibilityGone(true) are shown again, and the final-answer state is
        // dropped so that the step can be recorded again later.
        visibilityGone(false)
        isFinalQuestion= false
        isLastClick= false
        var manager: FragmentManager? = supportFragmentManager
        // With zero or one back stack entry the flow is left for the home screen; otherwise one
        // step is undone.
        if (manager!!.backStackEntryCount != 1 && manager.backStackEntryCount != 0) {
            --count
            if (count == 0) {
                findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.VISIBLE
            }
            Log.e("qwerty", "list" + linkedQuestionId)
            Log.e("qwerty", "adfkaj==" + linkedQuestionId[linkedQuestionId.size - 1])

            // The session's linked id becomes the id that opened the screen being left; with a
            // single entry, both branches pick the same element.
            if (linkedQuestionId.size != 1) {
                AppSession.getInstance(this).setlinkedQuestionId(linkedQuestionId[linkedQuestionId.size - 1])
            } else {
                AppSession.getInstance(this@QuestionFlowMainActivity).setlinkedQuestionId(linkedQuestionId[0])
                Log.e("qwerty", "sharedPref==" + AppSession.getInstance(this@QuestionFlowMainActivity).getlinkedQuestionId())
            }
            // The last record belongs to the previous screen, so its question, type and answer are
            // put back into the session before the record is removed below.
            if (sendQuestionList!!.size != 1) {
                AppSession.getInstance(this@QuestionFlowMainActivity).question = sendQuestionList!![sendQuestionList.size - 1].question

                AppSession.getInstance(this@QuestionFlowMainActivity).prefQuestionType = sendQuestionList!![sendQuestionList.size - 1].questionType

                questionType = sendQuestionList!![sendQuestionList.size - 1].questionType

                AppSession.getInstance(this@QuestionFlowMainActivity).answer = sendQuestionList!![sendQuestionList.size - 1].answers

                // Map.replace needs API 24, hence the version check. The branch of the screen
                // being left is marked unopened, so it can be chosen again.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && arrayforcheckBox.size>0) {
                    traverseCheckboxArrayOnBackpress(questionId[questionId.size-1])
                }
            } else {
                AppSession.getInstance(this@QuestionFlowMainActivity).question = sendQuestionList!![0].question
                AppSession.getInstance(this@QuestionFlowMainActivity).prefQuestionType = sendQuestionList!![0].questionType
                questionType = sendQuestionList[0].questionType
                AppSession.getInstance(this@QuestionFlowMainActivity).answer = sendQuestionList!![0].answers
            }

            // Each parallel list loses its last entry so they all keep the same length;
            // questionType then comes from the previous screen.
            if (questionId.size > 0) {
                questionId.removeAt(questionId.size - 1)
            }
            usedQuestionList.removeAt(usedQuestionList!!.size - 1)

            sendQuestionList.removeAt(sendQuestionList.size - 1)

            questionTypeList.removeAt(questionTypeList.size - 1)
            questionType = questionTypeList!![questionTypeList.size - 1]

            linkedQuestionId.removeAt(linkedQuestionId.size - 1)
            // A dead end recorded while following the now-last linked id is dropped along with its
            // parent, so it is not held back for a path no longer taken.
            if(arrayForNullQuestionParent.size>0 && arrayForNullQuestionParent[arrayForNullQuestionParent.size-1]==linkedQuestionId[linkedQuestionId.size-1]) {
                arrayForNullQuestionParent.removeAt(arrayForNullQuestionParent.size - 1)
                arrayForNullQuestion.removeAt(arrayForNullQuestion.size - 1)
            }
            Log.d("nullQuestionArray", "" + arrayForNullQuestionParent)
            Log.d("nullQuestionArray", "" + arrayForNullQuestion)

            myFragments.removeAt(myFragments.size - 1)

            //Data has to be replaced in ques preview array
            if (questionType == "0") {
               var selectedMultipleChoiceAns =  ArrayList<GetQuestionListResponse.DataBean.AnsBean>()
               var temp = GetDataForQuestionPreview.QuestionBean()
               temp = questionPreviewList[questionPreviewList.size-1]
               var multipleChoiceDataBean = GetQuestionListResponse.DataBean()
               multipleChoiceDataBean.question = temp.qusetion
               multipleChoiceDataBean.questionId = temp.questionId
               multipleChoiceDataBean.questionType = temp.questionType
               MyApplication.getInstance().multipleChoiceDataBean = multipleChoiceDataBean

               for (i in 0 until temp.answer.size) {
                   selectedMultipleChoiceAns.add(GetQuestionListResponse.DataBean.AnsBean())
                   selectedMultipleChoiceAns[i].answerId = temp.answer[i].answerId
                   selectedMultipleChoiceAns[i].linkedQuestionId = temp.answer[i].linkedId
                   if (temp.answer[i].isInputBox == 1) {
                       selectedMultipleChoiceAns[i].answer = temp.answer[i].otherString
                   } else {
                       selectedMultipleChoiceAns[i].answer = temp.answer[i].string
                   }
                }

                MyApplication.getInstance().selectedMultipleChoiceAns = selectedMultipleChoiceAns
                Log.d("data kya aaya", temp.toString())

                MyApplication.getInstance().getQuestionDataListForPreview = questionPreviewList[questionPreviewList.size - 1]
                questionPreviewList.removeAt(questionPreviewList.size - 1)

                // That question's node and its parent id are removed, and nodePosition moves to
                // the previous node.
                arrayForcheckboxParent.removeAt(nodePosition)
                arrayforcheckBox.removeAt(nodePosition)
                nodePosition = nodePosition -1
            } else {
                MyApplication.getInstance().getQuestionDataListForPreview = questionPreviewList[questionPreviewList.size - 1]
                questionPreviewList.removeAt(questionPreviewList.size - 1)
            }

            Log.d("questionArray", "" + MultipleQuestionlinkedQuestionId2)
            Log.d("questionArray", "" + linkedQuestionId)
            Log.d("questionArray", "" + questionId)
            Log.d("questionArray", "" + nodePosition)
            Log.d("questionArray", "" + firstSelectionOfCheckbox)
            Log.d("questionArray", "_____________________________________________________")
            manager!!.popBackStack()
        }
         else {
            this.startActivity(Intent(this, HomeScreenActivity::class.java).putExtra("isNotification", false))
            finish()
        }
        // This loop also runs after finish. It refreshes progress for the question now last in
        // questionId, which must not be empty here.
        for (drb in dataBeanList!!) {
            if (drb.questionId == questionId[questionId.size - 1]) {
                updateProgressBar(dataBeanList!!.indexOf(drb) , false)
            }
        }
    }

    /**
     * Resets the flag for currentQuesId in every node that offers it, and sets the session's
     * linked id to that id; the break only leaves the current node, so later nodes are checked as
     * well.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun traverseCheckboxArrayOnBackpress(currentQuesId: Int) {
        isLinkedQuestionSet = false
        if (!isLinkedQuestionSet) {
            for (j in arrayforcheckBox.indices) {
                var n = arrayforcheckBox[j]
                // Sorting the keySet
                val keysArray = ArrayList(n.keys)
                keysArray.sort()
                for (i in keysArray.indices) {
                    if (keysArray[i]==currentQuesId) {      // mark the current question as not opened again
                            AppSession.getInstance(this).setlinkedQuestionId(keysArray[i])
                            arrayforcheckBox[j].replace(keysArray[i],false)
                            break
                    }
                    else
                        continue
                }
            }
        }
    }

    private fun clearDataOnBackPressFoCheckBox(currentQuesId: Int) {

        if(MultipleQuestionlinkedQuestionId2.size>0 && questionId.size>1) {
            //check if question is a mother question , in that case clear from all-nodes
            if (firstSelectionOfCheckbox.contains(currentQuesId) && MultipleQuestionlinkedQuestionId2.contains(currentQuesId)) {
                for (i in 0 until MultipleQuestionlinkedQuestionId2.size) {
                    if (MultipleQuestionlinkedQuestionId2[i] == currentQuesId) {
                        MultipleQuestionlinkedQuestionId2.subList(i, MultipleQuestionlinkedQuestionId2.size).clear()
                        if (nodePosition > 0) {
                            nodePosition = i - 1
                        }
                    }
                }
                for (i in firstSelectionOfCheckbox.indices) {
                    if (firstSelectionOfCheckbox[i] == currentQuesId) {
                        firstSelectionOfCheckbox.removeAt(i)
                    }
                }
            } else if (MultipleQuestionlinkedQuestionId2.contains(currentQuesId)) {
                for (i in 0 until MultipleQuestionlinkedQuestionId2.size) {
                    if (MultipleQuestionlinkedQuestionId2[i] == currentQuesId) {
                        if (questionId.contains(MultipleQuestionlinkedQuestionId2[i - 1]) && nodePosition > 0) {
                            nodePosition = i - 1
                        }
                    }
                }
            }
        }
    }

    fun visibilityGone(flag: Boolean) {
        // true hides the navigation controls and the title; false shows them again, with the back
        // button shown only after at least one step.
        if (flag) {
            findViewById<View>(R.id.go_to_previous_screen_btn).visibility = View.GONE
            findViewById<View>(R.id.layoutNextClick).visibility = View.GONE
            findViewById<View>(R.id.layoutBackClick).visibility = View.GONE
            findViewById<View>(R.id.txtRequest).visibility = View.GONE
        } else {
            findViewById<View>(R.id.go_to_previous_screen_btn).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutNextClick).visibility = View.VISIBLE
            findViewById<View>(R.id.txtRequest).visibility = View.VISIBLE
            if (count == 0) {
                findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.layoutBackClick).visibility = View.VISIBLE
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
        // Returning from the summary after the final answer removes the last question id, preview
        // bean and record, and clears isFinalQuestion, so that Next records the final answer
        // again.
        if(isFinalQuestion){
            questionId.removeAt(questionId.size-1)
            questionPreviewList.removeAt(questionPreviewList.size-1)
            sendQuestionList.removeAt(sendQuestionList.size-1)
            isFinalQuestion = false
        }
    }

    fun checkMinMaxValue(min: String?, max: String?) {
        // Stores the current range bounds, overwriting earlier ones; nextButtonFunctionality reads
        // them only for type 11.
        this.min = min
        this.max = max
    }

    //These Function is for set data in Data Bean.......!!!
    private fun setDataForExtraKeyFieldType(ansDataBeanList: List<GetQuestionListResponse.DataBean.AnsBean>) {

        // The whole answer is one AnswerBean whose multpleData has one entry per option, each
        // listing its key fields with isEdited as the value; this local list is separate from the
        // field of the same name.
        var getDataForAnswerList: MutableList<GetDataForQuestionPreview.QuestionBean.AnswerBean> = java.util.ArrayList()
        val getMultipleDataForAnswerList1 = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean>()

        for (i in ansDataBeanList.indices) {
            val getExtraDataForAnswerList = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean>()
            for (j in ansDataBeanList[i].keyField.indices) {

                var getExtraDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean()
                getExtraDataForAnswer.extra_key_id = ansDataBeanList[i].keyField[j].id.toString()
                getExtraDataForAnswer.extra_key_value = ansDataBeanList[i].keyField[j].isEdited
                getExtraDataForAnswer.extra_key_label = ansDataBeanList[i].keyField[j].name
                getExtraDataForAnswerList.add(getExtraDataForAnswer)
            }
            val getMultipleDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean()
            getMultipleDataForAnswer.id = ansDataBeanList[i].answerId
            getMultipleDataForAnswer.value = ansDataBeanList[i].answer
            getMultipleDataForAnswer.label = ansDataBeanList[i].answer
            getMultipleDataForAnswer.extraKeyFieldDataBeanList = getExtraDataForAnswerList
            getMultipleDataForAnswerList1.add(getMultipleDataForAnswer)
        }
        Log.d("PARAMS::", "" + ansDataBeanList)
        var getDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean()
        getDataForAnswer.multpleData = getMultipleDataForAnswerList1
        getDataForAnswerList.add(getDataForAnswer)

        val getDataForQuestionPreview = GetDataForQuestionPreview.QuestionBean()
        // position still indexes the question on screen, set when its fragment was opened.
        getDataForQuestionPreview.questionId = dataBeanList!![position].questionId
        getDataForQuestionPreview.qusetion = dataBeanList!![position].question
        getDataForQuestionPreview.questionType = dataBeanList!![position].questionType
        getDataForQuestionPreview.answer = getDataForAnswerList
        MyApplication.getInstance().getQuestionDataListForPreview = getDataForQuestionPreview
    }

    //These Function is for set data in Data Bean.......!!!
    private fun setDataForMultipleChoiceSelection() {
        // Reads the question and selections that the multiple-choice fragment stored in
        // MyApplication. Each call also appends the question id to arrayForcheckboxParent,
        // matching the node nextButtonFunctionality adds right after.
        var multipleChoiceDataBean = MyApplication.getInstance().multipleChoiceDataBean
        var selectedMultipleChoiceAns = MyApplication.getInstance().selectedMultipleChoiceAns


        getDataForQuestionPreview = GetDataForQuestionPreview.QuestionBean()
        getDataForQuestionPreview!!.questionId = multipleChoiceDataBean.questionId
        getDataForQuestionPreview!!.questionType = multipleChoiceDataBean.questionType
        getDataForQuestionPreview!!.qusetion = multipleChoiceDataBean.question
        arrayForcheckboxParent.add(multipleChoiceDataBean.questionId)
        getDataForAnswerList = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean>()
        for (j in selectedMultipleChoiceAns.indices) {
            getDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean()
            getDataForAnswer!!.answerId = selectedMultipleChoiceAns[j].answerId
            getDataForAnswer!!.linkedId = selectedMultipleChoiceAns[j].linkedQuestionId
            getDataForAnswer!!.answerForSummary = selectedMultipleChoiceAns[j].answer
            // For an input-box option, otherString keeps the option text and string keeps the
            // typed text; backPressFunctionality reverses this mapping.
            if (selectedMultipleChoiceAns[j].is_inputbox == 1) {
                getDataForAnswer!!.isInputBox = 1
                getDataForAnswer!!.otherString = selectedMultipleChoiceAns[j].answer
                getDataForAnswer!!.string = selectedMultipleChoiceAns[j].other_answer
            } else {
                getDataForAnswer!!.string = selectedMultipleChoiceAns[j].answer
            }
            getDataForAnswerList.add(getDataForAnswer!!)
            // The list is re-sorted after each add using AnswerBean's natural order, which ends
            // the same as a single sort at the end.
            Collections.sort(getDataForAnswerList)
        }
        getDataForQuestionPreview!!.answer = getDataForAnswerList
        MyApplication.getInstance().getQuestionDataListForPreview = getDataForQuestionPreview
    }

    private fun setDataForMultipleImagesSelection() {
        var multipleImagesDataBean = MyApplication.getInstance().multipleImagesDataBean
        val answerList: MutableList<String> = ArrayList()
        var selectedImageList = MyApplication.getInstance().selectedImageList

        getDataForAnswerList = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean>()
        getMultipleDataForAnswerList = ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean>()

        getDataForAnswerList = java.util.ArrayList<GetDataForQuestionPreview.QuestionBean.AnswerBean>()
        // With no selection list, the preview bean is not replaced and the session answer becomes
        // empty.
        if (selectedImageList != null) {
            for (k in selectedImageList.indices) {      // answer according to the questionType
                getMultipleDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean()
                // Each image gives one entry with its id and path; the paths, joined with commas,
                // become the session answer.
                getMultipleDataForAnswer!!.id = selectedImageList[k].id
                getMultipleDataForAnswer!!.value = selectedImageList[k].path
                answerList.add(selectedImageList[k].path)
                getMultipleDataForAnswerList?.add(getMultipleDataForAnswer!!)
            }

            getDataForAnswer = GetDataForQuestionPreview.QuestionBean.AnswerBean()
            // multipleImagesDataBean.ans must be non-empty; its first answer id stands for the
            // question.
            getDataForAnswer!!.answerId = multipleImagesDataBean.ans[0].answerId
            getDataForAnswer!!.multpleData = getMultipleDataForAnswerList
            getDataForAnswerList.add(getDataForAnswer!!)

            getDataForQuestionPreview = GetDataForQuestionPreview.QuestionBean()
            getDataForQuestionPreview!!.answer = getDataForAnswerList
            getDataForQuestionPreview!!.questionId = multipleImagesDataBean.questionId
            getDataForQuestionPreview!!.questionType = multipleImagesDataBean.questionType
            getDataForQuestionPreview!!.qusetion = multipleImagesDataBean.question
            MyApplication.getInstance().getQuestionDataListForPreview = getDataForQuestionPreview
        }
        val answerString = TextUtils.join(",", answerList)
        AppSession.getInstance(this).answer = answerString
    }

    /**
     * Serves fragments from the given list by index and titles each page "Page n" after its index;
     * the count follows the list's current size.
     */
    class MyPagerAdapter(var context: Context, fm: FragmentManager?, var myFragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return myFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return myFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "Page $position"
        }
    }

}
