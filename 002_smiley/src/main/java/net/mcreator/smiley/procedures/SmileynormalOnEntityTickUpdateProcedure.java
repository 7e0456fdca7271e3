/*
 * Declares a flag and three coordinates, then returns with no other effect.
 */
package net.mcreator.smiley.procedures;

public class SmileynormalOnEntityTickUpdateProcedure {
	public static void execute() {
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
	}
}
