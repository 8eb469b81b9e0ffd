package com._1c.chassis.gears.operation;

/**
 * Procedure whose effect can be reverted.
 * 
 * @param <C>
 *            procedure context type
 * @param <E>
 *            procedure exception type
 */

public interface IReversibleProcedure<C, E extends Exception> extends IProcedure<C, E>
{
    /**
     * Revert what this procedure has done.
     */

    void revert();
}
