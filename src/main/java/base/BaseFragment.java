/*
 * Base for pages: a subclass supplies only a layout id, and onCreateView inflates that layout as
 * the page's view.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's pages: inflates {@link #getLayoutId()}. {@code A} is the screen that holds the
 * page.
 */
public abstract class BaseFragment<A extends FragmentActivity> extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
