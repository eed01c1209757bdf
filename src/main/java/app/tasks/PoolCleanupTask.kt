/*
 * A NamedTask whose cleanUpNanos behaviour depends on which constructor built it. A lambda runs
 * and returns -1, and a DelayBlock's numeric result is returned as the next delay. A
 * ConnectionRegistry gets a cleanup pass over its pooled connections, which evicts at most one
 * idle connection per call. That pass returns 0 to ask for an immediate rerun, the nanoseconds
 * until the next idle connection can expire, a full keep-alive period while only busy connections
 * exist, or -1.
 */
package app.tasks

import connections.ConnectionRegistry
import connections.PooledConnection
import dispatch.RecordingFragment2
import net.SocketUtils
import scheduling.DelayBlock

/**
 * kind records the constructor used: 0 for a lambda, 1 for a DelayBlock, 2 for a
 * ConnectionRegistry. payload must hold the matching type, or the cast in cleanUpNanos throws.
 */
class PoolCleanupTask private constructor(
    name: String,
    repeating: Boolean,
    val kind: Int,
    val payload: Any,
) : NamedTask(name, repeating) {
    constructor(name: String, repeating: Boolean, task: () -> Unit) : this(name, repeating, 0, task)

    constructor(task: ConnectionRegistry, name: String) : this(name, true, 2, task)

    constructor(name: String, task: DelayBlock) : this(name, true, 1, task)

    override fun cleanUpNanos(): Long {
        when (kind) {
            0 -> {
                (payload as () -> Unit)()
                return -1L
            }
            1 -> {
                // The block's result must be a Number, and its long value becomes the delay.
                return ((payload as DelayBlock)() as Number).toLong()
            }
            else -> {
                val connectionPool = payload as ConnectionRegistry
                val now = System.nanoTime()
                val addressStates = connectionPool.addressStates
                val iterator = addressStates.values.iterator()
                if (iterator.hasNext()) {
                    throw RecordingFragment2.unexpectedElement(iterator)
                }
                for (connection in connectionPool.connections) {
                    if (addressStates[connection.route.address] != null) {
                        throw ClassCastException()
                    }
                }
                // Find either a connection to evict, or the time that the next eviction is due.
                var longestIdleAt = now - connectionPool.keepAliveDurationNs + 1L
                var evictableConnections = 0
                var oldestIdleAt = Long.MAX_VALUE
                var longestIdleConnection: PooledConnection? = null
                var oldestIdleConnection: PooledConnection? = null
                var allocations = 0
                for (connection in connectionPool.connections) {
                    synchronized(connection) {
                        // Connections with active calls are only counted; they never become
                        // eviction candidates.
                        if (connectionPool.activeCallCount(connection, now) > 0) {
                            allocations++
                        } else {
                            val idleAtNs = connection.idleAtNs
                            if (idleAtNs < longestIdleAt) {
                                longestIdleAt = idleAtNs
                                longestIdleConnection = connection
                            }
                            if (addressStates[connection.route.address] != null) {
                                throw ClassCastException()
                            }
                            evictableConnections++
                            if (idleAtNs < oldestIdleAt) {
                                oldestIdleAt = idleAtNs
                                oldestIdleConnection = connection
                            }
                        }
                    }
                }
                if (longestIdleConnection == null) {
                    // When none has expired, too many idle connections still force out the oldest
                    // one. For example, 6 idle against a maxIdleConnections of 5 evicts the oldest
                    // even within its keep-alive.
                    if (evictableConnections > connectionPool.maxIdleConnections) {
                        longestIdleAt = oldestIdleAt
                        longestIdleConnection = oldestIdleConnection
                    } else {
                        longestIdleAt = -1L
                        longestIdleConnection = null
                    }
                }
                val evicted = longestIdleConnection
                when {
                    evicted != null -> {
                        synchronized(evicted) {
                            // The state is checked again under the lock. If the chosen connection
                            // gained a call or its idle time changed after the scan, nothing is
                            // evicted, and 0 asks for an immediate rescan.
                            if (evicted.calls.isNotEmpty()) return 0L
                            if (evicted.idleAtNs != longestIdleAt) return 0L
                            evicted.noNewExchanges = true
                            connectionPool.connections.remove(evicted)
                        }
                        if (addressStates[evicted.route.address] != null) {
                            throw ClassCastException()
                        }
                        // The socket is closed after the lock is released, and !! requires the
                        // evicted connection to have one.
                        SocketUtils.closeQuietly(evicted.socket!!)
                        if (connectionPool.connections.isEmpty()) {
                            connectionPool.cleanupQueue.clear()
                        }
                        return 0L
                    }
                    oldestIdleConnection != null -> {
                        // This is the time until the oldest idle connection expires. For example,
                        // idle since 8_000, keep-alive 3_000 and now 10_000 give 1_000 ns.
                        return oldestIdleAt + connectionPool.keepAliveDurationNs - now
                    }
                    allocations > 0 -> {
                        // Only busy connections remain, and any of them that goes idle now needs a
                        // full keep-alive period to expire.
                        return connectionPool.keepAliveDurationNs
                    }
                    else -> {
                        // Reached when no connection was counted as busy or idle, such as in an
                        // empty pool.
                        return -1L
                    }
                }
            }
        }
    }
}
