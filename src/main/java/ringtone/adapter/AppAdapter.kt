/*
 * Shows a short, capped list of promoted apps in a RecyclerView, in one of two row styles. The
 * style is chosen by the constructor's type value, not by per-item view types. updateApps replaces
 * the backing list and redraws everything, and getItemCount then caps how many rows appear.
 * onCreateViewHolder and onBindViewHolder both branch on the same type, so each holder cast
 * matches the holder created: ITEM_SETTING gets an image-and-thumbnail card, and every other value
 * gets an icon row. Each row loads its images with Glide and, on click, sends a tracking event and
 * opens the app's link.
 */
package ringtone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding
import app.binding.ShapedImageBinding
import com.obralio.bestringtone.ringtonesfree.R.drawable as DrawableIds
import app.di.LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import com.tp.tracking.event.StatusType
import app.util.UrlOpener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.setOnSingleClickListener as setOnItemClick

/**
 * typeApp selects the layout for every row; ITEM_SETTING takes one path and all other values share
 * the icon-row path.
 */
class AppAdapter(private var typeApp: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; only updateApps changes its contents.
     */
    private val moreApp: ArrayList<AppResponse.App> = ArrayList()
    private val maxVisibleCount = 3

    fun updateApps(moreApp: List<AppResponse.App>) {
        // Snapshotting the input first means clear() cannot change what gets added, even if the
        // argument is backed by this same list.
        val updateApps = moreApp.toList()
        this.moreApp.clear()
        this.moreApp.addAll(updateApps)
        // The whole list is redrawn; no per-item diff is computed.
        notifyDataSetChanged()
    }

    companion object {
        const val ITEM_SETTING = 1
        const val ITEM_DOCK = 2
    }

    // At most three apps are shown, or four in the dock layout.
    override fun getItemCount(): Int {
        // For example, with 5 apps the count is 4 for ITEM_DOCK and 3 otherwise, while with 2 apps
        // it is 2 for any type.
        return if (moreApp.size > maxVisibleCount) {
            if (typeApp == ITEM_DOCK) (maxVisibleCount + 1) else (maxVisibleCount)
        } else {
            moreApp.size
        }
    }

    private class MoreAppViewHolder(val binding: ShapedImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(app: AppResponse.App) {
            binding.nameView.text = app.name
            Glide.with(binding.avatarView.context)
                .load(app.urlImg)
                .apply(RequestOptions().placeholder(DrawableIds.appPlaceholder))
                .error(DrawableIds.appPlaceholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.avatarView)

            // urlThumbDefault is loaded as a preview request and shown until urlThumb arrives; if
            // urlThumb fails, the placeholder is shown.
            Glide.with(binding.thumbnailView.context)
                .load(app.urlThumb)
                .thumbnail(
                    Glide.with(binding.thumbnailView.context).load(app.urlThumbDefault)
                )
                .error(DrawableIds.appPlaceholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnailView)

            // A tap reports a more-app event tagged "setting" with the app id, then opens app.url.
            binding.secondaryLayout.setOnItemClick {
                MainApplication.instance.eventTrackingManager.sendMoreAppEvent("setting",StatusType.OK,app.id)
                UrlOpener.open(binding.root.context, app.url, null)
            }
            // Applies pending binding changes immediately, so the row is measured with its new
            // content in this frame.
            binding.executePendingBindings()
        }
    }

    private class AppItemViewHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(app: AppResponse.App) {
            binding.textView.text = app.name
            Glide.with(binding.iconView.context)
                .load(app.urlImg)
                .apply(RequestOptions().placeholder(DrawableIds.appPlaceholder))
                .error(DrawableIds.appPlaceholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconView)
            // A tap reports a more-app event tagged "exit" with the app id, then opens app.url.
            binding.rootLayout.setOnItemClick {
                MainApplication.instance.eventTrackingManager.sendMoreAppEvent("exit",StatusType.OK,app.id)
                UrlOpener.open(binding.root.context, app.url, null)
            }
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast must match the holder built in onCreateViewHolder; both switch on typeApp, so
        // ITEM_SETTING pairs with MoreAppViewHolder and all other values with AppItemViewHolder.
        when (typeApp) {
            ITEM_SETTING -> {
                (holder as MoreAppViewHolder).bind(moreApp[position])
            }

            ITEM_DOCK -> {
                (holder as AppItemViewHolder).bind(moreApp[position])
            }

            else -> {
                (holder as AppItemViewHolder).bind(moreApp[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored; the layout depends only on typeApp, so all rows in one adapter
        // share it.
        when (typeApp) {
            ITEM_SETTING -> {
                val binding = DataBindingUtil.inflate<ShapedImageBinding>(
                    inflater,
                    LayoutIds.itemMoreApp,
                    parent,
                    false
                )
                return MoreAppViewHolder(binding)
            }

            ITEM_DOCK -> {
                val binding = DataBindingUtil.inflate<IconRowBinding>(
                    inflater,
                    LayoutIds.itemApp,
                    parent,
                    false
                )
                return AppItemViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<IconRowBinding>(
                    inflater,
                    LayoutIds.itemApp,
                    parent,
                    false
                )
                return AppItemViewHolder(binding)
            }
        }
    }


}
