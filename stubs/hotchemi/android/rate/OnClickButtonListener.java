package hotchemi.android.rate;

/**
 * Stand-in for the Android-Rate library's OnClickButtonListener.
 */
public interface OnClickButtonListener {
    void onClickButton(int which);
}
