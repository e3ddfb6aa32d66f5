/*
 * Maps CurrentEventResponseField ordinals to switch case numbers: SOURCE_ID is 1, NAME is 2 and
 * CATEGORIES is 3. Each assignment has its own try, so a constant missing at run time leaves only
 * its own slot at 0.
 */
package unnamed;

class FieldSwitchMap
{
    static final int[] $SwitchMap$unnamed$CurrentEventResponseField = new int[CurrentEventResponseField.values().length];

    static
    {
        try
        {
            $SwitchMap$unnamed$CurrentEventResponseField[CurrentEventResponseField.SOURCE_ID.ordinal()] = 1;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            $SwitchMap$unnamed$CurrentEventResponseField[CurrentEventResponseField.NAME.ordinal()] = 2;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            $SwitchMap$unnamed$CurrentEventResponseField[CurrentEventResponseField.CATEGORIES.ordinal()] = 3;
        }
        catch( NoSuchFieldError e )
        {
        }
    }
}
