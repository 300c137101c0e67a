package resources.styleable;

import pl.milerio.R;

public final class StyleableAttrIds {

    /**
     * CategoryView's attributes: 0 thumbnail, 1 count, 2 count text, 3 title.
     */
    public static final int[] CATEGORY_VIEW = R.styleable.CategoryView;

    private StyleableAttrIds() {
    }
}
