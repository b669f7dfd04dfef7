/*
 * Gives every screen that extends it shared setup and helpers. onCreate applies the stored
 * language and layout direction before the superclass creates the activity, then builds a
 * transparent spinner dialog. The helpers swap fragments into a container, show and hide a
 * blocking progress dialog, check and request runtime permissions, and turn touch input off and on
 * for the window. pushCardToChat writes a typed message through a chat view model, then stamps and
 * saves the chat head. The static resumed field tracks the last activity to come to the front.
 */
package com.live.poundituser.Utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.ServerValue
import com.live.poundituser.R
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.customviews.customdialog.CustomDialog
import com.live.poundituser.labelApiCall.CallApi
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.ApiInterface

import java.util.Locale

import kotlin.jvm.JvmOverloads

abstract class BaseActivity : AppCompatActivity() {

    private var progress: ProgressDialog? = null
    private var progressDialog: ProgressDialog? = null
    private var context: Context? = null
    /**
     * The JvmName annotations give the property accessors the bare name appSession, so they do not
     * clash on the JVM with the explicit getAppSession and setAppSession functions below.
     */
    @get:JvmName("appSession") @set:JvmName("appSession")
    lateinit var appSession: AppSession
    /**
     * Built from the shared client on first use, then reused for the life of this activity.
     */
    val apiInterface: ApiInterface by lazy {
        ApiClient.getClients().create(ApiInterface::class.java)
    }
    var mCustomDialog: CustomDialog
    @get:JvmName("labelListResponse")
    var labelListResponse: GetLabelListResponse.DataBean
    fun getAppSession(): AppSession = appSession
    fun setAppSession(session: AppSession) { appSession = session }
    fun getLabelListResponse(): GetLabelListResponse.DataBean = labelListResponse

    /**
     * Runs at construction, before onCreate, so both values come from application-wide singletons
     * rather than from this activity's context.
     */
    init {
        mCustomDialog = CustomDialog.getCustomDialog()
        labelListResponse = MyApplication.getInstance().getLabelResponse
    }

    companion object {
        /** The activity in front: a category picked in any category list opens its sheet there. */
        var resumed: BaseActivity? = null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and not cleared on pause, so it still refers to the last resumed
        // activity after that activity leaves the front.
        resumed = this
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // The language is applied before super.onCreate, so the locale is in place before
        // subclasses set their content view.
        appSession = AppSession.getInstance(this)
        ViewUtills.setLanguage(this, appSession.language)
        // Only "en" gets left-to-right layout, and any other value gets right-to-left; for example
        // "ar" gives RTL.
        if (appSession.language == "en")
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        else
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        super.onCreate(savedInstanceState)
        context = this
        progress = ProgressDialog(this)
        progress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // A fully transparent background, so only the spinner shows over the full-screen window.
        progress!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        progress!!.setCancelable(true)
        // Back can cancel it, but a tap outside cannot.
        progress!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Copies the context's configuration before setting the locale, so the context's own
     * configuration stays unchanged, and returns resources from a derived context.
     */
    open fun getLocalizedResources(context: Context, desiredLocale: String?): Resources {
        var conf: Configuration = context.resources.configuration
        conf = Configuration(conf)
        conf.setLocale(Locale(desiredLocale))
        val localizedContext: Context = context.createConfigurationContext(conf)
        return localizedContext.resources
    }

    /**
     * Adds on top of whatever the container already holds rather than replacing it; when
     * addToBackStack is true, Back removes this fragment. A null fragment does nothing.
     */
    fun addFragment(containerViewId: Int, fragment: Fragment?, addToBackStack: Boolean, tag: String?) {
        if (fragment != null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager?.beginTransaction()
            if (addToBackStack) {
                fragmentTransaction?.add(containerViewId, fragment)
                fragmentTransaction?.addToBackStack(tag)
            } else {
                fragmentTransaction?.add(containerViewId, fragment)
            }
            fragmentTransaction?.commit()
        }
    }

    /**
     * The transaction is pushed on the back stack under tag in every call. A null fragment does
     * nothing.
     */
    fun replaceFragment(containerViewId: Int, fragment: Fragment?, addToBackStack: Boolean, tag: String?) {
        if (fragment != null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(containerViewId, fragment)
            fragmentTransaction.addToBackStack(tag)
            fragmentTransaction.replace(containerViewId, fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * The picked video comes back through onActivityResult with the given request code.
     */
    public fun openVideoPicker(PICK_VIDEO_CODE: Int) {
        val intent: Intent = Intent()
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Video"), PICK_VIDEO_CODE)
    }


    /**
     * Sets the message type on both the message and the chat head and fills in the card fields. It
     * then starts the message write and the chat head update one after the other, without waiting
     * for the first to finish. Call messages carry the title, the Arabic title and the
     * description. Dialog messages also carry the Arabic description, the card type and the card
     * id. Any other type sends the fields the message object already holds.
     */
    fun pushCardToChat(
        chatVM: com.live.poundituser.activity.chat.model.ChatVM,
        type: Int,
        dialogTitle: String,
        dialogDescription: String,
        dialogTitleAr:String,
        dialogDescriptionAr:String,
        cardType: Int = -1,
        cardDataId: String = ""
    ) {
        chatVM.chatDO.messageType = type
        chatVM.chatHeadDO.messageType = type
        when (type) {
            FBConstant.MessageType.MSG_TYPE_CALL -> {
                chatVM.chatDO.titleDialog = dialogTitle
                chatVM.chatDO.titleDialogAr = dialogTitleAr
                chatVM.chatDO.descriptionDialog = dialogDescription
            }
            FBConstant.MessageType.MSG_TYPE_DIALOG -> {
                chatVM.chatDO.titleDialog = dialogTitle
                chatVM.chatDO.descriptionDialog = dialogDescription
                chatVM.chatDO.titleDialogAr = dialogTitleAr
                chatVM.chatDO.descriptionDialogAr = dialogDescriptionAr
                chatVM.chatDO.cardType = cardType
                chatVM.chatDO.cardDataId = cardDataId
            }
        }

        // On success the message object is replaced with an empty one, so the next send starts
        // fresh, and the notification count is updated; a failure in that update is only logged.
        chatVM.addComment(chatVM.chatHeadDO.id, object : DataResponse.Listener<ChatDO> {
            override fun onResponse(dataSource: DataSource<ChatDO>) {
                if (dataSource.isSuccess) {
                    chatVM.chatDO = ChatDO()
                    try {
                        CallApi.updateChatNotificationCount(
                            context as Activity, chatVM
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
        // ServerValue.TIMESTAMP is a placeholder that the Firebase database replaces with the
        // server's time on write, so the time does not depend on the device clock.
        chatVM.chatHeadDO.lastMsgTime = ServerValue.TIMESTAMP
        // Resets the read status to 0 and clears the deletion flags for both user and vendor.
        chatVM.chatHeadDO.lastMsgReadStatus = 0
        chatVM.chatHeadDO.lastMsgSenderId = AppSession(this).userId.toString()
        chatVM.chatHeadDO.deletedForUser = false
        chatVM.chatHeadDO.deletedForVendor = false

        chatVM.updateChatHead(object : DataResponse.Listener<com.live.poundituser.activity.chat.model.ChatHeadDO> {

            override fun onResponse(dataSource: DataSource<com.live.poundituser.activity.chat.model.ChatHeadDO>) {
                // The head returned by the data source replaces the local copy; the !! requires
                // data to be non-null.
                chatVM.chatHeadDO = dataSource.data!!
            }
        })
    }

    /**
     * Reuses one dialog instance across calls and skips showing while the activity is finishing or
     * destroyed, when no window can be attached. Exceptions are logged and swallowed.
     */
    fun showDialog() {
        try {
            if (!isFinishing && !isDestroyed) {
                if (progressDialog == null)
                    progressDialog = ProgressDialog(this, R.style.CustomDialog)
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing if showDialog has never created the dialog.
     */
    fun hideDialog() {
        try {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides the dialog on each layout pass of the list; the listener stays registered, so it also
     * fires on later layouts.
     */
    fun hideDialogOnRecyclerView(recyclerView: RecyclerView) {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                hideDialog()
            }
        })
    }

    @JvmOverloads
    fun showToast(msg: String?, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, msg, length).show()
    }

    /**
     * Replaces the content of frame_container without a back-stack entry and requires a non-null
     * fragment. loadFragment below also adds a back-stack entry and skips the replace when the
     * fragment is null.
     */
    fun moveFragment(fragment: Fragment?) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.frame_container, fragment!!)

        transaction.commit()
    }

    fun loadFragment(fragment: Fragment?) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (fragment != null)
            transaction.replace(R.id.frame_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * While this flag is set the window ignores every touch; enableTouchEvents is needed to make
     * the screen respond again.
     */
    fun disableTouchEvents() {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun enableTouchEvents() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Shows the localized expired-session message, clears the stored user id and auth token,
     * finishes this task's activities and opens login.
     */
    open fun sessionExpired() {
        val response: GetLabelListResponse.DataBean = MyApplication.getInstance().getLabelResponse
        CommonMethod.showAlert(response.yourPreviousSessionIsExpired, this)
        appSession.clearUserId()
        appSession.clearAuthToken()
        finishAffinity()
        startActivity(Intent(this, LoginActivity::class.java))
        return
    }

    /**
     * Stops at the first denied permission, so the result is true only when every permission is
     * granted. Below API 23 it stays true, because permissions are granted at install time. For
     * example, camera granted and audio denied gives false. A request without a request code (-1)
     * throws.
     */
    fun isPermissionsAllowed(permissions: Array<String>,shouldRequestIfNotAllowed:Boolean = false,requestCode:Int = -1): Boolean {
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                result = ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
                if (!result) {
                    break
                }
            }
        }
        if( !result && shouldRequestIfNotAllowed){
            if(requestCode == -1){
                throw RuntimeException("Send request code in third parameter")
            }
            requestRequiredPermissions(permissions,requestCode)
        }
        return result
    }

    /**
     * Asks only for the permissions not yet granted, and the answer arrives in
     * onRequestPermissionsResult with requestCode. The request call runs only on API 23 and above.
     */
    fun requestRequiredPermissions(permissions: Array<String>,requestCode: Int){
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                requestCode
            )
        }
    }

    /**
     * An empty array gives true, because the loop never runs. For example, [GRANTED, DENIED] stops
     * at the second entry and returns false.
     */
    fun isAllPermissionsGranted(grantResults:IntArray):Boolean{
        var isAllPermissionsGranted = true
        for(permissionGranted in grantResults){
            isAllPermissionsGranted = permissionGranted == PackageManager.PERMISSION_GRANTED
            if(!isAllPermissionsGranted){
                break
            }
        }
        return isAllPermissionsGranted
    }
}
