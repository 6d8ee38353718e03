package app.annotation

/**
 * Marks an ApiClient call whose answer CacheInterceptor may keep for a day.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Cacheable
