/*
 * Pairs a name with a Boolean value in one immutable record.
 */
package app.gatekeeper

/**
 * Equality, hashing and copy cover both name and value.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
