/*
 * Process-wide mutable values; PlayAnimation sets IS_SHOWING and increments AD_COUNT on each
 * creation.
 */
package sa.cyterex.airplane.driving.simulator.utils;

public class AppConstants {
	public static Boolean IS_SHOWING = false;
	public static int AD_COUNT = 0;
}
