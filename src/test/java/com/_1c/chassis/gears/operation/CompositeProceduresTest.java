/*
 * Tests the composite builders and factories using lambdas and a Part class that writes to the
 * shared log. Plain composites must run parts in order and stop at the first exception. Factory
 * composites must request new parts on every newProcedure call. Reversible composites must revert
 * in reverse order starting with the failing part, and must carry on past a revert that throws
 * without passing that exception to the caller.
 */
package com._1c.chassis.gears.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CompositeProceduresTest
{
    @Test
    public void runsPartsInOrderUntilTheFirstFailure() throws Exception
    {
        CompositeProcedureBuilder<List<String>, Exception> builder = new CompositeProcedureBuilder<>();
        // The second part throws, so "c" never runs.
        builder.append(context -> context.add("a")).append(context ->
        {
            throw new Exception("b");
        }).append(context -> context.add("c"));
        IProcedure<List<String>, Exception> failing = builder.build();
        // An empty composite runs nothing and does not throw.
        IProcedure<List<String>, Exception> empty = new CompositeProcedureBuilder<List<String>, Exception>().build();
        // "d" comes after the throwing part, so it would not appear in the log even if it had
        // joined failing.
        builder.append(context -> context.add("d"));

        List<String> log = new ArrayList<>();
        assertEquals("b", assertThrows(Exception.class, () -> failing.execute(log)).getMessage());
        empty.execute(log);
        // Only "a" is logged: b's failure stopped c, and the empty composite added nothing.
        assertEquals("[a]", log.toString());
    }

    @Test
    public void procedureFactoryAsksEveryPartAgain() throws Exception
    {
        List<String> made = new ArrayList<>();
        // The casts choose which append overload receives each lambda. Both factory interfaces
        // have a single no-argument method, so a bare lambda would fit either.
        IProcedureFactory<List<String>, Exception> factory = new CompositeProcedureFactoryBuilder<List<String>, Exception>(
                2).append((IProcedureFactory<List<String>, Exception>) () ->
                {
                    made.add("procedure");
                    return context -> context.add("p");
                }).append((IFunctionFactory<Integer, List<String>, Exception>) () ->
                {
                    made.add("function");
                    return context -> context.add("f") ? 1 : 0;
                }).build();

        List<String> log = new ArrayList<>();
        factory.newProcedure().execute(log);
        factory.newProcedure().execute(log);
        // Each newProcedure call asks both part factories again, in append order.
        assertEquals("[procedure, function, procedure, function]", made.toString());
        assertEquals("[p, f, p, f]", log.toString());
    }

    @Test
    public void revertsFromTheFailingPartBackAndLogsFailedReverts()
    {
        // Part 2 is a reversible function. Part 3 throws both on execute and on revert. Part 4
        // comes after the failure.
        IReversibleProcedure<String, Exception> procedure = new CompositeReversibleProcedureBuilder<String, Exception>()
                .append(new Part("1", false)).append(function(new Part("2", false))).append(new Part("3", true))
                .append(new Part("4", false)).build();

        assertThrows(Exception.class, () -> procedure.execute("run "));
        procedure.revert();
        // 4 never ran, so it is not reverted. 3 is reverted even though its execute threw, and its
        // throwing revert does not stop 2 and 1.
        assertEquals("[run 1, run 2, run 3, revert 3, revert 2, revert 1]", log.toString());
    }

    @Test
    public void reversibleFactoryGivesFreshCompositeEachTime() throws Exception
    {
        IReversibleProcedureFactory<String, Exception> factory = new CompositeReversibleProcedureFactoryBuilder<String, Exception>()
                .append(() -> new Part("1", false)).append((IReversibleFunctionFactory<Integer, String, Exception>) () -> function(new Part("2", false)))
                .build();
        // Two composites from one factory, each built from its own newly made parts.
        IReversibleProcedure<String, Exception> first = factory.newProcedure();
        IReversibleProcedure<String, Exception> second = factory.newProcedure();

        first.execute("run ");
        // Revert on a composite that never executed logs nothing, even though Part.revert always
        // logs, so only parts that ran are reverted.
        second.revert();
        assertEquals("[run 1, run 2]", log.toString());
        first.revert();
        assertEquals("[run 1, run 2, revert 2, revert 1]", log.toString());
    }

    /**
     * Shared by all Parts in one test. JUnit 4 makes a new test instance for each test method, so
     * every test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    /**
     * Wraps a Part as a reversible function returning 0, so the function append paths are
     * exercised with the same logging.
     */
    private IReversibleFunction<Integer, String, Exception> function(Part part)
    {
        return new IReversibleFunction<Integer, String, Exception>()
        {
            @Override
            public Integer execute(String context) throws Exception
            {
                part.execute(context);
                return 0;
            }

            @Override
            public void revert()
            {
                part.revert();
            }
        };
    }

    /**
     * Not static, so it can write to the enclosing test's log.
     */
    private final class Part implements IReversibleProcedure<String, Exception>
    {
        Part(String name, boolean fails)
        {
            this.name = name;
            this.fails = fails;
        }

        @Override
        public void execute(String context) throws Exception
        {
            log.add(context + name);
            if (fails)
                throw new Exception(name);
        }

        @Override
        public void revert()
        {
            log.add("revert " + name);
            if (fails)
                throw new IllegalStateException(name);
        }

        private final String name;
        private final boolean fails;
    }
}
