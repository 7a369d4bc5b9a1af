/*
 * Stand-in for AndroidX FragmentManager: keeps the fragments of one activity, puts each one's view
 * into its container and moves every fragment to the state of the activity.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** Attaches and creates the fragment, adds its view to the container and catches it up with the activity. */
    void add(ViewGroup container, Fragment fragment) {
        fragments.add(fragment);
        fragment.host = host;
        fragment.onAttach(host);
        fragment.onCreate(null);
        fragment.state = Fragment.CREATED;
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            fragment.view = view;
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        moveTo(fragment, Math.max(state, Fragment.CREATED));
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            moveTo(fragment, newState);
        }
        if (newState == Fragment.INITIALIZING) {
            fragments.clear();
        }
    }

    private void moveTo(Fragment f, int target) {
        while (f.state < target) {
            if (f.state == Fragment.CREATED) {
                f.onStart();
            } else if (f.state == Fragment.STARTED) {
                f.onResume();
            }
            f.state++;
        }
        while (f.state > target) {
            if (f.state == Fragment.RESUMED) {
                f.onPause();
            } else if (f.state == Fragment.STARTED) {
                f.onStop();
            } else if (f.state == Fragment.CREATED) {
                f.onDestroyView();
                f.onDestroy();
                f.onDetach();
                f.host = null;
            }
            f.state--;
        }
    }
}
