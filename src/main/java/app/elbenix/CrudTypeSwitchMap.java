/*
 * Holds an array sized to the CrudType constant count that maps ordinals 1 and 2 to case numbers 1
 * and 2 for switches over CrudType.
 */
package app.elbenix;

import org.jw.jwlanguage.data.model.publication.CrudType;

public abstract class CrudTypeSwitchMap {
    public static final int[] $SwitchMap$app$content2$CrudType;

    static {
        int[] iArr = new int[CrudType.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$content2$CrudType = iArr;
    }
}
