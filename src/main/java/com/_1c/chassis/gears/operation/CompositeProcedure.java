/*
 * Runs a fixed array of procedures in order on one shared context. The first exception stops the
 * run and reaches the caller, so later parts are skipped.
 */
package com._1c.chassis.gears.operation;

class CompositeProcedure<C, E extends Exception> implements IProcedure<C, E>
{
    public CompositeProcedure(IProcedure<? super C, ? extends E>[] parts)
    {
        this.parts = parts;
    }

    @Override
    public void execute(C context) throws E
    {
        for (IProcedure<? super C, ? extends E> part : parts)
        {
            part.execute(context);
        }
    }

    private final IProcedure<? super C, ? extends E>[] parts;
}
