/*
 * Pairs a target type with a size and moves them in and out of Intent extras under matching keys.
 */
package app.scores;

import android.content.Intent;

public class TargetKey
{
    public final String targetType;
    public final int    targetSize;

    public TargetKey( String targetType, int targetSize )
    {
        this.targetType = targetType;
        this.targetSize = targetSize;
    }

    /**
     * A missing size extra falls back to 2, while a missing type comes back null.
     */
    public static TargetKey fromIntent( Intent intent )
    {
        return new TargetKey(
                intent.getStringExtra( "ENTITY_TYPE" ),
                intent.getIntExtra( "ENTITY_SIZE", 2 ) );
    }

    public static void toIntent( Intent intent, TargetKey targetKey )
    {
        intent.putExtra( "ENTITY_TYPE", targetKey.targetType );
        intent.putExtra( "ENTITY_SIZE", targetKey.targetSize );
    }
}
