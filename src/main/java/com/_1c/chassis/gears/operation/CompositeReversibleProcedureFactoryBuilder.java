package com._1c.chassis.gears.operation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builder of composite reversible procedure factory.
 * <p>
 * The instances of this class are not thread-safe.
 * 
 * @param <C>
 *            procedure context type
 * @param <E>
 *            procedure exception type
 */

public final class CompositeReversibleProcedureFactoryBuilder<C, E extends Exception>
{
    /**
     * Create new procedure factory builder.
     */

    public CompositeReversibleProcedureFactoryBuilder()
    {
        // A linked list by default; the capacity constructor uses a presized array list.
        parts = new LinkedList<>();
    }

    /**
     * Create new procedure factory builder with initial capacity.
     * 
     * @param initialCapacity
     *            initial capacity of internal list of parts
     */

    public CompositeReversibleProcedureFactoryBuilder(int initialCapacity)
    {
        parts = new ArrayList<>(initialCapacity);
    }

    /**
     * Append part function factory.
     * 
     * @param part
     *            part function factory
     * @return pointer to this instance
     */

    public CompositeReversibleProcedureFactoryBuilder<C, E> append(
            IReversibleFunctionFactory<?, ? super C, ? extends E> part)
    {
        // The function factory is wrapped in an adapter so it can be stored with procedure
        // factories. The adapter is created with a raw type.
        return append(new ReversibleFunctionFactoryToReversibleProcedureFactoryAdapter(part));
    }

    /**
     * Append part procedure factory.
     * 
     * @param part
     *            part procedure factory
     * @return pointer to this instance
     */

    public CompositeReversibleProcedureFactoryBuilder<C, E> append(
            IReversibleProcedureFactory<? super C, ? extends E> part)
    {
        parts.add(part);
        return this;
    }

    /**
     * Build composite procedure factory.
     * 
     * @return composite procedure factory
     */

    public IReversibleProcedureFactory<C, E> build()
    {
        // Generic arrays cannot be created directly. The raw array holds only parts from the typed
        // list.
        @SuppressWarnings("unchecked")
        IReversibleProcedureFactory<? super C, ? extends E>[] partArray = new IReversibleProcedureFactory[parts.size()];

        // The parts are copied, so later appends do not affect a factory already built.
        parts.toArray(partArray);
        return new CompositeReversibleProcedureFactory<>(partArray);
    }

    private final List<IReversibleProcedureFactory<? super C, ? extends E>> parts;
}
