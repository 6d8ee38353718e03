/* Stand-in for Google Mobile Ads' RewardItem (not served by Maven Central): the reward a stand-in
   rewarded ad grants once it has been shown. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();

    /** The stand-in's reward: one unit. */
    RewardItem ONE = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };
}
