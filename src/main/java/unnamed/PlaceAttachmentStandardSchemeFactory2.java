/*
 * Thrift scheme factory that gives out a new field-tagged standard scheme for PlaceAttachment on
 * each getScheme call; the returned scheme holds no state.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class PlaceAttachmentStandardSchemeFactory2 implements SchemeFactory {

  private PlaceAttachmentStandardSchemeFactory2() {
  }

  public PlaceAttachmentStandardSchemeFactory2(PlaceAttachmentCreator2 creator) {
    this();
  }

  @Override
  public PlaceAttachmentStandardScheme2 getScheme() {
    return newStandardScheme();
  }

  public PlaceAttachmentStandardScheme2 newStandardScheme() {
    return new PlaceAttachmentStandardScheme2();
  }
}
