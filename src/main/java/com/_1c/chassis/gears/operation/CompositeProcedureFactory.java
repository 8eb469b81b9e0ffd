/*
 * Produces composite procedures by asking every part factory for a fresh procedure on each
 * newProcedure call, keeping the parts' order. The builder is sized to the part count, so it uses
 * an array-backed list.
 */
package com._1c.chassis.gears.operation;

class CompositeProcedureFactory<C, E extends Exception> implements IProcedureFactory<C, E>
{
    public CompositeProcedureFactory(IProcedureFactory<? super C, ? extends E>[] parts)
    {
        this.parts = parts;
    }

    @Override
    public IProcedure<C, E> newProcedure()
    {
        CompositeProcedureBuilder<C, E> builder = new CompositeProcedureBuilder<>(parts.length);

        for (IProcedureFactory<? super C, ? extends E> part : parts)
        {
            builder.append(part.newProcedure());
        }

        return builder.build();
    }

    private final IProcedureFactory<? super C, ? extends E>[] parts;
}
