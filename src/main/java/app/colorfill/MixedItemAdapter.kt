package app.colorfill

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.animation.BorderAnimator
import app.api.AppPrefs
import app.binding.EffectItemBinding
import app.binding.PenItemBinding
import app.ui.callbacks.ActionHandler
import androidx.viewbinding.ViewBindings
import com.torvatix.R
import app.karaoke.EqualizerDialogCallback
import app.karaoke.EqualizerItemHolder
import app.karaoke.EqualizerClickListener
import karaoke.EffectPreset

/**
 * One adapter serving three row kinds, fixed by the constructor: 0 file-name cards, 1 equalizer
 * presets, 2 settings rows. What host, items and options hold depends on kind.
 */
class MixedItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val kind: Int
    val host: Any?
    val items: Any?
    val options: Any?
    var selectedPosition: Int

    // constructor A: filename card adapter
    constructor(context: androidx.appcompat.app.AppCompatActivity, items: ArrayList<*>, listener: (Any?) -> Unit) {
        this.kind = 0
        this.host = context
        this.items = items
        this.options = listener
        // -1 means no card is selected, so binding draws every border at zero width without
        // animation.
        this.selectedPosition = -1
    }

    // constructor B: string-array settings adapter. Kind 2 is media3-ui's PlayerControlView
    // settings list (library internals: PlayerSettingsView, SettingsItemHolder and
    // SettingsClickListener are private there), so it stays out of the build.
    /*
    constructor(settingsView: PlayerSettingsView, names: Array<String>, values: FloatArray) {
        this.kind = 2
        this.host = names
        this.items = values
        this.options = settingsView
        this.selectedPosition = 0
    }
    */

    // constructor C: equalizer preset adapter
    constructor(items: ArrayList<*>, host: EqualizerDialogCallback) {
        this.kind = 1
        this.host = host
        this.items = items
        // Image and background resource pairs, applied to presets in turn by position.
        this.options = listOf(2131230882 to 2131230883, 2131230884 to 2131230885, 2131230886 to 2131230887)
        this.selectedPosition = 0
    }

    /**
     * Kind 2 counts the names array. The float values are not read here.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            else -> (host as Array<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val itemHolder = holder as CardViewHolder
                val s = (items as ArrayList<*>)[position] as String
                val mixedItemAdapter = itemHolder.viewModel
                val context = (mixedItemAdapter.host as androidx.appcompat.app.AppCompatActivity).getApplicationContext()
                Glide.with(context).load("file:///android_asset/paintpen/$s").into(itemHolder.binding.childView as ImageView)
                // Nothing selected clears the border at once. The selected card gets a full border
                // at once. Every other card fades its border to zero over 200 ms.
                when (mixedItemAdapter.selectedPosition) {
                    -1 -> {
                        val animator = BorderAnimator(itemHolder.binding.childView as ImageView)
                        animator.setBorderWidth(0)
                        animator.setDuration(0L)
                        animator.start()
                    }
                    // Compared against the holder's bindingAdapterPosition, not the position
                    // argument.
                    itemHolder.bindingAdapterPosition -> {
                        val selectedAnimator = BorderAnimator(itemHolder.binding.childView as ImageView)
                        selectedAnimator.setBorderWidth((mixedItemAdapter.host as androidx.appcompat.app.AppCompatActivity).getResources().getDimensionPixelSize(R.dimen._15px))
                        selectedAnimator.setDuration(0L)
                        selectedAnimator.start()
                    }
                    else -> {
                        val fadeAnimator = BorderAnimator(itemHolder.binding.childView as ImageView)
                        fadeAnimator.setBorderWidth(0)
                        fadeAnimator.setDuration(200L)
                        fadeAnimator.start()
                    }
                }
                with(AppPrefs) { (itemHolder.binding.childView as ImageView).setOnClick { ActionHandler(mixedItemAdapter, itemHolder, s, 1).invoke(it) } }
            }
            1 -> {
                val equalizerItemHolder = holder as EqualizerItemHolder
                val adapter = equalizerItemHolder.adapter
                val effectPreset = (adapter.items as ArrayList<*>)[position] as EffectPreset
                // Position modulo the pair count, so position 4 of three pairs uses pair index 1.
                val pair2 = (adapter.options as List<Pair<Int, Int>>)[position % (adapter.options as List<Pair<Int, Int>>).size]
                equalizerItemHolder.button.setImageResource(pair2.first)
                equalizerItemHolder.button.setBackgroundResource(pair2.second)
                val subtitle = effectPreset.name
                equalizerItemHolder.label.setText(subtitle)
                if (position == adapter.selectedPosition) {
                    // -1 is opaque white as an ARGB int, and -16777216 (0xFF000000) is opaque
                    // black.
                    equalizerItemHolder.label.setTextColor(-1)
                } else {
                    equalizerItemHolder.label.setTextColor(-16777216)
                }
                equalizerItemHolder.button.setOnClickListener(EqualizerClickListener(adapter, effectPreset, position))
            }
            else -> {
                // Kind 2: media3-ui's settings list (library internals), out of the build.
                /*
                val settingsItemHolder = holder as SettingsItemHolder
                val array = host as Array<String>
                if (position < array.size) {
                    settingsItemHolder.text.setText(array[position])
                }
                val selectedPos = selectedPosition
                val checkmark = settingsItemHolder.checkmark
                val itemView = settingsItemHolder.itemView
                if (position == selectedPos) {
                    itemView.setSelected(true)
                    checkmark.setVisibility(View.VISIBLE)
                } else {
                    itemView.setSelected(false)
                    // 4 is INVISIBLE rather than GONE, so the checkmark keeps its space and the
                    // text does not shift between rows.
                    checkmark.setVisibility(View.INVISIBLE)
                }
                // The listener gets this adapter and the position captured at bind time.
                itemView.setOnClickListener(SettingsClickListener(this, position))
                */
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.getContext()).inflate(2131558674, parent, false)
                // Inflation fails fast, naming the missing child by resource name.
                val id = ViewBindings.findChildViewById<View>(view, 2131362377) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362377))
                CardViewHolder(this, PenItemBinding(view as FrameLayout, id as ImageView))
            }
            1 -> {
                val view = LayoutInflater.from(parent.getContext()).inflate(2131558558, parent, false)
                val id = ViewBindings.findChildViewById<View>(view, 2131362364) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362364))
                val id2 = ViewBindings.findChildViewById<View>(view, 2131362811) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362811))
                EqualizerItemHolder(this, EffectItemBinding(view as FrameLayout, id as ImageButton, id2 as TextView))
            }
            // Kind 2 (media3-ui settings list) is out of the build: see constructor B.
            else -> throw IllegalStateException("kind $kind")
            /* else -> SettingsItemHolder(LayoutInflater.from((options as PlayerSettingsView).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false)) */
        }
    }
}
