// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served by Maven Central here.
// The ad service is not rebuilt: no ad ever fills; only the members the app calls exist.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a child-directed tag, a maximum content rating and a copied, unmodifiable list of test
 * device ids. The SDK's class also carries an under-age-of-consent tag and the PG, T and MA rating
 * constants, which this stub lacks.
 */
public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final String MAX_AD_CONTENT_RATING_G = "G";

    private final int tagForChildDirectedTreatment;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    private RequestConfiguration(Builder b) {
        tagForChildDirectedTreatment = b.tagForChildDirectedTreatment;
        maxAdContentRating = b.maxAdContentRating;
        testDeviceIds = Collections.unmodifiableList(new ArrayList<>(b.testDeviceIds));
    }

    public int getTagForChildDirectedTreatment() { return tagForChildDirectedTreatment; }

    public String getMaxAdContentRating() { return maxAdContentRating; }

    public List<String> getTestDeviceIds() { return testDeviceIds; }

    public Builder toBuilder() {
        return new Builder()
                .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .setMaxAdContentRating(maxAdContentRating)
                .setTestDeviceIds(testDeviceIds);
    }

    public static class Builder {
        private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private String maxAdContentRating = "";
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTagForChildDirectedTreatment(int tag) { tagForChildDirectedTreatment = tag; return this; }

        public Builder setMaxAdContentRating(String rating) { maxAdContentRating = rating == null ? "" : rating; return this; }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) testDeviceIds.addAll(ids);
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(this); }
    }
}
