/*
 * Non-instantiable holder that re-exports a view ID from the app's generated R class as a
 * constant.
 */
package resources;

import org.welnovel.messenger.R;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class ViewIds {
        public static final int view_tree_view_model_store_owner =
                R.id.view_tree_view_model_store_owner;

        private ViewIds() {
        }
    }
}
