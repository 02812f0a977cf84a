/*
 * Stand-in for the Pangle (TT) ad SDK, which no registry here serves and which is an outside ad
 * service: a plain replacement whose reward video loads, shows and completes at once, so that the
 * app's own listener code runs. It shows no ad and reaches no network.
 */
package com.bytedance.sdk.openadsdk;

/** What the app asks for: code id, reward, orientation and the rest, as set on the Builder. */
public class AdSlot {

    private String codeId;
    private String rewardName;
    private int rewardAmount;
    private int downloadType;

    public String getCodeId() {
        return codeId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
