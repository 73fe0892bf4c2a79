// Stands in for Play services' Status; TaggedHolder only hands it to StatusException.
package com.google.android.gms.common.api;

public final class Status {
}
