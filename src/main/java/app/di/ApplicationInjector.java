/*
 * Declares the one member-injection method that fills a MainApplication's injected fields.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.MainApplication;

public interface ApplicationInjector {
    void inject(MainApplication mainApplication);
}
