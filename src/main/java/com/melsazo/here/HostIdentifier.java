package com.melsazo.here;

/**
 * Names the phone the app runs on: platform, OS version, maker, model and device. A pattern made
 * with create() matches a host when each of its parts is "*" or equals the host's part.
 */
public class HostIdentifier {

    private static final String ANY = "*";

    private final String platform;
    private final String osVersion;
    private final String manufacturer;
    private final String model;
    private final String device;

    public HostIdentifier(String platform, String osVersion, String manufacturer, String model, String device) {
        this.platform = platform;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.device = device;
    }

    public static HostIdentifier create(String platform, String osVersion, String manufacturer, String model, String device) {
        return new HostIdentifier(platform, osVersion, manufacturer, model, device);
    }

    public boolean matches(HostIdentifier host) {
        return host != null
                && part(platform, host.platform)
                && part(osVersion, host.osVersion)
                && part(manufacturer, host.manufacturer)
                && part(model, host.model)
                && part(device, host.device);
    }

    private static boolean part(String pattern, String value) {
        return ANY.equals(pattern) || (pattern != null && pattern.equalsIgnoreCase(value));
    }

    @Override
    public String toString() {
        return platform + "/" + osVersion + "/" + manufacturer + "/" + model + "/" + device;
    }
}
