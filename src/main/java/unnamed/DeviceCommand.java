/*
 * Pairs each device command with an integer code, and fromValue maps a received byte back to its
 * command.
 */
package unnamed;

public enum DeviceCommand
{
    ResetBondInfo(0x00),
    MakeBtcDiscoverable(0x1),
    IsBtcConnected(0x2),
    PlayPromp(0x3),
    CapSenseNumAverages(0x4),
    CapSenseTriggerLevel(0x5),
    LedFunctionality(0x6),
    IsBtcConnectedEx(0x10);

    public final int value;

    DeviceCommand(int value)
    {
        this.value = value;
    }

    /**
     * Checks each constant in declaration order against the byte widened to int. No match throws
     * IllegalArgumentException.
     */
    public static DeviceCommand fromValue(byte value)
    {
        for (DeviceCommand command : values())
        {
            if (command.value == value)
            {
                return command;
            }
        }

        throw new IllegalArgumentException();
    }
}
