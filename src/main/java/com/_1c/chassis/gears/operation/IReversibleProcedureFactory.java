package com._1c.chassis.gears.operation;

/**
 * Factory of reversible procedures.
 * 
 * @param <C>
 *            procedure context type
 * @param <E>
 *            procedure exception type
 */

public interface IReversibleProcedureFactory<C, E extends Exception>
{
    /**
     * Create new reversible procedure.
     * 
     * @return new reversible procedure
     */

    IReversibleProcedure<C, E> newProcedure();
}
