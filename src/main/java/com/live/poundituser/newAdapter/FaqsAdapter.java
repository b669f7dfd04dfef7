/*
 * Shows FAQ entries as cards with a question and an answer that the user can expand or collapse.
 * Each bind fills in the text, converting it through ViewUtills.changeLanguageBracket when the
 * session language is "ar". A tap on the question row toggles the answer and restyles the card,
 * arrow and question colour, using the two animations passed in. Whether a row is open is not
 * stored anywhere; each tap reads it back from the answer view's visibility.
 */
package com.live.poundituser.newAdapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.model.sideMenuModel.FaqsResponse;

import java.util.ArrayList;
import java.util.List;

public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.ViewHolder> {
    private Context context;

    private final int COUNTDOWN_RUNNING_TIME = 500;

    private Animation animationUp, animationDown;
    LayoutInflater layoutInflater;
    List<FaqsResponse.DataBean> faqsResponse = new ArrayList<>();

    /**
     * The list reference is kept as given, so it must be non-null. The two Animation objects are
     * shared by every row.
     */
    public FaqsAdapter(Context context, List<FaqsResponse.DataBean> faqsResponse, Animation animationUp, Animation animationDown) {
        this.context = context;
        this.faqsResponse = faqsResponse;
        this.animationUp = animationUp;
        this.animationDown = animationDown;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.faqs_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only the exact code "ar" takes the converted path; every other language shows the server
        // text unchanged.
        if (AppSession.getInstance(context).getLanguage().equals("ar")) {
            String k = ViewUtills.changeLanguageBracket(context,faqsResponse.get(position).getAnswer());
            holder.txtAnswer.setText(k);
        } else {
            holder.txtAnswer.setText(faqsResponse.get(position).getAnswer());
        }
        if (AppSession.getInstance(context).getLanguage().equals("ar")) {
            String k = ViewUtills.changeLanguageBracket(context,faqsResponse.get(position).getQuestion());
            holder.txtQuestion.setText(k);
        } else {
            holder.txtQuestion.setText(faqsResponse.get(position).getQuestion());
        }
        // onBindViewHolder sets only the two texts, so a reused holder keeps the open or closed
        // look and answer visibility it last had. The listener is replaced on each bind.
        holder.questionLayout.setOnClickListener(v ->
        {
            // isShown is true only while the answer is VISIBLE and attached, so it decides whether
            // this tap collapses or expands the row.
            if (holder.txtAnswer.isShown()) {
                holder.txtAnswer.startAnimation(animationUp);
                holder.cardLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
                holder.ivArrowIcon.setImageResource(R.drawable.arrow);
                // MULTIPLY tints the arrow drawable with theme2 in the collapsed style; the
                // expanded branch tints it white on a theme2 card.
                holder.ivArrowIcon.setColorFilter(ContextCompat.getColor(context,R.color.theme2), PorterDuff.Mode.MULTIPLY);
                holder.txtQuestion.setTextColor(ContextCompat.getColor(context, R.color.theme2));
                holder.txtAnswer.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.cardLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.theme2));
                holder.ivArrowIcon.setImageResource(R.drawable.up_arrow);
                holder.ivArrowIcon.setColorFilter(ContextCompat.getColor(context,R.color.white_color), PorterDuff.Mode.MULTIPLY);
                holder.txtQuestion.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                // The answer is made visible before animationDown starts, so the animation plays
                // on a shown view.
                holder.txtAnswer.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.txtAnswer.startAnimation(animationDown);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faqsResponse.size();
    }

    /**
     * Caches the faqs_item child views looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAnswer,txtQuestion;
        CardView cardLayout;
        View divider;
        LinearLayout questionLayout;
        ImageView ivArrowIcon;

        public ViewHolder(View v) {
            super(v);
            txtAnswer = v.findViewById(R.id.txt_answer);
            txtQuestion = v.findViewById(R.id.txt_question);
            cardLayout = v.findViewById(R.id.cardLayout);
            ivArrowIcon = v.findViewById(R.id.ivArrowIcon);
            divider = v.findViewById(R.id.divider);
            questionLayout = v.findViewById(R.id.question_layout);
        }
    }
}
