package com._1c.chassis.gears.operation;

/**
 * Function which runs on a context and gives a result.
 * 
 * @param <R>
 *            function result type
 * @param <C>
 *            function context type
 * @param <E>
 *            function exception type
 */

public interface IFunction<R, C, E extends Exception>
{
    /**
     * Execute this function.
     * 
     * @param context
     *            function context
     * @return function result
     * @throws E
     *             if the function fails
     */

    R execute(C context) throws E;
}
