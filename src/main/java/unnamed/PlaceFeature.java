/*
 * Thrift enum of place features, each bound to a fixed integer used on the wire; getValue gives
 * that integer and findByValue maps it back.
 */
package unnamed;

import org.apache.thrift.TEnum;

public enum PlaceFeature implements TEnum {
    INVALID(0),
    Placerank(1),
    Existence(2),
    Distance(3),
    AssetCommonAddressKey(4),
    AssetAreaMatchesFactualId(5),
    AssetBuildingMatchesFactualId(6),
    AssetAreaIntersection(7),
    AreaPerimeter(8),
    BuildingPerimeter(9),
    CategoryL1(10),
    CategoryL2(11),
    CategoryL1Empty(12),
    CategoryL2Empty(13),
    RELATIVE_FEATURES(14);

    /**
     * Wire value, kept unique so that findByValue maps each integer back to exactly one constant.
     */
    private final int value;

    private PlaceFeature(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Example: 3 returns Distance. Any value outside 0 to 14 returns null, so callers must handle
     * unknown values.
     */
    public static PlaceFeature findByValue(int value) {
        switch(value) {
            case 0:
                return INVALID;
            case 1:
                return Placerank;
            case 2:
                return Existence;
            case 3:
                return Distance;
            case 4:
                return AssetCommonAddressKey;
            case 5:
                return AssetAreaMatchesFactualId;
            case 6:
                return AssetBuildingMatchesFactualId;
            case 7:
                return AssetAreaIntersection;
            case 8:
                return AreaPerimeter;
            case 9:
                return BuildingPerimeter;
            case 10:
                return CategoryL1;
            case 11:
                return CategoryL2;
            case 12:
                return CategoryL1Empty;
            case 13:
                return CategoryL2Empty;
            case 14:
                return RELATIVE_FEATURES;
            default:
                return null;
        }
    }
}
