/*
 * Static execute takes no arguments and does nothing when called.
 */
package net.mcreator.smiley.procedures;

public class AcidBallProjectileHitsPlayerProcedure {
    public static void execute() {
    }
}
