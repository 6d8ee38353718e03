/*
 * Declares one inject call that an implementation performs on a given DialogAge.
 */
package age;

import app.ui.age.DialogAge;

public interface AgeInjector {
    void inject(DialogAge dialogAge);
}
