/*
 * Shows a searchable list of categories, each with an image and a subcategory list that can be
 * expanded. Tapping a collapsed row shows a loader and sends the category id to a click-check
 * service. A successful reply does one of three things: it opens VendorsActivity when the adapter
 * was built with flag set, it expands the row's subcategories, or it saves the category in
 * AppSession and opens MicroActivity or the home screen's category dialog. The static dialog
 * method repeats that routing from a category popup and calls a separate status service. Both
 * network calls retry once after a connect or SSL failure, log out on 401, and show messages for
 * 422 and 500.
 */
package com.live.poundituser.newAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.AppsFlyerEventsClass;
import com.live.poundituser.Utils.BaseActivity;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.FirebaseEventsClass;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.VendorsActivity;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.categoryModel.IsClickedCheckResponse;
import com.live.poundituser.model.categoryModel.IsClickedCheckStatusResponse;
import com.live.poundituser.model.sideMenuModel.VendorListRequest;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.newActivities.micro.MicroActivity;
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

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> {
    /**
     * The three flags are static so that the static dialog and status methods can read them.
     * Constructing any new adapter overwrites them for every instance. Each adapter keeps its own
     * context.
     */
    private Context context;
    private static boolean isHomeScreen, isVip, isMicroblogger;
    /**
     * The caller's list, kept without copying. Click handlers and callIsClickedService index into
     * this list, not into filteredData.
     */
    List<GetCategoryResponse.DataBean> data = new ArrayList<>();
    private BaseActivity activity;
    /**
     * When true, a successful click check always opens VendorsActivity instead of expanding the
     * row or opening a category.
     */
    private boolean flag;
    /**
     * The rows the RecyclerView shows. It holds the same item objects as data, so an expanded flag
     * set on an item in one list is visible through the other.
     */
    List<GetCategoryResponse.DataBean> filteredData = new ArrayList<>();
    /**
     * Index into data of the last row whose check was started. The retry in onFailure reads it.
     */
    private int isClickedPosition;
    /**
     * Static so that the static status call can read it on retry. The dialog buttons set it just
     * before each call.
     */
    static int isClickedCategoryId;
    static int openSubCategoryPosition;
    /**
     * Allows one reset-and-retry per click. Any server response clears it, so the next click can
     * retry again.
     */
    private boolean retriedAfterReset;
    /**
     * Static counterpart of retriedAfterReset, used by the static status call.
     */
    private static boolean statusRetriedAfterReset;

    /**
     * The context must be a BaseActivity, because it is cast here to show and hide the loader.
     * filteredData starts as a full copy of the list, so no filter is applied at first.
     */
    public CategoriesAdapter(Context context, List<GetCategoryResponse.DataBean> response, boolean isVip, boolean flag, boolean isHomeScreen) {
        this.context = context;
        activity = (BaseActivity) context;
        this.data = response;
        filteredData.addAll(data);
        this.flag = flag;
        this.isHomeScreen = isHomeScreen;
        this.isVip = isVip;
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are resolved.
        return new CategoriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout._category_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoriesViewHolder holder, final int position) {
        // Positions passed to binding refer to filteredData, not to data.
        holder.txt_category_name.setText(filteredData.get(position).getName());

        if (filteredData.get(position).getSubcategory().size() > 0) {
            holder.ivDownArrow.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the row when a category has no
            // subcategories.
            holder.ivDownArrow.setVisibility(View.INVISIBLE);
        }
        // The expanded state lives on the item, so a recycled row shows the right state when it is
        // bound again. Each bind of an expanded row builds a new SubCategoriesAdapter.
        if (filteredData.get(position).isSubCategoryOpen()) {
            holder.ivDownArrow.setImageResource(R.drawable.up_arrow);
            holder.rvSubCategory.setVisibility(View.VISIBLE);
            holder.rvSubCategory.setAdapter(new SubCategoriesAdapter(context, isVip, filteredData.get(position).getSubcategory(), isHomeScreen));
        } else {
            holder.ivDownArrow.setImageResource(R.drawable.arrow);
            holder.rvSubCategory.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(filteredData.get(position).getCategoryImage())
                .into(holder.img_category);
        // The listener captures the position at bind time and reads filteredData with it when
        // clicked.
        holder.category_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed row is only expanded after the server check succeeds, inside the
                // callback. An open row collapses locally, with no request.
                if (!filteredData.get(position).isSubCategoryOpen()) {
                    AppsFlyerEventsClass.categoryClickedEvent(filteredData.get(position).getName());
                    // The loader shown here is hidden when the request completes.
                    activity.showDialog();
                    isMicroblogger = filteredData.get(position).isIsMicroBlogger();
                    // Converts the filtered position to an index into data, because
                    // callIsClickedService reads data. For example, if filtering "b" leaves only a
                    // category that sits at index 3 in data, filtered position 0 maps to 3 here.
                    isClickedPosition = data.indexOf(filteredData.get(position));
                    callIsClickedService(isClickedPosition, holder, filteredData.get(position));
                } else {
                    isSubCategoryOpen = false;
                    openSubCategoryPosition = position;
                    filteredData.get(position).setSubCategoryOpen(false);
                    holder.ivDownArrow.setImageResource(R.drawable.arrow);
                    holder.rvSubCategory.setVisibility(View.GONE);
                }
            }
        });

        // The arrow repeats the row's logic, so tapping either one behaves the same.
        holder.ivDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filteredData.get(position).isSubCategoryOpen()) {
                    AppsFlyerEventsClass.categoryClickedEvent(filteredData.get(position).getName());
                    activity.showDialog();
                    isMicroblogger = filteredData.get(position).isIsMicroBlogger();
                    isClickedPosition = data.indexOf(filteredData.get(position));
                    callIsClickedService(isClickedPosition, holder, filteredData.get(position));
                } else {
                    isSubCategoryOpen = false;
                    openSubCategoryPosition = position;
                    filteredData.get(position).setSubCategoryOpen(false);
                    holder.ivDownArrow.setImageResource(R.drawable.arrow);
                    holder.rvSubCategory.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    /**
     * Static, so it reads the static isVip, isMicroblogger and isHomeScreen. These hold the values
     * from the most recently constructed adapter and the last clicked row. Both buttons report the
     * click to the status service, and only Continue goes on to open the category.
     */
    public static void dialogOnButtonClickAcceptReject(BaseActivity activity, Context context, GetCategoryResponse.DataBean dataBean) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_category);
        // A full-screen window with a transparent background means only the layout's own views are
        // drawn over the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        ImageView categoryImage = dialog.findViewById(R.id.id_dialog_category_image);
        TextView heading = dialog.findViewById(R.id.id_dialog_category_heading);
        TextView content = dialog.findViewById(R.id.id_dialog_category_content);
        Button button = dialog.findViewById(R.id.id_dialog_category_btn_continue);
        // Labels may not be loaded yet. In that case the button keeps the text from its layout.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            button.setText(MyApplication.getInstance().getGetLabelResponse().getContinueTxt());
        }
        heading.setText(Html.fromHtml(dataBean.getName()));

        // Arabic text goes through ViewUtills.changeLanguageBracket. Other languages render the
        // brief as HTML, and only when it is non-null, so a null brief leaves the layout's text in
        // place.
        if (AppSession.getInstance(context).getLanguage().equals("ar")) {
            content.setText(ViewUtills.changeLanguageBracket(context, dataBean.getShortBrief()));
        } else {
            if (dataBean.getShortBrief() != null)
                content.setText(Html.fromHtml(dataBean.getShortBrief()));
        }

        Picasso.get()
                .load(dataBean.getCategoryImage())
                .into(categoryImage);

        dialog.findViewById(R.id.id_dialog_category_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDialog();
                // Stored before the call because the status retry reads this static field, not the
                // parameter.
                isClickedCategoryId = dataBean.getCategoryId();
                callIsclickedStatusService(activity, context, dataBean.getCategoryId());
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.id_dialog_category_btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDialog();
                isClickedCategoryId = dataBean.getCategoryId();
                callIsclickedStatusService(activity, context, dataBean.getCategoryId());
                Log.d("qwerty", "" + dataBean.getCategoryId());
                AppSession.getInstance(context).setCategoryId(dataBean.getCategoryId());
                AppSession.getInstance(context).setCategoryName(dataBean.getName());
                // A global static value, so it stays in effect for any screen that reads it until
                // another category is chosen.
                Constant.priceRangeGap = dataBean.getPriceRangeGap();
                AppSession.getInstance(context).setIsVip(isVip);
                // The request source is "premium" for VIP lists and "category" otherwise.
                if (isVip) {
                    AppSession.getInstance(context).setRequestFrom("premium");
                } else {
                    AppSession.getInstance(context).setRequestFrom("category");
                }
                if (isMicroblogger) {
                    AppSession.getInstance(context).setIsMicroblogger(true);
                    FirebaseEventsClass.category_click_event(context, dataBean.getName());
                    context.startActivity(new Intent(context, MicroActivity.class)
                            .putExtra("category_id", dataBean.getCategoryId())
                            .putExtra("category_name", dataBean.getName())
                            .putExtra("isHomeScreen", isHomeScreen)
                            .putExtra("categoryImage", dataBean.getCategoryImage())
                            .putExtra("shortBrief", dataBean.getShortBrief()));
                } else {
                    AppSession.getInstance(context).setIsMicroblogger(false);
                    // Replaces any stored vendor ids with an empty array before the category
                    // dialog opens.
                    Integer[] arrayVendorIds = new Integer[0];
                    MyApplication.getInstance().setVendorsIds(arrayVendorIds);
                    FirebaseEventsClass.category_click_event(context, dataBean.getName());
                    // callOpenCategoryDialog is a static field on HomeScreenActivity and is
                    // dereferenced here, so it must already be set when Continue is pressed.
                    HomeScreenActivity.callOpenCategoryDialog.callOpenDialog(dataBean.getCategoryId(), dataBean.getName(), dataBean.getCategoryImage(), dataBean.getShortBrief());
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    boolean status = false, isSubCategoryOpen = false;

    private void callIsClickedService(int position, CategoriesViewHolder holder, GetCategoryResponse.DataBean dataBean) {
        String token = AppSession.getInstance(context).getAuthToken();
        String language = AppSession.getInstance(context).getLanguage();

        // The request body wraps only the category id of the item at this index in data.
        VendorListRequest getVendorListRequest = new VendorListRequest(data.get(position).getCategoryId());
        WebServiceRequest.getInstance().getIsClickedResponse(token, "application/json", language, getVendorListRequest, new Callback<IsClickedCheckResponse>() {
            @Override
            public void onResponse(Call<IsClickedCheckResponse> call, Response<IsClickedCheckResponse> response) {
                // Reached on any HTTP reply, including error codes, so the retry allowance is
                // restored before the next click.
                retriedAfterReset = false;
                // Hiding the loader first means every status-code path, including unhandled codes,
                // ends with the loader gone. The later hideDialog calls repeat it.
                activity.hideDialog();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        status = response.body().getParameter().isStatus();
                        if (flag) {
                            activity.hideDialog();
                            context.startActivity(new Intent(context, VendorsActivity.class).putExtra("category_id", data.get(position).getCategoryId())
                                    .putExtra("category_image", data.get(position).getCategoryImage())
                                    .putExtra("categoryName", data.get(position).getName()));
                        } else {
                            // The row expands only when there are subcategories. Otherwise the
                            // category is opened directly.
                            if (data.get(position).getSubcategory().size() != 0) {
                                activity.hideDialog();
                                isSubCategoryOpen = true;
                                // Sets the flag on the shared item object, so onBindViewHolder
                                // keeps the row expanded after a rebind or filter. The holder
                                // views are also updated at once so the change shows without a
                                // rebind.
                                data.get(position).setSubCategoryOpen(true);
                                openSubCategoryPosition = position;
                                holder.ivDownArrow.setImageResource(R.drawable.up_arrow);
                                holder.rvSubCategory.setVisibility(View.VISIBLE);
                                holder.rvSubCategory.setAdapter(new SubCategoriesAdapter(context, isVip, data.get(position).getSubcategory(), isHomeScreen));
                            } else {
                                // Performs the same session writes and routing as the dialog's
                                // Continue button, using this adapter's static flags.
                                activity.hideDialog();
                                Log.d("qwerty", "" + data.get(position).getCategoryId());
                                AppSession.getInstance(context).setCategoryId(data.get(position).getCategoryId());
                                AppSession.getInstance(context).setCategoryName(data.get(position).getName());
                                Constant.priceRangeGap = data.get(position).getPriceRangeGap();
                                AppSession.getInstance(context).setIsVip(isVip);
                                if (isVip) {
                                    AppSession.getInstance(context).setRequestFrom("premium");
                                } else {
                                    AppSession.getInstance(context).setRequestFrom("category");
                                }
                                if (isMicroblogger) {
                                    AppSession.getInstance(context).setIsMicroblogger(true);
                                    FirebaseEventsClass.category_click_event(context, data.get(position).getName());

                                    context.startActivity(new Intent(context, MicroActivity.class)
                                            .putExtra("category_id", data.get(position).getCategoryId())
                                            .putExtra("category_name", data.get(position).getName())
                                            .putExtra("categoryImage", data.get(position).getCategoryImage())
                                            .putExtra("isHomeScreen", isHomeScreen)
                                            .putExtra("shortBrief", data.get(position).getShortBrief()));
                                } else {
                                    AppSession.getInstance(context).setIsMicroblogger(false);
                                    Integer[] arrayVendorIds = new Integer[0];
                                    MyApplication.getInstance().setVendorsIds(arrayVendorIds);
                                    FirebaseEventsClass.category_click_event(context, data.get(position).getName());
                                    HomeScreenActivity.callOpenCategoryDialog.callOpenDialog(data.get(position).getCategoryId(), data.get(position).getName(), data.get(position).getCategoryImage(), data.get(position).getShortBrief());
                                }
                            }
                        }
                    }
                }
                // A 422 body is read as JSON and its "message" value is shown. If parsing or
                // reading fails, the stack trace is printed and no alert appears.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Object errorMessage = jObjError.get("message");
                        CommonMethod.showAlert(String.valueOf(errorMessage), (Activity) context);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The alert depends on labels being loaded, but clearing the token and user id and
                // opening LoginActivity happen either way.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), (Activity) context);
                    }
                    AppSession.getInstance(context).clearAuthToken();
                    AppSession.getInstance(context).clearUserId();
                    context.startActivity(new Intent((Activity) context, LoginActivity.class));
                }
                // A 500 only shows a toast, and only when labels are loaded. Other codes do
                // nothing beyond hiding the loader.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText((Activity) context, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<IsClickedCheckResponse> call, Throwable t) {
                // SSLException and ConnectException are both IOExceptions, so this test has to
                // come before the IOException branch or those failures would only show the
                // connection alert. The single | evaluates both instanceof checks, which gives the
                // same result as ||. On either error the shared ApiClient fields are set and the
                // same request is issued again, once.
                if ((t instanceof ConnectException | t instanceof SSLException) && !retriedAfterReset) {
                    // Set before the request is sent again, so a second connect or SSL failure
                    // skips this branch. Since both are IOExceptions, that second failure then
                    // shows the internet-connection alert. The loader stays visible through the
                    // retry because it is not hidden on this path.
                    retriedAfterReset = true;
                    // ApiClient.type and ApiClient.retrofit are static, so these writes are seen
                    // by every later request that reads them, not just this one.
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callIsClickedService(isClickedPosition, holder, data.get(position));
                } else if (t instanceof IOException) {
                    activity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), (Activity) context);
                    }
                } else {
                    activity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(),  (Activity) context);
                    }
                }
            }
        });
    }

    /**
     * Holds the five row views looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class CategoriesViewHolder extends RecyclerView.ViewHolder {

        // init the item view's
        ConstraintLayout category_layout;
        ImageView img_category, ivDownArrow;
        TextView txt_category_name;
        RecyclerView rvSubCategory;


        public CategoriesViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            category_layout = (ConstraintLayout) itemView.findViewById(R.id.category_layout);
            ivDownArrow = (ImageView) itemView.findViewById(R.id.ivDownArrow);
            img_category = (ImageView) itemView.findViewById(R.id.img_category);
            txt_category_name = (TextView) itemView.findViewById(R.id.txt_category_name);
            rvSubCategory = (RecyclerView) itemView.findViewById(R.id.rvSubCategory);
        }
    }

    /**
     * Uses the dialog's context for session values and alerts. The loader is hidden on any
     * response, and a 200 body is not used.
     */
    private static void callIsclickedStatusService(BaseActivity activity, Context context, int categoryId) {
        String token = AppSession.getInstance(context).getAuthToken();
        String language = AppSession.getInstance(context).getLanguage();

        VendorListRequest getVendorListRequest = new VendorListRequest(categoryId);
        WebServiceRequest.getInstance().getIsClickedStatusResponse(token, "application/json", language, getVendorListRequest, new Callback<IsClickedCheckStatusResponse>() {
            @Override
            public void onResponse(Call<IsClickedCheckStatusResponse> call, Response<IsClickedCheckStatusResponse> response) {
                // Cleared on any reply, so later dialog clicks can again retry once.
                statusRetriedAfterReset = false;
                activity.hideDialog();
                if (response.code() == 200) {
                    response.body();
                }
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Object errorMessage = jObjError.get("message");
                        CommonMethod.showAlert(String.valueOf(errorMessage), (Activity) context);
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
                // Same order as in callIsClickedService: the connect or SSL test comes before the
                // IOException branch, and the flag limits it to one retry. The retry reads
                // isClickedCategoryId, which matches categoryId because the dialog buttons set
                // that field just before calling.
                if ((t instanceof ConnectException | t instanceof SSLException) && !statusRetriedAfterReset) {
                    statusRetriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callIsclickedStatusService(activity, context, isClickedCategoryId);
                } else if (t instanceof IOException) {
                    activity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), (Activity) context);
                    }
                } else {
                    activity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), (Activity) context);
                    }
                }
            }
        });
    }

    // Keeps only categories whose name starts with the given text
    public void filter(String charText) {
        // Lower-casing both sides makes the prefix match ignore case, using the default locale.
        charText = charText.toLowerCase();
        // An empty query restores every category.
        if (charText.length() == 0) {
            filteredData.clear();
            filteredData.addAll(data);
        } else {
            filteredData.clear();
            for (GetCategoryResponse.DataBean wp : data) {
                // Matches only at the start of the name. For example, "pi" keeps "Pizza" but not
                // "Spicy".
                if (wp.getName().toLowerCase().startsWith(charText)) {
                    filteredData.add(wp);
                }

            }
        }

        // Rebinds every row. Expanded states survive because they are stored on the items rather
        // than in the rows.
        notifyDataSetChanged();
    }
}
