// Stand-in for the ad consent SDK's ConsentStatus, which no registry here serves: only the members
// that Constants uses. It is not the SDK.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, PERSONALIZED
}
