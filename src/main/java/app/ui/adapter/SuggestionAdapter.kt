/*
 * Shows search suggestions or search history in a RecyclerView, driven by text passed through its
 * Filter. publishResults waits one second in the view model's scope, then picks a source by text
 * length. Empty text loads history, one or two characters search by name, and three or more fetch
 * suggestions. The result replaces the adapter's list and is set on viewModel.suggestions. The
 * mode chosen there sets each row's icon and what an icon tap does: in history mode it deletes the
 * entry, otherwise it calls onSuggestionClick.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextPairBaseBinding
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.iap.AppLogger
import app.util.makeGone
import app.util.makeVisible
import com.obralio.bestringtone.ringtonesfree.data.model.Suggestion
import com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuggestionAdapter(
    private val context: Context,
    private val viewModel: SearchViewModel
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>(), Filterable {
    /**
     * Pending delayed lookup; each publishResults call cancels it, so only the latest text within
     * one second is looked up.
     */
    var searchJob: Job? = null
    private var mode: Int = 0 // 0-suggestion, 1-history
    /**
     * Shorter queries switch to history mode (1). For example, "ab" has length 2 and is searched
     * by name, while "abc" has length 3 and fetches suggestions.
     */
    private val minQueryLength = 3
    /**
     * The lookup callbacks assign a new list here, while replaceSuggestions clears and refills the
     * current list in place.
     */
    var suggestions: MutableList<Suggestion> = ArrayList()

    var onSuggestionClick: ((Suggestion) -> Unit)? = null
    /**
     * Receives the row's position; getSuggestion turns it back into an item, or null if it is out
     * of range.
     */
    var onIndexClick: ((Int) -> Unit)? = null


    inner class SuggestionViewHolder(val binding: ImageTextPairBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(suggestion: Suggestion, mode: Int) {
            binding.titleText.text = suggestion.name

            binding.iconView.setImageResource(
                if (mode == 1) DrawableIdsB.ic_history_item
                else DrawableIdsB.ic_suggestion_item
            )

        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItemCount() = suggestions.size
    fun getSuggestion(index: Int): Suggestion? {
        return suggestions.getOrNull(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val data = suggestions[position]

        holder.bind(suggestions[position], mode)
        holder.itemView.setOnClickListener { v ->
            handleIndexClick(position, v)
        }


        holder.binding.iconView.setOnClickListener { v ->
            handleSuggestionClick(data, v)
        }

        // Only these two types get a label. The label is measured with UNSPECIFIED specs to get
        // its natural width before layout, and the title's end margin is set to that width so the
        // title leaves room for it.
        if (data.type == "category" || data.type == "collection") {
            holder.binding.txtTitleType.makeVisible()
            holder.binding.txtTitleType.text =
                if (data.type == "category") context.getString(StringIds2.label_category) else context.getString(
                    StringIds2.label_collection
                )
            val layoutPara = holder.binding.titleText.layoutParams as ViewGroup.MarginLayoutParams
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            holder.binding.txtTitleType.measure(unspecified, unspecified)
            layoutPara.marginEnd = holder.binding.txtTitleType.measuredWidth
            holder.binding.titleText.layoutParams = layoutPara
        } else {
            // Resetting the margin matters because holders are recycled and would otherwise keep
            // the margin from a labelled row.
            holder.binding.txtTitleType.makeGone()
            val layoutPara = holder.binding.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutPara.marginEnd = 0
            holder.binding.titleText.layoutParams = layoutPara
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = DataBindingUtil.inflate<ImageTextPairBaseBinding>(
            LayoutInflater.from(parent.context),
            LayoutIdsB.image_text_pair_base,
            parent,
            false
        )
        return SuggestionViewHolder(binding)
    }

    fun replaceSuggestions(list: List<Suggestion>) {
        suggestions.clear()
        suggestions.addAll(list)
        notifyDataSetChanged()
    }

    private fun handleIndexClick(index: Int, view: View) {
        onIndexClick?.invoke(index)
    }

    private fun handleSuggestionClick(suggestion: Suggestion, view: View) {
        if (mode == 1) {
            // In history mode the icon deletes the entry, then reloads the whole history into the
            // list and redraws every row.
            viewModel.deleteSuggestion(suggestion) { result ->
                viewModel.getSearchHistory { listSuggestions ->
                    suggestions = listSuggestions.toMutableList()
                    notifyDataSetChanged()
                }
            }
        } else onSuggestionClick?.invoke(suggestion)
    }

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Does no work here, since the lookup runs in publishResults; the FilterResults passed
            // on is always empty.
            return FilterResults()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(sequence: CharSequence?, results: FilterResults) {
            AppLogger.log("bt publishResults ${sequence.toString().length}")
            searchJob?.cancel()
            searchJob = viewModel.viewModelScope.launch {
                // A newer call within this second cancels the job before any lookup starts.
                delay(1000)
                // Null text looks nothing up and leaves the list and mode unchanged.
                sequence?.let {
                    if (sequence.toString().length < minQueryLength) {
                        mode = 1
                        if (sequence.toString().isEmpty()) {
                            viewModel.getSearchHistory { listSuggestions ->
                                this@SuggestionAdapter.suggestions = listSuggestions.toMutableList()
                                viewModel.suggestions.value = listSuggestions.toMutableList()
                            }
                        } else {
                            viewModel.findSuggestionsByName(sequence.toString()) { listSuggestions ->
                                this@SuggestionAdapter.suggestions = listSuggestions.toMutableList()
                                viewModel.suggestions.value = listSuggestions.toMutableList()
                            }
                        }
                    } else {
                        mode = 0
                        // None of these lookup callbacks calls notifyDataSetChanged; each one only
                        // assigns the list and sets viewModel.suggestions.value.
                        viewModel.fetchSuggestion(sequence.toString()) { listSuggestions ->
                            this@SuggestionAdapter.suggestions = listSuggestions.toMutableList()
                            viewModel.suggestions.value = listSuggestions.toMutableList()
                        }
                    }
                }
            }
        }
    }
}
