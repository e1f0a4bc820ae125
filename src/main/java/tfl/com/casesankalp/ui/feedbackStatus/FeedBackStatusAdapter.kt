/*
 * Binds a list of FeedbackStatus records into RecyclerView rows that show id, type, status,
 * feedback text and a photo loaded with Glide. Every tap goes out through listener as a Pair of a
 * record and a tag. Photo taps send the row's own record with an empty tag. A tap on a Closed
 * status sends "remark" with a new FeedbackStatus that holds only the remark. The remark reaches
 * the shared span through the status TextView's tag, so bindItems sets that tag before makeLinks
 * attaches the span.
 */
package tfl.com.casesankalp.ui.feedbackStatus

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.FeedbackStatus
import tfl.com.casesankalp.server.APIService

class FeedBackStatusAdapter(activity: Activity, feedbackStatusList: ArrayList<FeedbackStatus>, val listener: (Pair<FeedbackStatus, String>) -> Unit) : RecyclerView.Adapter<FeedBackStatusAdapter.ViewHolder>() {

    private var mActivity: Activity = activity
    private var feedbackStatusList: List<FeedbackStatus> = feedbackStatusList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedBackStatusAdapter.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.item_feedback_status, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return feedbackStatusList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(feedbackStatusList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Reports the remark kept in the clicked view's tag
        internal var asliHeroProgramSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val mFeedbackStatus = FeedbackStatus()
                mFeedbackStatus.remark = view.tag.toString()
                listener.invoke(Pair(mFeedbackStatus,"remark"))
            }
        }

        fun bindItems(feedbackStatus: FeedbackStatus) {
            itemView.findViewById<TextView>(R.id.tvTokenNo).text = feedbackStatus.id.toString()
            itemView.findViewById<TextView>(R.id.tvFeedBackType).text = feedbackStatus.feedbacktype
            itemView.findViewById<TextView>(R.id.tvTokenNo).text = feedbackStatus.id.toString()
            // Absent status and the literal text "null" both show as N/A. For example, strStatus
            // "null" displays N/A, while "Closed" displays Closed.
            val status: String = if (feedbackStatus.strStatus != null && !feedbackStatus.strStatus.equals("null", ignoreCase = true)) {
                feedbackStatus.strStatus
            } else {
                "N/A"
            }

            itemView.findViewById<TextView>(R.id.tvStatus).text = status
            // Rows are recycled, so the tag is reset on every bind. This is the value the span
            // reads at click time.
            itemView.findViewById<TextView>(R.id.tvStatus).tag = feedbackStatus.remark
            itemView.findViewById<TextView>(R.id.tvFeedBack).text = feedbackStatus.strFeedback
            // For Closed rows the label text equals strStatus, so indexOf in makeLinks finds it at
            // 0 and the span covers the whole label.
            if (feedbackStatus.strStatus != null && feedbackStatus.strStatus.equals("Closed", ignoreCase = true)) {
                makeLinks(itemView.findViewById(R.id.tvStatus), arrayOf(feedbackStatus.strStatus), arrayOf(asliHeroProgramSpan))

            }

            // The URL is FEEDBACK_IMAGE followed by strPhoto. The load starts even when strPhoto
            // is missing, and the block below then hides the image view.
            Glide.with(mActivity).load(APIService.FEEDBACK_IMAGE + feedbackStatus.strPhoto).into(itemView.findViewById<ImageView>(R.id.tvPhoto))

            // A photo given as null or the literal "null" shows the no-photo label in place of the
            // View Photo link and the thumbnail.
            if (feedbackStatus.strPhoto == null || feedbackStatus.strPhoto.equals("null", ignoreCase = true)) {
                itemView.findViewById<TextView>(R.id.tvViewPhoto).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvNoPhoto).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.tvPhoto).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvViewPhoto).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvNoPhoto).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.tvPhoto).visibility = View.VISIBLE
            }

            itemView.findViewById<ImageView>(R.id.tvPhoto).setOnClickListener {
                listener.invoke(Pair(feedbackStatus,""))
            }

            itemView.findViewById<TextView>(R.id.tvViewPhoto).setOnClickListener {
                listener.invoke(Pair(feedbackStatus,""))
            }

        }

        /**
         * Pairs links[i] with clickableSpans[i] by index and attaches each span to the first match
         * of its link in the current text.
         */
        fun makeLinks(textView: TextView, links: Array<String>, clickableSpans: Array<ClickableSpan>) {
            val spannableString = SpannableString(textView.text)
            var i = 0
            while (i < links.size) {
                val clickableSpan = clickableSpans[i]
                val link = links[i]
                val startIndexOfLink = textView.text.toString().indexOf(link)
                spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                i++
            }
            // LinkMovementMethod is what lets the spans receive taps. Setting the text as
            // SPANNABLE replaces the plain text with the spanned copy.
            textView.highlightColor = Color.TRANSPARENT
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }
}
