package com._1c.chassis.gears.operation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builder of composite procedure factory.
 * <p>
 * The instances of this class are not thread-safe.
 * 
 * @param <C>
 *            procedure context type
 * @param <E>
 *            procedure exception type
 */

public final class CompositeProcedureFactoryBuilder<C, E extends Exception>
{
    /**
     * Create new procedure factory builder.
     */

    public CompositeProcedureFactoryBuilder()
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

    public CompositeProcedureFactoryBuilder(int initialCapacity)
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

    public CompositeProcedureFactoryBuilder<C, E> append(IFunctionFactory<?, ? super C, ? extends E> part)
    {
        // The function factory is wrapped in an adapter so it can sit in the same part list as
        // procedure factories. The adapter is created with a raw type.
        return append(new FunctionFactoryToProcedureFactoryAdapter(part));
    }

    /**
     * Append part procedure factory.
     * 
     * @param part
     *            part procedure factory
     * @return pointer to this instance
     */

    public CompositeProcedureFactoryBuilder<C, E> append(IProcedureFactory<? super C, ? extends E> part)
    {
        parts.add(part);
        return this;
    }

    /**
     * Build composite procedure factory.
     * 
     * @return composite procedure factory
     */

    public IProcedureFactory<C, E> build()
    {
        // Generic arrays cannot be created directly. The unchecked raw array holds only parts
        // taken from the typed list.
        @SuppressWarnings("unchecked")
        IProcedureFactory<? super C, ? extends E>[] partArray = new IProcedureFactory[parts.size()];

        // The parts are copied, so the builder can keep appending and build again without
        // affecting earlier factories.
        parts.toArray(partArray);
        return new CompositeProcedureFactory<>(partArray);
    }

    private final List<IProcedureFactory<? super C, ? extends E>> parts;
}
