/*
 * Binds a user's answered questions into a RecyclerView for preview, one row per question, all
 * taken from the first DataBean of the supplied list. onBindViewHolder numbers the question title
 * and then picks a rendering from the question's type code. The choices are text built from
 * answers or multiple-answer entries, a WebView for PDF links, a Picasso-loaded image that opens
 * externally on tap, or a nested SetMultipleImagesDataAdapter that loads each entry value as an
 * image. When the session language is "ar", displayed strings go through
 * ViewUtills.changeLanguageBracket first.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserQuestionPreviewAdapter extends RecyclerView.Adapter<UserQuestionPreviewAdapter.ViewHolder> {
    /**
     * Kept for the session-language lookup on every bind and for starting the ACTION_VIEW activity
     * when an uploaded picture is tapped.
     */
    private Context context;
    LayoutInflater layoutInflater;
    /**
     * Only index 0 is ever read, so the list must hold at least one DataBean or getItemCount and
     * onBindViewHolder throw IndexOutOfBoundsException.
     */
    List<GetUserQuestionPreviewResponse.DataBean> getUserQuestionPreview;
    /**
     * A field rather than a local, so it holds the type of whichever row was bound most recently;
     * each bind overwrites it before reading it.
     */
    String questionType;

    /**
     * Stores the list reference as given; rows reflect its contents at the time RecyclerView binds
     * them.
     */
    public UserQuestionPreviewAdapter(Context context, List<GetUserQuestionPreviewResponse.DataBean> getUserQuestionPreview) {
        this.context = context;
        this.getUserQuestionPreview = getUserQuestionPreview;
    }

    @Override
    public UserQuestionPreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_user_question_preview; the ViewHolder looks up the five child
        // views once here, so the layout must contain all of their ids.
        return new ViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.item_user_question_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserQuestionPreviewAdapter.ViewHolder holder, int position) {
        // Builds row text from getUserQuestion().get(position) of the first DataBean, then shows
        // or hides child views depending on the type branch taken below.
        holder.txtQuestion.setVisibility(View.VISIBLE);
        if (AppSession.getInstance(context).getLanguage().equals("ar")) {
            // Numbering is position plus one, so position 0 shows as "1. " followed by the
            // converted title in Arabic, while other languages get "1." with no space.
            String newString = ViewUtills.changeLanguageBracket(context, getUserQuestionPreview.get(0).getUserQuestion().get(position).getQuestionTitle());
            holder.txtQuestion.setText((position + 1) + ". " + newString);
        } else {
            holder.txtQuestion.setText((position + 1) + "." + getUserQuestionPreview.get(0).getUserQuestion().get(position).getQuestionTitle());
        }

        // Compared with equals, so a null type throws NullPointerException; codes matching no
        // branch fall through to the final else.
        questionType = getUserQuestionPreview.get(0).getUserQuestion().get(position).getType();
        if (questionType.equals("0")) {
            List<String> stringList = new ArrayList<>();
            // Every answer of the question is listed, and each piece ends in "\n" before joining
            // with an empty separator. For example, answers "Color" (is_inputbox 1, inputTitle
            // "Blue") and "Size" give "Color:Blue\nSize\n", which trims to "Color:Blue\nSize".
            for (int i = 0; i < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().size(); i++) {
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(i).getIs_inputbox() == 1) {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(i).getAnswerTitle() + ":" + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(i).getInputTitle() + "\n");
                } else {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(i).getAnswerTitle() + "\n");
                }
            }
            String string1 = TextUtils.join("", stringList);
            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String newString = ViewUtills.changeLanguageBracket(context, string1.trim());
                holder.txtAnswer.setText(newString);
            } else {
                holder.txtAnswer.setText(string1.trim());
            }

        } else if (questionType.equals("2")) {
            // The answer text is hidden, and only answer 0's inputTitle decides what media is
            // shown; when it is null, the row shows the question alone.
            holder.txtAnswer.setVisibility(View.GONE);
            if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle() != null) {
                // Matches "pdf" anywhere in the string, not only at the end, so any inputTitle
                // containing those letters goes to the WebView.
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle().contains("pdf")) {
                    holder.webView.setVisibility(View.VISIBLE);
                    // Setting a plain WebViewClient makes the WebView load the viewer page and its
                    // links itself instead of handing them to another app.
                    holder.webView.setWebViewClient(new WebViewClient());
                    holder.webView.getSettings().setSupportZoom(true);
                    holder.webView.getSettings().setJavaScriptEnabled(true);
                    // The PDF address is appended unencoded as the url parameter of the document
                    // viewer page.
                    holder.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle());

                } else {
                    holder.imgUploadPicture.setVisibility(View.VISIBLE);
                    // fit() makes Picasso resize the image to the ImageView's measured bounds,
                    // deferring the load until the view has been laid out.
                    Picasso.get().load(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle()).fit().into(holder.imgUploadPicture);
                    holder.imgUploadPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is read again from the list when tapped, not captured at
                            // bind time, so it reflects the list contents at click time.
                            String url = getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle();
                            if (url != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // Starting an activity from a non-Activity context needs
                                // FLAG_ACTIVITY_NEW_TASK, which this intent does not set, so
                                // context should be an Activity.
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }

        } else if (questionType.equals("3") || questionType.equals("19")) {
            List<String> stringList = new ArrayList<>();
            // Reads the multipleAns of answer 0 only. Each entry contributes its otherTxt when
            // non-empty, otherwise its value, and entries are joined with "\n". getOtherTxt must
            // not be null, since length() is called on it.
            for (int i = 0; i < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().size(); i++) {
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt().length() != 0) {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt());
                } else {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getValue());
                }
            }
            String string1 = TextUtils.join("\n", stringList);
            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String newString = ViewUtills.changeLanguageBracket(context, string1.trim());
                holder.txtAnswer.setText(newString);
            } else {
                holder.txtAnswer.setText(string1.trim());
            }
        } else if (questionType.equals("4")) {
            // When is_inputbox is 1, answer 0 is shown as "answerTitle:inputTitle". Otherwise only
            // its answerTitle is shown, where concatenating "" turns a null into the text "null".
            if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getIs_inputbox() == 1) {
                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    String newString = ViewUtills.changeLanguageBracket(context, getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getAnswerTitle() + ":" + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle());
                    holder.txtAnswer.setText(newString);
                } else {
                    holder.txtAnswer.setText(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getAnswerTitle() + ":" + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle());
                }
            } else {
                if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                    String newString = ViewUtills.changeLanguageBracket(context, getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getAnswerTitle() + "");
                    holder.txtAnswer.setText(newString);
                } else {
                    holder.txtAnswer.setText(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getAnswerTitle() + "");

                }
            }
        } else if (questionType.equals("18") || questionType.equals("21")) {
            // The text and single-image views are hidden, and the nested list is shown, holding
            // one image per multipleAns entry of answer 0.
            holder.txtAnswer.setVisibility(View.GONE);
            holder.imgRecyclerView.setVisibility(View.VISIBLE);
            holder.imgUploadPicture.setVisibility(View.GONE);
            // A new inner adapter is created on every bind of this row, wrapping the same
            // multipleAns list reference.
            holder.imgRecyclerView.setAdapter(new SetMultipleImagesDataAdapter(context, getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns()));

        } else if (questionType.equals("12") || questionType.equals("20")) {
            List<String> stringList = new ArrayList<>();
            // Each entry already ends in "\n", and string1 joins with an empty separator, so
            // entries are one line apart. For example, values "A" and "B" give "A\nB\n", which
            // trims to "A\nB".
            for (int i = 0; i < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().size(); i++) {
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt().length() != 0) {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt() + "\n");
                } else {
                    {
                        stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getValue() + "\n");
                    }

                }
            }
            TextUtils.join("\n", stringList);
            // Only this empty-separator join becomes the displayed text.
            String string1 = TextUtils.join("", stringList);
            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String newString = ViewUtills.changeLanguageBracket(context, string1.trim());
                holder.txtAnswer.setText(newString);
            } else {
                holder.txtAnswer.setText(string1.trim());
            }


        } else if (questionType.equals("13") || questionType.equals("14") || questionType.equals("5")) {
            List<String> stringList = new ArrayList<>();
            // Builds "label : value" per entry, with otherTxt as the label when non-empty and key
            // otherwise. Each entry ends in "\n" and the join adds another, so entries are
            // separated by a blank line: "A : 1\n\nB : 2" after trimming.
            for (int i = 0; i < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().size(); i++) {
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt().length() != 0) {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt() + " : " + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getValue() + "\n");
                } else {
                    stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getKey() + " : " + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getValue() + "\n");
                }
            }
            String string1 = TextUtils.join("\n", stringList);
            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String newString = ViewUtills.changeLanguageBracket(context, string1.trim());
                holder.txtAnswer.setText(newString);
            } else {
                holder.txtAnswer.setText(string1.trim());
            }
        } else if (questionType.equals("15")) {
            // Each multipleAns entry becomes "label : v1,v2", where the values come from its
            // extraKeyFiled list joined with commas. For example, key "Size" with extras "S" and
            // "M" gives "Size : S,M".
            List<String> multipleList = new ArrayList<>();
            for (int i = 0; i < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().size(); i++) {
                List<String> multipleTag = new ArrayList<>();
                for (int j = 0; j < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getExtraKeyFiled().size(); j++) {
                    multipleTag.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getExtraKeyFiled().get(j).getValue());
                }
                String string_key = TextUtils.join(",", multipleTag);
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt().length() != 0) {
                    multipleList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getOtherTxt() + " : " + string_key + "\n");
                } else {
                    multipleList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getKey() + " : " + string_key + "\n");
                }
                // multipleTag is recreated at the start of each outer iteration, so clearing it
                // here does not affect the next entry's values.
                multipleTag.clear();
            }
            // Items end in "\n" and the join adds another "\n", so entries appear separated by a
            // blank line, as in the type 13 branch.
            String string1 = TextUtils.join("\n", multipleList);
            if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                String newString = ViewUtills.changeLanguageBracket(context, string1.trim());
                holder.txtAnswer.setText(newString);
            } else {
                holder.txtAnswer.setText(string1.trim());
            }

        } else {
            // The fallback tries answer 0's fields in order: inputTitle, then answerTitle, then
            // multipleAns. The first non-null one decides the text. With no answers at all,
            // txtAnswer keeps whatever the layout or an earlier bind gave it.
            if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().size() != 0) {
                if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle() != null) {
                    holder.txtAnswer.setText(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getInputTitle());
                } else if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getAnswerTitle() != null) {
                    holder.txtAnswer.setText(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getAnswerTitle() + "");
                } else if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns() != null) {
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().size(); i++) {
                        // Unlike the typed branches, this always uses key as the label and never
                        // consults otherTxt.
                        stringList.add(getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getKey() + " : " + getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().get(0).getMultipleAns().get(i).getValue() + "\n");
                    }
                    String multipleListString = TextUtils.join("\n", stringList);
                    if (AppSession.getInstance(context).getLanguage().equals("ar")) {
                        String newString = ViewUtills.changeLanguageBracket(context, multipleListString.trim());
                        holder.txtAnswer.setText(newString);
                    } else {
                        holder.txtAnswer.setText(multipleListString.trim());
                    }

                } else if (getUserQuestionPreview.get(0).getUserQuestion().get(position).getAnswer().size() == 0) {
                    holder.txtAnswer.setText("Ans");
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. The visibility changes made in onBindViewHolder therefore
        // never carry over to a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is the number of questions in the first DataBean; other DataBeans in the
        // list are never shown.
        return getUserQuestionPreview.get(0).getUserQuestion().size();
    }

    /**
     * Holds the views one row needs for any question type; which of them are visible is decided
     * per bind in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestion, txtAnswer;
        ImageView imgUploadPicture;
        WebView webView;
        RecyclerView imgRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            imgUploadPicture = itemView.findViewById(R.id.imgUploadPicture);
            webView = itemView.findViewById(R.id.webview);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
        }
    }

    /**
     * Inner, non-static adapter used by type 18 and 21 rows, showing each multipleAns entry's
     * value as an image in the row's nested RecyclerView.
     */
    public class SetMultipleImagesDataAdapter extends RecyclerView.Adapter<SetMultipleImagesDataAdapter.ViewHolder> {
        private Context context;
        /**
         * Each entry's getValue is treated as an image location for Picasso.
         */
        List<GetUserQuestionPreviewResponse.DataBean.UserQuestionBean.AnswerBean.MultipleBean> answer;

        public SetMultipleImagesDataAdapter(Context context, List<GetUserQuestionPreviewResponse.DataBean.UserQuestionBean.AnswerBean.MultipleBean> answer) {
            this.context = context;
            this.answer = answer;
        }

        @Override
        public SetMultipleImagesDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each entry inflates content_logo_list_spinner, which must contain an ImageView with
            // id imgLogo.
            return new ViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.content_logo_list_spinner, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SetMultipleImagesDataAdapter.ViewHolder holder, int position) {
            // No fit() or placeholder is used here, so the image loads at its own size into the
            // recycled ImageView. When a holder is rebound, Picasso replaces the earlier request
            // for that ImageView.
            Picasso.get().load(answer.get(position).getValue()).into(holder.imgLogo);
        }


        @Override
        public int getItemCount() {
            // Follows the list passed in, so a null list throws NullPointerException when the
            // nested RecyclerView asks for its size.
            return answer.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgLogo;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imgLogo = itemView.findViewById(R.id.imgLogo);
            }
        }
    }
}
