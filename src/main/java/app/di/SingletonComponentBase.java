package app.di;

import javax.inject.Singleton;

/**
 * The component is singleton-scoped, and it alone holds the application injector.
 */
@Singleton
public abstract class SingletonComponentBase implements ApplicationInjector, mi.a_2.a_3, qi.b_2.b_3,
        qi.g_2.a_2, ti.a_2 {
}
