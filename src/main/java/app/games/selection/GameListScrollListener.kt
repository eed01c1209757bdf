package app.games.selection

import androidx.recyclerview.widget.RecyclerView
import app.matching.MatchingFragment
import com.torvatix.ui.activities.GameSelectionActivity
import com.torvatix.ui.activities.jigsaw.JigsawListActivity
import com.torvatix.ui.activities.moreapps.MoreAppsActivity

/**
 * Scroll listener that moves other recyclers by proportional offsets of the
 * scrolled distance.
 *
 * [kind] selects the host and recycler set:
 *  - 0: [GameSelectionActivity] — first/third/second + banner recycler.
 *  - 1: [JigsawListActivity] — second/third.
 *  - 2: [MatchingFragment] top recycler group + bottom list.
 *  - 3: [MoreAppsActivity] content recycler group + footer.
 *  - else: [t2.i] scroller — recomputes which thumbs are shown, their
 *    offsets and lengths, and its state.
 */
class GameListScrollListener(
    val target: Any,
    val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val host = target as GameSelectionActivity
                // Each recycler scrolls by a fixed share of the drag: a quarter, a half, double
                // and four times. Int division truncates toward zero. For example, dx = 7 gives 1
                // and 3, and dx = -3 gives 0 and -1, so small drags can leave the slow rows still.
                host.listBinding.recyclerFirst
                    .smoothScrollBy(dx / 4, dy / 4)
                host.listBinding.recyclerThird
                    .smoothScrollBy(dx / 2, dy / 2)
                host.listBinding.recyclerSecond
                    .smoothScrollBy(dx * 2, dy * 2)
                host.bannerBinding.recyclerView
                    .smoothScrollBy(dx * 4, dy * 4)
            }

            1 -> {
                val jigsawList = target as JigsawListActivity
                // Here the third recycler follows the drag exactly and the second moves half as
                // far; dx = 1 moves only the third.
                jigsawList.binding.topList
                    .smoothScrollBy(dx / 2, dy / 2)
                jigsawList.binding.midList
                    .smoothScrollBy(dx, dy)
            }

            2 -> {
                val matching = target as MatchingFragment
                // Same ratios as kind 0, applied to the fragment's top and bottom bindings.
                matching.topBinding.value.recyclerFirst
                    .smoothScrollBy(dx / 4, dy / 4)
                matching.topBinding.value.recyclerThird
                    .smoothScrollBy(dx / 2, dy / 2)
                matching.topBinding.value.recyclerSecond
                    .smoothScrollBy(dx * 2, dy * 2)
                matching.bottomBinding.value.recyclerView
                    .smoothScrollBy(dx * 4, dy * 4)
            }

            3 -> {
                val host = target as MoreAppsActivity
                host.contentBinding.recyclerFirst
                    .smoothScrollBy(dx / 4, dy / 4)
                host.contentBinding.recyclerThird
                    .smoothScrollBy(dx / 2, dy / 2)
                host.contentBinding.recyclerSecond
                    .smoothScrollBy(dx * 2, dy * 2)
                host.footerBinding.recyclerView
                    .smoothScrollBy(dx * 4, dy * 4)
            }

            else -> {
                // The else branch is RecyclerView's FastScroller (library internals, its fields
                // private there); RecyclerView's own FastScroller does this work, so it stays out.
                /*
                val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val scroller = target as t2.i
                val verticalRange = scroller.s.computeVerticalScrollRange()
                val verticalTrackLength = scroller.r
                val minimumSize = scroller.a
                // An axis counts as scrollable only when its range exceeds the track length and
                // the track is at least minimumSize.
                scroller.t = verticalRange - verticalTrackLength > 0 && verticalTrackLength >= minimumSize
                val horizontalRange = scroller.s.computeHorizontalScrollRange()
                val horizontalTrackLength = scroller.q
                scroller.u = horizontalRange - horizontalTrackLength > 0 && horizontalTrackLength >= minimumSize
                // With neither axis scrollable, state falls back to 0, with no call when it is 0
                // already. Offsets and lengths keep their last values.
                if (!scroller.t && !scroller.u) {
                    if (scroller.v != 0) scroller.i(0)
                    return
                }
                if (scroller.t) {
                    val f = verticalTrackLength.toFloat()
                    // Example: track 400, range 1600, offset 600 gives (200 + 600) * 400 / 1600 =
                    // 200. The length is min(400, 400 * 400 / 1600) = 100.
                    scroller.l = ((f / 2.0f + verticalScrollOffset) * f / verticalRange).toInt()
                    scroller.k = Math.min(
                        verticalTrackLength,
                        verticalTrackLength * verticalTrackLength / verticalRange
                    )
                }
                if (scroller.u) {
                    val f = horizontalTrackLength.toFloat()
                    scroller.o = ((f / 2.0f + horizontalScrollOffset) * f / horizontalRange).toInt()
                    scroller.n = Math.min(
                        horizontalTrackLength,
                        horizontalTrackLength * horizontalTrackLength / horizontalRange
                    )
                }
                val state = scroller.v
                // Only states 0 and 1 switch to 1; any other state is left unchanged.
                if (state == 0 || state == 1) {
                    scroller.i(1)
                }
                */
            }
        }
    }
}
