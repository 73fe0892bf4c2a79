// Stand-in for Google Mobile Ads' AdRequest: built from its builder; the offline load reads nothing from it.
package ads;

public final class AdRequest {
    public AdRequest(Object builder) {
    }
}
