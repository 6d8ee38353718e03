package com.obralio.bestringtone.ringtonesfree.service;

public interface ServiceInjector {
    void inject(MyFirebaseService myFirebaseService);
}
