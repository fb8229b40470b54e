// Stand-in for com.yarolegovich:discrete-scrollview (DiscreteScrollItemTransformer), which no
// registry serves.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes how an item of a DiscreteScrollView looks by its distance from the centre: position is 0
 * for the centred item, -1 and 1 for its neighbours on the left and right, and so on.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
