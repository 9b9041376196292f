/*
 * Base for the app's fragments; handleBackPress returns false unless a subclass overrides it, as
 * HomeTabFragment does.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public boolean handleBackPress() {
        return false;
    }

}
