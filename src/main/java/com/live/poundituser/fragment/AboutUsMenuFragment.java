/*
 * Shows a menu of three entries (about us, terms and conditions, privacy policy), each opening its
 * own screen. The captions come from the app-wide label response when it is loaded. onAttach keeps
 * the host DashboardActivity. That host is the context for every Intent and also receives the
 * screen title in onResume, so onAttach must run before any click or resume.
 */
package com.live.poundituser.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.poundituser.R;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.activity.PrivacyPolicyActivity;
import com.live.poundituser.newActivities.AboutUsActivity;
import com.live.poundituser.newActivities.TermsAndConditionActivity;

public class AboutUsMenuFragment extends Fragment {
    View view;
    TextView txtAboutUs;
    /**
     * Host activity, set in onAttach only when the context is a DashboardActivity; otherwise it
     * stays null.
     */
    DashboardActivity dashboardActivity;
    TextView txtTermsConditions;
    TextView txtPrivacyPolicy;

    public AboutUsMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_about_us_menu, container, false);
        getIds();
        return view;
    }

    /**
     * Looks up the entries in the view inflated just before, so it must run after view is
     * assigned. When no labels are loaded yet, the captions keep the text given in the layout.
     */
    private void getIds() {
        txtAboutUs = view.findViewById(R.id.txtAboutUs);
        txtTermsConditions = view.findViewById(R.id.txtTermsConditions);
        txtPrivacyPolicy = view.findViewById(R.id.txtPrivacyPolicy);

        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtAboutUs.setText(MyApplication.getInstance().getGetLabelResponse().getAboutUs());
            txtTermsConditions.setText(MyApplication.getInstance().getGetLabelResponse().getTermCondition());
            txtPrivacyPolicy.setText(MyApplication.getInstance().getGetLabelResponse().getPrivacyPolicy());
        }
        // Each entry only starts its screen and does not check the user type, so guests reach
        // these pages too.
        txtAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(dashboardActivity, AboutUsActivity.class);
                startActivity(i);
            }
        });

        txtTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(dashboardActivity, TermsAndConditionActivity.class);
                startActivity(i);
            }
        });
        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(dashboardActivity, PrivacyPolicyActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Retitles the host on every resume, so coming back from one of the opened screens puts the
     * about-us caption back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().getAboutUs());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DashboardActivity) {
            this.dashboardActivity = (DashboardActivity) context;

        }
    }
}
