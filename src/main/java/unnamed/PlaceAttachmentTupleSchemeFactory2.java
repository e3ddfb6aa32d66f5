/*
 * Thrift scheme factory that returns a new tuple-protocol scheme for PlaceAttachment on every
 * getScheme call; the returned scheme keeps no state.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class PlaceAttachmentTupleSchemeFactory2 implements SchemeFactory {

  private PlaceAttachmentTupleSchemeFactory2() {
  }

  public PlaceAttachmentTupleSchemeFactory2(PlaceAttachmentCreator2 creator) {
    this();
  }

  @Override
  public PlaceAttachmentTupleScheme2 getScheme() {
    return newTupleScheme();
  }

  public PlaceAttachmentTupleScheme2 newTupleScheme() {
    return new PlaceAttachmentTupleScheme2();
  }
}
