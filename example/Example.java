// Shows the library in use as a caller would; it is not packed into the jar. See README.md.
import com._1c.chassis.gears.io.FileUtil;
import com._1c.chassis.gears.operation.CompositeReversibleProcedureBuilder;
import com._1c.chassis.gears.operation.IReversibleProcedure;
import com._1c.chassis.gears.string.Substitution;
import com._1c.chassis.gears.time.TimeUnits;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Runs three separate demos in order: copying a file into a temp folder, running a two-part
 * reversible procedure whose second part fails, and parsing a time unit and filling a template.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        File source = FileUtil.createTempFile("note.txt");
        Files.write(source.toPath(), "hello".getBytes());
        File folder = FileUtil.createTempFolder("copies");
        // The "sub" folder does not exist yet, so the copy has to create it, as FileUtilTest also
        // checks for destinations with missing parents.
        File copy = new File(folder, "sub/note.txt");
        FileUtil.copy(source, copy);
        System.out.println("copied: " + copy + " holds " + new String(Files.readAllBytes(copy.toPath())));
        // Deleting the folder also removes the nested copy. The source sits apart in the temp
        // area, so it is deleted separately.
        FileUtil.delete(folder);
        FileUtil.delete(source);

        // Parts run in append order: "first" prints and succeeds, then "second" prints and throws,
        // so execute ends with "second part failed".
        IReversibleProcedure<String, Exception> procedure = new CompositeReversibleProcedureBuilder<String, Exception>()
                .append(step("first", false)).append(step("second", true)).build();
        try
        {
            procedure.execute("order");
        }
        catch (Exception e)
        {
            System.out.println("failed: " + e.getMessage());
            // Revert works from the failing part back to the first, so this prints "revert second
            // part" and then "revert first part".
            procedure.revert();
        }

        // Mixed-case names are accepted, as "Hours" and "SEC" in TimeUnitsTest show. An unknown
        // name gives null.
        System.out.println("parsed: \"Minutes\" is " + TimeUnits.chronoUnitFromString("Minutes"));
        // ${name} is replaced by "Ann", giving "Dear Ann, welcome!". An unknown key would stay as
        // written.
        System.out.println("substituted: "
                + Substitution.substitute("Dear ${name}, welcome!", Collections.singletonMap("name", "Ann")));
    }

    /**
     * Builds a part that prints its name with the context and, when fails is true, throws after
     * printing, so a failing part has already announced itself before any revert.
     */
    private static IReversibleProcedure<String, Exception> step(String name, boolean fails)
    {
        return new IReversibleProcedure<String, Exception>()
        {
            @Override
            public void execute(String context) throws Exception
            {
                System.out.println("run " + name + " part of " + context);
                if (fails)
                    throw new Exception(name + " part failed");
            }

            @Override
            public void revert()
            {
                System.out.println("revert " + name + " part");
            }
        };
    }
}
