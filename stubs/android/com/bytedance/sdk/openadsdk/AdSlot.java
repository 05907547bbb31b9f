// Stand-in for the Pangle ad SDK's AdSlot (not served): the ad request's settings, with the members the app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    /**
     * Setters here drop their values; Pangle's builder keeps them.
     */
    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
