package app.ui.callbacks;

import com.torvatix.SplashActivity;

import app.fenvilix.StoryIdFilter;

import filters.ItemFilter;

import java.util.function.Predicate;

/**
 * Adapts a g8.Function1 to Predicate. kind fixes the expected class: 0 CallbackDispatcher, 1
 * StoryIdFilter, 2 and above ItemFilter. Another class throws ClassCastException.
 */
public final class FunctionPredicateAdapter implements Predicate {
    public final int kind;
    public final g8.Function1 function;
    public FunctionPredicateAdapter(final int kind, final g8.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(final Object value) {
        final g8.Function1 function = this.function;
        switch (this.kind) {
            case 0:
                final int defaultState = SplashActivity.defaultState;
                // The result is unboxed to boolean, so a null or non-Boolean return throws.
                return (boolean) ((CallbackDispatcher) function).invoke(value);
            case 1:
                return (boolean) ((StoryIdFilter) function).invoke(value);
            case 2:
                return (boolean) ((ItemFilter) function).invoke(value);
            default:
                return (boolean) ((ItemFilter) function).invoke(value);
        }
    }
}
