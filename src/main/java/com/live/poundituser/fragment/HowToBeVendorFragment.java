/*
 * Shows how to become a vendor, using text from a static content constant plus two store badges
 * that open store pages. Views are looked up in onActivityCreated from the view inflated in
 * onCreateView, so getIds depends on onCreateView having run. The host DashboardActivity captured
 * in onAttach supplies the session language and the screen title.
 */
package com.live.poundituser.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.DashboardActivity;

public class HowToBeVendorFragment extends Fragment {
    TextView txtHowToBeVendor;
    DashboardActivity dashboardActivity;
    ImageView imgGoogleStore;
    ImageView imgAppleStore;
View view;


    public HowToBeVendorFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment carries no arguments.
     */
    public static HowToBeVendorFragment newInstance(String param1, String param2) {
        HowToBeVendorFragment fragment = new HowToBeVendorFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_how_to_be_vendor, container, false);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getIds();
    }

    private void getIds() {
        txtHowToBeVendor = (TextView) view.findViewById(R.id.txtHowToBeVendor);
        imgGoogleStore = (ImageView) view.findViewById(R.id.imgGoogleStore);
        imgAppleStore = (ImageView) view.findViewById(R.id.imgAppleStore);
        // With no content loaded, the text view keeps its layout text.
        if(Constant.HOW_TO_BE_VENDOR_CONTENT!=null)
        {
            String language = AppSession.getInstance(dashboardActivity).getLanguage();
            // Arabic content is passed through ViewUtills.checkBracket, and a null result shows
            // the dummy string instead; any other language shows the raw content unchanged.
            if (language.equals("ar")) {
                String howtobe = ViewUtills.checkBracket(dashboardActivity, Constant.HOW_TO_BE_VENDOR_CONTENT);
                if(howtobe!=null)
                {

                    txtHowToBeVendor.setText(howtobe);
                }
                else
                {
                    txtHowToBeVendor.setText(R.string.dummy);
                }
            }
            else
            {
                txtHowToBeVendor.setText(Constant.HOW_TO_BE_VENDOR_CONTENT);
            }





        }

        // Hands the store link to whichever app handles ACTION_VIEW.
        imgAppleStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://apps.apple.com/us/app/pound-it-vendors/id1481295662?ls=1"));
                startActivity(i);

            }
        });

        imgGoogleStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before opening the store, restarts DashboardActivity with isNotification false
                // and finishes the current host, so leaving the store returns to a fresh
                // dashboard.
                startActivity(new Intent(dashboardActivity, DashboardActivity.class).putExtra("isNotification", false));
                dashboardActivity.finish();
                final String appPackageName = "com.live.pounditvendor";
                try {

                    // The store page link is built from the vendor app's package name; a missing
                    // handler is caught and ignored, so the tap then only restarts the dashboard.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without loaded labels the activity keeps its previous title.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().getHowToBeAVendor());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that are not DashboardActivity leave the reference null, which getIds and onResume
        // then dereference.
        if (context instanceof DashboardActivity) {
            this.dashboardActivity = (DashboardActivity) context;

        }
    }
}
