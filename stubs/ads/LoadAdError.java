// Stand-in for Google Mobile Ads' LoadAdError: the offline load never fails, so none is made.
package ads;

public class LoadAdError {
}
