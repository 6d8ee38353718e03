package app.di;

/**
 * Groups the fragment-level contracts under one component type.
 */
public abstract class FragmentComponentBase implements li.b_2, qi.a_2.a_3, qi.b_2.d_2, ti.a_2 {
}
