package com._1c.chassis.gears.operation;

/**
 * Function whose effect can be reverted.
 * 
 * @param <R>
 *            function result type
 * @param <C>
 *            function context type
 * @param <E>
 *            function exception type
 */

public interface IReversibleFunction<R, C, E extends Exception> extends IFunction<R, C, E>
{
    /**
     * Revert what this function has done.
     */

    void revert();
}
