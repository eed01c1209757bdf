/*
 * Shows a sequence of alphabet items as a sliding carousel built from seven frame, image and
 * Lottie view groups, each picked by a slot number from 1 to 7. The previous and next buttons call
 * slide, which moves currentIndex by one and rotates every slot number circularly, so the same
 * seven views are reused. slideImages then fills the slot that has just come into range with the
 * item three positions ahead or behind. After the slide delay, a coroutine recolours the root from
 * backgroundColors and resets the buttons for the new index. The item list starts empty; onCreate
 * launches the asset loader, and loadAlphabets builds items from the image files in the private
 * zipfiles/Alphabet directory.
 */
package com.torvatix.ui.activities.alphabet

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import alphabet.AlphabetAssetLoader
import app.api.AppPrefs
import app.api.LoadingDialogFragment
import app.ui.callbacks.ScreenObjectSupplier
import kotlinx.coroutines.CoroutineScope
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import animation.FragmentMover
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.torvatix.MyApp
import com.torvatix.R
import com.torvatix.model.Alphabet
import app.binding.HomeLayoutBinding
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.api.GsonHolder
import util.TapShineFilter

/**
 * Holds all carousel state as plain mutable fields, read and written from click listeners and
 * lifecycleScope coroutines, which run on the main thread.
 */
class AlphabetActivity : AppCompatActivity() {

/**
 * Inflated on first use, which is the setContentView call in onCreate; NONE skips locking, which
 * holds as long as only the main thread reads it.
 */
val binding by lazy(LazyThreadSafetyMode.NONE) { HomeLayoutBinding.inflate(layoutInflater) }

/**
 * Registered in onCreate; every system back press just finishes the activity.
 */
val backPressedCallback by lazy {
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
}

/**
 * Frame containers for the seven slots; each lookup runs once, on first access, against the
 * inflated binding root.
 */
val frame1 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame1) }
val frame2 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame2) }
val frame3 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame3) }
val frame4 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame4) }
val frame5 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame5) }
val frame6 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame6) }
val frame7 by lazy { binding.root.findViewById<FrameLayout>(R.id.frame7) }

/**
 * Image views for slots 1 to 7; the slot numbers below pick one of these with a when on 1..7, and
 * any other number falls back to image1.
 */
val image1 by lazy { binding.root.findViewById<ImageView>(R.id.imageOne) }
val image2 by lazy { binding.root.findViewById<ImageView>(R.id.imageTwo) }
val image3 by lazy { binding.root.findViewById<ImageView>(R.id.imageThree) }
val image4 by lazy { binding.root.findViewById<ImageView>(R.id.imageFour) }
val image5 by lazy { binding.root.findViewById<ImageView>(R.id.imageFive) }
val image6 by lazy { binding.root.findViewById<ImageView>(R.id.imageSix) }
val image7 by lazy { binding.root.findViewById<ImageView>(R.id.imageSeven) }

/**
 * Lottie views paired with the image views by the same slot number; a filled slot shows either its
 * image or its Lottie view.
 */
val lottie1 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieOne) }
val lottie2 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieTwo) }
val lottie3 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieThree) }
val lottie4 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieFour) }
val lottie5 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieFive) }
val lottie6 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieSix) }
val lottie7 by lazy { binding.root.findViewById<LottieAnimationView>(R.id.lottieSeven) }

enum class SlideDirection {
    Left, Right
}

@JvmField var isPlaying = false

/** The download dialog ("DOWNLOADING ASSETS") the download handlers show and close. */
@JvmField val lazyHelper = lazy { ScreenObjectSupplier(11).invoke() as LoadingDialogFragment }


var imageSize = 0
var thumbSize = 0
/**
 * Position of the item in view; starts at 0, moves by exactly one per slide, and indexes both
 * alphabets and backgroundColors.
 */
var currentIndex = 0
/**
 * Root background colours indexed by currentIndex; there are 26 entries, so indexes 0 to 25 have a
 * colour.
 */
val backgroundColors = arrayOf(
    "#BD1E2D", "#F6EA32", "#F6EA32", "#FF4400", "#0066FF", "#C4D200", "#7B1BCE",
    "#FB0037", "#EA1C24", "#00A351", "#00ABEC", "#F4911D", "#F6EA32", "#39B44A",
    "#27A9E0", "#00703C", "#B20079", "#2B398F", "#262262", "#662D90", "#9D1F63",
    "#D91C5C", "#C1B49A", "#69574E", "#00ADEE", "#ED2A7B"
)
/**
 * Milliseconds that slide waits before updating the background and buttons.
 */
val animationDuration = 600L
/**
 * Items the carousel pages through; slideImages and updateNavButtons take their bounds from its
 * size.
 */
@JvmField var alphabets: List<Alphabet> = emptyList<Alphabet>()

var isAutoPlay = true

// Which of the seven view slots (1-7) each position currently uses
var slotOneType = 1
/**
 * slotTwoType names the slot that receives the item three ahead on a right slide, slotOneType the
 * slot that receives the item three behind on a left slide, and slotFourType the slot whose image
 * updateBackground reads.
 */
var slotTwoType = 7
var slotThreeType = 3
var slotFourType = 4
var slotFiveType = 5



/**
 * Cancels any pending Glide load into the image view of slot slotOneType and empties it; used when
 * that slot gets an animation or nothing.
 */
fun clearCurrentImage() {
    val currentView = when(slotOneType) {
        1 -> image1
        2 -> image2
        3 -> image3
        4 -> image4
        5 -> image5
        6 -> image6
        7 -> image7
        else -> image1
    }
    Glide.with(this@AlphabetActivity).clear(currentView)
}

/**
 * Stops and hides the Lottie view of slot slotOneType; a number outside 1 to 7 leaves every view
 * as it is.
 */
fun hideCurrentAnimation() {
    when(slotOneType) {
        1 -> { lottie1.cancelAnimation(); lottie1.visibility = View.GONE }
        2 -> { lottie2.cancelAnimation(); lottie2.visibility = View.GONE }
        3 -> { lottie3.cancelAnimation(); lottie3.visibility = View.GONE }
        4 -> { lottie4.cancelAnimation(); lottie4.visibility = View.GONE }
        5 -> { lottie5.cancelAnimation(); lottie5.visibility = View.GONE }
        6 -> { lottie6.cancelAnimation(); lottie6.visibility = View.GONE }
        7 -> { lottie7.cancelAnimation(); lottie7.visibility = View.GONE }
    }
}

/**
 * Same as clearCurrentImage, but for the slot named by slotTwoType.
 */
fun clearNextImage() {
    val nextView = when(slotTwoType) {
        1 -> image1
        2 -> image2
        3 -> image3
        4 -> image4
        5 -> image5
        6 -> image6
        7 -> image7
        else -> image1
    }
    Glide.with(this@AlphabetActivity).clear(nextView)
}

/**
 * Same as hideCurrentAnimation, but for the slot named by slotTwoType.
 */
fun hideNextAnimation() {
    when(slotTwoType) {
        1 -> { lottie1.cancelAnimation(); lottie1.visibility = View.GONE }
        2 -> { lottie2.cancelAnimation(); lottie2.visibility = View.GONE }
        3 -> { lottie3.cancelAnimation(); lottie3.visibility = View.GONE }
        4 -> { lottie4.cancelAnimation(); lottie4.visibility = View.GONE }
        5 -> { lottie5.cancelAnimation(); lottie5.visibility = View.GONE }
        6 -> { lottie6.cancelAnimation(); lottie6.visibility = View.GONE }
        7 -> { lottie7.cancelAnimation(); lottie7.visibility = View.GONE }
    }
}


/**
 * Moves one item left or right without checking bounds, so callers must check them first. The
 * index changes first, then all five slot numbers rotate through 1 to 7, and only then does
 * slideImages fill the new slot. Example of a right slide from the start: slotOneType goes from 1
 * to 2 and slotTwoType wraps from 7 to 1; a left slide takes them from 1 to 7 and from 7 to 6.
 */
fun slide(direction: SlideDirection) {
    when (direction) {
        SlideDirection.Left -> {
            currentIndex--

            // Update slot types with circular buffer logic
            slotOneType = if (slotOneType == 1) 7 else slotOneType - 1
            slotTwoType = if (slotTwoType == 1) 7 else slotTwoType - 1
            slotThreeType = if (slotThreeType == 1) 7 else slotThreeType - 1
            slotFourType = if (slotFourType == 1) 7 else slotFourType - 1
            slotFiveType = if (slotFiveType == 1) 7 else slotFiveType - 1

            slideImages(direction)
        }

        SlideDirection.Right -> {
            currentIndex++

            // Update slot types with circular buffer logic
            slotOneType = if (slotOneType == 7) 1 else slotOneType + 1
            slotTwoType = if (slotTwoType == 7) 1 else slotTwoType + 1
            slotThreeType = if (slotThreeType == 7) 1 else slotThreeType + 1
            slotFourType = if (slotFourType == 7) 1 else slotFourType + 1
            slotFiveType = if (slotFiveType == 7) 1 else slotFiveType + 1

            slideImages(direction)
        }
    }
    // Runs on lifecycleScope, so it is dropped if the activity is destroyed within the delay. It
    // reads currentIndex only when it runs, so after quick repeated taps each pending update uses
    // the latest index. The buttons keep their old state during the delay, which is why the click
    // listeners repeat the bound checks.
    lifecycleScope.launch {
        delay(animationDuration)
        updateBackground()
        updateNavButtons()
    }
}

/**
 * Fills the slot that the rotation in slide has just assigned. A right slide looks three items
 * ahead of the new index and a left slide three behind; either side empties the slot when that
 * item does not exist.
 */
fun slideImages(direction: SlideDirection) {
    when (direction) {
        SlideDirection.Right -> {
            // Only load new media if we're not at the end
            if (currentIndex < alphabets.size - 3) {
                // An item of type image loads into the image view and hides the Lottie view; any
                // other type only makes the Lottie view visible and empties the image, and no
                // animation is set here.
                if (alphabets[currentIndex + 3].type == "image") {
                    val imgPath = alphabets[currentIndex + 3].imgPath
                    val targetView = when (slotTwoType) {
                        1 -> image1
                        2 -> image2
                        3 -> image3
                        4 -> image4
                        5 -> image5
                        6 -> image6
                        7 -> image7
                        else -> image1
                    }
                    loadImage(targetView, imgPath)
                    hideNextAnimation()
                } else {
                    // Show the lottie slot
                    when (slotTwoType) {
                        1 -> lottie1.visibility = View.VISIBLE
                        2 -> lottie2.visibility = View.VISIBLE
                        3 -> lottie3.visibility = View.VISIBLE
                        4 -> lottie4.visibility = View.VISIBLE
                        5 -> lottie5.visibility = View.VISIBLE
                        6 -> lottie6.visibility = View.VISIBLE
                        7 -> lottie7.visibility = View.VISIBLE
                    }
                    clearNextImage()
                }
            } else {
                clearNextImage()
                hideNextAnimation()
            }
        }

        SlideDirection.Left -> {
            // Only load new media if we're not at the beginning
            if (currentIndex > 2) {
                if (alphabets[currentIndex - 3].type == "image") {
                    val imgPath = alphabets[currentIndex - 3].imgPath
                    val targetView = when (slotOneType) {
                        1 -> image1
                        2 -> image2
                        3 -> image3
                        4 -> image4
                        5 -> image5
                        6 -> image6
                        7 -> image7
                        else -> image1
                    }

                    loadImage(targetView, imgPath)

                    hideCurrentAnimation()
                } else {
                    // Show the lottie slot
                    when (slotOneType) {
                        1 -> lottie1.visibility = View.VISIBLE
                        2 -> lottie2.visibility = View.VISIBLE
                        3 -> lottie3.visibility = View.VISIBLE
                        4 -> lottie4.visibility = View.VISIBLE
                        5 -> lottie5.visibility = View.VISIBLE
                        6 -> lottie6.visibility = View.VISIBLE
                        7 -> lottie7.visibility = View.VISIBLE
                    }
                    clearCurrentImage()
                }
            } else {
                clearCurrentImage()
                hideCurrentAnimation()
            }
        }
    }
}

/**
 * Loads the file at imgPath scaled to an imageSize square. The signature includes the file's
 * last-modified time, so a file replaced at the same path is fetched again instead of coming from
 * Glide's cache; a missing file gives 0 as that time.
 */
fun loadImage(view: ImageView, imgPath: String) {
    Glide.with(this@AlphabetActivity)
        .load(imgPath)
        .apply(RequestOptions().override(imageSize, imageSize))
        .signature(ObjectKey(File(imgPath).lastModified()))
        .into(view)
}

/**
 * Builds one image item per regular file in zipfiles/Alphabet under the app's private storage.
 * Files are sorted by name as plain strings, so 10.png comes before 2.png, and each item's third
 * Alphabet argument is empty. A missing Alphabet folder makes listFiles return null, so the result
 * is an empty list.
 */
fun loadAlphabets(): ArrayList<Alphabet> {
    val arrImage = ArrayList<Alphabet>()
    val appContext: Context = MyApp.context
    // getDir creates zipfiles under the app's private data directory when it is absent.
    val dir: File = appContext.getDir("zipfiles", Context.MODE_PRIVATE)
    if (!dir.isDirectory) {
        dir.mkdir()
    }
    val alphabetDir = File(dir, "Alphabet")
    alphabetDir.listFiles(FileFilter { it.isFile })?.sortedBy { it.name }
        ?.map { img -> arrImage.add(Alphabet("image", img.absolutePath, "")) }
    return arrImage
}

/**
 * Reads the drawable of slot slotFourType, then sets the root colour from backgroundColors at
 * currentIndex.
 */
fun updateBackground() {
    // Get the current visible image based on slot types
    val currentImageView = when(slotFourType) {
        1 -> image1
        2 -> image2
        3 -> image3
        4 -> image4
        5 -> image5
        6 -> image6
        7 -> image7
        else -> image1
    }

    val drawable = currentImageView.drawable
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight

    when (drawable) {
        is BitmapDrawable -> {
            requireNotNull(drawable.bitmap) { "bitmap is null" }
            if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                drawable.bitmap
            } else {
                drawable.bitmap.scale(width, height, true)
            }
        }
        else -> {
            val bounds = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val bitmap = createBitmap(width, height)
            drawable.apply {
                setBounds(0, 0, width, height)
            }.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            bitmap
        }
    }
    binding.root.setBackgroundColor(backgroundColors[currentIndex].toColorInt())
}

/**
 * buttonTwo steps back and buttonThree steps forward. Each is enabled, clickable and fully opaque
 * only when a slide that way stays in range; otherwise it is dimmed to half alpha. Example with 26
 * items: at index 25 buttonThree is disabled; with no items, size - 1 is -1, so buttonThree is
 * disabled at index 0.
 */
fun updateNavButtons() {
    binding.buttonTwo.apply {
        isEnabled = currentIndex > 0
        isClickable = currentIndex > 0
        alpha = if (currentIndex > 0) 1f else 0.5f
    }
    binding.buttonThree.apply {
        isEnabled = currentIndex < alphabets.size - 1
        isClickable = currentIndex < alphabets.size - 1
        alpha = if (currentIndex < alphabets.size - 1) 1f else 0.5f
    }
}

/**
 * Sets the content view before anything reads binding views, then wires back handling, the buttons
 * and the sizes.
 */
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    onBackPressedDispatcher.addCallback(backPressedCallback)

    // The launch is dispatched, so it runs after onCreate returns. Until then alphabets is empty
    // and both click checks refuse to slide.
    // The asset loader reads the letters from zipfiles/Alphabet, or downloads Alphabet.zip first,
    // and then shows them (LoadAssetsCoroutine).
    lifecycleScope.launch(Dispatchers.Main, block = AlphabetAssetLoader(this@AlphabetActivity, null) as suspend CoroutineScope.() -> Unit)

    val root = binding.root
    TapShineFilter(this, root) { finish() }

    val gson = GsonHolder.gson

    with(AppPrefs) {
        binding.buttonOne.setOnClick {
            finish()
        }
    }

    // imageSize is the square size that loadImage requests and the translation handed to the mover
    // below.
    imageSize = resources.getDimensionPixelSize(R.dimen.animal_size)
    thumbSize = resources.getDimensionPixelSize(R.dimen.thumb_size)


    // frame4 belongs to slot 4, the slot that slotFourType starts at.
    FragmentMover().apply {
        animator.duration = 0L
        target = frame4
        translation = imageSize
        visibility = false
        start()
    }

    // Steps forward only while a next item exists, even if a tap lands during the delay before
    // updateNavButtons runs.
    binding.buttonThree.setOnClickListener {
        if (currentIndex < alphabets.size - 1) {
            slide(SlideDirection.Right)
        }
    }

    // Steps back only while a previous item exists, even if a tap lands during the delay before
    // updateNavButtons runs.
    binding.buttonTwo.setOnClickListener {
        if (currentIndex > 0) {
            slide(SlideDirection.Left)
        }

    }
}

/**
 * Applied on every resume, so the layout draws edge to edge and the system bars are hidden each
 * time the screen returns to the foreground; a swipe shows the bars only for a while.
 */
override fun onResume() {
    super.onResume()
    val window = window
    val binders = binding.root
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, binders).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

companion object {
    const val INITIAL_INDEX = 0

    /**
     * Screen X of the frame's top-left corner; getLocationOnScreen puts x in index 0 and y in
     * index 1.
     */
    @JvmStatic
    fun getLocationX(layout: FrameLayout): Int {
        val location = IntArray(2)
        layout.getLocationOnScreen(location)
        return location[0]
    }

    /**
     * Same as getLocationX, but returns the Y value from index 1.
     */
    @JvmStatic
    fun getLocationY(layout: FrameLayout): Int {
        val location = IntArray(2)
        layout.getLocationOnScreen(location)
        return location[1]
    }
}
}
