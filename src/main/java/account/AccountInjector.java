/*
 * Declares one inject call that an implementation performs on a given InfoAccountFragment.
 */
package account;

import ui.account.InfoAccountFragment;

public interface AccountInjector {
    void inject(InfoAccountFragment infoAccountFragment);
}
