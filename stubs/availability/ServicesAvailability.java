// Stands in for Play services' GoogleApiAvailability: the shared instance.
package availability;

public final class ServicesAvailability extends ServicesAvailabilityBase {
    public static final ServicesAvailability INSTANCE = new ServicesAvailability();
}
