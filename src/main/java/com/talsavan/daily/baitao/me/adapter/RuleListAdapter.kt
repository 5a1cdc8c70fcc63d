/*
 * Renders RuleInfo entries as rows with a title, optional content text and an optional image that
 * is added to the row at bind time. setRules replaces the list and sets one layoutStyle for every
 * row. Style 1 adds text spans, a coloured range in the first rule and a clickable link at the end
 * of the others, and uses a different image ratio. Image views are created in code and kept in the
 * row under a tag, so binding has to both add and remove them as rows are recycled.
 */
package com.talsavan.daily.baitao.me.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talsavan.daily.baitao.binding.RuleItemBinding
import com.talsavan.daily.baitao.me.WebViewActivity
import com.talsavan.daily.baitao.model.RuleInfo
import com.talsavan.daily.baitao.util.WindowUtils

class RuleListAdapter(val context: Context): RecyclerView.Adapter<RuleListAdapter.RuleHolder>() {
    /**
     * The default is 0; only the value 1 changes the colouring and the image ratio, and any other
     * value keeps plain text.
     */
    private var layoutStyle = 0
    private var rules = mutableListOf<RuleInfo>()

    /**
     * Rules and style are set together and followed by a full refresh, since a style change
     * affects every row.
     */
    fun setRules(rules: List<RuleInfo>, layoutStyle: Int) {
        this.rules.clear()
        this.rules.addAll(rules)
        this.layoutStyle = layoutStyle
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rules.size

    override fun onBindViewHolder(holder: RuleHolder, position: Int) {
        val item = rules[position]
        holder.binding.apply {
            title.text = item.title
            // Empty content hides the text view, while the image stays anchored to that view's
            // position.
            if (item.content == "") {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
                if (layoutStyle == 1) {
                    if (position == 0) {
                        // Highlight two characters near the end of the first rule
                        val builder = SpannableString(item.content)
                        // The range is counted back from the end, from length minus 60 up to
                        // length minus 58, so the content must be at least 60 characters long or
                        // setSpan throws.
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF4F4F")),
                            builder.length - 60,
                            builder.length - 58,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        content.text = builder
                    } else {
                        // The last 45 characters act as a coloured link
                        val builder = SpannableStringBuilder(item.content)
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#005BDB"))
                        // The click opens WebViewActivity at one fixed page, whichever rule was
                        // tapped.
                        val clickSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                WebViewActivity.start(context, " ", "https://report.amap.com/detail.do?city=110000")
                            }

                            // super applies the default link look, and then the colour is set to
                            // match colorSpan.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.parseColor("#005BDB")
                            }
                        }
                        val len = builder.length
                        // The span covers the last 45 characters, so the content needs at least
                        // 45; for example, with length 100 the link spans 55 to 100.
                        builder.setSpan(
                            clickSpan,
                            len - 45,
                            len,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            colorSpan,
                            len - 45,
                            len,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        content.text = builder
                        // Without LinkMovementMethod the TextView would not pass touches on to the
                        // ClickableSpan.
                        content.movementMethod = LinkMovementMethod.getInstance()
                    }

                } else {
                    content.text = item.content
                }
            }

            // A recycled row keeps its image view under a tag, so it is removed or reused, never
            // piled up.
            val imgView = root.findViewWithTag<ImageView>("rule_image") ?: ImageView(context).apply { tag = "rule_image" }
            // The value -1 marks a rule with no image; removeView does nothing when the view was
            // just created and never added.
            if (item.img == -1) {
                root.removeView(imgView)
            } else {
                imgView.setImageResource(item.img)
                // Width and height are both MATCH_CONSTRAINT, so the width spans the parent minus
                // 15 dp on each side and the height follows dimensionRatio.
                val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                lp.dimensionRatio = if (layoutStyle == 1) {
                    "930:599"
                } else {
                    "960:737"
                }
                lp.topToBottom = content.id
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.topMargin = WindowUtils.dpToPx(10f)

                lp.marginStart = WindowUtils.dpToPx(15f)
                lp.marginEnd = WindowUtils.dpToPx(15f)
                // Removing the view first lets addView reattach it with fresh params, because
                // adding a view that already has a parent throws.
                root.removeView(imgView)
                root.addView(imgView, lp)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleHolder {
        val binding = RuleItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RuleHolder(binding)
    }

    /**
     * The holder keeps the binding so the bind code can reach the title, the content and the root
     * layout.
     */
    class RuleHolder(val binding: RuleItemBinding): RecyclerView.ViewHolder(binding.root)
}
