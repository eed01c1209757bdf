package app.ui.callbacks;

import app.fenvilix.StoryIdFilter;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

/**
 * Adapts a Function1 to Predicate. kind fixes the expected class: 0 CallbackDispatcher, 1
 * StoryIdFilter, 2 and above any item filter (a Function1). Another class throws ClassCastException.
 */
public final class FunctionPredicateAdapter implements Predicate<Object> {
    public final int kind;
    public final Function1 function;
    public FunctionPredicateAdapter(final int kind, final Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(final Object value) {
        final Function1 function = this.function;
        switch (this.kind) {
            case 0:
                // The result is unboxed to boolean, so a null or non-Boolean return throws.
                return (boolean) ((CallbackDispatcher) function).invoke(value);
            case 1:
                return (boolean) ((StoryIdFilter) function).invoke((com.torvatix.model.Story) value);
            case 2:
                return (boolean) ((Function1) function).invoke(value);
            default:
                return (boolean) ((Function1) function).invoke(value);
        }
    }
}
