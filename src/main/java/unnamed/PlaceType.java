/*
 * Classification of the current fix returned by LocationState.getPlaceType.
 */
package unnamed;

public enum PlaceType
{
  Home, Work, Unclassified;

}
