/*
 * Renders a read-only summary of answered questions, one RecyclerView row per
 * GetDataForQuestionPreview.QuestionBean in the list passed to the constructor. onBindViewHolder
 * numbers the question from the row position, then picks a branch from the question-type string. A
 * branch may show plain text, a comma list of labels, "label : value" lines, a value reordered
 * around its dash, a single image or web-viewed file, or a two-column image grid drawn by the
 * nested SetMultipleImagesDataAdapter. When the session language is "ar", most text passes through
 * ViewUtills.changeLanguageBracket before it is shown.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.SendQuestionList;
import com.smartlook.sdk.smartlook.Smartlook;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QuestionSummaryAdapter extends RecyclerView.Adapter<QuestionSummaryAdapter.ViewHolder> {
    private Context context;
    /**
     * Row data, held by reference. getItemCount reads its size, so the caller's later changes show
     * once the adapter is notified.
     */
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    /**
     * Reassigned on every bind and read only inside onBindViewHolder, so it always holds the type
     * of the row most recently bound.
     */
    private String questionType;
    LayoutInflater layoutInflater;

    public QuestionSummaryAdapter(Context context, List<SendQuestionList.QuestionBean> questionListItems, List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview) {
        this.context = context;
        this.getQuestionDataListForPreview = getQuestionDataListForPreview;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false lets the parent's layout params apply while
        // RecyclerView does the attaching itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_summary, viewGroup, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull QuestionSummaryAdapter.ViewHolder viewHolder, int i) {

        // An exception from any branch is printed, and the row keeps whatever its views already
        // held. Examples are an empty answer list reaching get(0) or a null question type.
        try {

            questionType = getQuestionDataListForPreview.get(i).getQuestionType();

            //set question
            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                // Numbering is 1-based: position 0 with the question "Age?" becomes "1. Age?".
                String changedText = ViewUtills.changeLanguageBracket(context, (i + 1) + ". " + getQuestionDataListForPreview.get(i).getQusetion());
                viewHolder.txtQuestion.setText(changedText);
            } else {
                viewHolder.txtQuestion.setText((i + 1) + ". " + getQuestionDataListForPreview.get(i).getQusetion());
            }

            //set answer
            if (questionType.equals("0") || questionType.equals("17")) {

                //one line per answer
                List<String> multipleSelectionAnswerList = new ArrayList<>();
                // Each answer string gets its own trailing newline, so "A" and "B" become
                // "A\nB\n".
                for (int j = 0; j < getQuestionDataListForPreview.get(i).getAnswer().size(); j++) {

                    multipleSelectionAnswerList.add(getQuestionDataListForPreview.get(i).getAnswer().get(j).getString() + "\n");
                }
                // The English path trims only the final newline, giving "A\nB". The "ar" path
                // hands the untrimmed string to changeLanguageBracket.
                String multipleAnswer = TextUtils.join("", multipleSelectionAnswerList);

                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    String changedText = ViewUtills.changeLanguageBracket(context, TextUtils.join("", multipleSelectionAnswerList));
                    viewHolder.txtAnswer.setText(changedText);
                } else {
                    viewHolder.txtAnswer.setText(multipleAnswer.trim());
                }

            } else if (questionType.equals("2")) {
                // Compares the first answer with the app's "file not attached" label from
                // MyApplication. On a match that label is shown as text and both image views are
                // hidden.
                if (getQuestionDataListForPreview.get(i).getAnswer().get(0).getString().equals(MyApplication.getInstance().getGetLabelResponse().getFileNotAttached())) {

                    viewHolder.txtAnswer.setVisibility(View.VISIBLE);
                    viewHolder.imgRecyclerView.setVisibility(View.GONE);
                    viewHolder.imgUploadPicture.setVisibility(View.GONE);
                    viewHolder.txtAnswer.setText(MyApplication.getInstance().getGetLabelResponse().getFileNotAttached());
                } else {
                    viewHolder.txtAnswer.setVisibility(View.GONE);
                    viewHolder.imgRecyclerView.setVisibility(View.GONE);

                    // Uses a substring test, so any answer string containing "pdf" anywhere, not
                    // only as an extension, goes to the WebView.
                    if (getQuestionDataListForPreview.get(i).getAnswer().get(0).getString().contains("pdf")) {

                        viewHolder.webView.setVisibility(View.VISIBLE);
                        // The WebViewClient keeps navigation inside this WebView, and JavaScript
                        // is enabled for the viewer page. The answer string is appended without
                        // encoding as the viewer's url parameter.
                        viewHolder.webView.setWebViewClient(new WebViewClient());
                        viewHolder.webView.getSettings().setSupportZoom(true);
                        viewHolder.webView.getSettings().setJavaScriptEnabled(true);
                        viewHolder.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + getQuestionDataListForPreview.get(i).getAnswer().get(0).getString());

                    } else {
                        viewHolder.imgUploadPicture.setVisibility(View.VISIBLE);
                        // With fit(), Picasso waits until the ImageView has been measured and then
                        // scales the image to its bounds.
                        Picasso.get()
                                .load(getQuestionDataListForPreview.get(i).getAnswer().get(0).getString())
                                .fit()
                                .into(viewHolder.imgUploadPicture);
                    }

                }

            } else if (questionType.equals("3") || questionType.equals("19")) {


                viewHolder.imgUploadPicture.setVisibility(View.GONE);

                //extracting label from saved data in response to show in ui
                if (getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData() != null && !getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().size(); j++) {
                        // The separator depends on the builder's length, not on j. Because of
                        // this, an empty first label means no comma comes before the next one: ""
                        // and "Blue" give "Blue".
                        if (stringBuilder.length() == 0) {
                            stringBuilder.append(getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getLabel());
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getLabel());
                        }
                    }
                    viewHolder.txtAnswer.setText(stringBuilder);

                } else {

                    viewHolder.txtAnswer.setText(getQuestionDataListForPreview.get(i).getAnswer().get(0).getString());
                }


            } else if (questionType.equals("5") || questionType.equals("15")) {

                viewHolder.imgUploadPicture.setVisibility(View.GONE);


                // Builds one "label : value" line per entry. ("Min","2") and ("Max","8") show as
                // "Min : 2\nMax : 8" after trim. A null multiple-data list throws here, and the
                // catch below handles it.
                String[] src = new String[getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().size()];
                for (int j = 0; j < src.length; j++) {
                    src[j] = getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getLabel() + " : " + getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getValue() + "\n";
                }
                String allRes = TextUtils.join("", src);

                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    String changedText = ViewUtills.changeLanguageBracket(context, TextUtils.join("", src));
                    viewHolder.txtAnswer.setText(changedText);
                } else {
                    viewHolder.txtAnswer.setText(allRes.trim());
                }


            } else if (questionType.equals("4") || questionType.equals("6") || questionType.equals("14")) {


                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    // Shows the precomputed getAnswerForSummary text with no further formatting
                    // apart from the "ar" bracket step.
                    String changedText = ViewUtills.changeLanguageBracket(context, getQuestionDataListForPreview.get(i).getAnswer().get(0).getAnswerForSummary());
                    viewHolder.txtAnswer.setText(changedText);
                } else {
                    viewHolder.txtAnswer.setText(getQuestionDataListForPreview.get(i).getAnswer().get(0).getAnswerForSummary());
                }
            } else if (questionType.equals("11")) {


                // For "en" the stored string is shown unchanged. Every other language takes the
                // reordering path below.
                if (AppSession.getInstance(context).getLanguage().equals("en")) {

                    viewHolder.txtAnswer.setText(getQuestionDataListForPreview.get(i).getAnswer().get(0).getString());

                } else {

                    String timeSplitWithsServerSupportedFormat = getQuestionDataListForPreview.get(i).getAnswer().get(0).getString();
                    // Splits on "-" and swaps the first two parts: "2020-10" gives year "2020" and
                    // time "10", shown as "10-2020". Parts after the second are dropped, so
                    // "2020-10-05" also shows "10-2020". A value with no dash throws at
                    // timeInArr[1], and the text is left as before.
                    String[] timeInArr = timeSplitWithsServerSupportedFormat.split("-");
                    String year = timeInArr[0];
                    String time = timeInArr[1];

                    if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                        String changedText = ViewUtills.changeLanguageBracket(context, time + "-" + year);
                        viewHolder.txtAnswer.setText(changedText);
                    } else {
                        viewHolder.txtAnswer.setText(time + "-" + year);
                    }

                }




            } else if (questionType.equals("12") || questionType.equals("20")) {

                // Lists labels only, one per line. The text is set here and then set again below
                // according to language.
                String[] src = new String[getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().size()];
                for (int j = 0; j < src.length; j++) {
                    src[j] = getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getLabel() + "\n";
                }
                String allRes = TextUtils.join("", src);
                viewHolder.txtAnswer.setText(allRes.trim());

                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    String changedText = ViewUtills.changeLanguageBracket(context, allRes.trim());
                    viewHolder.txtAnswer.setText(changedText);
                } else {
                    viewHolder.txtAnswer.setText(allRes.trim());
                }

            } else if (questionType.equals("13")) {
                viewHolder.imgUploadPicture.setVisibility(View.GONE);

                String[] src = new String[getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().size()];
                if (AppSession.getInstance(context).getLanguage().equals("en")) {

                    for (int j = 0; j < src.length; j++) {

                        src[j] = getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getLabel() + " : " + getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getValue() + "\n";
                    }

                    // Joining with "," after each newline makes every later line begin with a
                    // comma. ("Start","9") and ("End","5") show as "Start : 9\n,End : 5".
                    String allRes = TextUtils.join(",", src);

                    viewHolder.txtAnswer.setText(allRes.trim());

                } else {

                    for (int j = 0; j < src.length; j++) {

                        // Each value is reordered as in the single-value branch. One value without
                        // a dash throws and stops the whole row, so no partial list is shown.
                        String timeSplitWithsServerSupportedFormat = getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getValue();
                        String[] timeInArr = timeSplitWithsServerSupportedFormat.split("-");
                        String year = timeInArr[0];
                        String time = timeInArr[1];
                        src[j] = getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().get(j).getLabel() + " : " + time + "-" + year + "\n";
                    }

                    String allRes = TextUtils.join(",", src);

                    if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                        String changedText = ViewUtills.changeLanguageBracket(context, allRes.trim());
                        viewHolder.txtAnswer.setText(changedText);
                    } else {
                        viewHolder.txtAnswer.setText(allRes.trim());
                    }

                }



            } else if (questionType.equals("18") || questionType.equals("21")) {


                viewHolder.txtAnswer.setVisibility(View.GONE);
                viewHolder.imgRecyclerView.setVisibility(View.VISIBLE);
                viewHolder.imgUploadPicture.setVisibility(View.GONE);

                // A fresh two-column vertical grid manager is created on every bind of this row.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
                viewHolder.imgRecyclerView.setLayoutManager(layoutManager);
                // The image adapter is attached only when there is at least one entry. With none,
                // no adapter is set on this bind.
                if (getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData().size() > 0) {
                    viewHolder.imgRecyclerView.setAdapter(new SetMultipleImagesDataAdapter(context, getQuestionDataListForPreview.get(i).getAnswer().get(0).getMultpleData()));
                }

            } else {
                // for text input
                viewHolder.imgUploadPicture.setVisibility(View.GONE);

                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    String changedText = ViewUtills.changeLanguageBracket(context, getQuestionDataListForPreview.get(i).getAnswer().get(0).getString());
                    viewHolder.txtAnswer.setText(changedText);
                } else {
                    viewHolder.txtAnswer.setText(getQuestionDataListForPreview.get(i).getAnswer().get(0).getString());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. A recycled holder therefore
        // only comes back to the same position, so visibility set for one question type never
        // reaches a row of another type.
        return position;
    }

    @Override
    public int getItemCount() {
        return getQuestionDataListForPreview.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion;
        TextView txtAnswer;
        TextView txtNumber;
        ImageView imgUploadPicture;
        WebView webView;
        RecyclerView imgRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            imgUploadPicture = itemView.findViewById(R.id.imgUploadPicture);
            webView = itemView.findViewById(R.id.webView);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);

            // The WebView is handed to Smartlook.registerWhitelistedViews in a one-item list. Each
            // holder created registers its own instance.
            List<View> views = new ArrayList<View>();
            views.add(webView);
            Smartlook.registerWhitelistedViews(views);
        }
    }

    /**
     * Grid adapter with one image cell per multiple-data entry. The entry's value is loaded as the
     * image address.
     */
    public class SetMultipleImagesDataAdapter extends RecyclerView.Adapter<SetMultipleImagesDataAdapter.ViewHolder> {
        private Context context;
        List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> answer;

        public SetMultipleImagesDataAdapter(Context context, List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> answer) {
            this.context = context;
            this.answer = answer;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_logo_list_spinner, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull SetMultipleImagesDataAdapter.ViewHolder viewHolder, int i) {
            // Unlike the single-image branch, no fit() is applied, so Picasso loads the image at
            // its own size into imgLogo.
            Picasso.get()
                    .load(answer.get(i).getValue()) // URL of the picture
                    .into(viewHolder.imgLogo);
        }

        @Override
        public int getItemCount() {
            return answer.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgLogo;

            public ViewHolder(View itemView) {
                super(itemView);
                imgLogo = itemView.findViewById(R.id.imgLogo);

            }
        }

    }

}
