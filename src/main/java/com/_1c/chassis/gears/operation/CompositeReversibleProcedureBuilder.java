/*
 * Gathers reversible parts in append order and builds a composite over a fresh array copy, so
 * later appends leave built composites unchanged. Each built composite starts with its own index
 * at zero while sharing the part objects.
 */
package com._1c.chassis.gears.operation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeReversibleProcedureBuilder<C, E extends Exception>
{
    public CompositeReversibleProcedureBuilder()
    {
        parts = new LinkedList<>();
    }

    public CompositeReversibleProcedureBuilder(int initialCapacity)
    {
        parts = new ArrayList<>(initialCapacity);
    }

    public CompositeReversibleProcedureBuilder<C, E> append(IReversibleFunction<?, ? super C, ? extends E> part)
    {
        // The function is wrapped in an adapter and goes into the same ordered list as the
        // procedures.
        return append(new ReversibleFunctionToReversibleProcedureAdapter(part));
    }

    public CompositeReversibleProcedureBuilder<C, E> append(IReversibleProcedure<? super C, ? extends E> part)
    {
        parts.add(part);
        return this;
    }

    public IReversibleProcedure<C, E> build()
    {
        @SuppressWarnings("unchecked")
        IReversibleProcedure<? super C, ? extends E>[] partArray = new IReversibleProcedure[parts.size()];

        parts.toArray(partArray);
        return new CompositeReversibleProcedure<>(partArray);
    }

    private final List<IReversibleProcedure<? super C, ? extends E>> parts;
}
