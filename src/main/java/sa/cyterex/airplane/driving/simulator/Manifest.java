/*
 * Holds one permission name as a string constant inside a nested class.
 */
package sa.cyterex.airplane.driving.simulator;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cyterex.airplane.driving.permission.C2D_MESSAGE";
  }

}
