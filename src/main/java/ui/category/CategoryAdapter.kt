/*
 * Shows categories in a RecyclerView, drawing rows whose id equals a marker value as a title
 * header and all others as image cards. The caller hands over the whole list through
 * replaceCategories. getItemViewType then picks header or card for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Card taps go to
 * the optional listener, which can only be set through the constructor.
 */
package ui.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obralio.bestringtone.ringtonesfree.R
import app.binding.TextBinding
import app.binding.TransformCardBaseBinding
import network.RequestFactory
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.model.ObjectCateJson

class CategoryAdapter(
    listener: OnCategoryClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnCategoryClickListener? = listener
        private set

    private val categories = mutableListOf<ObjectCateJson.Category>()
    /**
     * These are the view type codes returned by getItemViewType; for example, ids [marker, A, B]
     * give types 2, 0, 0.
     */
    private val typeItem = 0
    private val headerTitleName = "ViewTitleName"
    private val typeHeader = 2

    interface OnCategoryClickListener {
        fun onCategoryClick(category: ObjectCateJson.Category)
    }

    /**
     * Drops the old list and redraws every row, so callers must pass the full set each time rather
     * than only what changed.
     */
    fun replaceCategories(list: List<ObjectCateJson.Category>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun getItemViewType(position: Int): Int {
        val item = categories[position]
        // An item whose id is the marker value is shown as a section title
        return if (item.id == headerTitleName) typeHeader else typeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader) {
            val binding = TextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The header text comes from a fixed string resource when the header is inflated, so
            // it does not depend on any row's data.
            binding.textView.text = parent.context.getString(R.string.title)
            return HeaderViewHolder(binding)
        }
        val binding = DataBindingUtil.inflate<TransformCardBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.category_row, parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> holder.bind(categories[position], position)
            is HeaderViewHolder -> holder.refreshBindings()
        }
    }

    inner class CategoryViewHolder(
        private val binding: TransformCardBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            ViewCompat.setTransitionName(binding.imageView, "category_header")
        }

        fun bind(cate: ObjectCateJson.Category, position: Int) {
            binding.transformLayout.duration = 2000
            binding.titleText.text = cate.name
            // The click listener is attached again on each bind, so a recycled holder reports the
            // category it now shows.
            itemView.setOnClickListener { onCategoryClicked(cate, it) }
            // A null url becomes an empty string before the image address is built.
            val path = RequestFactory.getInstance().UrlBuilder().build(cate.url ?: "").toString()
            AppLogger.log("-----> Cate path: $path")
            Glide.with(binding.imageView.context)
                .load(path)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                )
                .into(binding.imageView)
            binding.executePendingBindings()
        }
    }

    private fun onCategoryClicked(cate: ObjectCateJson.Category, view: View) {
        // Does nothing when no listener was given, and the clicked view is not used.
        listener?.onCategoryClick(cate)
    }

    private inner class HeaderViewHolder(private val binding: TextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun refreshBindings() {
            binding.executePendingBindings()
        }
    }
}
