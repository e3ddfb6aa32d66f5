/*
 * Lists the Bluetooth characteristics, descriptors and operation groups the app refers to, each
 * tagged with a service name, a characteristic name and an enabled flag. Plain characteristics
 * carry no UUID or parent. Descriptor constants copy their parent's service and characteristic
 * names and add a descriptor UUID, which toString appends. Group constants use empty names.
 */
package unnamed;

import com.melsazo.here.ble.BleUtils;

import java.util.UUID;

public enum DeviceCharacteristic {

    FwRev("device_info", "FwRev", true),
    SrlNum("device_info", "SrlNum", true),
    HwRev("device_info", "HwVer", true),
    SwRev("device_info", "SwRev", true),
    SystemId("device_info", "SystemId", true),
    MnfName("device_info", "MnfName", true),

    // Custom Bluetooth characteristics
    Volume("doppler", "VOLUME", true),
    /**
     * Several constants share service "doppler" and characteristic name "DEBUG", so the name pair
     * alone does not identify a constant.
     */
    MicGain("doppler", "DEBUG", true),
    SpeakerEq("doppler", "DEBUG", true),
    MicEq("doppler", "DEBUG", true),
    PgaBoost("doppler", "DEBUG", true),
    CorrectionBiquad("doppler", "DEBUG", true),
    Effects("doppler", "EFFECTS", false),
    EqParams("doppler", "EQ", true),
    RedEqParams("doppler", "RED_EQ", false),
    Gpp("doppler", "DEBUG", false),
    Reset("doppler", "DEBUG", false),
    Battery("battery", "BATTERY", true),

    NoiseSuppression("doppler", "DEBUG", false),
    Directionality("doppler", "DEBUG", false),
    AdaptiveFiltering("doppler", "DEBUG", false),
    DeviceState("doppler", "DEBUG", false),
    BypassStateEq("doppler", "DEBUG", false),
    BypassOpGroup("doppler", "DEBUG", true),

    CsrControl("doppler", "CsrControlCommand", false),

    // Descriptors
    BatteryDescriptor(Battery, "2902", false),
    GppDescriptor(Gpp, "2902", false),
    CsrControlDescriptor(CsrControl, "2902", false),

    // This is a dummy value for describing the group of "OpGroup" operations.
    FilterOpGroup("", "", true),
    // This is a dummy value for describing the group of "OpGroup" operations.
    HighSplOpGroup("", "", true),
    // This is a dummy value for describing the group of "OpGroup" operations.
    EqOpGroup("", "", true),
    EqBand0("", "", true),
    EqBand1("", "", true),
    EqBand2("", "", true),
    EqBand3("", "", true),
    EqBand4("", "", true),
    // This is a dummy value for describing the OtaBurstGroup
    OtaBurstGroup("", "", false);

    public final String serviceName;
    public final String characteristicName;
    public final UUID uuid;
    public final boolean enabled;

    /**
     * Set only for descriptor constants; null for every other constant.
     */
    final DeviceCharacteristic parent;

    DeviceCharacteristic(final String service, final String name, boolean enabled) {
        this.serviceName = service;
        this.characteristicName = name;
        this.enabled = enabled;
        uuid = null;
        parent = null;
    }

    /**
     * Example: GppDescriptor takes serviceName "doppler" and characteristicName "DEBUG" from Gpp,
     * and its uuid from BleUtils applied to "2902".
     */
    DeviceCharacteristic(DeviceCharacteristic parent, String descriptorUuid, boolean enabled) {
        serviceName = parent.serviceName;
        characteristicName = parent.characteristicName;
        this.uuid = BleUtils.getUuidFromString(descriptorUuid);
        this.parent = parent;
        this.enabled = enabled;
    }

    /**
     * True only for constants built with the descriptor constructor.
     */
    public boolean hasDescriptorUuid() {
        return uuid != null;
    }

    @Override
    public String toString() {
        // Example: GppDescriptor prints as its name followed by "[desc= ", its uuid and "]", while
        // Volume prints as just "Volume".
        return hasDescriptorUuid() ? super.toString() + "[desc= " + uuid + "]" : super.toString();
    }
}
