/*
 * Declares one inject method, which takes an IntroFragment instance.
 */
package intro;

import app.intro.IntroFragment;

public interface IntroInjector {
    void inject(IntroFragment introFragment);
}
