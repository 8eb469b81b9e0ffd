/*
 * Runs reversible parts in order and reverts the started ones in reverse order. The index field,
 * shared by execute and revert, counts the parts that have been started.
 */
package com._1c.chassis.gears.operation;

import com._1c.g5.i18n.DefaultString;
import com._1c.g5.i18n.Localizable;
import com._1c.g5.i18n.LocalizableFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CompositeReversibleProcedure<C, E extends Exception> implements IReversibleProcedure<C, E>
{
    public CompositeReversibleProcedure(IReversibleProcedure<? super C, ? extends E>[] parts)
    {
        this.parts = parts;
    }

    @Override
    public void execute(C context) throws E
    {
        while (index < parts.length)
        {
            // The index is bumped before the part runs, so a part that throws counts as started
            // and is reverted too. With parts A, B and C, if B fails, revert undoes B and then A.
            parts[index++].execute(context);
        }
    }

    @Override
    public void revert()
    {
        while (index > 0)
        {
            try
            {
                parts[--index].revert();
            }
            catch (Throwable e)
            {
                // A failing revert is only logged, so the remaining earlier parts are still
                // reverted.
                LOGGER.warn(IMessagesList.Messages.failed_to_revert_part(), e);
            }
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(CompositeReversibleProcedure.class);

    private final IReversibleProcedure<? super C, ? extends E>[] parts;
    private int index;

    @Localizable
    interface IMessagesList
    {
        IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

        /**
         * failed to revert part
         */
        @DefaultString("Failed to revert part.")
        String failed_to_revert_part();
    }
}
