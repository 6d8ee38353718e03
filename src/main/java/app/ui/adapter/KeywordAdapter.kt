/*
 * Shows keywords as clickable rows in a RecyclerView. The owner fills it with setKeywords, which
 * replaces the adapter's list and redraws every row. Each row shows a keyword's name, and a tap
 * hands that keyword to onKeywordClick when a handler is set.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemKeywordBinding
import app.di.LayoutIdsB
import app.util.setOnSingleClickListener as setClickListener
import com.obralio.bestringtone.ringtonesfree.data.model.Keyword

class KeywordAdapter : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {
    /**
     * Owned by the adapter; setKeywords copies items in, so later changes to the caller's list do
     * not reach it.
     */
    private val keywords: MutableList<Keyword> = mutableListOf()


    var onKeywordClick: ((Keyword) -> Unit)? = null

    class KeywordViewHolder(val binding: ItemKeywordBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        holder.binding.textKey.text = keywords[position].name
        /**
         * Applies the pending text binding now so the row shows the right name before layout
         * rather than on a later frame.
         */
        holder.binding.executePendingBindings()

        holder.binding.textKey.setClickListener {
            // Rows whose keyword name is null are still shown, but tapping them does nothing.
            if (keywords[position].name != null) onKeywordClick?.invoke(keywords[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val binding = DataBindingUtil.inflate<ItemKeywordBinding>(
            LayoutInflater.from(parent.context),
            LayoutIdsB.item_keyword,
            parent,
            false
        )

        return KeywordViewHolder(binding)
    }

    override fun getItemCount() = keywords.size

    fun setKeywords(list: List<Keyword>) {
        keywords.clear()
        keywords.addAll(list)
        notifyDataSetChanged()
    }

}
