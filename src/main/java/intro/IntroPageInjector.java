/*
 * Declares one inject method, which takes a NativeFullScreenFragment instance.
 */
package intro;

import app.intro.NativeFullScreenFragment;

public interface IntroPageInjector {
    void inject(NativeFullScreenFragment nativeFullScreenFragment);
}
