/*
 * Turns a reversible function factory into a reversible procedure factory. Each newProcedure call
 * asks the wrapped factory for a function at that moment and wraps it, so every procedure gets its
 * own newFunction result.
 */
package com._1c.chassis.gears.operation;

/**
 * Makes each new procedure wrap a function newly made by the wrapped factory.
 */
class ReversibleFunctionFactoryToReversibleProcedureFactoryAdapter<C, E extends Exception>
        implements IReversibleProcedureFactory<C, E>
{
    public ReversibleFunctionFactoryToReversibleProcedureFactoryAdapter(
            IReversibleFunctionFactory<?, ? super C, ? extends E> adaptee)
    {
        this.adaptee = adaptee;
    }

    @Override
    public IReversibleProcedure<C, E> newProcedure()
    {
        return new ReversibleFunctionToReversibleProcedureAdapter<>(adaptee.newFunction());
    }

    private final IReversibleFunctionFactory<?, ? super C, ? extends E> adaptee;
}
