// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform),
// not served by Maven Central here. No consent form is ever shown: consent is NOT_REQUIRED and ads
// may be requested.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tag) { this.tagForUnderAgeOfConsent = tag; }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) { tagForUnderAgeOfConsent = tag; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(tagForUnderAgeOfConsent); }
    }
}
