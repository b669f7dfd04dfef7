/*
 * Runs a step-by-step how-to walkthrough inside DashboardActivity by switching the visibility of a
 * welcome popup and seven stacked ConstraintLayouts. onCreateView inflates the layout and calls
 * getIds, which binds the views and fills the welcome texts from MyApplication's label response.
 * getIds also registers this fragment as the one click listener and picks the English or Arabic
 * images and start control from AppSession's language. onClick then shows one layout and hides the
 * other six for each tapped text: the popup's button opens layout1, each numbered text opens the
 * next layout, and txtSeven starts DashboardActivity. The host activity is captured in onAttach
 * and used for the language lookup, the side text and the title.
 */
package com.live.poundituser.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;

public class HowToUseLayout extends Fragment implements View.OnClickListener {
    /**
     * popupLayout holds the welcome card; layout1 to layout7 are the steps, and each case in
     * onClick leaves exactly one of them visible.
     */
    private ConstraintLayout popupLayout, layout1, layout2, layout3, layout4, layout5, layout6, layout7;
    /**
     * txtOne to txtSeven advance the walkthrough; txt1 replaces txtOne for Arabic and leads to the
     * same step.
     */
    private TextView txtOne, txt1, txtTwo, txtThree, txtfour, txtFive, txtSix, txtSeven, txtHello, txtContent1, txtContent2, txtLetspoundit;
    /**
     * One image per step, set in getIds from the mipmap set that matches the language.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7;
    private CardView cvHowToUsePopup;

    View view;
    DashboardActivity dashboardActivity;

    public HowToUseLayout() {
        // Required empty public constructor
    }

    /**
     * Returns a new instance; the two parameters are not put into arguments.
     */
    public static HowToUseLayout newInstance(String param1, String param2) {
        HowToUseLayout fragment = new HowToUseLayout();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_how_to_use_layout, container, false);
        // The views are bound here so that listeners and texts are ready when the view is
        // returned. getIds needs dashboardActivity, which onAttach has already set because a
        // fragment is attached before its view is created.
        getIds();
        return view;
    }

    private void getIds() {
        // Relies on view from onCreateView; each lookup returns null if the id is absent from
        // fragment_how_to_use_layout.
        cvHowToUsePopup = (CardView) view.findViewById(R.id.cvHowToUsePopup);
        txtHello = (TextView) view.findViewById(R.id.txtHello);
        txtContent1 = (TextView) view.findViewById(R.id.txtContent1);
        txtContent2 = (TextView) view.findViewById(R.id.txtContent2);
        txtLetspoundit = (TextView) view.findViewById(R.id.txtLetspoundit);

        // The welcome texts come from the label response, so it must be loaded before this
        // fragment builds its view, or the chained getter call would throw NullPointerException.
        txtHello.setText(MyApplication.getInstance().getGetLabelResponse().getHello());
        txtContent1.setText(MyApplication.getInstance().getGetLabelResponse().getWelcomeToPoundIt());
        txtContent2.setText(MyApplication.getInstance().getGetLabelResponse().getWeWillNowWalkYouThrough());
        txtLetspoundit.setText(MyApplication.getInstance().getGetLabelResponse().getLetsPoundIT());

        // Step containers; only onClick changes their visibility, so their starting state comes
        // from the layout XML.
        popupLayout = view.findViewById(R.id.popupLayout);
        layout1 = view.findViewById(R.id.layout1);
        layout2 = view.findViewById(R.id.layout2);
        layout3 = view.findViewById(R.id.layout3);
        layout4 = view.findViewById(R.id.layout4);
        layout5 = view.findViewById(R.id.layout5);
        layout6 = view.findViewById(R.id.layout6);
        layout7 = view.findViewById(R.id.layout7);

        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);
        img5 = view.findViewById(R.id.img5);
        img6 = view.findViewById(R.id.img6);
        img7 = view.findViewById(R.id.img7);

        txtOne = view.findViewById(R.id.txtOne);
        txtTwo = view.findViewById(R.id.txtTwo);
        txtThree = view.findViewById(R.id.txtThree);
        txtfour = view.findViewById(R.id.txtfour);
        txtFive = view.findViewById(R.id.txtFive);
        txtSix = view.findViewById(R.id.txtSix);
        txtSeven = view.findViewById(R.id.txtSeven);

        // Arabic start control, shown in place of txtOne when the language is ar.
        txt1 = view.findViewById(R.id.txt1);

        // One listener serves all nine texts, and onClick tells them apart by view id.
        txtLetspoundit.setOnClickListener(this);
        txtOne.setOnClickListener(this);
        txtTwo.setOnClickListener(this);
        txtThree.setOnClickListener(this);
        txtfour.setOnClickListener(this);
        txtFive.setOnClickListener(this);
        txtSix.setOnClickListener(this);
        txtSeven.setOnClickListener(this);
        txt1.setOnClickListener(this);

        // Compares the stored language code to "ar" exactly, so any other value, including a
        // regional form such as "ar-EG", takes the English branch. getLanguage must not return
        // null, or equals throws.
        if (AppSession.getInstance(dashboardActivity).getLanguage().equals("ar")) {
            txt1.setVisibility(View.VISIBLE);
            txtOne.setVisibility(View.GONE);

            // Each step shows its _ar mipmap variant.
            img1.setImageResource(R.mipmap.pound_it1_ar);
            img2.setImageResource(R.mipmap.pound_it2_ar);
            img3.setImageResource(R.mipmap.pound_it3_ar);
            img4.setImageResource(R.mipmap.pound_it4_ar);
            img5.setImageResource(R.mipmap.pound_it5_ar);
            img6.setImageResource(R.mipmap.pound_it6_ar);
            img7.setImageResource(R.mipmap.pound_it7_ar);

        } else {
            // Default branch: English start control and images.
            txt1.setVisibility(View.GONE);
            txtOne.setVisibility(View.VISIBLE);

            img1.setImageResource(R.mipmap.pound_it1);
            img2.setImageResource(R.mipmap.pound_it2);
            img3.setImageResource(R.mipmap.pound_it3);
            img4.setImageResource(R.mipmap.pound_it4);
            img5.setImageResource(R.mipmap.pound_it5);
            img6.setImageResource(R.mipmap.pound_it6);
            img7.setImageResource(R.mipmap.pound_it7);
        }

    }

    @Override
    public void onClick(View view) {
        // Each case shows one step and hides the rest; a tap on a view that has no case matches
        // nothing and changes nothing.
        switch (view.getId()) {
            // Leaves the welcome popup: popupLayout is hidden here and no case shows it again.
            case R.id.txtLetspoundit:
                popupLayout.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.GONE);
                break;
            // Moves from step 1 to step 2; txt1 below does the same for Arabic.
            case R.id.txtOne:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.GONE);
                break;
            // Each numbered text opens the following layout: txtTwo shows layout3, txtThree
            // layout4, and so on up to txtSix.
            case R.id.txtTwo:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.GONE);
                break;
            case R.id.txtThree:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.VISIBLE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.GONE);
                break;
            case R.id.txtfour:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.VISIBLE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.GONE);
                break;
            case R.id.txtFive:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.VISIBLE);
                layout7.setVisibility(View.GONE);
                break;
            // The last step also sets the host's "END" side text flag to true, which no other case
            // does.
            case R.id.txtSix:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.VISIBLE);
                dashboardActivity.setSideText("END", true);
                break;
            // Leaves the walkthrough by starting DashboardActivity with isNotification false; no
            // layout changes, and unlike the previous-screen button in HowToUseFragment this does
            // not finish the current activity.
            case R.id.txtSeven:
                startActivity(new Intent(dashboardActivity, DashboardActivity.class)
                        .putExtra("isNotification", false));
                break;
            // Arabic counterpart of txtOne, with the same visibility changes.
            case R.id.txt1:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);
                layout7.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the host title to the how-to label on every resume.
        dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().getHowToUse());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only when it is a DashboardActivity; otherwise dashboardActivity
        // stays null, and onResume and the txtSix case would throw when they use it.
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }
}
