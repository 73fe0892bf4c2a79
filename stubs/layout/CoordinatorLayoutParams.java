// Stand-in for androidx CoordinatorLayout.LayoutParams under the name the app imports.
package layout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorLayoutParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}
