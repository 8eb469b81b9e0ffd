package com._1c.chassis.gears.operation;

/**
 * Procedure which runs on a context.
 * 
 * @param <C>
 *            procedure context type
 * @param <E>
 *            procedure exception type
 */

public interface IProcedure<C, E extends Exception>
{
    /**
     * Execute this procedure.
     * 
     * @param context
     *            procedure context
     * @throws E
     *             if the procedure fails
     */

    void execute(C context) throws E;
}
