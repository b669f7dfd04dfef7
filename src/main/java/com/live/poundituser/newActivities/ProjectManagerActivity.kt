/*
 * Shows the management screen for one project, which arrives in the PROJECT_DETAIL extra, as four
 * tabs in a ViewPager that cannot be swiped. Intent extras choose the starting tab: checkIntent
 * runs on create and on each new intent, and tabSetUp repeats the log switch once the pages exist.
 * Every page selection goes through updateTabBadges, which zeroes that tab's unread count in
 * mProjectDetail, reports it through CallApi and redraws all three badges from the counts. An S3
 * TransferUtility and a ChatVM chat head are held as public lateinit fields.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.labelApiCall.CallApi
import com.live.poundituser.newAdapter.ProjectManagerTabAdapter
import com.live.poundituser.newFragment.ProjectManagerChatFragment
import com.live.poundituser.newFragment.ProjectManagerProjectFragment
import com.live.poundituser.newFragment.ProjectMangerProposalFragment
import com.live.poundituser.newFragment.ProjectTrackerFragment
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import kotlinx.android.synthetic.main.activity_project_manager.*

class ProjectManagerActivity : BaseActivity(), View.OnClickListener {

    lateinit var projectManagerTabAdapter: ProjectManagerTabAdapter
    // The property getter is renamed on the JVM so that the hand-written getMProjectDetail below
    // does not clash with the generated getter's signature.
    @get:JvmName("mProjectDetail")
    lateinit var mProjectDetail: ResponseUserProjectPageList.DataItem
    fun getMProjectDetail(): ResponseUserProjectPageList.DataItem = mProjectDetail
    lateinit var transferUtility: TransferUtility
    lateinit var chatVM: ChatVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_manager)
        ViewUtills.setLocaleLanguage(this)
        checkIntent(intent)
        // A launch without this extra throws here. It must be set before initViews, because
        // tabSetUp and updateTabBadges read its fields.
        mProjectDetail =
                intent?.getParcelableExtra<ResponseUserProjectPageList.DataItem>("PROJECT_DETAIL")
                        ?: throw NullPointerException()
        setLabels()
        initViews()

        // The credentials come from the app-wide label response, so that response must already be
        // loaded when this activity is created.
        val s3 = AmazonS3Client(BasicAWSCredentials(MyApplication.getInstance().getLabelResponse.AWS_KEY, MyApplication.getInstance().getLabelResponse.AWS_SECRET))
        transferUtility = TransferUtility(s3, applicationContext)
    }

    // Tab positions map to different server codes: estimates (1) sends 2, chat (2) sends 1, and
    // tracker (3) sends 4. Position 0 only redraws badges. For example, selecting chat when
    // messageCount is 3 sets it to 0, reports code 1 and removes the chat badge, while the
    // estimates badge stays if estimateCount is above 0.
    private fun updateTabBadges(position: Int) {
        when (position) {
            1 -> {
                mProjectDetail.estimateCount = 0
                // set zero count estimates
                CallApi.updateNotificationCount(this, mProjectDetail.projectId!!, 2)
            }
            2 -> {
                mProjectDetail.messageCount = 0
                //set zero count chat
                CallApi.updateNotificationCount(this, mProjectDetail.projectId!!, 1)
            }
            3 -> {
                mProjectDetail.trackerCount = 0
                //set zero count tracker

                if (ProjectTrackerFragment.shouldShowRating) {
                    // The rating dialog is read from static state on ProjectTrackerFragment and
                    // shown one second after the tracker tab opens.
                    Handler().postDelayed({ ProjectTrackerFragment.dialog.show() }, 1000)
                }

                CallApi.updateNotificationCount(this, mProjectDetail.projectId!!, 4)
            }
        }

        // All three badges are redrawn on every call, not just the selected one. Each count must
        // be non-null, or the !! throws. A badge created without a number shows as a plain dot.
        if (mProjectDetail.estimateCount!! > 0) {
            projectManagerTab.getTabAt(1)?.getOrCreateBadge()
        } else {
            projectManagerTab.getTabAt(1)?.removeBadge()
        }

        if (mProjectDetail.messageCount!! > 0) {
            projectManagerTab.getTabAt(2)?.getOrCreateBadge()
        } else {
            projectManagerTab.getTabAt(2)?.removeBadge()
        }

        if (mProjectDetail.trackerCount!! > 0) {
            projectManagerTab.getTabAt(3)?.getOrCreateBadge()
        } else {
            projectManagerTab.getTabAt(3)?.removeBadge()
        }
    }

    // Every new intent first returns to the project tab, so the extras that checkIntent finds
    // decide where it ends up. setIntent is not called, so getIntent still returns the original
    // intent.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        projectManagerViewPager.currentItem = 0
        checkIntent(intent)
    }

    // The priority is log, then estimates, then the project tab, and each key must be present and
    // true. If the intent or its extras is null, the elvis throws NullPointerException.
    private fun checkIntent(intent: Intent?) {
        if ((intent?.extras?.containsKey("KEY_SHOULD_GO_TO_LOG") ?: throw NullPointerException())
                && intent.getBooleanExtra("KEY_SHOULD_GO_TO_LOG", false)) {
            projectManagerViewPager.currentItem = 3
        } else if ((intent?.extras?.containsKey("KEY_SHOULD_GO_TO_ESTIMATES") ?: throw NullPointerException())
                && intent.getBooleanExtra("KEY_SHOULD_GO_TO_ESTIMATES", false)) {
            // The switch to estimates is delayed by one second, while the log switch happens at
            // once (on create ViewPager ignores it; tabSetUp makes it again).
            Handler().postDelayed({
                projectManagerViewPager.currentItem = 1
            }, 1000)
        } else {
            projectManagerViewPager.currentItem = 0
        }
    }

    // The chat head id has the form userId_vendorId_projectId. For user 12, vendor 34 and project
    // 56 it is "12_34_56", and a failed lookup splits it back into userId "12", vendorId "34" and
    // contractId "56". This relies on none of the three parts containing an underscore.
    fun initChatHead(vendorId: String, vendorName: String) {
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        chatVM.chatHeadDO.id =
                "${AppSession(MyApplication.getAppContext()).userId}_${vendorId}_${mProjectDetail.projectId}"
        chatVM.setChatHeadObserver(
                chatVM.chatHeadDO,
                object : DataResponse.Listener<ChatHeadDO> {
                    override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                        if (dataSource.isSuccess) {
                            // A successful lookup replaces the whole chat head object with the
                            // stored one. A success whose data is null throws.
                            chatVM.chatHeadDO = dataSource.data ?: throw NullPointerException()
                        } else {
                            chatVM.chatHeadDO.chatTitle = vendorName
                            chatVM.chatHeadDO.userName =
                                    AppSession(MyApplication.getAppContext()).userName.toString()
                            chatVM.chatHeadDO.vendorName = vendorName
                            chatVM.chatHeadDO.userId = chatVM.chatHeadDO.id.split("_")[0]
                            chatVM.chatHeadDO.vendorId = chatVM.chatHeadDO.id.split("_")[1]
                            chatVM.chatHeadDO.contractId = chatVM.chatHeadDO.id.split("_")[2]
                            chatVM.chatHeadDO.users[chatVM.chatHeadDO.vendorId] = true
                            chatVM.chatHeadDO.users[chatVM.chatHeadDO.userId] = true
                            chatVM.chatHeadDO.contractExpired = false
                        }
                    }
                })
    }

    private fun setLabels() {
        txtTitle.text = MyApplication.getInstance().getLabelResponse.projectManager
    }

    private fun initViews() {
        ivBackIcon.setOnClickListener(this)
        // With paging off, pages change only through tab taps or setCurrentItem calls.
        projectManagerViewPager.setPagingEnabled(false)
        tabSetUp()
    }

    private fun tabSetUp() {
        // The order the tabs are added fixes the positions used everywhere else: 0 project, 1
        // estimates, 2 chat, 3 tracker.
        projectManagerTabAdapter = ProjectManagerTabAdapter(supportFragmentManager)
        projectManagerTabAdapter.addTab(
                ProjectManagerProjectFragment(),
                MyApplication.getInstance().getLabelResponse.project.toUpperCase()
        )
        projectManagerTabAdapter.addTab(
                ProjectMangerProposalFragment(),
                MyApplication.getInstance().getLabelResponse.estimates.toUpperCase()
        )
        projectManagerTabAdapter.addTab(
                ProjectManagerChatFragment(),
                MyApplication.getInstance().getLabelResponse.chat.toUpperCase()
        )
        projectManagerTabAdapter.addTab(
                ProjectTrackerFragment(),
                MyApplication.getInstance().getLabelResponse.tracker.toUpperCase()
        )
        projectManagerViewPager.setAdapter(projectManagerTabAdapter)
        projectManagerTab.setupWithViewPager(projectManagerViewPager)

        projectManagerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // This fires only when the page actually changes. The starting page is covered by the
            // explicit updateTabBadges call at the end of tabSetUp.
            override fun onPageSelected(position: Int) {
                updateTabBadges(position)
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Status "1" opens the chat tab. The notification and log checks below run later, so
        // whichever setCurrentItem runs last decides the page.
        if (mProjectDetail.status == "1") {
            projectManagerViewPager.setCurrentItem(2)
        }

        if (intent?.extras != null && intent.hasExtra("notificationFrom") && intent.getBooleanExtra(
                        "notificationFrom",
                        false
                )
        ) {
            projectManagerViewPager.setCurrentItem(3)
        }
        // On create checkIntent runs before the pages exist, when ViewPager ignores the log switch.
        if (intent?.getBooleanExtra("KEY_SHOULD_GO_TO_LOG", false) == true) projectManagerViewPager.setCurrentItem(3)

        // If a setCurrentItem above already moved the page, the listener has run too, so this can
        // repeat the same count reset for that tab.
        updateTabBadges(projectManagerViewPager.currentItem)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The custom slide animation replaces the default exit transition after the activity
        // finishes.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
