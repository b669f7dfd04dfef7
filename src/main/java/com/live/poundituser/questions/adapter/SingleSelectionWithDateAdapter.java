/*
 * Shows four radio rows, a fixed count that does not depend on any data, and reveals the date view
 * only under the checked row. Tapping a row or its radio button stores its index and rebinds every
 * row through notifyDataSetChanged, so only one row stays checked.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;

public class SingleSelectionWithDateAdapter extends RecyclerView.Adapter<SingleSelectionWithDateAdapter.ViewHolder> {
    /**
     * This field is static, so every instance shares the checked index and it persists when the
     * adapter is recreated. It starts at 0, so the first row is checked until another is tapped.
     */
    private static int sSelected;
    LayoutInflater layoutInflater;
    private Context context;
    AppSession appSession;

    public SingleSelectionWithDateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SingleSelectionWithDateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SingleSelectionWithDateAdapter.ViewHolder viewHolder = new SingleSelectionWithDateAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_radio_button_type_selection, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Both branches set the check and visibility because recycled holders keep the state of
        // their previous row.
        if (sSelected == position) {
            holder.radioButton.setChecked(true);
            holder.singleChoiceDateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setChecked(false);
            holder.singleChoiceDateLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sSelected = position;
                notifyDataSetChanged();
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sSelected = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView txtAnswer;
        TextView singleChoiceDateLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioBtn);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            // singleChoiceDateLayout is looked up in the same item layout the other adapters
            // inflate, and it is typed as a TextView.
            singleChoiceDateLayout = itemView.findViewById(R.id.singleChoiceDateLayout);
        }
    }

    public interface OnBtnClick {
        void onRadioBtnClick(View radioButton, int position);
    }

}
