/*
 * Click callback that receives the clicked child view and an int, and returns a boolean.
 */
package app.callback;

import android.view.View;

public interface ChildClickListener {
    boolean onChildClick(View view, int i);
}
