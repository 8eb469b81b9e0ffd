/*
 * Builds a new composite reversible procedure on each newProcedure call from fresh procedures of
 * every part factory, in order. Separate runs therefore never share the composite's index.
 */
package com._1c.chassis.gears.operation;

class CompositeReversibleProcedureFactory<C, E extends Exception> implements IReversibleProcedureFactory<C, E>
{
    public CompositeReversibleProcedureFactory(IReversibleProcedureFactory<? super C, ? extends E>[] parts)
    {
        this.parts = parts;
    }

    @Override
    public IReversibleProcedure<C, E> newProcedure()
    {
        CompositeReversibleProcedureBuilder<C, E> builder = new CompositeReversibleProcedureBuilder<>(parts.length);

        for (IReversibleProcedureFactory<? super C, ? extends E> part : parts)
        {
            builder.append(part.newProcedure());
        }

        return builder.build();
    }

    private final IReversibleProcedureFactory<? super C, ? extends E>[] parts;
}
