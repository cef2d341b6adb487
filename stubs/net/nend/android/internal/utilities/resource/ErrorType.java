// Stand-in for the nend SDK's resource caching errors
// (net.nend.android.internal.utilities.resource.ErrorType).
package net.nend.android.internal.utilities.resource;

public enum ErrorType {
    UNABLE_TO_FETCH_COMPANIONADS_OR_RESOURCE
}
