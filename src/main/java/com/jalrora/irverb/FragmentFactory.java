/*
 * Interface for objects that produce a Fragment when asked.
 */
package com.jalrora.irverb;

import android.app.Fragment;

public interface FragmentFactory {

    public Fragment createFragment();
}
