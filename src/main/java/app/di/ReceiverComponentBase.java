package app.di;

/**
 * Groups the receiver-level contracts; no injector of this app is listed.
 */
public abstract class ReceiverComponentBase implements li.e_2, pi.d_2.b_2, ti.a_2 {
}
