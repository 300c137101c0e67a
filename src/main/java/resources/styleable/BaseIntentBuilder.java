package resources.styleable;

import android.content.Context;
import android.content.Intent;

/**
 * An Intent for one activity class; subclasses add the extras that activity reads.
 */
public class BaseIntentBuilder extends Intent {

    public BaseIntentBuilder(Context context, Class<?> activityClass) {
        super(context, activityClass);
    }
}
