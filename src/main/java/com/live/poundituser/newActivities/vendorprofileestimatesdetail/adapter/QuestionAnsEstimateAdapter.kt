/*
 * Renders a list of question-and-answer items as RecyclerView rows, numbered from 1.
 * onBindViewHolder resets each row's optional views, then picks a branch by the item's type
 * string. Depending on the branch, the answer appears as joined text in txtAnswer, a document in a
 * WebView, a single tappable image, or a list of images through the nested
 * SetMultipleImagesDataAdapter. When the session language is "ar", text goes through
 * ViewUtills.changeLanguageBracket before it is set. quesionsList must be non-null before the
 * RecyclerView asks for the item count.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse.DataBean.UserQuestionBean.AnswerBean.MultipleBean
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates.Data.VendorProposalQuestion.QuestionItem
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_estimates_questions.view.*

class QuestionAnsEstimateAdapter(
    var context: Context,
    var quesionsList: List<QuestionItem?>?
) :
    RecyclerView.Adapter<QuestionAnsEstimateAdapter.MyViewHolder>() {

    // Holds the type string of the row being bound. Each bind overwrites it first and reads it
    // only within that bind, so between binds it holds the last row bound.
    var questionType: String? = null


    // Holds no views of its own; onBindViewHolder reaches the row's widgets through the synthetic
    // itemView properties.
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    // Nested adapter that shows one image per MultipleBean. It loads each entry's value as an
    // image address with Picasso into imgLogo. A new one is created for every bound row of type
    // "18" or "21".
    class SetMultipleImagesDataAdapter(
        private val context: Context,
        var answer: List<MultipleBean?>?
    ) :
        RecyclerView.Adapter<SetMultipleImagesDataAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_logo_list_spinner, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Picasso.get().load(answer?.get(position)?.value).into(holder.imgLogo)
        }

        override fun getItemCount(): Int {
            // The list must be non-null once the RecyclerView queries this adapter, since the size
            // is read with !!.
            return answer!!.size
        }


        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imgLogo: ImageView = itemView.findViewById(R.id.imgLogo)

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {

        // Inflates with the adapter's context and passes attachToRoot false, so parent supplies
        // only layout parameters, as RecyclerView requires.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_estimates_questions, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Counts every entry, null entries included. The list must be set before the RecyclerView
        // measures, as the size is read with !!.
        return quesionsList!!.size
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // Rows are recycled, so each bind first restores the default state: question and answer
        // shown, web view, single image and image list hidden. Each branch below then switches on
        // only what it needs, and views shown for a previous row of another type do not carry
        // over.
        holder.itemView.txtQuestion.visibility = View.VISIBLE
        holder.itemView.txtAnswer.visibility = View.VISIBLE
        holder.itemView.webView.visibility = View.GONE
        holder.itemView.imgUploadPicture.visibility = View.GONE
        holder.itemView.imgRecyclerView.visibility = View.GONE
        // Numbers questions from 1, so position 0 reads "1. title" in Arabic sessions (with a
        // space) and "1.title" otherwise.
        if (AppSession.getInstance(context)
                .language == "ar"
        ) {
            val getAddress = quesionsList?.get(position)?.questionTitle
            val address = ViewUtills.changeLanguageBracket(context, getAddress)
            holder.itemView.txtQuestion.text = ((position + 1).toString() + ". " + address)
        } else {
            holder.itemView.txtQuestion.text =
                (position + 1).toString() + "." + quesionsList?.get(position)?.questionTitle.toString()
        }

        questionType = quesionsList?.get(position)?.type


        // equals on a nullable String is null-safe, so a row with no type matches no branch and
        // falls to the final else.
        if (questionType.equals("0")) {

            val ansList = ArrayList<String?>()

            // Every answer of a type "0" question is listed, not just the first. The answer list
            // must be non-null, since its indices are taken with !!.
            for (i in quesionsList?.get(position)?.answer?.indices!!) {
                if (quesionsList?.get(position)?.answer?.get(i)?.is_inputbox != 1 && quesionsList?.get(
                        position
                    )?.answer?.get(i)?.answerTitle != null
                ) {
                    // For a title "Red", the raw string is a newline, "    -Red", then two
                    // indented blank lines. trimIndent drops the leading blank line and the common
                    // four-space indent, leaving "-Red\n". Joining the entries with an empty
                    // separator therefore puts one answer per line.
                    ansList.add(("\n".toString() + "    " + "-" + quesionsList?.get(position)?.answer?.get(
                        i
                    )?.answerTitle + "\n" + "    " + "\n" + "    ").trimIndent())
                } else {
                    // Any answer that is an input box or has no title is shown as "-Title:Input".
                    ansList.add(("\n".toString() + "    " + "-" + quesionsList?.get(position)?.answer?.get(
                        i
                    )?.answerTitle + ":" + quesionsList?.get(position)?.answer?.get(i)?.inputTitle + "\n" + "    " + "\n" + "    ").trimIndent())
                }
            }

            if (AppSession.getInstance(context)
                    .language == "ar"
            ) {
                // trim strips every character at or below a space from both ends, removing the
                // last entry's trailing newline.
                val getAddress = TextUtils.join("", ansList)
                val address = ViewUtills.changeLanguageBracket(context, getAddress.trim { it <= ' ' })
                holder.itemView.txtAnswer.text = (address)
            } else {
                holder.itemView.txtAnswer.text =
                    TextUtils.join("", ansList).trim { it <= ' ' }
            }

        } else if (questionType == "2") {
            holder.itemView.txtAnswer.visibility = View.GONE
            // Only the first answer is read, and its inputTitle is used as a file address. When it
            // is null, the row shows only the question.
            if (quesionsList?.get(position)?.answer?.get(0)?.inputTitle != null) {
                // Matching is by substring anywhere in the address, so any inputTitle containing
                // "pdf" or "doc" takes the document path; anything else is loaded as an image.
                if (quesionsList?.get(position)?.answer?.get(0)?.inputTitle
                        ?.contains("pdf")!! || quesionsList?.get(position)?.answer?.get(0)?.inputTitle
                        ?.contains("doc")!! || quesionsList?.get(position)?.answer?.get(0)?.inputTitle?.contains(
                        "docx"
                    )!!
                ) {
                    // The file is passed as the url parameter of Google's embedded gview viewer.
                    // JavaScript and zoom are enabled, and a plain WebViewClient keeps navigation
                    // inside the view.
                    val webView: WebView =
                        holder.itemView.webView as WebView
                    webView.visibility = View.VISIBLE
                    webView.webViewClient = WebViewClient()
                    webView.settings.setSupportZoom(true)
                    webView.settings.javaScriptEnabled = true
                    webView.loadUrl(
                        "https://docs.google.com/gview?embedded=true&url=" +
                                (quesionsList?.get(
                                    position
                                )?.answer?.get(0)?.inputTitle)
                    )
                } else {
                    holder.itemView.imgUploadPicture.visibility = View.VISIBLE
                    // fit() scales the image to the ImageView's measured size.
                    Picasso.get()
                        .load(quesionsList?.get(position)?.answer?.get(0)?.inputTitle).fit()
                        .into(holder.itemView.imgUploadPicture)
                    // Tapping the image hands its address, parsed as a Uri, to whatever app
                    // handles ACTION_VIEW for it.
                    holder.itemView.imgUploadPicture.setOnClickListener {

                        val url: String =
                            quesionsList?.get(position)?.answer?.get(0)?.inputTitle.toString()
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        context.startActivity(i)
                    }
                }
            }
         } else if (questionType == "3" || questionType == "19" ) {

            // Reads the choices of the first answer. Each choice shows its otherTxt unless that
            // text is empty, in which case its value is shown. A null otherTxt has no length to
            // equal 0, so it also takes the otherTxt branch.
            val ans = quesionsList?.get(position)?.answer?.get(0)
            val ansList = ArrayList<String?>()

            for (i in ans?.multipleAns!!.indices) {
                if (ans.multipleAns?.get(i)?.otherTxt?.length == 0) {
                    ansList.add(ans.multipleAns?.get(i)?.value)
                } else {
                    ansList.add(ans.multipleAns?.get(i)?.otherTxt)
                }
            }

            if (AppSession.getInstance(context)
                    .language == "ar"
            ) {
                // Choices are joined with a single newline, one per line.
                val getAddress = TextUtils.join("\n", ansList)
                val address = ViewUtills.changeLanguageBracket(context, getAddress.trim { it <= ' ' })
                holder.itemView.txtAnswer.text = (address)
            } else {
                holder.itemView.txtAnswer.text =
                    TextUtils.join("\n", ansList).trim { it <= ' ' }
            }

        } else if (questionType == "4") {

            val ans = quesionsList?.get(position)?.answer?.get(0)

            // Shows the first answer's title alone, or "title:input" when is_inputbox equals 1.
            if (ans?.is_inputbox != 1) {
                if (AppSession.getInstance(context)
                        .language == "ar"
                ) {
                    val address =
                        ViewUtills.changeLanguageBracket(context, "" + ans?.answerTitle)
                    holder.itemView.txtAnswer.text = (address)
                } else {
                    holder.itemView.txtAnswer.text = "" + ans?.answerTitle.toString()
                }
            } else {
                if (AppSession.getInstance(context)
                        .language == "ar"
                ) {
                    val address = ViewUtills.changeLanguageBracket(
                        context,
                        ans?.answerTitle.toString() + ":" + ans?.inputTitle.toString()
                    )
                    holder.itemView.txtAnswer.text = (address)
                } else {
                    holder.itemView.txtAnswer.text =
                        ans?.answerTitle.toString() + ":" + ans?.inputTitle.toString()
                }
            }
        } else if (questionType == "18" || questionType == "21") {
            // Hides the text answer and the single image. It then attaches a new nested adapter
            // over the first answer's multipleAns, so each entry shows as an image.
            holder.itemView.txtAnswer.visibility = View.GONE
            holder.itemView.imgRecyclerView.visibility = View.VISIBLE
            holder.itemView.imgUploadPicture.visibility = View.GONE
            holder.itemView.imgRecyclerView.adapter = SetMultipleImagesDataAdapter(
                context,
                quesionsList?.get(position)?.answer?.get(0)?.multipleAns
            )
        } else if (questionType == "12" || questionType == "20") {

            val ansList = ArrayList<String?>()
            val ans = quesionsList?.get(position)?.answer?.get(0)

            // Each choice gets its own trailing newline, so the empty-separator join below still
            // gives one choice per line. For example, "A\n" and "B\n" become "A\nB" after trim.
            for (i in ans?.multipleAns!!.indices) {
                if (ans.multipleAns?.get(i)?.otherTxt?.length == 0)
                    ansList.add(ans.multipleAns?.get(i)?.value + "\n")
                else
                    ansList.add(ans.multipleAns?.get(i)?.otherTxt + "\n")
            }

            TextUtils.join("\n", ansList)

            if (AppSession.getInstance(context)
                    .language == "ar"
            ) {
                val getAddress = TextUtils.join("", ansList)
                val address = ViewUtills.changeLanguageBracket(context, getAddress.trim { it <= ' ' })
                holder.itemView.txtAnswer.text = (address)
            }  else {
                holder.itemView.txtAnswer.text =
                    TextUtils.join("", ansList).trim { it <= ' ' }
            }

        } else if (questionType == "14" || questionType == "13" || questionType == "5" ) {

            val ans = quesionsList?.get(position)?.answer?.get(0)
            val ansList = ArrayList<String?>()

            // Builds "key : value" lines, using otherTxt in place of the key when it is non-empty.
            // Each entry ends in a newline and the join adds another. So "A : 1\n" and "B : 2\n"
            // become "A : 1\n\nB : 2" after trim, with a blank line between them.
            for (i in ans?.multipleAns!!.indices) {

                var key: String?

                if (ans.multipleAns?.get(i)?.otherTxt?.length == 0) {
                    key = ans.multipleAns?.get(i)?.key
                } else {
                    key = ans.multipleAns?.get(i)?.otherTxt
                }
                ansList.add(key + " : " + ans.multipleAns?.get(i)?.value + "\n")
            }

            if (AppSession.getInstance(context)
                    .language == "ar"
            ) {
                val getAddress = TextUtils.join("\n", ansList)
                val address = ViewUtills.changeLanguageBracket(context, getAddress.trim { it <= ' ' })
                holder.itemView.txtAnswer.text = (address)
            } else {
                holder.itemView.txtAnswer.text =
                    TextUtils.join("\n", ansList).trim { it <= ' ' }
            }

        } else if (questionType == "15") {

            val ans = quesionsList?.get(position)?.answer?.get(0)
            val ansList = ArrayList<String?>()

            // Pairs each choice's key, or its non-empty otherTxt, with all of its extraKeyFiled
            // values joined by commas. For example, key "Size" with values "S" and "M" gives "Size
            // : S,M". extraKeyFiled must be non-null for every choice.
            for (i in 0 until ans?.multipleAns?.size!!) {

                val ansList1 = ArrayList<String?>()

                var key1: String?

                key1 = if (ans?.multipleAns?.get(i)?.otherTxt?.length == 0) {
                    ans?.multipleAns?.get(i)?.key
                } else {
                    ans?.multipleAns?.get(i)?.otherTxt
                }

                for (j in ans?.multipleAns?.get(i)?.extraKeyFiled?.indices!!) {
                    ansList1.add(ans?.multipleAns?.get(i)?.extraKeyFiled?.get(j)?.value)
                }

                val formatedText = TextUtils.join(",", ansList1);
                ansList.add(key1 + " : " + formatedText + "\n")
                ansList1.clear()
            }

            if (AppSession.getInstance(context)
                    .language == "ar"
            ) {
                val getAddress = TextUtils.join("\n", ansList)
                val address = ViewUtills.changeLanguageBracket(context, getAddress.trim { it <= ' ' })
                holder.itemView.txtAnswer.text = (address)
            } else {
                holder.itemView.txtAnswer.text =
                    TextUtils.join("\n", ansList).trim { it <= ' ' }
            }

        } else {

            // Any other type shows the first answer by priority: inputTitle if set, otherwise
            // answerTitle, otherwise its multipleAns as "key : value" lines. The first two are set
            // without the Arabic conversion.
            if (quesionsList?.get(position)?.answer?.size != 0) {
                if (quesionsList?.get(position)?.answer?.get(0)?.inputTitle != null) {
                    holder.itemView.txtAnswer.text =
                        quesionsList?.get(position)?.answer?.get(0)?.inputTitle
                } else if (quesionsList?.get(position)?.answer?.get(0)?.answerTitle != null) {
                    holder.itemView.txtAnswer.text =
                        "" + quesionsList?.get(position)?.answer?.get(0)?.answerTitle
                } else if (quesionsList?.get(position)?.answer?.get(0)?.multipleAns != null) {

                    val ans = ArrayList<String?>()

                    // Unlike the typed branches, keys here are used as they are and otherTxt is
                    // ignored.
                    for (i in quesionsList?.get(position)?.answer?.get(0)?.multipleAns?.indices!!) {
                        val key =
                            quesionsList?.get(position)?.answer?.get(0)?.multipleAns?.get(i)?.key
                        val value =
                            quesionsList?.get(position)?.answer?.get(0)?.multipleAns?.get(i)?.value
                        ans.add(key + " : " + value + "\n")
                    }

                    if (AppSession.getInstance(context)
                            .language == "ar"
                    ) {
                        val getAddress = TextUtils.join("\n", ans)
                        val address = ViewUtills.changeLanguageBracket(context, getAddress.trim { it <= ' ' })
                        holder.itemView.txtAnswer.text = (address)
                    } else {
                        holder.itemView.txtAnswer.text =
                            TextUtils.join("\n", ans).trim { it <= ' ' }
                    }
                } else {
                    if (quesionsList?.get(position)?.answer?.size == 0) {
                        holder.itemView.txtAnswer.text = "Ans"
                    }
                }

            }
        }
    }
}
