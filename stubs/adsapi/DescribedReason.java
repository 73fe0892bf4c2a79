// Stands in for the Mobile Ads SDK's MuteThisAdReason: a reason with a description.
package adsapi;

public interface DescribedReason {
    String getValueA();
}
