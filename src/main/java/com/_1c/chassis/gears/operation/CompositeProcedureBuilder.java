/*
 * Collects procedures in append order and turns them into a composite that runs them in sequence.
 * build copies the list into a new array, so parts appended afterwards do not change composites
 * already built, and each build call yields a separate composite.
 */
package com._1c.chassis.gears.operation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeProcedureBuilder<C, E extends Exception>
{
    public CompositeProcedureBuilder()
    {
        parts = new LinkedList<>();
    }

    public CompositeProcedureBuilder(int initialCapacity)
    {
        parts = new ArrayList<>(initialCapacity);
    }

    public CompositeProcedureBuilder<C, E> append(IProcedure<? super C, ? extends E> part)
    {
        parts.add(part);
        return this;
    }

    public IProcedure<C, E> build()
    {
        @SuppressWarnings("unchecked")
        IProcedure<? super C, ? extends E>[] partArray = new IProcedure[parts.size()];

        parts.toArray(partArray);
        return new CompositeProcedure<>(partArray);
    }

    private final List<IProcedure<? super C, ? extends E>> parts;
}
