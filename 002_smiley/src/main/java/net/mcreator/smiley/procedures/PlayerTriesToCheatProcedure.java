/*
 * Static execute takes no arguments and does nothing when called.
 */
package net.mcreator.smiley.procedures;

public class PlayerTriesToCheatProcedure {
    public static void execute() {
    }
}
