/*
 * Shows a two-entry menu, contact us and FAQs, captioned from the app-wide label response when it
 * is loaded. Contact us depends on the stored user type: type 1 opens ContactUsActivity with
 * islogin true, and any other type stores guest case 2 and opens sign-up. FAQs opens for every
 * user. The host DashboardActivity kept in onAttach is the context for each Intent and gets the
 * title on resume.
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
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.ContactUsActivity;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.newActivities.FaqsActivity;
import com.live.poundituser.newActivities.SignUpActivity;

public class ContactUsMenuFragment extends Fragment {
    View view;
    TextView txtContactUs;
    /**
     * Set in onAttach only when the host is a DashboardActivity; otherwise it stays null.
     */
    DashboardActivity dashboardActivity;
    TextView txtfaqs;

    public ContactUsMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us_menu, container, false);
        getIds();
        return view;
    }

    /**
     * Must run after view is inflated. Without loaded labels the captions keep their layout text.
     */
    private void getIds() {
        txtContactUs = view.findViewById(R.id.txtContactUs);
        txtfaqs = view.findViewById(R.id.txtfaqs);

        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtContactUs.setText(MyApplication.getInstance().getGetLabelResponse().getContactUs());
            txtfaqs.setText(MyApplication.getInstance().getGetLabelResponse().getFaqs());
        }
        txtContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user type is read at click time, so a login done while this menu stayed open
                // is seen.
                if (AppSession.getInstance(dashboardActivity).getUserType() == 1) {
                    startActivity(new Intent(dashboardActivity, ContactUsActivity.class).putExtra("islogin", true));
                } else {
                    // Guest case 2 is stored in AppSession before SignUpActivity starts; the
                    // replies shortcut on the categories screen stores case 3 instead.
                    AppSession.getInstance(dashboardActivity).setGuestUserCase(2);

                    startActivity(new Intent(dashboardActivity, SignUpActivity.class));
                }

            }
        });

        txtfaqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(dashboardActivity, FaqsActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Retitles the host on every resume, so returning from contact or FAQs restores this caption.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().getContactUs());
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
