/*
 * Shows the microbloggers of one category and lets the user pick some before going on to the
 * question flow. onCreate reads the category from the intent extras, clears stored question state
 * in AppSession, wires the buttons and fetches the list. The response fills a RecyclerView whose
 * adapter hands the chosen ids back into selectedHashSet. The send button copies that set into the
 * application-wide vendorsIds before starting QuestionFlowMainActivity. retriedAfterReset is
 * shared by the failure and success callbacks, so a connection failure is retried only once until
 * a response arrives.
 */
package com.live.poundituser.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.adapter.AdapterMicoblogger
import com.live.poundituser.model.categoryModel.ModelMicrobloggers
import com.live.poundituser.model.sideMenuModel.VendorListRequest
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityMicro : BaseActivity() {

    private lateinit var context: Context
    /**
     * Sent in the list request and passed on to the question flow. It is 0 when the extra is
     * absent.
     */
    private var category_id: Int = 0
    private var isHomeScreen: Boolean = false
    var mSession: AppSession? = null
    /**
     * Holds the selected microblogger ids. It starts empty in onCreate and is replaced whole by
     * the adapter callback, never merged.
     */
    private var selectedHashSet: HashSet<Int>? = null
    private var categoryName: String? = null
    /**
     * Set just before the single retry after a ConnectException or SSLException, and cleared on
     * any response. A second such failure in a row therefore falls to the IOException branch and
     * shows the internet alert instead of retrying again.
     */
    private var retriedAfterReset: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acivity_micobloggers)
        context = this
        // intent.extras must be non-null here, because the `!!` throws if the activity is started
        // without any extras.
        categoryName =  intent.extras!!.getString("category_name","")
        category_id =  intent.extras!!.getInt("category_id",0)
        isHomeScreen =  intent.extras!!.getBoolean("isHomeScreen")
        selectedHashSet = HashSet()
        mSession = AppSession(context)
        // The linked question id, answer and question type are cleared each time this screen is
        // created, before any selection is made.
        mSession!!.clearlinkedQuestionId()
        mSession!!.clearAnswer()
        mSession!!.clearQuestionType()
        findViewById<TextView>(R.id.id_micro_tv_heading).text = categoryName
        // Labels come from a cached label response. When it is null the texts keep their layout
        // values, and the toasts and alerts guarded the same way below are skipped.
        if (MyApplication.getInstance()!!.getLabelResponse != null) {
            findViewById<TextView>(R.id.tvSelectAll).text = MyApplication.getInstance()!!.getLabelResponse!!.selectAll
            findViewById<Button>(R.id.buttonSendRequest).text = MyApplication.getInstance()!!.getLabelResponse!!.sendRequest

        }
        findViewById<ImageButton>(R.id.id_micro_btn_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }} )


        findViewById<Button>(R.id.buttonSendRequest).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Touches stay disabled until onRestart, which runs when the user comes back to
                // this screen; an empty selection re-enables them at once.
                disableTouchEvents()
                // Takes a snapshot array of the selection. It is empty if nothing was picked or
                // the list never loaded.
                val vendorsIdsList = selectedHashSet!!.toTypedArray<Int>()
                // Stored even when empty, so an earlier selection does not linger in the
                // application object.
                MyApplication.getInstance()!!.vendorsIds = vendorsIdsList
                if (vendorsIdsList.isNotEmpty()){
                    startActivity(Intent(context, QuestionFlowMainActivity::class.java).putExtra("category_id",category_id).putExtra("isHomeScreen",isHomeScreen))
                }else{
                    enableTouchEvents()
                    if (MyApplication.getInstance()!!.getLabelResponse != null) {
                        Toast.makeText(context,MyApplication.getInstance()!!.getLabelResponse!!.pleaseSelectAtLeastOneMicroblogger,Toast.LENGTH_SHORT).show()
                    }
                }
            }})
        callGetMicrobloggers(category_id)

    }
    /**
     * Posts the category id with the stored auth token and language as a JSON request. The dialog
     * shown here is hidden by the response or by a final failure, but not on the retry path.
     */
    private fun callGetMicrobloggers(categoryId: Int) {
        showDialog()
        val apiTokenAccess = mSession!!.authToken
        val defaultLang=mSession!!.language
        val getMicrobloggerRequest = VendorListRequest(categoryId)
        WebServiceRequest.getInstance().getMicrobloggerList(
            apiTokenAccess,
            "application/json",
            defaultLang,getMicrobloggerRequest,

            object : Callback<ModelMicrobloggers> {
                override fun onFailure(call: Call<ModelMicrobloggers>, t: Throwable) {
                    // ConnectException and SSLException are both IOException subclasses, so they
                    // must be checked before the IOException branch. Here the client is reset and
                    // the same request is sent again once without hiding the dialog.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        ApiClient.retrofit = null
                        callGetMicrobloggers(categoryId)
                    } else if (t is IOException) {
                        //hide progressbar
                        hideDialog()
                        if (MyApplication.getInstance()!!.getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance()!!.getLabelResponse!!.pleaseCheckYourInternetConnection,this@ActivityMicro)
                        }
                    } else {
                        //hide progressbar
                        hideDialog()
                        if (MyApplication.getInstance()!!.getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance()!!.getLabelResponse!!.somethingWentWrong,this@ActivityMicro)
                        }
                    }
                }


                override fun onResponse(
                    call: Call<ModelMicrobloggers>,
                    response: Response<ModelMicrobloggers>
                ) {
                    // Any HTTP response, success or error, ends the retry cycle, so a later
                    // connection failure may be retried once more.
                    retriedAfterReset = false
                    hideDialog()
                    // The status checks below are separate ifs, but only one code can match. Any
                    // other code, such as 404, only hides the dialog.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if(response.body()!!.data.size!=0){
                                settingData (response.body()!!.data )
                            }else{
                                // For an empty list the toast shows the size, so its text is 0,
                                // and the RecyclerView gets no adapter.
                                Toast.makeText(context,"" + (response.body()!!.data.size),Toast.LENGTH_SHORT).show()
                            }
                        }
                    }



                    // A 422 response carries a JSON error body whose "message" field is shown. A
                    // body that cannot be read or parsed is only logged.
                    if (response.code() ==422) {
                        var jObjError: JSONObject?=null
                        try {
                            jObjError = JSONObject(response.errorBody()!!.string())
                            CommonMethod.showAlert(jObjError.get("message").toString(),this@ActivityMicro)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // A 401 response drops the stored token and user id and opens login. It then
                    // finishes this screen, so pressing back does not return here.
                    if (response.code() == 401) {
                        if (MyApplication.getInstance()!!.getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance()!!.getLabelResponse!!.yourPreviousSessionIsExpired,this@ActivityMicro)
                        }
                        mSession!!.clearAuthToken()
                        mSession!!.clearUserId()
                        startActivity(Intent(this@ActivityMicro, LoginActivity::class.java))
                        finish()
                    }

                    // A 500 response shows a short toast rather than an alert.
                    if (response.code() == 500) {
                        if (MyApplication.getInstance()!!.getLabelResponse != null) {
                            Toast.makeText(
                                context,
                                MyApplication.getInstance()!!.getLabelResponse!!.somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })


    }

    /**
     * Builds a new adapter each time the list loads and passes it the select-all label view. Its
     * onSelectBtnClick callback supplies a set that replaces selectedHashSet rather than adding to
     * it.
     */
    private fun settingData(arrayList: List<ModelMicrobloggers.DataBean>) {
        Log.e("drtfgujhnidsak", "ahgsdj" + arrayList.size)
        val adapter = AdapterMicoblogger(arrayList, context,findViewById<TextView>(R.id.tvSelectAll),object : AdapterMicoblogger.OnBtnClick {
            override fun onSelectBtnClick(selectedSet: HashSet<Int>) {
                selectedHashSet = selectedSet

                var id= selectedHashSet!!.toTypedArray<Int>()
                Log.d("primitive",id.toString() )
            }
        })
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(getApplicationContext())
        // The layout manager, animator and adapter are all set on the same RecyclerView, which is
        // looked up by id each time.
        findViewById<RecyclerView>(R.id.rvMicroblogger)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvMicroblogger)!!.itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvMicroblogger)!!.adapter = adapter

    }

    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }
}
