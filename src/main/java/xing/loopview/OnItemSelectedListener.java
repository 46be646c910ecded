/*
 * Callback that receives the index of the newly selected item.
 */
package xing.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
