/*
 * Builds a lookup from SaveOption constants to small switch indices.
 */
package app.ui.forms;

public abstract class SaveOptionMapper {
    // Maps SaveOption ordinals to switch case indices.
    public static final int[] $SwitchMap$app$ui$forms$SaveOption;

    static {
        int[] is = new int[SaveOption.values().length];
        // A constant missing at runtime raises NoSuchFieldError; catching it leaves that slot at 0
        // instead of failing class initialisation.
        try {
            is[SaveOption.InsteadOfSaveForFutureUse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SaveOption.AlongsideSaveForFutureUse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$forms$SaveOption = is;
    }
}
