/*
 * Callback contract for four view events, each given only the View involved.
 */
package app.view.listener;

import android.view.View;

public interface ViewEventListener {
    void onClick(View view);

    void onLongClick(View view);

    void onFocusChange(View view);

    void onTouch(View view);
}
