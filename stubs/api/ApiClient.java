// Stands in for Play services' Api.Client: the minimum services version it needs.
package api;

public interface ApiClient {
    int getMinVersion();
}
