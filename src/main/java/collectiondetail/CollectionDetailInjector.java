/*
 * Declares the call that injects members into a CollectionDetailFragment.
 */
package collectiondetail;

public interface CollectionDetailInjector {
    void inject(CollectionDetailFragment collectionDetailFragment);
}
