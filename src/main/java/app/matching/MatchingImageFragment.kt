/*
 * Runs one image-matching game for the category held in the activity-shared MatchingViewModel.
 * onViewCreated finds the category folder, downloads the archive with a progress dialog when the
 * folder holds no media, and asks the ViewModel to read the images. populateGrid then puts four
 * random images into four grayscale slots and, in another order, into four draggable option
 * buttons. Touching an option starts a drag whose local state is the button itself. onDrag counts
 * a match as soon as the drag enters the slot with the same tag. Each match speaks the image name
 * and plays that slot's animation; the fourth match starts a new round.
 */
package app.matching

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import app.api.AppPrefs
import app.api.PrefKey
import app.api.SoundManager
import app.api.SoundPlayTask
import app.binding.ContentSettingsBinding
import app.binding.MatchingImageBinding
import app.bridge.ClickDispatcher
import callbacks.AnimatorCallback
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.ScreenObjectSupplier
import app.colorfill.CallbackForwarder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torvatix.model.MatchImage
import com.torvatix.model.MatchImageDir
import com.downloader.PRDownloader
import com.downloader.Priority
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBindings
import app.api.LoadingDialogFragment
import files.FileTypes
import com.bumptech.glide.signature.ObjectKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.music.MusicLifecycleObserver
import requests.RequestCallback
import java.io.File

/**
 * ClickableViewAccessibility is the lint check for raw touch listeners, which the option buttons
 * receive in onViewCreated.
 */
@SuppressLint("ClickableViewAccessibility")
class MatchingImageFragment : Fragment(), View.OnDragListener {

    // ── View binding ─────────────────────────────────────────────────────────
    lateinit var binding: MatchingImageBinding

    // ── ViewModel ────────────────────────────────────────────────────────────
    val viewModel: MatchingViewModel by activityViewModels()

    /**
     * Created on first access; the progress listener and writeCache both cast it to
     * LoadingDialogFragment and so work on the same dialog.
     */
    val adLazy by lazy(ScreenObjectSupplier(22))

    // ── State ────────────────────────────────────────────────────────────────
    val dimmedAlpha        = 0.3f
    /**
     * The current round's images: four after a full populateGrid, otherwise empty.
     */
    val selectedImages     = ArrayList<MatchImage>()
    val imageSlots         = ArrayList<ImageView>()
    val lottieViews        = ArrayList<LottieAnimationView>()
    /**
     * Draggable option buttons; each tag is an image name that must equal a slot's tag to match.
     */
    val optionViews        = ArrayList<ImageView>()
    /**
     * Last path segment of the category URL, e.g. a URL ending in /animals.zip gives animals.zip.
     */
    var  categoryId        = ""
    /**
     * Matches made in this round; populateGrid resets it to 0.
     */
    var  dropCount         = 0
    /**
     * Read by populateGrid, which needs at least four images for a round.
     */
    var  imageDir: MatchImageDir? = null
    /**
     * Read once when the fragment is constructed; true when the preference was never set.
     */
    val  musicEnabled      =
        AppPrefs.sharedPreferences.getBoolean(PrefKey.Music.key, true)

    // ── Player / TTS ─────────────────────────────────────────────────────────
    var player: ExoPlayer?  = null
    /**
     * Set while a drag is active; onSlotTouch ignores new presses until ACTION_DRAG_ENDED clears
     * it.
     */
    var isDragging             = false
    var isSlotLocked           = false
    var textToSpeech: TextToSpeech? = null
    /**
     * Set by onImageDropped so that ACTION_DRAG_ENDED leaves the matched option hidden; each
     * ACTION_DRAG_STARTED resets it.
     */
    var dropHandled            = false

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context neither player nor text-to-speech is created; later uses go through ?.
        // and tolerate null.
        val ctx = getContext() ?: return
        player = ExoPlayer.Builder(ctx).build()
        // Text-to-speech starts up asynchronously; speak is first reached only after a match.
        textToSpeech = TextToSpeech(ctx, TtsInitListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Children are looked up by resource ID; missingId is updated before each required lookup,
        // so the final exception names the first absent view.
        val view = inflater.inflate(2131558537, container, false)
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361999)
        var missingId = 2131362348
        val iconPlay = ViewBindings.findChildViewById<ImageView>(view, 2131362348)
        if (iconPlay != null) {
            missingId = 2131362349
            val iconNext = ViewBindings.findChildViewById<ImageView>(view, 2131362349)
            if (iconNext != null) {
                missingId = 2131362350
                val iconPrevious = ViewBindings.findChildViewById<ImageView>(view, 2131362350)
                if (iconPrevious != null) {
                    missingId = 2131362351
                    val iconShuffle = ViewBindings.findChildViewById<ImageView>(view, 2131362351)
                    if (iconShuffle != null) {
                        missingId = 2131362372
                        val buttonMore = ViewBindings.findChildViewById<ImageButton>(view, 2131362372)
                        if (buttonMore != null) {
                            missingId = 2131362454
                            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362454)
                            if (animationView != null) {
                                missingId = 2131362652
                                val playerView = ViewBindings.findChildViewById<PlayerView>(view, 2131362652)
                                if (playerView != null) {
                                    missingId = 2131362837
                                    val frameTop = ViewBindings.findChildViewById<FrameLayout>(view, 2131362837)
                                    if (frameTop != null) {
                                        missingId = 2131362838
                                        val topView = ViewBindings.findChildViewById<View>(view, 2131362838)
                                        if (topView != null) {
                                            // The four slot containers are each bound with
                                            // ContentSettingsBinding, which gives access to their
                                            // image and animation views.
                                            val bindingTop = ContentSettingsBinding.bind(topView)
                                            missingId = 2131362839
                                            val frameMiddle = ViewBindings.findChildViewById<FrameLayout>(view, 2131362839)
                                            if (frameMiddle != null) {
                                                missingId = 2131362840
                                                val middleView = ViewBindings.findChildViewById<View>(view, 2131362840)
                                                if (middleView != null) {
                                                    val bindingMiddle = ContentSettingsBinding.bind(middleView)
                                                    missingId = 2131362841
                                                    val frameBottom = ViewBindings.findChildViewById<FrameLayout>(view, 2131362841)
                                                    if (frameBottom != null) {
                                                        missingId = 2131362842
                                                        val bottomView = ViewBindings.findChildViewById<View>(view, 2131362842)
                                                        if (bottomView != null) {
                                                            val bindingBottom = ContentSettingsBinding.bind(bottomView)
                                                            missingId = 2131362843
                                                            val frameOverlay = ViewBindings.findChildViewById<FrameLayout>(view, 2131362843)
                                                            if (frameOverlay != null) {
                                                                missingId = 2131362844
                                                                val overlayView = ViewBindings.findChildViewById<View>(view, 2131362844)
                                                                if (overlayView != null) {
                                                                    val bindingOverlay = ContentSettingsBinding.bind(overlayView)
                                                                    missingId = 2131362848
                                                                    val textTitle = ViewBindings.findChildViewById<TextView>(view, 2131362848)
                                                                    if (textTitle != null) {
                                                                        // binding must be assigned here, because
                                                                        // onViewCreated reads it through lateinit.
                                                                        binding = MatchingImageBinding(
                                                                            view as FrameLayout, iconPlay,
                                                                            iconNext, iconPrevious, iconShuffle,
                                                                            buttonMore, animationView, playerView,
                                                                            frameTop, bindingTop, frameMiddle,
                                                                            bindingMiddle, frameBottom, bindingBottom,
                                                                            frameOverlay, bindingOverlay, textTitle
                                                                        )
                                                                        // Attaches the ExoPlayer from onCreate, which may be
                                                                        // null if onCreate had no context.
                                                                        playerView.setPlayer(player)
                                                                        // Registered on the view lifecycle, so the observer
                                                                        // follows this view rather than the fragment.
                                                                        viewLifecycleOwner.lifecycle
                                                                            .addObserver(MusicLifecycleObserver())
                                                                        return binding.root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the fragment: it pauses here and resumes in onResume.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroy() {
        // The ViewModel is shared with the activity, so clearing category and matchImageDir keeps
        // this category's state from reaching the next screen.
        viewModel.category = null
        // The player and the speech engine cannot be used after they are released or shut down.
        player?.release()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        viewModel.matchImageDir.value = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryId = viewModel.category?.url?.split("/")?.last().toString()

        // Show category name
        binding.textTitle.text = viewModel.category?.name?.get(AppPrefs.getLanguageCode())

        // ── Directory setup ──────────────────────────────────────────────────
        val path = categoryId.stripExtension()
        // The category folder under matchingDir() is named after categoryId without its extension.
        val dir  = File(viewModel.matchingDir(), path)
        // Delete every entry that passes neither file-type check
        dir.listFiles()?.forEach { file ->
            if (FileTypes.isImageFile(file) || FileTypes.isVideoFile(file)) return@forEach
            // deleteRecursively also removes a rejected folder together with its contents.
            file.deleteRecursively()
        }

        // Listed again after the cleanup, so a folder that held only rejected entries now counts
        // as empty and is downloaded again.
        val files = dir.listFiles()
        // listFiles() returns null for a missing folder, which is treated like an empty one.
        if (!files.isNullOrEmpty()) {
            loadImages()
        } else {
            // Nothing extracted yet: download the category archive
            val destPath = "${viewModel.matchingDir().absolutePath}/${categoryId.stripExtension()}"
            // The archive is saved under the name categoryId inside the category folder, e.g.
            // animals.zip into .../animals.
            val request  = PRDownloader.download(viewModel.category?.url, destPath, categoryId)
            request.setPriority(Priority.IMMEDIATE)
            val task = request.build()
            // The download dialog shows and follows the progress (0 to 1).
            task.setOnProgressListener { progress ->
                val dialog = adLazy as LoadingDialogFragment
                // The dialog is shown at most once while attached, and never after this fragment
                // is detached.
                if (!dialog.isAdded && isAdded) dialog.showNow(parentFragmentManager, "progress")
                // An unknown or zero total is skipped to avoid dividing by zero; e.g. 512 of 2048
                // bytes gives 0.25.
                if (progress.totalBytes > 0) dialog.animateProgress(progress.currentBytes.toFloat() / progress.totalBytes)
            }
            // Completion is handed to RequestCallback together with the destination folder path.
            task.start(RequestCallback(22, this, destPath))
        }

        // ── Observe loaded image directory ───────────────────────────────────
        viewModel.matchImageDir.observe(
            viewLifecycleOwner,
            CallbackForwarder(5) { CallbackDispatcher(this, 7).invoke(it) }
        )

        binding.buttonMore.setOnClickListener(ClickDispatcher(this, 19))

        // ── Collect view references ──────────────────────────────────────────
        val slotTop     = binding.bindingTop.image as ImageView
        val slotMiddle  = binding.bindingMiddle.image as ImageView
        val slotBottom  = binding.bindingBottom.image as ImageView
        val slotOverlay = binding.bindingOverlay.image as ImageView
        // These lists outlive the view, so they are cleared before a recreated view adds its own
        // children.
        imageSlots.clear()
        optionViews.clear()
        lottieViews.clear()
        imageSlots.add(slotTop)
        imageSlots.add(slotMiddle)
        imageSlots.add(slotBottom)
        imageSlots.add(slotOverlay)

        // Four options for four slots; populateGrid pairs each one with an image by index.
        optionViews.add(binding.iconPlay)
        optionViews.add(binding.iconNext)
        optionViews.add(binding.iconPrevious)
        optionViews.add(binding.iconShuffle)

        // Added in the same slot order as imageSlots, so index i of both lists refers to the same
        // container; populateGrid relies on this.
        lottieViews.add(binding.bindingTop.animation as LottieAnimationView)
        lottieViews.add(binding.bindingMiddle.animation as LottieAnimationView)
        lottieViews.add(binding.bindingBottom.animation as LottieAnimationView)
        lottieViews.add(binding.bindingOverlay.animation as LottieAnimationView)

        // ── Touch listeners on option buttons ────────────────────────────────
        AppPrefs.setOnTouch(binding.iconPlay)     { e, v -> TouchListener(this, 0).invoke(v, e) }
        // The handler receives event then view and passes view then event on; each button has its
        // own index, from 0 to 3.
        AppPrefs.setOnTouch(binding.iconNext)     { e, v -> TouchListener(this, 1).invoke(v, e) }
        AppPrefs.setOnTouch(binding.iconPrevious) { e, v -> TouchListener(this, 2).invoke(v, e) }
        AppPrefs.setOnTouch(binding.iconShuffle)  { e, v -> TouchListener(this, 3).invoke(v, e) }

        // ── Drag listeners ───────────────────────────────────────────────────
        slotTop.setOnDragListener(this)
        // Every slot and the root use this fragment as their drag listener; onDrag decides by
        // comparing each view's tag with the dragged option's tag.
        slotMiddle.setOnDragListener(this)
        slotBottom.setOnDragListener(this)
        slotOverlay.setOnDragListener(this)
        binding.root.setOnDragListener(this)
    }

    // ── Populate grid ────────────────────────────────────────────────────────

    fun populateGrid() {
        // Cleared first, so an early return below leaves no images selected.
        selectedImages.clear()

        // The return inside let leaves populateGrid itself: with fewer than four images, nothing
        // else is reset, not even dropCount.
        imageDir?.let { dir ->
            if (dir.images.size < 4) return
            // Shuffles a copy, so the directory's own list keeps its order; take(4) gives four
            // different entries.
            selectedImages.addAll(dir.images.toMutableList().shuffled().take(4))
        }

        // Reset only once a round is actually being built.
        dropCount = 0

        // Clear old Glide requests before reusing the slot views
        imageSlots.forEach { Glide.with(it).clear(it) }

        selectedImages.shuffle()

        imageSlots.forEachIndexed { index, view ->
            if (index >= selectedImages.size) return
            val image = selectedImages[index]

            // The image name is the key that onDrag and onImageDropped match on.
            view.tag = image.name
            loadImage(view, image.path)

            // Show grayscale until the image is correctly placed
            view.colorFilter = ColorMatrixColorFilter(
                ColorMatrix().apply { setSaturation(0f) }
            )
            // Grayscale and partial opacity mark an unmatched slot; onImageDropped clears both.
            view.alpha = 0.7f

            // The slot's animation view gets the same tag, so onImageDropped can find it from the
            // slot.
            lottieViews[index].tag = image.name
        }

        // Reshuffled so the option order is independent of the slot order, e.g. slots A,B,C,D with
        // options C,A,D,B.
        selectedImages.shuffle()

        optionViews.forEachIndexed { index, view ->
            view.visibility = View.VISIBLE
            // Visibility is restored before this check, so options hidden in the last round
            // reappear even if they get no image.
            if (index >= selectedImages.size) return
            val image = selectedImages[index]

            loadImage(view, image.path)
            view.tag = image.name
        }
    }

    // ── Image loading ────────────────────────────────────────────────────────

    fun loadImages() {
        val appViewModel = viewModel
        val scanDir = categoryId.stripExtension()
        // readImageDir runs on the IO dispatcher in the ViewModel's scope, so it continues if this
        // view goes away; its result is not used here.
        appViewModel.viewModelScope.launch(Dispatchers.IO) {
            appViewModel.readImageDir(scanDir)
        }
    }

    // ── Drag events ──────────────────────────────────────────────────────────

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // Any exception, e.g. localState not being a View, is ignored and the event is still
        // answered with true.
        try {
            // localState is the option button passed to startDragAndDrop in onSlotTouch.
            val draggedView = event.localState as View
            when (event.action) {

                // Every registered view receives this event; returning true keeps it receiving the
                // rest of the drag.
                DragEvent.ACTION_DRAG_STARTED -> {
                    isDragging  = true
                    dropHandled = false
                    // Only the slot whose tag equals the dragged option's tag reloads that
                    // option's image.
                    if (v.tag == draggedView.tag) {
                        val imageView = draggedView as ImageView
                        val img = selectedImages.firstOrNull {
                            it.name == imageView.tag
                        }
                        img?.let { loadImage(imageView, it.path) }
                        return true
                    }
                }

                DragEvent.ACTION_DRAG_ENTERED -> {
                    // A match counts on entering the right slot, not on release; the drag is then
                    // cancelled at once.
                    if (v.tag == draggedView.tag) {
                        onImageDropped(v)
                        draggedView.cancelDragAndDrop()
                    }
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    // Every listener receives this event; only the matching slot acts, and only
                    // when no match happened, reshowing the option and queuing the sound with
                    // SoundManager.silentSoundId.
                    if (v.tag == draggedView.tag && !dropHandled) {
                        draggedView.visibility = View.VISIBLE
                        val silentId = SoundManager.silentSoundId
                        SoundManager.executor.execute(SoundPlayTask(silentId))
                    }
                    // Cleared here so that a new press can start a drag.
                    isDragging = false
                }
            }
        } catch (e: Exception) { }
        return true
    }

    // ── Drop handler ─────────────────────────────────────────────────────────

    fun onImageDropped(view: View) {
        // Set first so that DRAG_ENDED leaves the matched option hidden.
        dropHandled = true
        // The spoken word is the tag up to the first '-', '_' or '.', e.g. cat_01.png gives cat.
        val imageTag = Regex("^[^-_.]+").find(view.tag.toString())?.value ?: ""

        lifecycleScope.launch {
            // QUEUE_FLUSH drops any earlier utterance, so quick matches speak only the newest
            // name.
            textToSpeech?.speak(imageTag, TextToSpeech.QUEUE_FLUSH, null, null)
        }

        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        view.alpha = 1f
        (view as ImageView).clearColorFilter()
        // Counted once per match.
        dropCount++

        // Show lottie animation on the matched slot
        lottieViews.find { it.tag == view.tag }?.apply {
            visibility = View.VISIBLE
            // Old listeners are removed so that replaying the animation does not stack callbacks.
            removeAllAnimatorListeners()
            addAnimatorListener(AnimatorCallback(this, 2))
            playAnimation()
        }

        // e.g. after the fourth match dropCount is 4, which equals imageSlots.size, so a new round
        // is built.
        if (dropCount == imageSlots.size) {
            // Runs in the lifecycle scope, which cancels it once the fragment is destroyed.
            lifecycleScope.launch {
                populateGrid()
            }
        }
    }

    // ── Touch — start drag on down ───────────────────────────────────────────

    fun onSlotTouch(v: View, event: MotionEvent) {
        // Only a press starts a drag, and never while another drag is active.
        if (event.action == MotionEvent.ACTION_DOWN && !isDragging) {
            lifecycleScope.launch(Dispatchers.Main) {
                // The button itself is the local state, which onDrag reads back as the dragged
                // view.
                v.startDragAndDrop(null, View.DragShadowBuilder(v), v, 0)
                // The button stays hidden while its shadow moves; onDrag shows it again unless it
                // was matched.
                v.visibility = View.INVISIBLE
            }
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** After the download: the download dialog closes (resetDirectory, RequestCallback). */
    fun writeCache() {
        val dialog = adLazy as LoadingDialogFragment
        // Allowing state loss avoids the exception a plain dismiss throws after the fragment's
        // state was saved.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }

    fun String.stripExtension(): String {
        // e.g. animals.zip gives animals, a.b.zip gives a.b, and a name without '.' is returned
        // unchanged.
        val end = lastIndexOf('.')
        return if (end != -1) substring(0, end) else this
    }

    companion object {
        fun loadImage(view: ImageView, path: String) {
            // The modification time as Glide signature makes a file rewritten at the same path
            // load fresh instead of from cache; a missing file gives 0.
            val lastModified = File(path).lastModified()
            Glide.with(view)
                .load(path)
                .signature(ObjectKey(lastModified))
                .into(view)
        }
    }
}
