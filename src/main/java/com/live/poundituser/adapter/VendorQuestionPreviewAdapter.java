/*
 * Shows a vendor's question-and-answer preview as a RecyclerView list, with one row per question
 * bean, and renders each row according to its type string. Type "0" lists several answer titles.
 * Type "16" pairs answer titles with entered values. Type "2" hides both text rows and may offer a
 * brochure link that opens WebviewActivity. Other types show a single answer. When the session
 * language is "ar", question and answer text goes through ViewUtills.changeLanguageBracket before
 * display, and binding a type "2" row also hands that question to the MyApplication singleton
 * through setUploadQuestion.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.WebviewActivity;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;

import java.util.ArrayList;
import java.util.List;

public class VendorQuestionPreviewAdapter extends RecyclerView.Adapter<VendorQuestionPreviewAdapter.ViewHolder> {
    LayoutInflater layoutInflater;
    /**
     * Overwritten on every bind, so it holds the type of whichever row was bound last, not of any
     * particular visible row.
     */
    String questionType;
    /**
     * Fixed at construction; when false, type "2" rows never show the brochure button.
     */
    boolean isproposal;
    /**
     * Kept as the reference passed in, and getItemCount reads its size directly.
     */
    private List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> getUserQuestionPreview;
    private Context context;

    public VendorQuestionPreviewAdapter(Context context, List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> mArrayList, boolean isproposal) {
        this.context = context;
        this.getUserQuestionPreview = mArrayList;
        this.isproposal = isproposal;

    }

    @NonNull
    @Override
    public VendorQuestionPreviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_question_preview, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VendorQuestionPreviewAdapter.ViewHolder holder, final int position) {
        // Recycled holders keep the visibility set for their previous row, so the button is hidden
        // and the answer shown first; the type checks below then change them again where needed.
        holder.btnBrouchre.setVisibility(View.GONE);
        holder.txtAnswer.setVisibility(View.VISIBLE);

        // getType must be non-null here, since equals is called on it and a null type throws
        // NullPointerException.
        if (getUserQuestionPreview.get(position).getType().equals("2")) {
            holder.txtQuestion.setVisibility(View.GONE);
            // Brochure button only for proposals that carry a brochure URL
            if (isproposal){
                // Needs at least one answer, because get(0) throws on an empty list. A null or
                // empty input title leaves the button hidden.
                if (getUserQuestionPreview.get(position).getAnswer().get(0).getInputTitle() != null && getUserQuestionPreview.get(position).getAnswer().get(0).getInputTitle().length() != 0) {
                    holder.btnBrouchre.setVisibility(View.VISIBLE);
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        holder.btnBrouchre.setText(MyApplication.getInstance().getGetLabelResponse().getViewBrouchre());
                    }
                    holder.btnBrouchre.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the value captured at bind time, so the URL read on
                            // click comes from whatever entry sits at that index when the button
                            // is tapped.
                            context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", getUserQuestionPreview.get(position).getAnswer().get(0).getInputTitle()));
                        }
                    });
                }
            }
        } else {
            holder.txtQuestion.setVisibility(View.VISIBLE);

            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String mChangeLanguage = getUserQuestionPreview.get(position).getQuestionTitle();

                mChangeLanguage = ViewUtills.changeLanguageBracket(context, mChangeLanguage);

                // Numbering is one-based, so the row at position 0 reads "1. " followed by the
                // title.
                final int serialno = position + 1;
                holder.txtQuestion.setText(serialno + ". " + mChangeLanguage);
            } else {
                final int serialno = position + 1;
                holder.txtQuestion.setText(serialno + ". " + (getUserQuestionPreview.get(position).getQuestionTitle()));
            }
        }

        questionType = getUserQuestionPreview.get(position).getType();


        if (getUserQuestionPreview.get(position).getType().equals("0")) {

            List<String> answerList = new ArrayList<>();
            for (int j = 0; j < getUserQuestionPreview.get(position).getAnswer().size(); j++) {
                // Each entry gets a leading dash and a trailing newline before the comma join, so
                // answers "A" and "B" become "-A\n,-B\n" and the comma opens every line after the
                // first.
                answerList.add("-" + getUserQuestionPreview.get(position).getAnswer().get(j).getAnswerTitle() + "\n");
            }
            String multiQuestion = TextUtils.join(",", answerList);

            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String answerString = multiQuestion;

                answerString = ViewUtills.changeLanguageBracket(context, answerString);
                holder.txtAnswer.setText(answerString);
            } else {
                holder.txtAnswer.setText(multiQuestion);
            }

        } else if (getUserQuestionPreview.get(position).getType().equals("2")) {
            // The bean is stored in the application singleton as a side effect of binding, so the
            // type "2" row bound most recently is the one kept.
            MyApplication.getInstance().setUploadQuestion(getUserQuestionPreview.get(position));
            holder.txtAnswer.setVisibility(View.GONE);
        } else if (getUserQuestionPreview.get(position).getType().equals("16")) {

            List<String> answerList = new ArrayList<>();
            for (int j = 0; j < getUserQuestionPreview.get(position).getAnswer().size(); j++) {
                // getInputTitle must be non-null here. When the value contains "%", the second
                // keyField entry supplies a unit label with its percent signs removed, so at least
                // two entries are needed. Example: title "Rate", input "5% ", keyField(1) title
                // "%p.a." gives "Rate : 5% p.a.\n".
                if (getUserQuestionPreview.get(position).getAnswer().get(j).getInputTitle().contains("%")) {
                    String suffix=getUserQuestionPreview.get(position).getAnswer().get(j).getKeyField().get(1).getAnswerTitle().replace("%","");
                    answerList.add(getUserQuestionPreview.get(position).getAnswer().get(j).getAnswerTitle() + " : " + getUserQuestionPreview.get(position).getAnswer().get(j).getInputTitle().trim() +" "+suffix+ "\n");

                }
                else{
                    answerList.add(getUserQuestionPreview.get(position).getAnswer().get(j).getAnswerTitle() + " : " + getUserQuestionPreview.get(position).getAnswer().get(j).getInputTitle() + "\n");

                }

            }

            // Unlike type "0", entries are joined with no separator, because each already ends in
            // a newline.
            String multiQuestion = TextUtils.join("", answerList);

            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String answerString = multiQuestion;

                answerString = ViewUtills.changeLanguageBracket(context, answerString);
                holder.txtAnswer.setText(answerString);
            } else {
                holder.txtAnswer.setText(multiQuestion);
            }


        } else {


            // Other types show one value taken from the first answer: its input title if non-null,
            // otherwise its answer title.
            if (getUserQuestionPreview.get(position).getAnswer().size() != 0) {
                if (getUserQuestionPreview.get(position).getAnswer().get(0).getInputTitle() != null) {

                    if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                        String answerString = getUserQuestionPreview.get(position).getAnswer().get(0).getInputTitle();
                        answerString = ViewUtills.changeLanguageBracket(context, answerString);
                        holder.txtAnswer.setText(answerString);
                    } else {
                        holder.txtAnswer.setText((getUserQuestionPreview.get(position).getAnswer().get(0).getInputTitle()));
                    }
                } else if (getUserQuestionPreview.get(position).getAnswer().get(0).getAnswerTitle() != null) {

                    if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                        String answerString = getUserQuestionPreview.get(position).getAnswer().get(0).getAnswerTitle();
                        answerString = ViewUtills.changeLanguageBracket(context, answerString);
                        holder.txtAnswer.setText(answerString);
                    } else {
                        holder.txtAnswer.setText(getUserQuestionPreview.get(position).getAnswer().get(0).getAnswerTitle());
                    }
                } else if (getUserQuestionPreview.get(position).getAnswer().size() == 0) {
                    holder.txtAnswer.setText(" ");

                }

            }
        }

    }


    @Override
    public int getItemCount() {
        return getUserQuestionPreview.size();
    }

    /**
     * Looks up the views of item_user_question_preview once per holder, so each bind reuses them
     * instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion, txtAnswer;
        ImageView imgUploadPicture;
        Button btnBrouchre;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            imgUploadPicture = itemView.findViewById(R.id.imgUploadPicture);
            btnBrouchre = itemView.findViewById(R.id.btnBrouchre);

        }
    }


}
