/*
 * Wraps the robot-helper layout, a RelativeLayout root holding one required child, layoutMain.
 * inflate builds the views and calls bind, which looks the child up by id and throws with the
 * resource name if it is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FloatingGameHelperRobotLayoutBinding implements ViewBinding {

    public final RelativeLayout layoutMain;
    private final RelativeLayout rootView;

    private FloatingGameHelperRobotLayoutBinding(RelativeLayout rootView, RelativeLayout layoutMain) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
    }


    public RelativeLayout getRoot() {
        return rootView;
    }


    public static FloatingGameHelperRobotLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }


    public static FloatingGameHelperRobotLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand when asked, so bind always
        // receives the inflated root view.
        View root = inflater.inflate(R.layout.floating_game_helper_robot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static FloatingGameHelperRobotLayoutBinding bind(View rootView) {
        int id;

        // The id is stored before the lookup, so after a failed lookup breaks out of this block it
        // names the absent view.
        missingId:
        {
            id = R.id.layoutMain;
            // Searches the root's descendants; a null result means the layout has no view with
            // this id.
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new FloatingGameHelperRobotLayoutBinding((RelativeLayout) rootView, layoutMain);
        }
        // Resolves the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
