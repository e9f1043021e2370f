/*
 * Stand-in for the neumorphism view library (not served by any registry here): a plain card
 * (FrameLayout) that keeps its shape type and shows a pressed or basin card a little darker.
 */
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private int shapeType = ShapeType.FLAT;

    public NeumorphCardView(Context context) {
        super(context);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        setAlpha(shapeType == ShapeType.FLAT ? 1f : 0.8f);
    }
}
