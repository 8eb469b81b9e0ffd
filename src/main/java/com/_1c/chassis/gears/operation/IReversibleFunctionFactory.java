package com._1c.chassis.gears.operation;

/**
 * Factory of reversible functions.
 * 
 * @param <R>
 *            function result type
 * @param <C>
 *            function context type
 * @param <E>
 *            function exception type
 */

public interface IReversibleFunctionFactory<R, C, E extends Exception>
{
    /**
     * Create new reversible function.
     * 
     * @return new reversible function
     */

    IReversibleFunction<R, C, E> newFunction();
}
