// Stand-in for the Pangle ad service's (com.bytedance.sdk.openadsdk) ad request description.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public final String codeId;
    public final int adLoadType;

    private AdSlot(String codeId, int adLoadType) {
        this.codeId = codeId;
        this.adLoadType = adLoadType;
    }

    public static class Builder {
        private String codeId;
        private int adLoadType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(int adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, adLoadType);
        }
    }
}
