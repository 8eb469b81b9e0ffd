package com._1c.chassis.gears.operation;

import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Sum type which represents one of two types.
 * <p>
 * Instances of this class are immutable and thread-safe.
 * 
 * @param <L>
 *            left type
 * @param <R>
 *            right type
 */

@ThreadSafe
public final class Either<L, R>
{
    /**
     * Create value of the left type.
     * 
     * @param value
     *            left value
     * @return this value wrapped with {@link Either}
     */

    public static <L, R> Either<L, R> fromLeft(L value)
    {
        return new Either<>(value, true);
    }

    /**
     * Create value of the right type.
     * 
     * @param value
     *            right value
     * @return this value wrapped with {@link Either}
     */

    public static <L, R> Either<L, R> fromRight(R value)
    {
        return new Either<>(value, false);
    }

    /**
     * One field holds either side, and the flag tells which. null is allowed on both sides. Only
     * the factory methods, swap and bimap set the flag, and they keep it consistent with the
     * value's type, which makes the unchecked casts below hold.
     */
    private Either(Object value, boolean left)
    {
        this.value = value;
        this.left = left;
    }

    /**
     * Determine whether this is value of the left type.
     * 
     * @return <code>true</code> if this is value of the left type
     */

    public boolean isLeft()
    {
        return left;
    }

    /**
     * Determine whether this is value of the right type.
     * 
     * @return <code>true</code> if this is value of the right type
     */

    public boolean isRight()
    {
        return !left;
    }

    /**
     * Retrieve a left value.
     * 
     * @return a left value
     * @throws IllegalStateException
     *             if this {@link Either} is not left
     */

    public L toLeft()
    {
        // The flag is checked before the cast, so a wrong-side access fails here rather than with
        // a ClassCastException later.
        if (!left)
            throw new IllegalStateException("Value must belong to the left type");

        @SuppressWarnings("unchecked")
        L result = (L) value;

        return result;
    }

    /**
     * Retrieve a right value.
     * 
     * @return a right value
     * @throws IllegalStateException
     *             if this {@link Either} is not right
     */

    public R toRight()
    {
        if (left)
            throw new IllegalStateException("Value must belong to the right type");

        @SuppressWarnings("unchecked")
        R result = (R) value;

        return result;
    }

    /**
     * Swap left and right types of this {@link Either}.
     * 
     * @return either with swapped left and right types
     */

    public Either<R, L> swap()
    {
        // The same value is kept while the flag flips, so its type matches the side it now
        // occupies.
        return new Either<>(value, !left);
    }

    /**
     * Apply a function depending on where the value this {@link Either} belongs.
     * 
     * @param fleft
     *            function to apply if this is left
     * @param fright
     *            function to apply if this is right
     * @return result of either {@code fleft} or {@code fright} depending on the wrapped value
     */

    public <X> X fold(Function<L, X> fleft, Function<R, X> fright)
    {
        // Only the function for the present side is called, and the other is never invoked.
        return left ? fleft.apply(toLeft()) : fright.apply(toRight());
    }

    /**
     * Map left and right types of this {@link Either}.
     * 
     * @param fleft
     *            function to map the left type
     * @param fright
     *            function to map the right type
     * @return either with mapped types
     */

    public <L1, R1> Either<L1, R1> bimap(Function<? super L, ? extends L1> fleft,
            Function<? super R, ? extends R1> fright)
    {
        // The mapped result stays on the same side as the original value.
        Object result = left ? fleft.apply(toLeft()) : fright.apply(toRight());

        return new Either<>(result, left);
    }

    /**
     * Map left type of this {@link Either}.
     * 
     * @param fleft
     *            function to map the left type
     * @return either with mapped left types
     */

    public <L1> Either<L1, R> mapLeft(Function<? super L, ? extends L1> fleft)
    {
        // The right side passes through identity, but a new instance is still returned.
        return bimap(fleft, Function.identity());
    }

    /**
     * Map right type of this {@link Either}.
     * 
     * @param fright
     *            function to map the right type
     * @return either with mapped right types
     */

    public <R1> Either<L, R1> mapRight(Function<? super R, ? extends R1> fright)
    {
        return bimap(Function.identity(), fright);
    }

    /**
     * FlatMap left type of this {@link Either}.
     * 
     * @param fleft
     *            function to map the left type
     * @return either with mapped left types
     */

    public <L1> Either<L1, R> flatMapLeft(Function<? super L, Either<L1, R>> fleft)
    {
        // A right value is rewrapped because the left type parameter changes. The function's
        // result is returned as is.
        return left ? fleft.apply(toLeft()) : fromRight(toRight());
    }

    /**
     * FlatMap right type of this {@link Either}.
     * 
     * @param fright
     *            function to map the right type
     * @return either with mapped right types
     */

    public <R1> Either<L, R1> flatMapRight(Function<? super R, Either<L, R1>> fright)
    {
        // A left value is rewrapped because the right type parameter changes.
        return left ? fromLeft(toLeft()) : fright.apply(toRight());
    }

    /**
     * Consume the left value if it exists.
     * 
     * @param action
     *            consumer for the left value
     */

    public void ifLeft(Consumer<? super L> action)
    {
        if (left)
            action.accept(toLeft());
    }

    /**
     * Consume the right value if it exists.
     * 
     * @param action
     *            consumer for the right value
     */

    public void ifRight(Consumer<? super R> action)
    {
        if (!left)
            action.accept(toRight());
    }

    /**
     * Consume either the left or right value.
     * 
     * @param fleft
     *            consumer for the left value
     * @param fright
     *            consumer for the right value
     */

    public void consume(Consumer<? super L> fleft, Consumer<? super R> fright)
    {
        if (left)
            fleft.accept(toLeft());
        else
            fright.accept(toRight());
    }

    /**
     * Get string representation of this {@link Either}.
     * 
     * @return string representation of this {@link Either}
     */

    @Override
    public String toString()
    {
        // For example, fromLeft(5) prints "Left(5)" and fromRight(null) prints "Right(null)".
        return left ? "Left(" + value + ')' : "Right(" + value + ')';
    }

    /**
     * Both fields are final. The wrapped value itself is only as immutable as its own type.
     */
    private final Object value;
    private final boolean left;
}
