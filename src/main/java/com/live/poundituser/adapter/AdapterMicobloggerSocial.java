package com.live.poundituser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.activity.BrowerActivity;
import com.live.poundituser.model.categoryModel.ModelMicrobloggers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterMicobloggerSocial extends RecyclerView.Adapter<AdapterMicobloggerSocial.MyViewHolder> {

    private Context context;
    private List<ModelMicrobloggers.DataBean.SocialDetails> arrayList;

    public AdapterMicobloggerSocial(List<ModelMicrobloggers.DataBean.SocialDetails> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_micoblogger_social, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured by the click listener below, so a tap acts on the entry bound at this position.
        ModelMicrobloggers.DataBean.SocialDetails model = arrayList.get(position);
        // If any step throws, the count falls back to "0" and the icon load is tried again unless its address is blank.
        try {
            holder.tvContent.setText(String.valueOf(model.getCount()));
            Picasso.get().load(model.getIcon()).into(holder.ivSocial);
        } catch (Exception e) {
            holder.tvContent.setText("0");
            if (model.getIcon() == null || !model.getIcon().trim().isEmpty())
                Picasso.get().load(model.getIcon()).into(holder.ivSocial);
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty links are filtered first, so the later startsWith calls never see
                // null.
                if(model.getLink()!=null&&!model.getLink().isEmpty())
                {
                    String browerUrl = model.getLink();
                    if(!(browerUrl.startsWith("http://")||browerUrl.startsWith("https://")))
                    {
                        browerUrl = "http://"+browerUrl;
                    }
                    // Starts the activity from the context handed in by the outer adapter.
                    context.startActivity(new Intent(context, BrowerActivity.class).putExtra("url",browerUrl));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSocial;
        TextView tvContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSocial = itemView.findViewById(R.id.id_social_image);
            tvContent = itemView.findViewById(R.id.id_social_text);
        }
    }
}
