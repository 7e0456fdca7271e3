/*
 * Static execute takes no arguments and does nothing when called.
 */
package net.mcreator.smiley.procedures;

public class MammothEntityDiesProcedure {
	public static void execute() {
	}
}
