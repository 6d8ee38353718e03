/*
 * Declares one inject method, which takes a HashTagDetailFragment instance.
 */
package hashtag;

import ui.hashtag.HashTagDetailFragment;

public interface HashtagInjector {
    void inject(HashTagDetailFragment hashTagDetailFragment);
}
