package com._1c.chassis.gears.operation;

/**
 * Factory of functions.
 * 
 * @param <R>
 *            function result type
 * @param <C>
 *            function context type
 * @param <E>
 *            function exception type
 */

public interface IFunctionFactory<R, C, E extends Exception>
{
    /**
     * Create new function.
     * 
     * @return new function
     */

    IFunction<R, C, E> newFunction();
}
