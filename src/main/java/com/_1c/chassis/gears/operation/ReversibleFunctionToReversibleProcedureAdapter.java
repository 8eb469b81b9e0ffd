/*
 * Presents a reversible function as a reversible procedure. Execute passes the context through and
 * discards the result, while revert is forwarded unchanged, so undoing depends entirely on the
 * wrapped function.
 */
package com._1c.chassis.gears.operation;

/**
 * Runs and reverts the wrapped function, dropping its result.
 */
class ReversibleFunctionToReversibleProcedureAdapter<C, E extends Exception> implements IReversibleProcedure<C, E>
{
    public ReversibleFunctionToReversibleProcedureAdapter(IReversibleFunction<?, ? super C, ? extends E> adaptee)
    {
        this.adaptee = adaptee;
    }

    @Override
    public void execute(C context) throws E
    {
        adaptee.execute(context);
    }

    @Override
    public void revert()
    {
        adaptee.revert();
    }

    private final IReversibleFunction<?, ? super C, ? extends E> adaptee;
}
