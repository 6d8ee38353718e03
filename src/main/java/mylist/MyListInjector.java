/*
 * Declares one inject method, which takes a MyListFragment instance.
 */
package mylist;

public interface MyListInjector {
    void inject(MyListFragment myListFragment);
}
