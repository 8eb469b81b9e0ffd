package com._1c.chassis.gears.operation;

/**
 * Makes each new procedure run a function newly made by the wrapped factory, dropping its result.
 */
class FunctionFactoryToProcedureFactoryAdapter<C, E extends Exception> implements IProcedureFactory<C, E>
{
    public FunctionFactoryToProcedureFactoryAdapter(IFunctionFactory<?, ? super C, ? extends E> adaptee)
    {
        this.adaptee = adaptee;
    }

    @Override
    public IProcedure<C, E> newProcedure()
    {
        IFunction<?, ? super C, ? extends E> function = adaptee.newFunction();
        return function::execute;
    }

    private final IFunctionFactory<?, ? super C, ? extends E> adaptee;
}
