/*
 * Lists subcategories in one of two modes, picked by the constructor: category rows from data or
 * tracker rows from trackerSubcategorydata. On the home screen, a tap goes onClick, then
 * callIsClickedService, then on a 200 body it saves the category to AppSession and Constant. It
 * then starts MicroActivity or asks HomeScreenActivity to open its category dialog. The static
 * dialogOnButtonClickAcceptReject has close and continue buttons; both report through
 * callIsclickedStatusService, and continue also saves and navigates like the tap path. Both
 * network calls handle 422, 401 and 500 the same way and resend once after a connect or SSL
 * failure. Context must be a HomeScreenActivity, because progress and alerts cast it.
 */
package com.live.poundituser.newAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.AppsFlyerEventsClass;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.FirebaseEventsClass;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.ActivityMicro;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.categoryModel.IsClickedCheckResponse;
import com.live.poundituser.model.categoryModel.IsClickedCheckStatusResponse;
import com.live.poundituser.model.sideMenuModel.VendorListRequest;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.micro.MicroActivity;
import com.live.poundituser.tracker.model.GetTrackerListResponse;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists subcategories. A tap on the home screen reports the click to the server, then opens
 * MicroActivity or the category dialog.
 */
public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.CategoriesViewHolder> {
    /**
     * isMicroblogger, isVip and isHomeScreen are static. Every instance, the static dialog and the
     * status call share them, so the most recently built adapter or the last tap decides their
     * values. Each adapter keeps its own context.
     */
    static int isClickedCategoryId;
    /**
     * Cast to HomeScreenActivity for the progress dialog and to Activity for alerts, toasts and
     * the login redirect.
     */
    private Context context;
    /**
     * callIsClickedService and the tap handler read ids, names, images and briefs from this list
     * by row position.
     */
    List<GetCategoryResponse.DataBean.SubCategoryBean> data = new ArrayList<>();
    List<GetTrackerListResponse.DataBean.SubcategoryBean> trackerSubcategorydata = new ArrayList<>();
    private static boolean isMicroblogger;
    /**
     * subcategoryId is set only on a successful response. isClickedPosition records the last
     * tapped row for the resend.
     */
    private int subcategoryId, isClickedPosition;
    /**
     * Set true just before the single resend and reset to false by any response. It stays true
     * after a failed resend until a later response arrives, so connect failures in between go
     * straight to the alert.
     */
    private boolean retriedAfterReset;
    /**
     * Static counterpart for the dialog status call, shared by every dialog and adapter.
     */
    private static boolean statusRetriedAfterReset;
    private String subcategoryName;
    boolean isCategoryScreen = false, status = false;
    private static boolean isHomeScreen;
    private static boolean isVip;

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubCategoryName;
        ConstraintLayout subCategoryLayout;

        public CategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            subCategoryLayout = itemView.findViewById(R.id.subCategoryLayout);
            tvSubCategoryName = itemView.findViewById(R.id.tvSubCategoryName);

        }
    }

    /**
     * Tracker constructor: isCategoryScreen stays false, so getItemCount and the row names use
     * trackerSubcategorydata.
     */
    public SubCategoriesAdapter(Context context, List<GetTrackerListResponse.DataBean.SubcategoryBean> trackerSubcategorydata) {
        this.context = context;
        this.trackerSubcategorydata = trackerSubcategorydata;

    }

    /**
     * isCategoryScreen true makes row names and the count come from data.
     */
    public SubCategoriesAdapter(Context context, boolean isVip, List<GetCategoryResponse.DataBean.SubCategoryBean> data, boolean isCategoryScreen) {
        this.context = context;
        this.data = data;
        this.isCategoryScreen = isCategoryScreen;
        this.isVip = isVip;
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._subcategory_item_layout, parent, false);
        return new CategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoriesViewHolder holder, final int position) {
        // The row text comes from whichever list the constructor chose.
        holder.tvSubCategoryName.setText(isCategoryScreen ? data.get(position).getSubCategoryName() : trackerSubcategorydata.get(position).getSubCategoryName());
        // The listener captures this bind's position, which onClick uses to index data.
        holder.subCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps act only inside HomeScreenActivity and do nothing elsewhere. A progress
                // dialog is shown here and hidden once the request ends.
                if (context instanceof HomeScreenActivity) {
                    ((HomeScreenActivity) context).showDialog();
                    // The analytics event and isMicroblogger both come from the tapped row. The
                    // last tap in any adapter leaves isMicroblogger for the response callback and
                    // for dialog continue buttons.
                    AppsFlyerEventsClass.categoryClickedEvent(data.get(position).getSubCategoryName());
                    isMicroblogger = data.get(position).isIsMicroBlogger();
                    isClickedPosition = position;
                    callIsClickedService(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (isCategoryScreen) {
            return data.size();
        } else {
            return trackerSubcategorydata.size();
        }
    }


    /**
     * Builds a full-screen dialog with a transparent window for one subcategory and shows it. It
     * can be cancelled by back or outside touch without any network call. It reads the static
     * isVip, isMicroblogger and isHomeScreen, and both buttons cast context to HomeScreenActivity.
     */
    public static void dialogOnButtonClickAcceptReject(final Context context, final GetCategoryResponse.DataBean.SubCategoryBean dataBean) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_category);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        ImageView image = (ImageView) dialog.findViewById(R.id.id_dialog_category_image);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.id_dialog_category_heading);
        TextView tv_content = (TextView) dialog.findViewById(R.id.id_dialog_category_content);
        Button btn_continue = (Button) dialog.findViewById(R.id.id_dialog_category_btn_continue);
        // Without loaded labels the continue button keeps the text from the layout.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            btn_continue.setText(MyApplication.getInstance().getGetLabelResponse().getContinueTxt());
        }
        // The heading is always parsed as HTML, whatever the language.
        tv_heading.setText(Html.fromHtml(dataBean.getSubCategoryName()));
        // For "ar" the brief goes through changeLanguageBracket instead of Html.fromHtml; other
        // languages get the HTML-parsed brief.
        if (AppSession.getInstance(context).getLanguage().equals("ar")) {
            String k = ViewUtills.changeLanguageBracket(context,dataBean.getShortBrief());
            tv_content.setText(k);
        } else {
            tv_content.setText(Html.fromHtml(dataBean.getShortBrief()));
        }


        // Picasso loads the image asynchronously into the ImageView after the dialog is built.
        Picasso.get().load(dataBean.getSubCategoryImage()).into(image);

        // Close only reports the status and dismisses. It changes no session values and opens
        // nothing.
        View btn_close = dialog.findViewById(R.id.id_dialog_category_btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeScreenActivity) context).showDialog();
                // Stored before the call so a resend after a connect failure reuses this id.
                isClickedCategoryId = dataBean.getSubCategoryId();
                callIsclickedStatusService(context, dataBean.getSubCategoryId());
                dialog.dismiss();
            }
        });
        View continueButton = dialog.findViewById(R.id.id_dialog_category_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeScreenActivity) context).showDialog();
                isClickedCategoryId = dataBean.getSubCategoryId();
                callIsclickedStatusService(context, dataBean.getSubCategoryId());

                // Saves the same values as the successful tap path; Constant.priceRangeGap is a
                // global static read elsewhere.
                Constant.priceRangeGap = dataBean.getPriceRangeGap();
                AppSession.getInstance(context).setCategoryId(dataBean.getSubCategoryId());

                AppSession.getInstance(context).setCategoryName(dataBean.getSubCategoryName());
                // Saves the static isVip, which is the value from the most recently built category
                // adapter.
                AppSession.getInstance(context).setIsVip(isVip);
                // isMicroblogger comes from the last row tapped in any adapter, not from dataBean.
                if (isMicroblogger) {
                    AppSession.getInstance(context).setIsMicroblogger(true);

                    FirebaseEventsClass.category_click_event(context, dataBean.getSubCategoryName());
                    // Starts ActivityMicro with id, name and isHomeScreen. The tap path starts
                    // MicroActivity and also sends image and brief.
                    context.startActivity(new Intent(context, ActivityMicro.class).putExtra("category_id", dataBean.getSubCategoryId()).putExtra("category_name", dataBean.getSubCategoryName()).putExtra("isHomeScreen", isHomeScreen));
                } else {

                    AppSession.getInstance(context).setIsMicroblogger(false);

                    // An empty array clears the stored vendor ids before the category dialog
                    // opens.
                    Integer[] myInt = new Integer[0];

                    MyApplication.getInstance().setVendorsIds(myInt);
                    FirebaseEventsClass.category_click_event(context, dataBean.getSubCategoryName());
                    HomeScreenActivity.callOpenCategoryDialog.callOpenDialog(dataBean.getSubCategoryId(), dataBean.getSubCategoryName(), dataBean.getSubCategoryImage(), dataBean.getShortBrief());
                }

                // The dialog is dismissed after navigation starts. The status request started
                // above runs on and hides the progress dialog when it ends.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the subcategory id at position with the session token and language. The callback
     * handles the result through the progress dialog, session and navigation.
     */
    private void callIsClickedService(int position) {
        String accessToken = AppSession.getInstance(context).getAuthToken();
        String accessLang = AppSession.getInstance(context).getLanguage();
        VendorListRequest isClickedRequest = new VendorListRequest(data.get(position).getSubCategoryId());
        WebServiceRequest.getInstance().getIsClickedResponse(accessToken, "application/json", accessLang, isClickedRequest, new Callback<IsClickedCheckResponse>() {
            @Override
            public void onResponse(Call<IsClickedCheckResponse> call, Response<IsClickedCheckResponse> response) {
                // Success needs both status 200 and a body. The category is then saved to the
                // session, and the user goes to MicroActivity for microbloggers or to the category
                // dialog otherwise.
                retriedAfterReset = false;
                ((HomeScreenActivity) context).hideDialog();
                // A 200 with a null body only hides the progress dialog, with no save or
                // navigation.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Reads the row again by the captured position, so data must still hold
                        // that index when the response arrives.
                        subcategoryId = data.get(position).getSubCategoryId();
                        subcategoryName = data.get(position).getSubCategoryName();

                        Constant.priceRangeGap = data.get(position).getPriceRangeGap();
                        AppSession.getInstance(context).setCategoryId(subcategoryId);
                        AppSession.getInstance(context).setCategoryName(subcategoryName);
                        AppSession.getInstance(context).setIsVip(isVip);
                        if (isMicroblogger) {
                            AppSession.getInstance(context).setIsMicroblogger(true);
                            FirebaseEventsClass.category_click_event(context, data.get(position).getSubCategoryName());
                            // MicroActivity receives id, name, isHomeScreen, image and brief as
                            // extras.
                            context.startActivity(new Intent(context, MicroActivity.class).putExtra("category_id", data.get(position).getSubCategoryId()).putExtra("category_name", data.get(position).getSubCategoryName()).putExtra("isHomeScreen", isHomeScreen).putExtra("categoryImage", data.get(position).getSubCategoryImage()).putExtra("shortBrief", data.get(position).getShortBrief()));
                        } else {
                            AppSession.getInstance(context).setIsMicroblogger(false);
                            // As in the dialog, vendor ids are cleared to an empty array before
                            // the category dialog.
                            Integer[] myInt = new Integer[0];
                            MyApplication.getInstance().setVendorsIds(myInt);
                            FirebaseEventsClass.category_click_event(context, data.get(position).getSubCategoryName());
                            HomeScreenActivity.callOpenCategoryDialog.callOpenDialog(subcategoryId, data.get(position).getSubCategoryName(), data.get(position).getSubCategoryImage(), data.get(position).getShortBrief());

                        }
                    }
                }
                // On 422 the error body is parsed as JSON and its "message" shown. A parse or read
                // failure only prints the stack trace, so no alert appears.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), (Activity) context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The alert needs loaded labels, but the token and user id are cleared and
                // LoginActivity is started in every 401 case.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), (Activity) context);
                    }
                    AppSession.getInstance(context).clearAuthToken();
                    AppSession.getInstance(context).clearUserId();
                    context.startActivity(new Intent((Activity) context, LoginActivity.class));
                }
                // Codes other than 200, 401, 422 and 500 produce no message; the progress dialog
                // is still hidden above.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText((Activity) context, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<IsClickedCheckResponse> call, Throwable t) {
                // The first connect or SSL failure sets ApiClient.type to 1 and drops the cached
                // Retrofit, so the one resend builds a fresh client. The resend uses
                // isClickedPosition, the last tapped row, not the position argument.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    // switch the API client and retry the request
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callIsClickedService(isClickedPosition);
                } else if (t instanceof IOException) {
                    ((HomeScreenActivity) context).hideDialog();
                    // ConnectException and SSLException are IOException subclasses, so a second
                    // such failure after the resend reaches this branch and its internet alert.
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), (Activity) context);
                    }

                } else {
                    ((HomeScreenActivity) context).hideDialog();
                    // Any other throwable, such as a response conversion error, gets the generic
                    // alert when labels are loaded.
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), (Activity) context);
                    }
                }
            }
        });


    }

    /**
     * Static so the static dialog can call it. It uses the dialog's context for session values and
     * alerts.
     */
    private static void callIsclickedStatusService(Context context, int categoryId) {
        // Posts categoryId with the session token and language. No success branch exists, so a 200
        // only hides the progress dialog.
        String accessToken = AppSession.getInstance(context).getAuthToken();
        String accessLang = AppSession.getInstance(context).getLanguage();
        VendorListRequest isClickedRequest = new VendorListRequest(categoryId);
        WebServiceRequest.getInstance().getIsClickedStatusResponse(accessToken, "application/json", accessLang, isClickedRequest, new Callback<IsClickedCheckStatusResponse>() {
            @Override
            public void onResponse(Call<IsClickedCheckStatusResponse> call, Response<IsClickedCheckStatusResponse> response) {
                // Any response hides the progress dialog shown by the button press.
                statusRetriedAfterReset = false;
                ((HomeScreenActivity) context).hideDialog();
                // Same 422, 401 and 500 handling as callIsClickedService.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), (Activity) context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), (Activity) context);
                    }
                    AppSession.getInstance(context).clearAuthToken();
                    AppSession.getInstance(context).clearUserId();
                    context.startActivity(new Intent((Activity) context, LoginActivity.class));
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText((Activity) context, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<IsClickedCheckStatusResponse> call, Throwable t) {
                // ApiClient.type and ApiClient.retrofit are static, so the switch also affects
                // every later request built through ApiClient.
                if ((t instanceof ConnectException || t instanceof SSLException) && !statusRetriedAfterReset) {
                    // switch the API client and retry the request
                    statusRetriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    // The resend uses isClickedCategoryId, from the last dialog button pressed in
                    // any dialog, rather than the categoryId argument.
                    callIsclickedStatusService(context, isClickedCategoryId);
                } else if (t instanceof IOException) {
                    ((HomeScreenActivity) context).hideDialog();
                    // A second connect or SSL failure lands here, because both are IOException
                    // subclasses.
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), (Activity) context);
                    }

                } else {
                    ((HomeScreenActivity) context).hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), (Activity) context);
                    }
                }
            }
        });


    }

}
