/*
 * Binds tracker categories into a vertical timeline list, where each row shows the category name
 * on alternating sides, a status circle and connecting lines, and highlights the first row whose
 * isMarked is 0. Tapping a row opens a popup menu whose items depend on isMarked. The request item
 * starts either the subcategory screen, passing the subcategories as JSON, or the question flow,
 * after storing the category in AppSession and Constant.priceRangeGap. The done item gathers
 * category ids from the top of the list down to the tapped row and passes them, comma-joined, to
 * the OnMenuClick listener.
 */
package com.live.poundituser.tracker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.activity.SubCategoryActivity;
import com.live.poundituser.databinding.ItemTrackerScreenBinding;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.tracker.model.GetTrackerListResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each position gets its own view type (see getItemViewType), so a holder is never reused for
 * another position; onBindViewHolder still resets the selected and status layouts on every bind.
 */
public class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerListViewHolder> {
    
    private Context context;
    /**
     * The constructor replaces this with the caller's list, and the adapter keeps that reference,
     * so any change the caller makes to the list is what later binds read.
     */
    List<GetTrackerListResponse.DataBean> trackerList = new ArrayList<>();
    /**
     * Set when the first row with isMarked 0 is bound and never cleared.
     */
    boolean flag = false;
    /**
     * The done menu item adds ids here, and the list is never cleared, so each done tap adds to
     * what earlier taps left. Example: ids 5, 7, 9 and a tap on row 2 send "5,7,9"; a later tap on
     * row 3 with id 11 sends "5,7,9,5,7,9,11".
     */
    List<String> selectedCategoryId=new ArrayList<>();
    /**
     * Receives the done action; it must be non-null, because the done item calls it directly.
     */
    OnMenuClick listener;
    /**
     * The context is used for resources, popups, AppSession and starting activities.
     */
    public TrackerAdapter(Context applicationContext, List<GetTrackerListResponse.DataBean> trackerList,OnMenuClick listener) {
        this.context = applicationContext;
        this.trackerList = trackerList;
        this.listener=listener;
    }
    
    @NonNull
    @Override
    public TrackerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    
        // Inflates item_tracker_screen without attaching it, because RecyclerView adds the row
        // itself.
        return new TrackerListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tracker_screen, parent, false));
        
    }
    
    @Override
    public void onBindViewHolder(TrackerListViewHolder setList, int position) {
        // isMarked is read once here; the click lambdas below capture this value and the bind-time
        // position.
        int status = trackerList.get(position).getIsMarked();
        // Every bind starts from the plain status layout; only the first pending row swaps it for
        // the selected layout below.
        setList.selected_tracker_category_layout.setVisibility(View.GONE);
        setList.trackerStatusLayout.setVisibility(View.VISIBLE);
    
    
        // Odd positions put the name on the right and even ones on the left, which gives the
        // zigzag; the unused side is INVISIBLE rather than GONE, so it still takes its space.
        if (position % 2 == 1) {
            setList.txt_category_name_right.setVisibility(View.VISIBLE);
            setList.txt_category_name_left.setVisibility(View.INVISIBLE);
            setList.txt_category_name_right.setText(trackerList.get(position).getName());
        } else {
            setList.txt_category_name_left.setVisibility(View.VISIBLE);
            setList.txt_category_name_right.setVisibility(View.INVISIBLE);
            setList.txt_category_name_left.setText(trackerList.get(position).getName());
        }
    
        // Status 1 draws the filled circle and a line above; status 0 shows a line below instead.
        // Any other value leaves the lines as the layout or an earlier bind set them.
        if(status==1){
            setList.tracker_circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tracker_true_status_circle));
            setList.top_line.setVisibility(View.VISIBLE);
            setList.bottom_line.setVisibility(View.GONE);
        }
        if(status==0){
            setList.top_line.setVisibility(View.GONE);
            setList.bottom_line.setVisibility(View.VISIBLE);
        }
    
    
        // The highlight goes to the first pending row in the list.
        if(status==0 && isFirstPending(position)) {
            // isFirstPending scans every earlier row on each bind, so the cost grows with
            // position. Example: isMarked 1, 1, 0, 0 highlights only position 2.
            flag = true;
            setList.selected_tracker_category_layout.setVisibility(View.VISIBLE);
            setList.trackerStatusLayout.setVisibility(View.GONE);
            // the first item with status 0 is the current pending category
        
        
            if (position % 2 == 1) {
                // The selected layout has its own left/right pair that follows the same parity;
                // here the whole opposite layout is hidden, not just its text.
                setList.txt_selected_category_name_right.setVisibility(View.VISIBLE);
                setList.layout_selected_category_name_left.setVisibility(View.INVISIBLE);
                setList.txt_selected_category_name_right.setText(trackerList.get(position).getName());
            } else {
                setList.txt_selected_category_name_left.setVisibility(View.VISIBLE);
                setList.layout_selected_category_name_right.setVisibility(View.INVISIBLE);
                setList.txt_selected_category_name_left.setText(trackerList.get(position).getName());
            }
        }
    
        // The last row always ends the timeline: whatever the status set, the top line shows with
        // the dotted background and the bottom line is hidden.
        if (position == trackerList.size() - 1) {
            setList.top_line.setVisibility(View.VISIBLE);
            setList.bottom_line.setVisibility(View.GONE);
            setList.top_line.setBackground(context.getResources().getDrawable(R.drawable.dotted));
        }
        // A status-1 row opens the menu with isVisible false, and any other status passes true.
        // The isMarked passed in is re-read from the list at tap time, while status and position
        // were fixed at bind time.
        setList.trackerStatusLayout.setOnClickListener(view -> {
            if (status == 1) {
                openPopUpMenu(setList, setList.trackerStatusLayout, trackerList.get(position).getIsMarked(), false, position);
            }
            else{
                openPopUpMenu(setList, setList.trackerStatusLayout, trackerList.get(position).getIsMarked(), true, position);
            }
        });
        
        // Both sides of the selected layout open the pending menu the same way; only the visible
        // side can receive taps.
        setList.layout_selected_category_name_right.setOnClickListener(v -> {
            openPopUpMenu(setList,setList.layout_selected_category_name_right,trackerList.get(position).getIsMarked(),true,position);
        });
    
        setList.layout_selected_category_name_left.setOnClickListener(v -> {
            openPopUpMenu(setList,setList.layout_selected_category_name_left,trackerList.get(position).getIsMarked(),true,position);
        });
        
        
    }
    
    @Override
    public int getItemCount() {
        return trackerList.size();
    }
    
    /**
     * Returns true only when no row before position has isMarked 0, so position 0 always passes;
     * the caller checks the row's own status separately.
     */
    private boolean isFirstPending(int position) {
        for (int i = 0; i < position; i++) {
            if (trackerList.get(i).getIsMarked() == 0) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Holds the views looked up once per inflated row, so binds don't repeat findViewById.
     */
    public class TrackerListViewHolder extends RecyclerView.ViewHolder {
        TextView txt_category_name_left,txt_category_name_right;
        TextView tracker_circle;
        TextView top_line, bottom_line;
        TextView txt_selected_category_name_left,txt_selected_category_name_right;
        LinearLayout selected_tracker_category_layout;
    
        LinearLayout layout_selected_category_name_left,layout_selected_category_name_right,trackerStatusLayout;
        
        public TrackerListViewHolder(View itemView) {
            super(itemView);
            txt_category_name_left =  itemView.findViewById(R.id.txt_category_name_left);
            txt_category_name_right =  itemView.findViewById(R.id.txt_category_name_right);
            txt_selected_category_name_left=itemView.findViewById(R.id.txt_selected_category_name_left);
            txt_selected_category_name_right=itemView.findViewById(R.id.txt_selected_category_name_right);
            tracker_circle =  itemView.findViewById(R.id.tracker_circle);
            layout_selected_category_name_left=itemView.findViewById(R.id.layout_selected_category_name_left);
            layout_selected_category_name_right=itemView.findViewById(R.id.layout_selected_category_name_right);
            selected_tracker_category_layout=itemView.findViewById(R.id.selected_tracker_category_layout);
            top_line =  itemView.findViewById(R.id.top_line);
            bottom_line =  itemView.findViewById(R.id.bottom_line);
            trackerStatusLayout =  itemView.findViewById(R.id.trackerStatusLayout);
    
        }
    }
    
    /**
     * Chooses the menu from the status argument: tracker_spinner for 0 when isVisible is true,
     * tracker_spinner_true for 1. With status 0 and isVisible false, or any other value, no menu
     * is inflated and the popup shows with no items.
     */
    private void openPopUpMenu(TrackerAdapter.TrackerListViewHolder view, LinearLayout view2, int status, boolean isVisible, int position) {
        PopupMenu popup = new PopupMenu(context, view2);
        if (status == 0 && isVisible == true)
            popup.inflate(R.menu.tracker_spinner);
        else if (status == 1)
            popup.inflate(R.menu.tracker_spinner_true);
        
        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The branch follows the status passed in when the popup opened, not the list's
                // value when the item is tapped.
                if (status == 0) {
                    int itemId = item.getItemId();
                    // With a non-empty subcategory list, the request goes to SubCategoryActivity;
                    // with a null or empty list, it goes straight to the question flow for this
                    // category.
                    if (itemId == R.id.request) {
                            if (trackerList.get(position).getSubcategory() != null && trackerList.get(position).getSubcategory().size() != 0) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson serializes the list as SubcategoryBean objects.
                                Type listType = new TypeToken<List<GetTrackerListResponse.DataBean.SubcategoryBean>>() {
                                }.getType();
                                String subCategoryJson = gson.toJson(trackerList.get(position).getSubcategory(), listType);
                           
                                // requestFrom is set to "tracker" on both request paths for
                                // status-0 rows, but not in the branch for other statuses below.
                                AppSession.getInstance(context).setRequestFrom("tracker");
                                context.startActivity(new Intent(context, SubCategoryActivity.class)
                                        .putExtra("SubCategory", subCategoryJson).putExtra("isCategoryScreen",false));
                            } else {
                                AppSession.getInstance(context).setCategoryId(trackerList.get(position).getCategoryId());
                                AppSession.getInstance(context).setCategoryName(trackerList.get(position).getName());
                                AppSession.getInstance(context).setRequestFrom("tracker");
                                // priceRangeGap is a static field, so the value stays set for any
                                // later reader until something overwrites it.
                                Constant.priceRangeGap = trackerList.get(position).getPriceRangeGap();
                                context.startActivity(new Intent(context, QuestionFlowMainActivity.class).putExtra("category_id", trackerList.get(position).getCategoryId()));
                            }
                    } else if (itemId == R.id.done) {
                            // marks this category and every one before it as done
                            for(int i=0;i<=position;i++){
                                // Category ids are taken in list order, from index 0 through the
                                // tapped row.
                                selectedCategoryId.add(String.valueOf(trackerList.get(i).getCategoryId()));
                            }
                            // The ids are joined with commas and no spaces, e.g. "5,7,9", and the
                            // user id is read from AppSession.
                            String categoryID = TextUtils.join(",", selectedCategoryId);
                    
                            listener.onDoneClick(AppSession.getInstance(context).getUserId(), categoryID);
                    }
                } else {
                    // Rows whose status is not 0 offer only the request action, which always opens
                    // the question flow for the category and skips subcategories and requestFrom.
                    if (item.getItemId() == R.id.request) {
                        AppSession.getInstance(context).setCategoryId(trackerList.get(position).getCategoryId());
                        AppSession.getInstance(context).setCategoryName(trackerList.get(position).getName());
                        Constant.priceRangeGap = trackerList.get(position).getPriceRangeGap();
                        context.startActivity(new Intent(context, QuestionFlowMainActivity.class).putExtra("category_id", trackerList.get(position).getCategoryId()));
                
                    }
                }
                
                // Returning false tells PopupMenu that this listener did not consume the click.
                return false;
            }
        });
        //displaying the popup
        popup.show();
    }
    
    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps each row's holder for that position only, at the
        // cost of rows sharing no holders.
        return position;
    }
    
    public interface OnMenuClick{
         /**
          * Receives the user id and the comma-joined id string built by the done item.
          */
         void onDoneClick(int userId,String categoryId);
    }
    
    /**
     * Binding-based holder that wraps only the binding's root; the context and list arguments are
     * not kept.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        
        public ViewHolder(ItemTrackerScreenBinding binding, Context context, List stringList) {
            super(binding.getRoot());
            
        }
    }
    
}
