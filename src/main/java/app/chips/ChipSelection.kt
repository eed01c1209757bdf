package app.chips

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.camera.CameraController
import app.camera.CaptureResultListener
import app.characteristics.CameraCharacteristicsHolder
import app.checks.CharacteristicChecks
import app.chipstate.ChipGroupStateListener
import app.executors.CameraExecutor
import app.helper.HelperCallback
import app.lookup.CharacteristicLookup
import com.google.android.material.chip.ChipGroup
import java.util.HashMap
import java.util.HashSet

/**
 * Holds the set of chip IDs that are currently selected.
 * [chipsById] provides access to the chip views so their state can be synced (checked/unchecked)
 * when the selection changes.
 */
class ChipSelection {
    /**
     * Typed Any? because each constructor stores a different object here: a chip map, a camera
     * controller or a context.
     */
    @JvmField
    val chipsById: Any?

    @JvmField
    val checkedIds: Any?

    @JvmField
    var onSelectionChangedListener: Any? = null

    /** Whether only one chip can be selected at a time. */
    @JvmField
    var singleSelection = false

    /** Whether the only checked chip is kept checked. */
    @JvmField
    var selectionRequired = false

    /**
     * Starts with an empty ID-to-chip map and no checked IDs.
     */
    constructor() {
        // The chip methods below cast these two fields to HashMap and HashSet, so they need an
        // instance built by this constructor.
        this.chipsById = HashMap<Int, CheckableChip>()
        this.checkedIds = HashSet<Int>()
    }

    /**
     * Wraps a camera controller; [checkedIds] then holds a LiveData that starts at 0.
     */
    constructor(
        controller: CameraController,
        characteristics: CameraCharacteristicsHolder?,
        executor: CameraExecutor?
    ) {
        this.chipsById = controller
        CharacteristicChecks.check(CharacteristicLookup(characteristics, 6))
        this.checkedIds = MutableLiveData(0)
        // Registered last, so a listener holding this object already sees checkedIds assigned.
        controller.addCaptureResultListener(CaptureResultListener(this))
    }

    /**
     * Stores a context, a name and a callback together with the two flags.
     */
    constructor(
        context: Context?,
        name: String?,
        callback: HelperCallback,
        singleSelection: Boolean,
        selectionRequired: Boolean
    ) {
        this.chipsById = context
        this.checkedIds = name
        this.onSelectionChangedListener = callback
        this.singleSelection = singleSelection
        this.selectionRequired = selectionRequired
    }

    /**
     * Reports the checked chip IDs of the listener's group to the group's state listener, if any.
     */
    fun notifyListener() {
        val listener = onSelectionChangedListener as ChipGroupStateListener? ?: return
        val ids = HashSet(checkedIds as HashSet<Int>)
        val group = listener.target as ChipGroup
        // Nothing is reported when group.z is null.
        group.z?.onCheckedChanged(group, group.A.getCheckedChipIds(group))
    }

    /**
     * Returns the first ID the set yields, but only with single selection; View.NO_ID (-1) when
     * multi-select or nothing is checked.
     */
    fun getCheckedId(): Int {
        return if (singleSelection && (checkedIds as HashSet<Int>).isNotEmpty()) {
            (checkedIds as HashSet<Int>).iterator().next()
        } else {
            View.NO_ID
        }
    }

    /**
     * Returns an ArrayList of chip view IDs that are currently checked,
     * in the order they appear as children of [group].
     */
    fun getCheckedChipIds(group: ViewGroup): java.util.ArrayList<Int> {
        val ids = HashSet(checkedIds as HashSet<Int>)
        val result = ArrayList<Int>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // Result follows child order, not check order; checked IDs with no matching child are
            // left out.
            if (child is CheckableChip && ids.contains(child.id)) {
                result.add(child.id)
            }
        }
        return result
    }

    /**
     * Checks the given chip, first unchecking the chip mapped to [getCheckedId] if there is one.
     */
    fun checkChip(chip: CheckableChip): Boolean {
        val chipId = chip.id
        val checkedIds = this.checkedIds as HashSet<Int>
        // Already checked: the set and the chip's isChecked are left untouched.
        if (checkedIds.contains(chipId)) {
            return false
        }
        // Without single selection getCheckedId is View.NO_ID, so a chip is found only if one is
        // mapped under that ID.
        val lastId = (chipsById as HashMap<Int, CheckableChip>)[getCheckedId()]
        if (lastId != null) {
            // Passing false lets the previous chip go even when it is the only checked one, so
            // switching is never blocked.
            uncheckChip(lastId, false)
        }
        val added = checkedIds.add(chipId)
        // The setter is called only when the state actually differs.
        if (!chip.isChecked) {
            chip.isChecked = true
        }
        return added
    }

    /**
     * Unchecks the given chip. When [fromDeselectAction] is true and this is the only
     * checked chip, it stays checked.
     */
    fun uncheckChip(chip: CheckableChip, fromDeselectAction: Boolean): Boolean {
        val chipId = chip.id
        val checkedIds = this.checkedIds as HashSet<Int>
        if (!checkedIds.contains(chipId)) {
            return false
        }
        // Reads the flag passed in, not selectionRequired; the set is unchanged and the chip is
        // forced back to checked.
        if (fromDeselectAction && checkedIds.size == 1 && checkedIds.contains(chipId)) {
            // Keep the only checked chip checked.
            chip.isChecked = true
            return false
        }
        val removed = checkedIds.remove(chipId)
        if (chip.isChecked) {
            chip.isChecked = false
        }
        return removed
    }
}
