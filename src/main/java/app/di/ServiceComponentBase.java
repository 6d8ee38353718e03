package app.di;

import com.obralio.bestringtone.ringtonesfree.service.ServiceInjector;

/**
 * Groups the service injector with the service-level contracts.
 */
public abstract class ServiceComponentBase implements ServiceInjector, li.d_2, ti.a_2 {
}
