package xing.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar: the image, drawn with the view's scale type, is shown inside the largest centred
 * circle.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
