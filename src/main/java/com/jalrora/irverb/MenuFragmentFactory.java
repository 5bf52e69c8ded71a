/*
 * FragmentFactory that returns a new ActionBarMenuFragment on each call.
 */
package com.jalrora.irverb;

import android.app.Fragment;

class MenuFragmentFactory implements FragmentFactory{

    @Override
    public Fragment createFragment() {
        return new ActionBarMenuFragment();
    }
}
