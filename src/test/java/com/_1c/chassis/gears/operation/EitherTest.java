/*
 * Tests Either values made by fromLeft and fromRight. Fold uses the function for the side held.
 * Map and flatMap on one side leave a value on the other side untouched, and flatMap can switch
 * sides. Swap moves the value across. Consume calls only the matching consumer, and toLeft on a
 * right value throws IllegalStateException.
 */
package com._1c.chassis.gears.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EitherTest
{
    @Test
    public void foldsAndMapsOnTheValuesSide()
    {
        Either<Integer, String> left = Either.fromLeft(2);
        Either<Integer, String> right = Either.fromRight("ab");

        assertEquals("L2", left.fold(l -> "L" + l, r -> "R" + r));
        assertEquals("Rab", right.fold(l -> "L" + l, r -> "R" + r));
        assertEquals("Left(3)", left.mapLeft(l -> l + 1).toString());
        // mapRight on a left value skips the function and stays Left(2).
        assertEquals("Left(2)", left.mapRight(String::length).toString());
        assertEquals("Right(2)", right.mapRight(String::length).toString());
        assertEquals("Right(ab)", right.mapLeft(l -> l + 1).toString());
        // flatMap can change sides: the left 2 becomes Right(x).
        assertEquals("Right(x)", left.flatMapLeft(l -> Either.<Integer, String> fromRight("x")).toString());
        assertEquals("Right(ab)", right.flatMapLeft(l -> Either.fromLeft(0)).toString());
        assertEquals("Left(0)", right.flatMapRight(r -> Either.fromLeft(0)).toString());
        assertEquals("Left(2)", left.flatMapRight(r -> Either.fromRight(r)).toString());
        assertTrue(left.swap().isRight());
        assertEquals(Integer.valueOf(2), left.swap().toRight());
    }

    @Test
    public void consumesOneSideAndRefusesTheOther()
    {
        List<Object> seen = new ArrayList<>();
        // Only the matching consumer runs; a call to the other would add "wrong".
        Either.fromLeft("l").consume(seen::add, r -> seen.add("wrong"));
        Either.fromRight("r").consume(l -> seen.add("wrong"), seen::add);

        assertEquals("[l, r]", seen.toString());
        assertThrows(IllegalStateException.class, () -> Either.fromRight("r").toLeft());
    }
}
