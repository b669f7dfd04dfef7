/*
 * Shows a confirmation after a request has been sent: a title, a message chosen by the session's
 * VIP value, a link to replies, and an optional image taken from a stored list. Both exits start a
 * new activity and call finishAffinity. "View replies" opens RepliesActivity, and Back opens
 * DashboardActivity, so neither returns to the screens behind this one.
 */
package com.live.poundituser.questions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.activity.RepliesActivity;
import com.live.poundituser.databinding.ActivityThankYouBinding;
import com.live.poundituser.model.loginModel.GetPostAdModel;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.List;

public class ThankYouActivity extends AppCompatActivity {
    ActivityThankYouBinding activityThankYouBinding;
    Gson gson;
    List<GetPostAdModel.DataBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityThankYouBinding = DataBindingUtil.setContentView(this, R.layout.activity_thank_you);
        ViewUtills.setLocaleLanguage(this);

        String thankYouMessage = getIntent().getExtras().getString("thank_you_message");
        gson = new Gson();

         // The stored JSON is read back as a list of DataBean items; list is null when nothing is
         // stored.
         String json = AppSession.gettList(ThankYouActivity.this);
        Type type = new TypeToken<List<GetPostAdModel.DataBean>>(){}.getType();
         list = gson.fromJson(json, type);

        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            activityThankYouBinding.txtThankYou.setText(MyApplication.getInstance().getGetLabelResponse().getThankForPoundingIt());
            activityThankYouBinding.txtViewReplies.setText(MyApplication.getInstance().getGetLabelResponse().getViewReplies());
        }

        // The VIP message is used only when the session value equals "VIP" ignoring case,
        // otherwise the vendors message is used. Neither is set when the label response is
        // missing.
        if(MyApplication.getInstance().getGetLabelResponse() != null && AppSession.getInstance(this).getVip().equalsIgnoreCase("VIP")) {
            activityThankYouBinding.thankYouMessage.setText(MyApplication.getInstance().getGetLabelResponse().getThanksForSubmittingRequestPoundIt());
        }else if (MyApplication.getInstance().getGetLabelResponse() != null) {
            activityThankYouBinding.thankYouMessage.setText(MyApplication.getInstance().getGetLabelResponse().getThanksForSubmittingRequestVendors());
        }

        activityThankYouBinding.imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activityThankYouBinding.txtViewReplies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThankYouActivity.this,RepliesActivity.class));
                // Removes this activity and the ones below it in the task, so Back from the
                // replies screen does not come back here.
                finishAffinity();
            }
        });

        // Only the third stored entry (index 2) is used. Its image loads when the list has at
        // least three items, the image is non-null and the status is 1; in every other case the
        // image view is hidden.
        if(list != null && list.size() > 2 && list.get(2).getImage() != null && list.get(2).getStatus()==1) {
            Picasso.get().load(list.get(2).getImage()).into(activityThankYouBinding.postImage);
        }else
            activityThankYouBinding.postImage.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes this screen, the dashboard is started and the
        // rest of the task is cleared.
        super.onBackPressed();
        startActivity(new Intent(ThankYouActivity.this,DashboardActivity.class).putExtra("isNotification",false));
        finishAffinity();
    }
}
