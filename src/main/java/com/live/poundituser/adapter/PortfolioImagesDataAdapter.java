/*
 * Creates one item_portfolio row for each entry in data, and each holder caches its imgLogo view.
 * A null list counts as zero rows.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.model.sideMenuModel.PortfolioResponse;

import java.util.List;

public class PortfolioImagesDataAdapter extends RecyclerView.Adapter<PortfolioImagesDataAdapter.ViewHolder> {
    private Context context;
    List<PortfolioResponse.DataBean> data;

    LayoutInflater layoutInflater;
    private static int sSelected;

    public PortfolioImagesDataAdapter(Context context, List<PortfolioResponse.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portfolio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    /**
     * A null list yields zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        // Row count follows the size of data.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the row's logo image view, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
        }
    }
}
