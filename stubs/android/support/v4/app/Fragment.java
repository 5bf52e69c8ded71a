/*
 * Stand-in for the shrunk support-library Fragment the app was built against. It hands on to
 * android.app.Fragment: each framework lifecycle method calls the shrunk one, whose default calls
 * the framework's, so subclasses may override either name.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    /** onCreate. */
    public void d(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        f(savedInstanceState);
    }

    /** onActivityCreated. */
    public void f(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        g(outState);
    }

    /** onSaveInstanceState. */
    public void g(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        l();
    }

    /** onStart. */
    public void l() {
        super.onStart();
    }

    @Override
    public void onResume() {
        m();
    }

    /** onResume. */
    public void m() {
        super.onResume();
    }

    @Override
    public void onPause() {
        n();
    }

    /** onPause. */
    public void n() {
        super.onPause();
    }

    @Override
    public void onStop() {
        o();
    }

    /** onStop. */
    public void o() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        p();
    }

    /** onDestroyView. */
    public void p() {
        super.onDestroyView();
    }

    /** getArguments. */
    public final Bundle b() {
        return getArguments();
    }

    /** getActivity. */
    public final Activity c() {
        return getActivity();
    }

    /** getFragmentManager; null while the fragment is not attached. */
    public final FragmentManager e() {
        return getFragmentManager() == null ? null : new FragmentManager(getFragmentManager());
    }

    /** getString. */
    public final String a(int resId) {
        return getString(resId);
    }

    /** isAdded. */
    public final boolean g() {
        return isAdded();
    }

    /** isVisible. */
    public final boolean i() {
        return isVisible();
    }
}
