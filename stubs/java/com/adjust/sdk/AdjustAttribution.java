/* Stand-in for the Adjust SDK's AdjustAttribution (not served by Maven Central): without Adjust's
   servers every install is organic, with no campaign, and gets an id of its own. */
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;
    public String adid;
}
