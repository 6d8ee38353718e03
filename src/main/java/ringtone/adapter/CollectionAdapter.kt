/*
 * Lists ringtone collections for the home screen, either as image cards for local collections or
 * as icon-and-title rows that begin with built-in entries. The constructor seeds the built-in
 * entries when the list is not local, and addCollections appends further ones after them. The
 * isLocalCollection flag alone decides the view type for every position. Binding a text row
 * launches a coroutine in the HomeViewModel's scope that reveals the title after a delay. Taps are
 * forwarded to itemClickListener with the item and its bound position.
 */
package ringtone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageTextBaseBinding
import app.binding.CardItemBinding
import com.obralio.bestringtone.ringtonesfree.R.drawable as DrawableIds
import app.di.StringIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectCollection
import com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel
import app.iap.AppLogger
import app.util.AppUtils
import app.util.setOnSingleClickListener as setOnViewClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.RequestFactory

class CollectionAdapter(
    private val homeViewModel: HomeViewModel,
    private val isLocalCollection: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owner to receive taps; while it is null, taps do nothing.
     */
    var itemClickListener: ((ObjectCollection.Collection, Int) -> Unit)? = null
    /**
     * Holds the built-in entries first, then everything passed to addCollections in call order.
     */
    private val collections = ArrayList<ObjectCollection.Collection>()

    init {
        // Built-in collections are inserted at the front, so the last one added is shown first.
        if (!isLocalCollection) {
            collections.add(
                0,
                ObjectCollection.Collection(
                    "topdown",
                    MainApplication.instance.getString(StringIds.collectionTopDown),
                    "",
                    "topdown",
                    "",
                    0
                )
            )
            collections.add(
                0,
                ObjectCollection.Collection(
                    "newringtone",
                    MainApplication.instance.getString(StringIds.collectionNewRingtone),
                    "",
                    "newringtone",
                    "",
                    0
                )
            )
            collections.add(
                0,
                ObjectCollection.Collection(
                    "trends",
                    MainApplication.instance.getString(StringIds.collectionTrends),
                    "",
                    "trends",
                    "",
                    0
                )
            )
            // With premium content supported, the final order is premiumringtones, trends,
            // newringtone, topdown; without it, the list starts at trends.
            if (AppUtils.isCountrySupportPremiumContent(
                    MainApplication.instance.configManager.config,
                    MainApplication.instance.appPreferencesHelper
                )
            ) {
                collections.add(
                    0, ObjectCollection.Collection(
                        "premiumringtones",
                        MainApplication.instance.getString(StringIds.collectionPremiumRingtones),
                        "",
                        "premiumringtones",
                        "",
                        0
                    )
                )
            }
        }
    }

    companion object {
        const val ITEM_IMAGE_COLLECTION = 2
        const val ITEM_CATEGORY = 1
    }

    /**
     * Appends after the existing entries; nothing is cleared or de-duplicated, and the whole list
     * is redrawn.
     */
    fun addCollections(collections: List<ObjectCollection.Collection>) {
        this.collections.addAll(collections)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so one adapter never mixes image cards and text rows.
        return if (isLocalCollection) ITEM_IMAGE_COLLECTION else ITEM_CATEGORY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_CATEGORY -> {
                val binding = CardImageTextBaseBinding.inflate(inflater, parent, false)
                TextCollectionViewHolder(binding)
            }

            ITEM_IMAGE_COLLECTION -> {
                val binding = CardItemBinding.inflate(inflater, parent, false)
                ImageCollectionViewHolder(binding)
            }

            else -> {
                // Only reached for view types other than the two getItemViewType returns; it falls
                // back to the text row.
                val binding = CardImageTextBaseBinding.inflate(inflater, parent, false)
                TextCollectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageCollectionViewHolder) {
            val urlImage = collections[position].url
            // The stored url is null-checked inside loadCollectionImage, which handles the
            // placeholder case.
            loadCollectionImage(urlImage, holder, DrawableIds.collectionPlaceholder)

            // The lambda captures the position at bind time and reads collections[position] when
            // tapped.
            holder.binding.root.setOnViewClick {
                itemClickListener?.invoke(collections[position], position)
            }
        } else if (holder is TextCollectionViewHolder) {
            holder.binding.titleText.text = collections[position].name
            // Only the three fixed ids have their own icons; premiumringtones and all added
            // collections use the generic one.
            val iconResId = when (collections[position].id) {
                "trends" -> DrawableIds.iconTrends
                "newringtone" -> DrawableIds.iconNewRingtone
                "topdown" -> DrawableIds.iconTopDown
                else -> DrawableIds.iconCollection
            }
            Glide.with(holder.binding.imageView.context)
                .load(iconResId)
                .into(holder.binding.imageView)

            // The title is revealed after a short delay, except for the "topdown" collection.
            homeViewModel.viewModelScope.launch {
                // This runs in the view model's scope rather than the holder's, so rebinding or
                // recycling the row does not cancel it. After the 600 ms wait it reapplies the
                // premium title if needed and makes the text visible.
                if (collections[position].id != "topdown") delay(600)
                if (collections[position].id == "premiumringtones") {
                    holder.binding.titleText.text =
                        MainApplication.instance.getString(StringIds.collectionPremiumRingtones)
                }
                holder.binding.titleText.visibility = View.VISIBLE
            }
            holder.binding.root.setOnViewClick {
                itemClickListener?.invoke(collections[position], position)
            }
        }
    }

    private fun loadCollectionImage(
        url: String?,
        holder: ImageCollectionViewHolder,
        placeHolder: Int
    ) {
        // A null or empty URL clears any Glide request still pending on this recycled view, so an
        // older image cannot land on it. The placeholder is then shown as the background instead.
        if (url.isNullOrEmpty()) {
            Glide.with(holder.binding.coverImage.context).clear(holder.binding.coverImage)
            holder.binding.coverImage.setBackgroundResource(placeHolder)
            return
        }

        // The stored value goes through the request factory's URL builder, and the resulting
        // string is what Glide loads.
        val urlImage = RequestFactory.getInstance()
            .UrlBuilder()
            .build(url)
            .toString()

        AppLogger.log("setImageCollection >>>>>>>>>>>>>>>>setImageCollection urlImage=$urlImage")

        // The loading drawable shows until the image arrives; AUTOMATIC lets Glide choose disk
        // caching based on the data source.
        Glide.with(holder.binding.coverImage.context)
            .load(urlImage)
            .placeholder(DrawableIds.collectionLoading)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.binding.coverImage)
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * Holders only expose their binding; all setup happens in onBindViewHolder.
     */
    class ImageCollectionViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    class TextCollectionViewHolder(val binding: CardImageTextBaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
