// Stands in for a Mobile Ads SDK callback interface that TaggedHolder implements; it calls none of its members.
package adsapi;

public interface AdCallback {
}
