/*
 * Declares the service-scoped Hilt component, which also carries the member-injection method from
 * ServiceInjector.
 */
package app.di;

import com.obralio.bestringtone.ringtonesfree.service.ServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ServiceInjector, ServiceComponent, GeneratedComponent {
}
