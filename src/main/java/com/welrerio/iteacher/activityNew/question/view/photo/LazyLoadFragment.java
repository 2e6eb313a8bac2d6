package com.welrerio.iteacher.activityNew.question.view.photo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that loads its content only when first shown: in a ViewPager the neighbouring pages
 * are created early but wait until the user turns to them.
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean isViewCreated;
    private boolean isFirstVisible = true;

    /**
     * Runs once per created view, the first time it is both created and visible.
     */
    protected abstract void onFragmentFirstVisible();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchFirstVisible();
    }

    private void dispatchFirstVisible() {
        if (isViewCreated && isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view has to be filled again.
        isViewCreated = false;
        isFirstVisible = true;
    }
}
