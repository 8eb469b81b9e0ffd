package com._1c.chassis.gears.operation;

/**
 * Factory of procedures.
 * 
 * @param <C>
 *            procedure context type
 * @param <E>
 *            procedure exception type
 */

public interface IProcedureFactory<C, E extends Exception>
{
    /**
     * Create new procedure.
     * 
     * @return new procedure
     */

    IProcedure<C, E> newProcedure();
}
