// Stands in for a range endpoint that TaggedHolder only null-checks and stores.
package ranges;

public final class Endpoint {
}
