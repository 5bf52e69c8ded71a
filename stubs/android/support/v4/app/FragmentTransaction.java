/*
 * Stand-in for the shrunk support-library FragmentTransaction; it hands on to android.app's.
 */
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add. */
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** hide. */
    public FragmentTransaction b(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** show. */
    public FragmentTransaction c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** commit. */
    public int a() {
        return transaction.commit();
    }
}
