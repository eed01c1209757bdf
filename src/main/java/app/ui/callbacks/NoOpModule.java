package app.ui.callbacks;

import contracts.Contract;

/**
 * Declares Contract without adding any members.
 */
public final class NoOpModule implements Contract {
}
