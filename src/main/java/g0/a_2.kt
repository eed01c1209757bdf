package g0

object a_2 {
  @JvmField val a = IntArray(0)

  @JvmField val b = LongArray(0)

  @JvmField val c = arrayOfNulls<Any>(0)

  /**
   * Binary search over the first [size] elements of [array].
   *
   * @return The index of [target], or the bitwise complement of the insertion point.
   */
  @JvmStatic
  fun a(array: IntArray, size: Int, target: Int): Int {
    var lower = 0
    var upper = size - 1

    while (lower <= upper) {
      // ushr binds looser than +, so this is (upper + lower) ushr 1; the unsigned shift keeps the
      // midpoint correct even when the sum overflows Int.
      val mid = upper + lower ushr 1
      val midVal = array[mid]

      when {
        midVal < target -> lower = mid + 1
        midVal > target -> upper = mid - 1
        else -> return mid // target found
      }
    }

    // Not found yields a negative result: in [1, 3, 5] a search for 4 ends with lower 2 and
    // returns -3. An empty range returns -1.
    return lower.inv()
  }

  @JvmStatic
  fun b(
    array: LongArray,
    size: Int,
    target: Long,
  ): Int {
    var lower = 0
    var upper = size - 1

    while (lower <= upper) {
      // Same midpoint rule as the Int search: the unsigned shift survives an overflowing sum.
      val mid = upper + lower ushr 1
      val midVal = array[mid]

      when {
        midVal < target -> lower = mid + 1
        midVal > target -> upper = mid - 1
        else -> return mid // target found
      }
    }

    return lower.inv()
  }
}
