package com.obralio.bestringtone.ringtonesfree.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MyFirebaseService: the service component injects the service once, before
 * super.onCreate() runs.
 */
public abstract class Hilt_MyFirebaseService extends FirebaseMessagingService {
    @Override
    public void onCreate() {
        ((ServiceInjector) new ServiceComponentManager(this).generatedComponent()).inject((MyFirebaseService) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
